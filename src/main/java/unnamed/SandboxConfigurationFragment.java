package unnamed;

/**
 * The sandbox configuration page.
 */
public final class SandboxConfigurationFragment extends TitlePageFragment {
    public SandboxConfigurationFragment() {
        super(StringResources.sandbox_scanview_configuration_navigation);
    }
}
