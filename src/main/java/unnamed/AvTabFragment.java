package unnamed;

/**
 * The antivirus tab.
 */
public final class AvTabFragment extends TitlePageFragment {
    public AvTabFragment() {
        super(StringResources.av_scanview_title);
    }
}
