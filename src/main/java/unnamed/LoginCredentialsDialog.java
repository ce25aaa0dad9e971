package unnamed;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import f0.android.AbstractActivity;
import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

import alterel.app.AppSettings;
import alterel.main.main.MainActivity;

/**
 * Asks for the username and password of a tunnel profile, or submits the stored ones without a
 * prompt when no prompt is needed.
 */
public final class LoginCredentialsDialog extends PromptFactory {
    public final Task profile;
    public final String username;
    public final String password;

    private LoginCredentialsDialog(Task profile, String username, String password) {
        super();
        this.profile = profile;
        this.username = username;
        this.password = password;
    }

    /**
     * Stores the credentials in the shared app state, saves them according to the profile's
     * settings, then starts the login.
     */
    public static void submitCredentials(Task profile, String username, String password) {
        AppNavigator appNavigator = AppSettings.applicationState;
        appNavigator.username = username;
        appNavigator.password = password;
        boolean saveUsername;
        SharedPreferences sp = profile.getPreferences();
        // The flag is read under the prefs monitor so that it is consistent with concurrent
        // writes.
        synchronized(sp) {
            String saveUsernameValue = StringUtils.getTrimmedValue("profile.saveUsername", sp.getAll());
            StringUtils.getTrimmedValue("profile.title", sp.getAll());
            saveUsername = saveUsernameValue.startsWith("y");
        }
        // Only SSL and IPSEC profiles store a username. Other types skip the save.
        if(saveUsername) {
            ConnectionStatus type = profile.type;
            if(type == ConnectionStatus.SSL) {
                ProfileStore.saveUser(profile.getPreferences(), username);
            }
            else if(type == ConnectionStatus.IPSEC) {
                ProfileSettings.saveUsername(profile.getPreferences(), username);
            }
        }
        // A profile that keeps credentials saves the password as well, so the next connect can be
        // silent.
        if(profile.savesCredentials()) {
            ConnectionStatus type = profile.type;
            if(type == ConnectionStatus.SSL) {
                ProfileStore.saveUser(profile.getPreferences(), username);
                ProfileStore.saveResuValue(profile.getPreferences(), password);
            }
            else if(type == ConnectionStatus.IPSEC) {
                ProfileSettings.saveUsername(profile.getPreferences(), username);
                ProfileSettings.savePassword(profile.getPreferences(), password);
            }
        }
        // Profiles that log in asynchronously run a background task and do not connect directly.
        if(profile instanceof SpecialTask && ((SpecialTask)profile).usesAsyncLogin()) {
            AbstractApplication.run(new VpnConnectTask(profile, !ProfileFinder.isAvailable(), username, password, true, false));
            return;
        }
        appNavigator.connect(profile);
    }

    public static void connect(Task profile) {
        // Null stored credentials become empty strings, so the dialog fields and the silent submit
        // never see null.
        String username = StringUtils.nullToEmpty(profile.getUsername());
        String password = StringUtils.nullToEmpty(profile.getPassword());
        // The dialog is skipped only when a silent login is possible and the app state does not
        // demand a prompt.
        if(AppNavigator.skipsLogin(profile) && !AppSettings.applicationState.promptRequired) {
            LoginCredentialsDialog.submitCredentials(profile, username, password);
        }
        else {
            MainActivity.CONTROLLER.showDialog(new LoginCredentialsDialog(profile, username, password));
        }
    }

