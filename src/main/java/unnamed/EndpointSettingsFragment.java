/*
 * Builds the endpoint settings screen from the current Endpoint state each time the view is
 * created, and reacts to user input through the nested listener classes. onCreateView reads the
 * enabled, lock and registration flags first. It then fills the enable switch, up to two server
 * detail rows, stored error and re-authentication messages, the connection-type sections and the
 * ZTNA tag list. The listeners connect or disconnect the endpoint, put a password dialog in front
 * of disconnecting, and open dialogs or a browser tab. Stored values come from the
 * SharedPreferences that ModeType.sInstance returns, each read while holding that object's lock.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import f0.android.AndroidEnv;
import alterel.app.AppSettings;
import alterel.app.AlteRelApplication;
import alterel.endpoint.Endpoint;
import alterel.endpoint.EndpointPreferences;
import alterel.main.main.MainActivity;

import belbedor.NativeEndpoint;

public class EndpointSettingsFragment extends BaseFragment {

   /*
    * Listeners
    */
   public final DisconnectTouchListener disconnectTouchListener = new DisconnectTouchListener();
   /**
    * One listener of each kind is created per fragment instance and reattached to the new views on
    * every onCreateView call.
    */
   public final EnabledSwitchListener enabledSwitchListener = new EnabledSwitchListener();
   public final ConnectToClickListener connectToClickListener = new ConnectToClickListener();
   public final PreferredHostClickListener preferredHostClickListener = new PreferredHostClickListener();
   public final CloudEmsClickListener cloudEmsClickListener = new CloudEmsClickListener();

   /*
    * Fragment's Override
    */

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
      final View root;

      boolean endpointEnabled;
      boolean endpointUnregisterDisabled;
      boolean endpointLocked;
      boolean is_registered;
      boolean hasGateways;
      boolean hasEmsList;
      int error_code;


      new ObjectArrayList();

      // The flags are read once, so the views built below reflect the endpoint state as it stood
      // at this point.
      endpointEnabled = Endpoint.isEnabled();
      endpointUnregisterDisabled = Endpoint.isUnregisterDisabled();
      endpointLocked = Endpoint.isLocked();
      is_registered = Endpoint.isRegistered();
      hasGateways = Endpoint.hasGatewayList();
      hasEmsList = Endpoint.hasEmsList();

      // ResolveTask is started only while the VPN trial period is not over.
      if(!AlteRelApplication.vpnTrialPeriodIsOver()) {
         ResolveTask.run(this);
      }

      root = inflater.inflate(LayoutResources.frag_endpoint_settings, parent, false);
      final View disconnect = root.findViewById(ViewIds.ep_setting_switch);
      final TextView title = (TextView)disconnect.findViewById(ViewIds.itm_settings_switch_title);
      final CheckBox switchBox = (CheckBox)disconnect.findViewById(ViewIds.itm_settings_switch);

      title.setText(StringResources.endpoint_settings_title);

      // The checked state is set before the change listener is attached, so building the view does
      // not itself trigger connect or disconnect.
      switchBox.setChecked(endpointEnabled);
      switchBox.setOnCheckedChangeListener(this.enabledSwitchListener);
      // The touch listener sees the press before the checkbox does and can consume it, which stops
      // the toggle.
      switchBox.setOnTouchListener(this.disconnectTouchListener);
      switchBox.setText(null);

      // When locked or unregistering is disabled, the switch stays usable only while the endpoint
      // is off. For example, locked and enabled gives a disabled switch that cannot be turned off,
      // while locked and disabled leaves it free to be turned on.
      if (endpointLocked || endpointUnregisterDisabled) {
         switchBox.setEnabled(!endpointEnabled);
      }

      if (endpointEnabled) {
         final Resources r;
         final String online;
         final String offline;
         final String prefixText;
         final String managedByMessage;

         int validHostTotal;
         View detail_layout;
         TextView detail_message_label;
         ImageView detail_message_icon;
         TextView detail_message_subtitle;
         TextView detail_message_subtitle2;

         r = AndroidEnv.resources;
         r.getString(StringResources.endpoint_registered_status);
         // Online and offline texts get a leading space and the monitored prefix a trailing one,
         // because labels are built by direct concatenation such as host + offline.
         online = " " + r.getString(StringResources.endpoint_online_prefix);
         offline = " " + r.getString(StringResources.endpoint_offline_postfix);
         prefixText = r.getString(StringResources.endpoint_monitored_by) + " ";

         // The managed-by text is chosen once from the license state and reused for each detail
         // row.
         if (Endpoint.isFortiguardLicensed()) {
            managedByMessage = r.getString(StringResources.endpoint_managed_by_fortisase);
         }
         else {
            managedByMessage = r.getString(StringResources.endpoint_managed_by_cloud);
         }

         // These first lookups point at the primary row; the loop reassigns all five variables on
         // every pass.
         detail_layout = root.findViewById(ViewIds.ep_detail_layout);
         detail_message_label = (TextView) detail_layout.findViewById(ViewIds.ep_detail_label);
         detail_message_icon = (ImageView) detail_layout.findViewById(ViewIds.ep_detail_icon);
         detail_message_subtitle = (TextView) detail_layout.findViewById(ViewIds.ep_detail_subtitle);
         detail_message_subtitle2 = (TextView) detail_layout.findViewById(ViewIds.ep_detail_subtitle2);

         validHostTotal = 0;
         // Slot 1 is handled first and slot 0 last, so after the loop the row variables refer to
         // the primary row, which the no-host fallback below relies on.
         for(int id = 1; id >= 0; id--) {
            final String host;
            final String port;
            final String sn;

            host = Endpoint.host(id);
            port = Endpoint.port(id);
            sn = Endpoint.sn(id);

            if (id == 1) {
               detail_layout = root.findViewById(ViewIds.ep1_detail_layout);
               detail_message_label = (TextView) detail_layout.findViewById(ViewIds.ep1_detail_label);
               detail_message_icon = (ImageView) detail_layout.findViewById(ViewIds.ep1_detail_icon);
               detail_message_subtitle = (TextView) detail_layout.findViewById(ViewIds.ep1_detail_subtitle);
               detail_message_subtitle2 = (TextView) detail_layout.findViewById(ViewIds.ep1_detail_subtitle2);
            } else {
               detail_layout = root.findViewById(ViewIds.ep_detail_layout);
               detail_message_label = (TextView) detail_layout.findViewById(ViewIds.ep_detail_label);
               detail_message_icon = (ImageView) detail_layout.findViewById(ViewIds.ep_detail_icon);
               detail_message_subtitle = (TextView) detail_layout.findViewById(ViewIds.ep_detail_subtitle);
               detail_message_subtitle2 = (TextView) detail_layout.findViewById(ViewIds.ep_detail_subtitle2);
            }

            // A row is shown only when both host and port are non-empty; otherwise its visibility
            // is left as the layout defines it.
            if (!TextUtils.isEmpty(host)  && !TextUtils.isEmpty(port)) {
               detail_layout.setVisibility(View.VISIBLE);

               // In test mode, or when the native library is not loaded, no online probe is made
               // and the row shows "Ignored" plus the host with the offline icon.
               if (AppSettings.testMode || !NativeLoader.loaded) {
                  detail_message_label.setText("Ignored " + host);
                  detail_message_icon.setImageResource(DrawableResIds.ic_action_registeredoffline);
               } else if (NativeEndpoint.isServerOnline(host, port)) {
                  // The online label is set only when a serial number exists. Cloud mode takes
                  // priority, then a serial whose first six characters equal the literal prefix
                  // ignoring case, and otherwise the generic online text.
                  if(!TextUtils.isEmpty(sn)) {
                     if(Endpoint.isCloudEmsEnabled()) {
                        detail_message_label.setText(managedByMessage);
                        if (Endpoint.isFortiguardLicensed()) {
                           detail_message_icon.setImageResource(DrawableResIds.ic_fortisase_grey);
                        }
                        else {
                           detail_message_icon.setImageResource(DrawableResIds.ic_action_registeredcloud);
                        }
                     } else if (sn.substring(0, 6).equalsIgnoreCase("FCTEMS")) {
                        detail_message_label.setText(prefixText + " " + host);
                        detail_message_icon.setImageResource(DrawableResIds.ic_action_registeredonline);
                     } else {
                        detail_message_label.setText(online + " " + host);
                        detail_message_icon.setImageResource(DrawableResIds.ic_action_registeredonline);
                     }
                  }

                  // The certificate warning is evaluated only for an online server. It is shown
                  // with the returned text when checkUninstalledCACerts gives non-empty text, and
                  // hidden otherwise.
                  if(!Endpoint.hasAllCertsInstalled()) {
                     String uninstalledMsg = Endpoint.checkUninstalledCACerts();
                     View showCertificateMessage = (View) root.findViewById(ViewIds.ep_show_save_certificates_message_dynamic_hide_section);
                     if (!TextUtils.isEmpty(uninstalledMsg)) {
                        showCertificateMessage.setVisibility(View.VISIBLE);

                        TextView id_text = (TextView) root
                           .findViewById(ViewIds.ep_show_save_certificates_message_id);

                        id_text.setText(uninstalledMsg);
                     } else {
                        showCertificateMessage.setVisibility(View.GONE);
                     }

                  }

               } else {
                  // The offline label starts with a cloud title chosen by license state in cloud
                  // mode, or with the host otherwise, and is followed by the offline text in both
                  // cases.
                  if (Endpoint.isCloudEmsEnabled()) {
                     final String prefix;

                     if (Endpoint.isFortiguardLicensed()) {
                        prefix = AndroidEnv.resources.getString(StringResources.endpoint_fortisase_ems_title);
                     } else {
                        prefix = AndroidEnv.resources.getString(StringResources.endpoint_cloud_ems_title);
                     }
                     detail_message_label.setText(prefix + offline);
                  } else {
                     detail_message_label.setText(host + offline);
                  }

                  detail_message_icon.setImageResource(DrawableResIds.ic_action_registeredoffline);
               }

               // The serial-number subtitle is filled only when a serial exists, and is blanked in
               // licensed mode.
               if(!TextUtils.isEmpty(sn)) {
                  if (Endpoint.isFortiguardLicensed()) {
                     detail_message_subtitle.setText("");
                  }
                  else {
                     detail_message_subtitle.setText(AndroidEnv.resources.getString(StringResources.endpoint_sn, sn));
                  }
               }

               String site;

               // An empty site name falls back to the default site string before it is shown.
               site = Endpoint.site(id);
               if(TextUtils.isEmpty(site)) {
                  site = AndroidEnv.resources.getString(StringResources.endpoint_site_default);
               }

               if (Endpoint.isFortiguardLicensed()) {
                  detail_message_subtitle2.setText("");
               }
               else {
                  detail_message_subtitle2.setText(AndroidEnv.resources.getString(StringResources.endpoint_preferred_host_site) + " " + site);
               }

               // Counts only the rows that had both host and port, whichever branch set their
               // label.
               validHostTotal++;

            }
         }

         // With no usable host in either slot, an EndpointSearch is constructed and the primary
         // row's label shows the searching status.
         if(validHostTotal == 0) {
            new EndpointSearch(null, null, true);
            detail_message_label.setText(AndroidEnv.resources.getString(StringResources.endpoint_searching_status));
         }

         // The unlicensed notice is hidden whenever the endpoint is enabled; the disabled branch
         // below shows it.
         root.findViewById(ViewIds.ep_status_unlicensed_section).setVisibility(View.GONE);

      }
      else {
         View dynamic_hide_section;
         View ep_status_unlicensed_msg;
         TextView unregistered_text;

         dynamic_hide_section = root.findViewById(ViewIds.ep_status_dynamic_hide_section);
         ep_status_unlicensed_msg = dynamic_hide_section.findViewById(ViewIds.ep_status_unlicensed_section);
         unregistered_text = (TextView) dynamic_hide_section.findViewById(ViewIds.ep_unregistered_text_id);
         // An expired VPN trial replaces the unregistered text; otherwise the layout's text stays.
         if (AlteRelApplication.vpnTrialPeriodIsOver()) {
            unregistered_text.setText(StringResources.endpoint_unlicensed_vpn_expired_text);
         }

         ep_status_unlicensed_msg.setVisibility(View.VISIBLE);
      }

      final Task mode = ModeType.sInstance;
      final SharedPreferences firstErrorPreferences = mode.getPreferences();
      synchronized (firstErrorPreferences) {
         firstErrorPreferences.getInt(".error_code", 0);
      }
      View ep_show_message = (View) root.findViewById(ViewIds.ep_show_message_dynamic_hide_section);
      final SharedPreferences errorPreferences = mode.getPreferences();
      synchronized (errorPreferences) {
         // A stored error code of 0 means no error, and the message section is hidden.
         error_code = errorPreferences.getInt(".error_code", 0);
      }

      if (error_code == 0) {
         ep_show_message.setVisibility(View.GONE);
      } else {
         String errorString = "";
         ep_show_message.setVisibility(View.VISIBLE);

         TextView ep_show_message_id = (TextView) root.findViewById(ViewIds.ep_show_message_text_id);

         // Codes 2 through 7 share one message. A code not listed here, such as 10006, leaves the
         // section visible with empty text.
         switch (error_code) {
            case 9:
               errorString = AndroidEnv.resources.getString(StringResources.endpoint_error_9);
               break;
            case 8:
               errorString = AndroidEnv.resources.getString(StringResources.endpoint_error_8);
               break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
               errorString = AndroidEnv.resources.getString(StringResources.endpoint_error_27);
               break;
            case 1:
               errorString = AndroidEnv.resources.getString(StringResources.endpoint_error_1);
               break;
            case 10004:
               errorString = AndroidEnv.resources.getString(StringResources.endpoint_error_10004);
               break;
            case 10005:
               errorString = AndroidEnv.resources.getString(StringResources.endpoint_error_10005);
               break;
         }

         ep_show_message_id.setText(errorString);
      }

      int reauth_type;
      final SharedPreferences reauthPreferences = mode.getPreferences();
      synchronized (reauthPreferences) {
         // A reauth value of 0 means nothing is pending; 1 makes the button clickable and 2 shows
         // it in a busy state.
         reauth_type = reauthPreferences.getInt("onboarding_reauth_required", 0);
      }
      // The reauth section appears only while the endpoint is enabled, whatever value is stored.
      if (reauth_type != 0 && endpointEnabled) {
         View ep_onboarding_reauth_section = root.findViewById(ViewIds.ep_onboarding_reauth_section);
         ep_onboarding_reauth_section.setVisibility(View.VISIBLE);

         View ep_onboarding_reauth_button = root.findViewById(ViewIds.ep_onboarding_reauth_button);
         if (reauth_type == 1) {
            ep_onboarding_reauth_button.setOnClickListener(new OnboardingReauthListener(getActivity()));
         } else if (reauth_type == 2) {
            // Alpha 80 out of 255 dims the button, and no click listener is attached in this
            // state; a progress indicator replaces the title.
            ep_onboarding_reauth_button.getBackground().setAlpha(80);

            View ep_onboarding_reauth_button_title = root.findViewById(ViewIds.ep_onboarding_reauth_button_title);
            ep_onboarding_reauth_button_title.setVisibility(View.GONE);

            View ep_onboarding_reauth_button_progress = root.findViewById(ViewIds.ep_onboarding_reauth_button_progress);
            ep_onboarding_reauth_button_progress.setVisibility(View.VISIBLE);
         }
      }

      View ep_gateway_dynamic_hide_section = root.findViewById(ViewIds.ep_gateway_dynamic_hide_section);
      // The gateway section is hidden unconditionally, whatever the gateway flag read above says.
      ep_gateway_dynamic_hide_section.setVisibility(View.GONE);

      if(hasEmsList) {
         ItemList emsIpAddressHolder = new ItemList();
         for (int index = 0; index <= 9; index++) {
            String ip_address = Endpoint.getEmsIpAddress(index);
         }
      }


      // Evaluates to endpointLocked || endpointEnabled: enabled but unlocked still gives true, and
      // only when both are false is the section clickable.
      final boolean connect_to_locked = (!endpointLocked) && (!endpointEnabled) ? false:true;
      final TextView connect_to_subtitle;

      final View connect_to_section;
      final View preferred_host_section;
      final View cloud_ems_section;

      connect_to_subtitle = (TextView) root.findViewById(ViewIds.connect_to_subtitle);
      connect_to_section = root.findViewById(ViewIds.connect_to_section);
      preferred_host_section = root.findViewById(ViewIds.preferred_host_section);
      cloud_ems_section = root.findViewById(ViewIds.cloud_ems_section);
      final TextView connect_to_title = (TextView)root.findViewById(ViewIds.ep_connect_to_title);

      final String connectToType;
      connectToType = Endpoint.getConnectToType();

      // An EMS_IP type shows the preferred-host section and hides the cloud one, and the cloud or
      // invite-code types do the reverse. Any other type leaves both sections as the layout
      // defines them.
      if (connectToType.equals(Endpoint.ConnectType.EMS_IP.value)) {
         connect_to_subtitle.setText(StringResources.endpoint_ems_ip_title);
         preferred_host_section.setVisibility(View.VISIBLE);
         cloud_ems_section.setVisibility(View.GONE);
      }
      else if (connectToType.equals(Endpoint.ConnectType.FCT_CLOUD.value)
         ||
         connectToType.equals(Endpoint.ConnectType.ON_PREM_INVITE_CODE.value)) {
         connect_to_subtitle.setText(StringResources.endpoint_invitation_code);
         preferred_host_section.setVisibility(View.GONE);
         cloud_ems_section.setVisibility(View.VISIBLE);
      }

      // A locked section is greyed out and disabled without a click listener; an unlocked one
      // opens the connect-to dialog on click.
      if (connect_to_locked) {
         connect_to_title.setTextColor(getResources().getColor(ColorResources.fcDarkGrey));
         connect_to_section.setEnabled(false);
      } else {
         connect_to_title.setTextColor(getResources().getColor(ColorResources.fcContentText));
         connect_to_section.setOnClickListener(connectToClickListener);
      }


      // Same rule as connect_to_locked: locked when the endpoint is locked or enabled.
      final boolean preferred_host_locked = (!endpointLocked) && (!endpointEnabled) ? false:true;

      final View preferred_host_view = root.findViewById(ViewIds.preferred_host_section);
      final TextView preferred_host_title = (TextView) root.findViewById(ViewIds.ep_prefered_host_title_id);
      final TextView preferred_host_subtitle = (TextView) root.findViewById(ViewIds.preferred_host_subtitle);

      preferred_host_title.setText(StringResources.endpoint_preferred_host_title);
      // Shows host slot 2, which is separate from slots 0 and 1 used by the detail rows above.
      preferred_host_subtitle.setText(Endpoint.host(2));

      if (preferred_host_locked) {
         preferred_host_title.setTextColor(getResources().getColor(ColorResources.fcDarkGrey));
         preferred_host_view.setEnabled(false);
      } else {
         preferred_host_title.setTextColor(getResources().getColor(ColorResources.fcContentText));
         preferred_host_view.setOnClickListener(preferredHostClickListener);
      }

      // Same rule again, applied to the cloud section.
      final boolean cloud_ems_locked = (!endpointLocked) && (!endpointEnabled) ? false:true;

      final View cloud_ems_view = root.findViewById(ViewIds.cloud_ems_section);
      final TextView cloud_ems_title = root.findViewById(ViewIds.ep_cloud_ems_title_id);
      final TextView cloud_ems_subtitle = root.findViewById(ViewIds.could_ems_subtitle);


      if (cloud_ems_locked) {
         cloud_ems_title.setTextColor(getResources().getColor(ColorResources.fcDarkGrey));
         cloud_ems_view.setEnabled(false);
      } else {
         cloud_ems_title.setTextColor(getResources().getColor(ColorResources.fcContentText));
         cloud_ems_view.setOnClickListener(cloudEmsClickListener);
      }

      /*
      *   Show ZTNA tags
      */

      if (Endpoint.hasZTNATags() && Endpoint.getShowHostTag()) {
         root.findViewById(ViewIds.ep_ztna_tags_section).setVisibility(View.VISIBLE);
         final ListView ep_ZTNA_tags_list;
         String ztnaTagList;
         String []array;

         ep_ZTNA_tags_list = (ListView) root.findViewById(ViewIds.ep_ZTNA_tags_list);
         final ItemList itemList = new ItemList();


         ztnaTagList = Endpoint.getZTNATagsList();
         if(!TextUtils.isEmpty(ztnaTagList)) {
            // The limit -1 keeps trailing empty parts, so "a;b;" yields three items, the last one
            // empty.
            array = ztnaTagList.split(";", -1);
            ZtnaTagItem item;
            for (String element:array) {
                item = new ZtnaTagItem(element);
                item.text = element;
                item.icon = DrawableResIds.ztna_tag;
                itemList.add(item);

            }
         }
         final ZtnaTagAdapter tagAdapter = new ZtnaTagAdapter(itemList);
         ep_ZTNA_tags_list.setAdapter(tagAdapter);

         // Each row is measured with an unspecified size and the list's height is set to the sum,
         // so every row is laid out at full height without the list scrolling on its own.
         int totalHeight = 0;

         for (int i = 0; i < tagAdapter.getCount(); i++) {
            View listItem = tagAdapter.getView(i, null, ep_ZTNA_tags_list);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
         }

         ViewGroup.LayoutParams params = ep_ZTNA_tags_list.getLayoutParams();
         params.height = totalHeight;
         ep_ZTNA_tags_list.setLayoutParams(params);
         ep_ZTNA_tags_list.requestLayout();
      }
      else {
         root.findViewById(ViewIds.ep_ztna_tags_section).setVisibility(View.GONE);
      }

      return root;
   }

   /*
    *
    * Listeners
    */

   public static class EnabledSwitchListener implements CompoundButton.OnCheckedChangeListener {

      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
         // Checking clears the stored error code before connecting, so a later rebuild shows no
         // old error. Unchecking disconnects and then clears the onnet/offnet and ZTNA tag
         // profiles.
         if(isChecked) {
            EndpointPreferences.setErrorCode(0);
            AppSettings.applicationState.connect(ModeType.sInstance);
         } else {
            AppSettings.applicationState.disconnect(ModeType.sInstance, true);
            Endpoint.clearOnnetOffnetProfiles();
            Endpoint.clearZTNATagsProfiles();
         }
      }
   }

   public static class DisconnectTouchListener implements View.OnTouchListener {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
         // Only ACTION_DOWN is examined. When the endpoint is enabled and a disconnect password is
         // set, the dialog opens and returning true consumes the touch, so the checkbox does not
         // uncheck itself. Any other case returns false and the checkbox handles the touch
         // normally.
         switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
               if(Endpoint.isEnabled()) {
                  final String disconnectPassword;
                  disconnectPassword = Endpoint.getDisconnectPassword();
                  if (TextUtils.isEmpty(disconnectPassword)) {
                     break;
                  }
                  MainActivity.CONTROLLER.showDialog(new EndpointDisconnectDialogFactory());
                  return true;
               }

               break;
         }

         return false;
      }
   }

   /**
    * Each click creates a new dialog instance and hands it to the main controller.
    */
   public static class ConnectToClickListener implements View.OnClickListener {
      @Override
      public void onClick(View v) {
         MainActivity.CONTROLLER.showDialog(new ConnectToDialog());
      }
   }

   public static class PreferredHostClickListener implements View.OnClickListener {
      @Override
      public void onClick(View v) {
         MainActivity.CONTROLLER.showDialog(new PreferredHostDialog());
      }
   }

   public static class CloudEmsClickListener implements View.OnClickListener {
      @Override
      public void onClick(View v) {
         MainActivity.CONTROLLER.showDialog(new EndpointInvitationDialog());
      }
   }
   public static class OnboardingReauthListener implements View.OnClickListener {
      public final Context context;

      public OnboardingReauthListener(Context context) {
         this.context = context;
      }

      @Override
      public void onClick(View v) {
         // Auth type and SAML path are both read up front, although only type 3 uses the path.
         final Task mode = ModeType.sInstance;
         int auth_type;
         final SharedPreferences typePreferences = mode.getPreferences();
         synchronized (typePreferences) {
            auth_type = typePreferences.getInt("onboarding_auth_type", 0);
         }
         String auth_saml;
         final SharedPreferences samlPreferences = mode.getPreferences();
         synchronized (samlPreferences) {
            auth_saml = samlPreferences.getString("onboarding_auth_saml", "");
         }
         // Types 1 and 2 open the reauth dialog with host slot 2 and port slot 2, the latter
         // passed as the id. Type 3 opens a browser tab, and any other type does nothing.
         if (auth_type == 1 || auth_type == 2) {
            String host;
            String id;
            host = Endpoint.host(2);
            id = Endpoint.port(2);
            MainActivity.CONTROLLER.showDialog(new OnboardingReauthDialog(auth_type, host, id, true));
         } else if (auth_type == 3) {
            String host;
            final SharedPreferences hostPreferences = mode.getPreferences();
            synchronized (hostPreferences) {
               host = hostPreferences.getString("onboarding_auth_host", "");
            }
            final CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
            // The tab is pinned to one browser package; if it is missing, launchUrl throws
            // ActivityNotFoundException and a toast is shown instead.
            intent.intent.setPackage("com.android.chrome");

            try {
               intent.launchUrl(this.context, Uri.parse("https://"+host + auth_saml));
            } catch (ActivityNotFoundException e) {
               AndroidEnv.showToastResource(StringResources.ssltunnel_error_saml_no_chrome);
               return;
            }
         }
      }
   }

}
