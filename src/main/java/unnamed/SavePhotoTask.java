package unnamed;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentTransaction;

import f0.android.AbstractActivity;

import alterel.main.main.LoginPageActivity;
import alterel.main.main.MainActivity;

/**
 * After the bitmap loads, stores it as the temporary profile photo and refreshes whichever screen
 * started the task.
 */
public class SavePhotoTask extends BitmapLoadTask {
    public final String photoSource;

    public SavePhotoTask(String str, AbstractActivity abstractActivity, String str2) {
        super(str, abstractActivity, null);
        this.photoSource = str2;
    }

    @Override
    public final void invalidateView(Void result) {
        super.invalidateView(result);
        Bitmap bitmap = this.bitmap;
        // The encoded bitmap and its source are stored under fixed keys. Readers must use the same
        // "temp-photo" and "temp-photo-source" names.
        AccountStore.setProperty("temp-photo", AccountStore.encodeBitmap(bitmap));
        AccountStore.setProperty("temp-photo-source", this.photoSource);
        AccountStore.saveBitmap(bitmap, AccountStore.getTempPhotoFile());
        AbstractActivity abstractActivity = this.activity;
        // On the login page the login fragment is swapped for a summary. On the main screen the
        // account is kept and the activity refreshed. Any other activity gets only the stored data.
        if (!(abstractActivity instanceof LoginPageActivity)) {
            if (abstractActivity instanceof MainActivity) {
                ActivityRefresher.keepAccount(abstractActivity);
                return;
            }
            return;
        }
        FragmentTransaction transaction = LoginPageActivity.CONTROLLER.getFragmentManager().beginTransaction();
        transaction.replace(ViewIds.login_fragment, new LoginSummaryFragment());
        transaction.commit();
    }

    @Override
    public final void onPostExecute(Void result) {
        invalidateView(result);
    }
}
