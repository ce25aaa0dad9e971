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

@StabilityInferred(parameters = 0)
public final class ConfigurationFragment extends Callback {
    /**
     * The view model is scoped to the hosting activity, so it is shared with other fragments of
     * that activity.
     */
    public final LazyValue viewModel;

    public ConfigurationFragment() {
        // The view model is created lazily on first access, not at construction.
        NavAction navAction = new NavAction(6);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, ClassReferences.forClass(DashboardViewModel.class), new FragmentViewModelStoreSupplier(this), new FragmentCreationExtrasSupplier(null, this), navAction);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Preconditions.checkNotNullParameter(inflater, "inflater");
        Context contextRequireContext = requireContext();
        Preconditions.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
        // The view is built entirely in Compose; there is no XML layout to inflate.
        ComposeView composeView = new ComposeView(contextRequireContext, null, 0, 6, null);
        // requireContext throws if the fragment is not attached, so this must only run while
        // attached.
        composeView.setContent(ComposableLambdaKt.composableLambdaInstance(1064107726, true, new AVHistoryContent(this)));
        return composeView;
    }
}
