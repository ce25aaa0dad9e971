/*
 * Static integer ids for three menu resources, kept as mutable fields.
 */
package unnamed;

public final class MenuResources {

    public static int alterel_menu = 2131558400;
    public static int sf__clear_custom_url = 2131558401;
    public static int sf__login = 2131558402;

    private MenuResources() {}
}
