package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

@StabilityInferred(parameters = 0)
public final class ComposeFragment extends BaseFragment {
    public final Lazy viewModel;

    public ComposeFragment() {
        NavAction factoryProducer = new NavAction(5);
        FragmentHolderLambda ownerProducer = new FragmentHolderLambda(this);
        // The owner lazy is created once, so the store and the creation extras both come from the
        // same owner, this fragment.
        Lazy ownerProducer2 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerLambda(ownerProducer));
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(FileCrawlerViewModel.class),
                new ViewModelStoreLambda(ownerProducer2),
                new CreationExtrasLambda(null, ownerProducer2),
                factoryProducer
        );
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        ComposeView view = new ComposeView(context);
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view is detached, so it survives being detached and reattached.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        // The integer is the key for this composable lambda; changing it changes the identity
        // Compose sees for it.
        view.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-165881714, true, new FragmentContent(this)));
        return view;
    }

    public static final class FragmentHolderLambda extends Lambda implements ProducerAction {
        public final Fragment fragment;

        public FragmentHolderLambda(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            return fragment;
        }
    }

    public static final class ViewModelOwnerLambda extends Lambda implements ProducerAction {
        public final ProducerAction producer;

        public ViewModelOwnerLambda(ProducerAction producer) {
            super(0);
            this.producer = producer;
        }

        @Override
        public final Object invoke() {
            return (ViewModelStoreOwner) this.producer.invoke();
        }
    }

    public static final class ViewModelStoreLambda extends Lambda implements ProducerAction {
        public final Lazy viewModelLazy;

        public ViewModelStoreLambda(Lazy viewModelLazy) {
            super(0);
            this.viewModelLazy = viewModelLazy;
        }

        @Override
        public final Object invoke() {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) viewModelLazy.getValue();
            return owner.getViewModelStore();
        }
    }

    public static final class CreationExtrasLambda extends Lambda implements ProducerAction {
        public final ProducerAction extrasProducer;
        public final Lazy viewModelLazy;

        public CreationExtrasLambda(ProducerAction extrasProducer, Lazy viewModelLazy) {
            super(0);
            this.extrasProducer = extrasProducer;
            this.viewModelLazy = viewModelLazy;
        }

        @Override
        public final Object invoke() {
            // Extras from the producer come first; here the producer is null, so the owner's
            // default extras, or Empty, are used.
            ProducerAction creationExtras = extrasProducer;
            if (creationExtras != null) {
                CreationExtras extras = (CreationExtras) creationExtras.invoke();
                if (extras != null) {
                    return extras;
                }
            }
            ViewModelStoreOwner owner = (ViewModelStoreOwner) viewModelLazy.getValue();
            HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory
                    ? (HasDefaultViewModelProviderFactory) owner : null;
            CreationExtras result = hasDefaultViewModelProviderFactory != null
                    ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras()
                    : CreationExtras.Empty.INSTANCE;
            return result;
        }
    }
}
