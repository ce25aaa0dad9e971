package unnamed;

/**
 * The antivirus tab.
 */
public final class AvTabFragment extends PermissionHost {
}
