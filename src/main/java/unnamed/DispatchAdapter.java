/*
 * Lets one class stand in for many single-method callback interfaces from AndroidX, Firebase, Gson
 * and Play services, so one instance fits wherever any of them is expected. The constructor fixes
 * an integer kind. Most interface methods switch on kind to choose a static helper to forward to,
 * while the rest ignore it and always call one helper. Inputs are cast where needed and helper
 * results are returned unchanged, and kind never changes after construction.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.room.support.AutoCloser;
import androidx.work.ListenableWorker;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.List;
import java.util.Map;

public final class DispatchAdapter implements AutoCloser.Watch, DoubleFunction, ComponentRegistrarProcessor, ObjectConstructor, OnApplyWindowInsetsListener, Continuation, LibraryVersionComponent.VersionExtractor, ActivityResultCallback, CallbackToFutureAdapter.Resolver, Transformer, TextInclusionStrategy, Interpolator {
	/**
	 * A method sends any kind value it does not list, 0 included, to its default branch, so an
	 * instance behaves distinctly only in the methods whose cases name its kind.
	 */
	public final int kind;

	public DispatchAdapter(int i) {
		this.kind = i;
	}

	public final Object apply(Object obj) {
		switch (kind) {
			default:
				// There is only a default branch, so every kind casts obj to
				// MessagingClientEventExtension, and any other type throws ClassCastException.
				return ((MessagingClientEventExtension) obj).toByteArray();
		}
	}

	public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
		return ListenableWorker.a(completer);
	}

	public final Object construct() {
		switch (kind) {
			// Kinds 4 to 11 each pick a different factory; for example, kind 7 returns
			// ConstructorConstructor.s(), while kind 3 or 12 falls through to a().
			case 4:
				return ConstructorConstructor.c();
			case 5:
				return ConstructorConstructor.i();
			case 6:
				return ConstructorConstructor.o();
			case 7:
				return ConstructorConstructor.s();
			case 8:
				return ConstructorConstructor.b();
			case 9:
				return ConstructorConstructor.r();
			case 10:
				return ConstructorConstructor.h();
			case 11:
				return ConstructorConstructor.f();
			default:
				return ConstructorConstructor.a();
		}
	}

	public final String extract(Object obj) {
		Context context = (Context) obj;
		int i = kind;
		switch (i) {
			// The Context cast above runs before the switch, so a non-Context argument fails for
			// every kind.
			case 16:
				return FirebaseCommonRegistrar.c(context);
			case 17:
				return FirebaseCommonRegistrar.b(context);
			case 18:
				return FirebaseCommonRegistrar.d(context);
			default:
				return FirebaseCommonRegistrar.a(context);
		}
	}

	public final float getInterpolation(float f) {
		switch (kind) {
			// Only kind 28 uses Transition.a; every other kind uses h.
			case 28:
				return Transition.a(f);
			default:
				return Transition.h(f);
		}
	}

	public long getMillis() {
		return AutoCloser.a();
	}

	public final double invoke(double d) {
		switch (kind) {
			// Kinds 1 and 2 map to ColorSpaces helpers; any other kind, 0 included, uses Rgb.h.
			case 1:
				return ColorSpaces.a(d);
			case 2:
				return ColorSpaces.b(d);
			default:
				return Rgb.h(d);
		}
	}

	public boolean isIncluded(Rect rect, Rect rect2) {
		int i = kind;
		switch (i) {
			case 25:
				return TextInclusionStrategy.Companion.c(rect, rect2);
			case 26:
				return TextInclusionStrategy.Companion.a(rect, rect2);
			default:
				return TextInclusionStrategy.Companion.b(rect, rect2);
		}
	}

	public final void onActivityResult(Object obj) {
		switch (kind) {
			case 20:
				n90.g((ActivityResult) obj, "it");
				return;
			default:
				// Every kind other than 20 treats the result as a Map, so an ActivityResult
				// arriving here throws ClassCastException.
				Map map = (Map) obj;
				n90.g(map, "it");
				return;
		}
	}

	public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
		return DrawerLayout.a(view, windowInsetsCompat);
	}

	public final List processRegistrar(ComponentRegistrar componentRegistrar) {
		// Kind is not consulted; the registrar's own component list is returned as is.
		return componentRegistrar.getComponents();
	}

	public final Object then(Task task) {
		switch (kind) {
			// Kind 14 forwards the task to FcmBroadcastProcessor.d, and every other kind forwards
			// it to c.
			case 14:
				return FcmBroadcastProcessor.d(task);
			default:
				return FcmBroadcastProcessor.c(task);
		}
	}
}
