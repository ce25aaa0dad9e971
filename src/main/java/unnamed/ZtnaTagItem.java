package unnamed;

/**
 * A row of the endpoint's ZTNA tag list: the tag's text and icon.
 */
public final class ZtnaTagItem {
    public String text;
    public int icon;

    public ZtnaTagItem(String text) {
        this.text = text;
    }
}
