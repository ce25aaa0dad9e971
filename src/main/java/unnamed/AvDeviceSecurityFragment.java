package unnamed;

/**
 * The antivirus device-security page.
 */
public final class AvDeviceSecurityFragment extends TitlePageFragment {
    public AvDeviceSecurityFragment() {
        super(StringResources.av_scanview_device_security_navigation);
    }
}
