/*
 * Named integer identifiers held in static fields. The fields are not final, so any code can
 * reassign them at run time; the private constructor only stops instances from being made.
 */
package unnamed;

public final class ConfigIds {

   public static int abc_action_bar_embed_tabs = 2131034112;
     
   public static int abc_config_actionMenuItemAllCaps = 2131034113;
     
   public static int circular_progress_indeterminate = 2131034114;
     
   public static int config_materialPreferenceIconSpaceReserved = 2131034115;
     
   public static int enable_system_alarm_service_default = 2131034116;
     
   public static int enable_system_foreground_service_default = 2131034117;
     
   public static int enable_system_job_service_default = 2131034118;
    
   public static int md_is_tablet = 2131034119;
    public static int user_profile_permissions_enabled = 2131034120;
   public static int workmanager_test_configuration = 2131034121;

    private ConfigIds() {
    }
}
