package unnamed;

/**
 * The sandbox scan page.
 */
public final class SandboxScanFragment extends TitlePageFragment {
    public SandboxScanFragment() {
        super(StringResources.sandbox_scanview_title);
    }
}
