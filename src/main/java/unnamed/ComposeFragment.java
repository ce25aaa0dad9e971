package unnamed;

import kotlin.jvm.internal.Intrinsics;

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
    public final LazyRef viewModel;

    public ComposeFragment() {
        NavAction factoryProducer = new NavAction(5);
        FragmentHolderLambda ownerProducer = new FragmentHolderLambda(this);
        // The owner lazy is created once, so the store and the creation extras both come from the
        // same owner, this fragment.
        LazyRef ownerProducer2 = LazyFactory.create(LazyMode.NONE, new ViewModelOwnerLambda(ownerProducer));
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                ClassRefs.get(FileCrawlerViewModel.class),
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
        ComposeView view = new ComposeView(context, null, 0, 6, null);
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view is detached, so it survives being detached and reattached.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        // The integer is the key for this composable lambda; changing it changes the identity
        // Compose sees for it.
        view.setContent(ComposableLambdaKt.composableLambdaInstance(-165881714, true, new ComposeFragmentContent(this)));
        return view;
    }

    public static final class FragmentHolderLambda extends LambdaBase implements ProducerAction {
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

    public static final class ViewModelOwnerLambda extends LambdaBase implements ProducerAction {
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

    public static final class ViewModelStoreLambda extends LambdaBase implements ProducerAction {
        public final LazyRef viewModelLazy;

        public ViewModelStoreLambda(LazyRef viewModelLazy) {
            super(0);
            this.viewModelLazy = viewModelLazy;
        }

        @Override
        public final Object invoke() {
            ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(viewModelLazy);
            return owner.getViewModelStore();
        }
    }

    public static final class CreationExtrasLambda extends LambdaBase implements ProducerAction {
        public final ProducerAction extrasProducer;
        public final LazyRef viewModelLazy;

        public CreationExtrasLambda(ProducerAction extrasProducer, LazyRef viewModelLazy) {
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
            ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(viewModelLazy);
            HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory
                    ? (HasDefaultViewModelProviderFactory) owner : null;
            CreationExtras result = hasDefaultViewModelProviderFactory != null
                    ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras()
                    : CreationExtras.Empty.INSTANCE;
            return result;
        }
    }
}
