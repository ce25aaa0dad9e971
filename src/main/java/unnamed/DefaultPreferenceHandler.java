package unnamed;

/**
 * The handler of a preference that needs no more than the base check: an empty value is refused.
 */
public class DefaultPreferenceHandler extends EmptySettingValidator {
}
