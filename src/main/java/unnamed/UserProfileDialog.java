/*
 * Shows a profile dialog with name, email and phone fields, a photo, and skip and OK buttons, and
 * lets subclasses act on the result through abstract callbacks. createActivityHelper builds a
 * UserProfileView, which owns the fields and handles every click, and puts its layout in a prompt
 * with no standard buttons. The view fills the fields either from the stored account profile, when
 * prefill is set, or from the temporary profile. A stored profile from one of three named realms
 * cannot be edited. OK validates the inputs, passes them to onSubmit and then calls onSave. Skip
 * finishes the dialog and calls onSkip. Tapping the photo passes the current inputs to onSubmit
 * and calls onPhotoClick without closing.
 */
package unnamed;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

/**
 * Subclasses receive onSubmit with the raw text of the three fields; the text is validated only
 * when OK is pressed.
 */
public abstract class UserProfileDialog extends PromptFactory {

    public abstract void onPhotoClick();

    public abstract void onSkip();

    public abstract void onSave();

    public abstract void onSubmit(String name, String email, String phone);

    /* ------------------------------------------------------------
     * Parameters
     * ------------------------------------------------------------ */

    public final boolean prefill;


    /* ------------------------------------------------------------
     * Construction
     * ------------------------------------------------------------ */

    public UserProfileDialog(final int titleRes, final int msgRes,
                             final boolean prefill) {

        // Chooses where the fields' initial values come from: the stored profile when true, the
        // temporary profile when false.
        this.prefill = prefill;
    }


    /* ------------------------------------------------------------
     * Implementation
     * ------------------------------------------------------------ */

    @Override
    public final Prompt createActivityHelper(
            final AbstractActivity context, final PromptCallback callback) {

        /*/
         ************************************************************
                                 Prologue
         ************************************************************
        /*/

        final UserProfileView view = new UserProfileView(this, context, callback, prefill);
        // The builder receives the same callback as the view, and the title comes from a fixed
        // string resource.
        final PromptDialog.Builder builder = new DefaultPromptBuilder(context, callback);

        builder.setTitle(StringResources.user_profile_title);

        /*/
         ************************************************************
                                 Setup dialog
         ************************************************************
        /*/

        builder.setView(view.dialogView, true);
        // The standard buttons are cleared because the inflated layout has its own skip and OK
        // buttons.
        builder.positiveText = null;
        builder.negativeText = null;
        builder.neutralText = null;
        // Routing the builder's listener to the view keeps every dialog event in one handler.
        builder.listener = view;

        return new PromptDialog(builder);
    }

