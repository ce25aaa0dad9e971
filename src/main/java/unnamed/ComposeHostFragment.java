/*
 * Fragment that hosts a Compose UI and lazily obtains a SandboxHistoryViewModel scoped to itself.
 * The constructor assembles the view-model lazy from small producers. FragmentOwnerProvider yields
 * this fragment, and OwnerProvider, held in an unsynchronized Lazy, turns it into the owner.
 * ViewModelStoreProvider and CreationExtrasProvider read the store and the default extras from
 * that same owner, and a NavAction supplies the factory. onCreateView builds a ComposeView whose
 * content is SandboxHistoryContent bound to this fragment.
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
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

@StabilityInferred(parameters = 0)
public final class ComposeHostFragment extends BaseFragment {

    /**
     * Resolves the view model on its first getValue, so nothing is created while the fragment is
     * being constructed.
     */
    public final Lazy viewModel;

    public ComposeHostFragment() {
        NavAction factoryProducer = new NavAction(11);
        FragmentOwnerProvider ownerProducer = new FragmentOwnerProvider(this);
        // LazyThreadSafetyMode.NONE skips locking, so this owner lazy is meant to be read from a
        // single thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(ownerProducer));
        // The store and extras providers share one owner lazy, so both read from the same
        // fragment. The null extras producer makes CreationExtrasProvider fall back to the owner's
        // defaults.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SandboxHistoryViewModel.class), new ViewModelStoreProvider(owner), new CreationExtrasProvider(null, owner), factoryProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        ComposeView composeView = new ComposeView(context);
        // Disposes the composition when the view tree's lifecycle is destroyed, so the composition
        // does not outlive the fragment's view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        // The content lambda wraps SandboxHistoryContent, which receives this fragment. true marks
        // the lambda as tracked for recomposition.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1151007088, true, new SandboxHistoryContent(this)));
        return composeView;
    }
}
