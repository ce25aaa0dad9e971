/*
 * Screen for adding a tunnel, with a name field, three radio buttons for the tunnel type and a
 * create button. The typed name is stored in AppNavigator.currentSession when the keyboard is
 * hidden and put back into the field when the view is created, so it survives leaving and
 * re-entering the screen. Showing and hiding the keyboard also toggle the field's focusability and
 * cursor, and the create button starts a CreateTunnelTask once a name and a type are chosen.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import f0.android.AbstractActivity;
import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

import alterel.app.AppSettings;
import alterel.main.main.MainActivity;

public final class NewTunnelFragment extends BaseFragment {
    public EditText vpnNameField;
    public RadioButton sslRadio;
    public RadioButton ipsecRadio;
    public RadioButton ipsecIkev2Radio;

    /**
     * Makes the field editable again and puts the cursor after the last character; the keyboard
     * task is posted only while the fragment is attached to an activity.
     */
    public final void showKeyboard() {
        vpnNameField.setFocusable(true);
        vpnNameField.setFocusableInTouchMode(true);
        vpnNameField.setCursorVisible(true);
        Editable text = vpnNameField.getText();
        Selection.setSelection(text, text.length());
        EditText editText = vpnNameField;
        AbstractActivity activity = (AbstractActivity) getActivity();
        if (activity != null) {
            // open the soft keyboard for the name field after a short delay
            AndroidEnv.app.runUi(new ShowKeyboardTask(activity.KEYBOARD_CONTROLLER, editText), 500L);
        }
    }

    /**
     * Saves the name before hiding so onCreateView can restore it; the keyboard is hidden through
     * the main activity controller, which may have no activity.
     */
    public final void hideKeyboard() {
        AppNavigator.currentSession = vpnNameField.getText().toString();
        AbstractActivity t = MainActivity.CONTROLLER.getActivity();
        if (t != null) {
            t.KEYBOARD_CONTROLLER.hide();
        }
        vpnNameField.setCursorVisible(false);
        vpnNameField.setFocusable(false);
        vpnNameField.setFocusableInTouchMode(false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutResources.frag_tunnel_add, container, false);
        vpnNameField = root.findViewById(ViewIds.new_tun_vpn_name_value);
        vpnNameField.setOnKeyListener(onNameKeyListener);
        vpnNameField.setText(AppNavigator.currentSession);
        vpnNameField.setOnClickListener(onNameClickListener);
        sslRadio = root.findViewById(ViewIds.new_tun_ssl_radio);
        ipsecRadio = root.findViewById(ViewIds.new_tun_ipsec_radio);
        ipsecIkev2Radio = root.findViewById(ViewIds.new_tun_ipsec_ikev2_radio);
        root.findViewById(ViewIds.new_tun_create).setOnClickListener(onCreateClickListener);
        // The name field must already be bound here, because showKeyboard works on it.
        showKeyboard();
        return root;
    }

    public final View.OnKeyListener onNameKeyListener = new View.OnKeyListener() {
        @Override
        public final boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acts only on key-down (action 0), so each press is handled once rather than on both
            // down and up.
            if (event.getAction() != 0) {
                return false;
            }
            switch (keyCode) {
                // 4 is the Back key: the name is saved, the user is marked ready and the app
                // navigates back.
                case 4:
                    hideKeyboard();
                    MainController.markUserReady();
                    NavigationTarget.BACK.navigate(AppSettings.applicationState);
                    return true;
                // 66 is Enter, which only closes the keyboard; any other key returns false and
                // reaches the field as usual.
                case 66:
                    hideKeyboard();
                    return true;
                default:
                    return false;
            }
        }
    };

    public final View.OnClickListener onNameClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            showKeyboard();
        }
    };

    public final View.OnClickListener onCreateClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // The name is normalized before the emptiness check, and the radio buttons are tested
            // in the order IPsec, IKEv2, SSL.
            String profileName = StringUtils.normalize(vpnNameField.getText().toString());
            ConnectionStatus st = null;
            if (TextUtils.isEmpty(profileName)) {
                AndroidEnv.showToastResource(StringResources.new_tun_enter_name);
                st = null;
            } else {
                if (ipsecRadio.isChecked()) {
                    hideKeyboard();
                    st = ConnectionStatus.IPSEC;
                } else if (ipsecIkev2Radio.isChecked()) {
                    hideKeyboard();
                    st = ConnectionStatus.IPSEC_IKEV2;
                } else if (sslRadio.isChecked()) {
                    hideKeyboard();
                    st = ConnectionStatus.SSL;
                } else {
                    AndroidEnv.showToastResource(StringResources.new_tun_select_type);
                    st = null;
                }
            }
            // A status is set only for a non-empty name plus a chosen type; after either warning
            // toast the keyboard stays open.
            if (st != null) {
                CreateTunnelTask task = new CreateTunnelTask(profileName, st);
                AbstractApplication.run(task, new Void[0]);
            }
        }
    };
}