    /**
     * Holds the inflated layout and its three input fields, and serves as the single click and
     * long-click listener for its buttons and photo.
     */
    public static class UserProfileView
            extends DefaultPromptBuilder.DialogBuilderBase
            implements View.OnClickListener,
                    View.OnLongClickListener
    {

        public final UserProfileDialog owner;
        public final View dialogView;

        public final EditText nameField;
        public final EditText emailField;
        public final EditText phoneField;

        /* ------------------------------------------------------------
         * Constructor
         * ------------------------------------------------------------ */

        private UserProfileView(

                final UserProfileDialog owner, final AbstractActivity activity,
                final PromptCallback callback, final boolean prefill) {
            super(callback);

            this.owner = owner;

            dialogView = AndroidEnv.layoutInflater
                    .inflate(LayoutResources.dlg_user_profile, null);

            final ImageView userPhoto = dialogView.findViewById(ViewIds.userPhoto);

            nameField = dialogView.findViewById(ViewIds.userName);
            emailField = dialogView.findViewById(ViewIds.userEmail);
            phoneField = dialogView.findViewById(ViewIds.userPhoneNumber);

            final TextView skipButton = dialogView.findViewById(ViewIds.skipButton);
            final TextView okButton = dialogView.findViewById(ViewIds.okButton);

            // wire events

            skipButton.setOnClickListener(this);
            // Skip, OK and the photo share one onClick, which tells them apart by view id.
            okButton.setOnClickListener(this);
            userPhoto.setOnClickListener(this);
            userPhoto.setOnLongClickListener(this);

            // In both branches, setText runs only for non-empty values, so an empty field keeps
            // whatever the layout inflated.
            if (prefill) {
                final ConnectionInfo profile = new ConnectionInfo();

                // Prefill from the stored profile.

                AccountStore.load(profile);

                if (!TextUtils.isEmpty(profile.username)) {
                    nameField.setText(profile.username);
                }

                if (!TextUtils.isEmpty(profile.address)) {
                    emailField.setText(profile.address);
                }

                if (!TextUtils.isEmpty(profile.phone)) {
                    phoneField.setText(profile.phone);
                }

                final ConnectionInfo profile0 = new ConnectionInfo();

                AccountStore.load(profile0);
                // In prefill mode the photo comes from the stored account.
                AccountStore.loadPhoto(userPhoto);

                // Profiles taken from these services can't be edited.

                switch (profile.realm) {
                    // profile.realm must be non-null here, because a switch on a null String
                    // throws NullPointerException.
                    case "facebook":
                    case "google":
                    case "linkedin":
                        nameField.setEnabled(false);
                        emailField.setEnabled(false);
                        phoneField.setEnabled(false);

                        // Removing the photo listeners means taps on the photo do nothing for
                        // these realms, matching the disabled text fields.
                        userPhoto.setOnClickListener(null);
                        userPhoto.setOnLongClickListener(null);
                        break;
                }
            }
            else {
                // Without prefill, the fields are filled from the temporary profile.
                final ConnectionInfo profile0 = new ConnectionInfo();

                // Prefill from the fallback profile.

                AccountStore.loadTempProfile(profile0);

                if (!TextUtils.isEmpty(profile0.username)) {
                    nameField.setText(profile0.username);
                }

                if (!TextUtils.isEmpty(profile0.address)) {
                    emailField.setText(profile0.address);
                }

                if (!TextUtils.isEmpty(profile0.phone)) {
                    phoneField.setText(profile0.phone);
                }

                // The icon is chosen from the temporary profile's domain and the temporary photo
                // file.
                AccountStore.showIcon(userPhoto, profile0.domain, AccountStore.getTempPhotoFile());
            }
        }


        /* ------------------------------------------------------------
         * Implementation
         * ------------------------------------------------------------ */

        public final void submit() {

            // Reads the fields as they stand, with no validation; only the OK path checks them
            // first.
            final String name = nameField.getText().toString();
            final String email = emailField.getText().toString();
            final String phone = phoneField.getText().toString();

            owner.onSubmit(name, email, phone);
        }

        /* ------------------------------------------------------------
         * Events
         * ------------------------------------------------------------ */

        @Override
        public final void onClick(final View v) {

            // The inputs go to onSubmit unvalidated before onPhotoClick, and the dialog stays
            // open.
            if (v.getId() == ViewIds.userPhoto) {
                submit();
                owner.onPhotoClick();
            }

            else if (v.getId() == ViewIds.skipButton) {
                // The dialog is finished before onSkip, and no inputs are submitted.
                finish();

                owner.onSkip();
            }

            else if (v.getId() == ViewIds.okButton) {
                // Both profiles are loaded only to find out whether either has a domain; the
                // result decides whether to reset the photo later.
                final ConnectionInfo profile = new ConnectionInfo();
                final ConnectionInfo profile0 = new ConnectionInfo();

                AccountStore.load(profile);
                AccountStore.loadTempProfile(profile0);

                // Neither profile has a photo yet.

                final boolean initialize = TextUtils.isEmpty(profile.domain)
                        && TextUtils.isEmpty(profile0.domain);

                // Demand a user name.

                if (TextUtils.isEmpty(nameField.getText().toString())) {
                    // An empty name shows a toast and returns, so the dialog stays open for
                    // correction; the same holds for each check below.
                    AndroidEnv.showToastResource(StringResources.enter_username);
                    return;
                }

                // If there is an email address, it must conform to standard.

                if (!TextUtils.isEmpty(emailField.getText())) {
                    // An empty email skips this check; a non-empty one must fully match
                    // Patterns.EMAIL_ADDRESS.
                    if (!Patterns.EMAIL_ADDRESS.matcher(emailField.getText()).matches()) {
                        AndroidEnv.showToastResource(StringResources.enter_valid_email);
                        return;
                    }
                }

                // If there is a phone number, it must conform to standard.

                if (!TextUtils.isEmpty(phoneField.getText())) {
                    // An empty phone number is also allowed; otherwise
                    // PhoneNumberUtils.isGlobalPhoneNumber must accept the text.
                    if (!PhoneNumberUtils.isGlobalPhoneNumber(phoneField.getText().toString())) {
                        AndroidEnv.showToastResource(StringResources.enter_valid_phone_number);
                        return;
                    }
                }

                // Mark the profile as custom.

                if (initialize) {
                    // This runs only after every check has passed, and only when neither profile
                    // had a domain.
                    AccountStore.resetPhoto("custom");
                }

                // Pass the inputs on to the owner.

                submit();
                // The owner gets the inputs through onSubmit before the dialog closes and onSave
                // is called.
                finish();

                owner.onSave();
            }
        }

        @Override
        public final boolean onLongClick(final View v) {

            // Returning false leaves the long press unconsumed.
            return false;
        }
    }
}
