/*
 * Hosts a Compose screen in a fragment. The constructor sets up a DashboardViewModel that is
 * created on first use, with its store and creation extras taken from the host activity.
 * onCreateView returns a ComposeView whose content is an AVHistoryContent lambda bound to this
 * fragment.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

@StabilityInferred(parameters = 0)
public final class ConfigurationFragment extends BaseFragment {
    /**
     * Nothing is built until the first read, and that read must come after the fragment is
     * attached, because both suppliers call requireActivity.
     */
    public final Lazy viewModel;

    public ConfigurationFragment() {
        // Passed as the factory producer, the last argument of createViewModelLazy.
        NavAction navAction = new NavAction(6);
        // The extras supplier gets a null producer, so it always falls back to the activity's
        // default creation extras.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DashboardViewModel.class), new FragmentViewModelStoreSupplier(this), new FragmentCreationExtrasSupplier(null, this), navAction);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // requireContext throws if the fragment is not attached; onCreateView only runs while it
        // is.
        Context contextRequireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
        ComposeView composeView = new ComposeView(contextRequireContext);
        // The fixed key identifies this composable lambda's group across recompositions, and true
        // marks it as tracked.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1064107726, true, new AVHistoryContent(this)));
        return composeView;
    }
}