    /**
     * Builds the login dialog. The title depends on which of the description and the tunnel-name
     * resource is empty.
     */
    @Override
    public final Prompt createActivityHelper(AbstractActivity ui, PromptCallback dialogHost) {
        AppNavigator appNavigator = AppSettings.applicationState;
        PromptDialog.Builder dialogBuilder = new DefaultPromptBuilder(ui, dialogHost);
        String body = this.profile.description;
        Resources resources = AndroidEnv.resources;
        String tunnelName = resources.getString(appNavigator.messageResId);
        // Neither text is available, so a generic tunnel title is used.
        if(TextUtils.isEmpty(body) && TextUtils.isEmpty(tunnelName)) {
            tunnelName = resources.getString(StringResources.tunnel_this_vpn);
        }
        else if(!TextUtils.isEmpty(body)) {
            if(!TextUtils.isEmpty(tunnelName)) {
                // Both texts are available, so the title is the tunnel name, a newline, then the
                // description.
                tunnelName += '\n' + body;
                dialogBuilder.title = tunnelName;
                View view = AndroidEnv.layoutInflater.inflate(LayoutResources.dlg_login_credentials, null);
                EditText u_edit = (EditText)view.findViewById(ViewIds.username_value);
                EditText p_edit = (EditText)view.findViewById(ViewIds.password_value);
                u_edit.setText(this.username);
                p_edit.setText(this.password);
                p_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Focus goes to the username when it is empty, and otherwise to the password.
                EditText focusView = (TextUtils.isEmpty(this.username) ? u_edit : p_edit);
                // Focus is requested after 500 ms so that the dialog window exists when the field
                // asks for it.
                AndroidEnv.app.runUi(new ShowKeyboardTask(dialogHost.dialogState, focusView), 500L);
                ((AppCompatImageView)view.findViewById(ViewIds.toggle_show_password_btn)).setOnClickListener(new PasswordToggleListener(p_edit));
                dialogBuilder.setView(view, true);
                dialogBuilder.setPositiveButton(StringResources.tunnel_login_default_message);
                dialogBuilder.setNegativeButton(android.R.string.cancel);
                dialogBuilder.listener = new LoginClickListener(this, dialogHost, u_edit, p_edit);
                return new PromptDialog(dialogBuilder);
            }
            // Only the description is available, so it alone becomes the title.
            tunnelName = body;
            dialogBuilder.title = tunnelName;
            View view = AndroidEnv.layoutInflater.inflate(LayoutResources.dlg_login_credentials, null);
            EditText u_edit = (EditText)view.findViewById(ViewIds.username_value);
            EditText p_edit = (EditText)view.findViewById(ViewIds.password_value);
            u_edit.setText(this.username);
            p_edit.setText(this.password);
            p_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            EditText focusView = (TextUtils.isEmpty(this.username) ? u_edit : p_edit);
            AndroidEnv.app.runUi(new ShowKeyboardTask(dialogHost.dialogState, focusView), 500L);
            ((AppCompatImageView)view.findViewById(ViewIds.toggle_show_password_btn)).setOnClickListener(new PasswordToggleListener(p_edit));
            dialogBuilder.setView(view, true);
            dialogBuilder.setPositiveButton(StringResources.tunnel_login_default_message);
            dialogBuilder.setNegativeButton(android.R.string.cancel);
            dialogBuilder.listener = new LoginClickListener(this, dialogHost, u_edit, p_edit);
            return new PromptDialog(dialogBuilder);
        }
        // Only the tunnel name is available, so it is used as the title unchanged.
        dialogBuilder.title = tunnelName;
        View view = AndroidEnv.layoutInflater.inflate(LayoutResources.dlg_login_credentials, null);
        EditText u_edit = (EditText)view.findViewById(ViewIds.username_value);
        EditText p_edit = (EditText)view.findViewById(ViewIds.password_value);
        u_edit.setText(this.username);
        p_edit.setText(this.password);
        p_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        EditText focusView = (TextUtils.isEmpty(this.username) ? u_edit : p_edit);
        AndroidEnv.app.runUi(new ShowKeyboardTask(dialogHost.dialogState, focusView), 500L);
        ((AppCompatImageView)view.findViewById(ViewIds.toggle_show_password_btn)).setOnClickListener(new PasswordToggleListener(p_edit));
        dialogBuilder.setView(view, true);
        dialogBuilder.setPositiveButton(StringResources.tunnel_login_default_message);
        dialogBuilder.setNegativeButton(android.R.string.cancel);
        dialogBuilder.listener = new LoginClickListener(this, dialogHost, u_edit, p_edit);
        return new PromptDialog(dialogBuilder);
    }


}
