package unnamed;

import f0.android.AbstractActivity;

import alterel.main.main.MainActivity;

public class AccountLoginDialog extends LoginStepBuilder {
    private AccountLoginDialog() {
        // Login step built from the account-login layout. The two numbers are passed on to the
        // parent builder unchanged.
        super(((int)0x12), ((int)17), LayoutResources.dlg_account_login_fct);
    }

    public static void show(MainActivity activity) {
        activity.openDialog(new AccountLoginDialog());
    }

    @Override
    public final Prompt createActivityHelper(AbstractActivity ui, PromptCallback dialogHost) {
        Prompt dialog = super.createActivityHelper(ui, dialogHost);
        // Clears the title that the parent builder set.
        dialog.setTitle("");
        return dialog;
    }

    @Override
    public final void dismiss() {
        // Dismissing the dialog refreshes the activity with false.
        ActivityRefresher.refresh(this.activity, false);
    }
}
