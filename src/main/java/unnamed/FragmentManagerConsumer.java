/*
 * Adapts one FragmentManager static helper to a Consumer, chosen by kind when constructed. Kind 0
 * takes a Configuration, 1 an Integer, 2 a MultiWindowModeChangedInfo, and any other value a
 * PictureInPictureModeChangedInfo.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class FragmentManagerConsumer implements Consumer {
    public final int kind;
    public final FragmentManager manager;

    public FragmentManagerConsumer(FragmentManager fragmentManager, int kind) {
        this.kind = kind;
        this.manager = fragmentManager;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        // The argument is cast to the type the chosen helper takes. A kind that does not match the
        // delivered object fails with a ClassCastException.
        switch (this.kind) {
            case 0:
                FragmentManager.f(this.manager, (Configuration) obj);
                break;
            case 1:
                FragmentManager.a(this.manager, (Integer) obj);
                break;
            case 2:
                FragmentManager.e(this.manager, (MultiWindowModeChangedInfo) obj);
                break;
            default:
                FragmentManager.d(this.manager, (PictureInPictureModeChangedInfo) obj);
                break;
        }
    }
}
