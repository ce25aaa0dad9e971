package unnamed;

/*
 * Layout resource ids.
 *
 * The layouts have no pinned ids: each value is the id aapt gives the layout in src/main/res/layout.
 */
public final class LayoutResources {

  public static int act_login_page = R.layout.act_login_page;
  public static int activity_empty = R.layout.activity_empty;
  public static int dlg_account_login = R.layout.dlg_account_login;
  public static int dlg_account_login_fct = R.layout.dlg_account_login_fct;
  public static int dlg_challenge_input = R.layout.dlg_challenge_input;
  public static int dlg_custom_list_preference = R.layout.dlg_custom_list_preference;
  public static int dlg_edit_server = R.layout.dlg_edit_server;
  public static int dlg_preferred_host = R.layout.dlg_preferred_host;
  public static int dlg_endpoint_cloud_ems = R.layout.dlg_endpoint_cloud_ems;
  public static int dlg_endpoint_disconnect = R.layout.dlg_endpoint_disconnect;
  public static int dlg_input_password = R.layout.dlg_input_password;
  public static int dlg_inputtoken_token = R.layout.dlg_inputtoken_token;
  public static int dlg_itm_confirm_registration = R.layout.dlg_itm_confirm_registration;
  public static int dlg_login_credentials = R.layout.dlg_login_credentials;
  public static int dlg_privacy_policy = R.layout.dlg_privacy_policy;
  public static int dlg_two_alterel = R.layout.dlg_two_alterel;
  public static int dlg_user_profile = R.layout.dlg_user_profile;
  public static int dlg_webview = R.layout.dlg_webview;
  public static int frag_endpoint_settings = R.layout.frag_endpoint_settings;
  public static int frag_login_page = R.layout.frag_login_page;
  public static int frag_login_summary_page = R.layout.frag_login_summary_page;
  public static int frag_tunnel_add = R.layout.frag_tunnel_add;
  public static int frag_tunnel_connect = R.layout.frag_tunnel_connect;
  public static int frag_webfilter_settings = R.layout.frag_webfilter_settings;
  public static int itm_server_row = R.layout.itm_server_row;
  public static int itm_webfilter_block_status_row = R.layout.itm_webfilter_block_status_row;
  public static int itm_webfilter_category = R.layout.itm_webfilter_category;
  public static int itm_webfilter_group = R.layout.itm_webfilter_group;
  public static int prefs_icon = R.layout.prefs_icon;

  private LayoutResources() {}
}
