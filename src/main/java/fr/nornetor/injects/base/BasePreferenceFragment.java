/*
 * Base for preference screens that wires each screen into the app bus and offers loader and toast
 * helpers. onCreate stores the host activity and its application as contexts, lets the subclass
 * fill the @Inject fields through inject(), then registers on the bus; onDestroy unregisters
 * before the fragment is torn down. The order matters: the bus is only set by inject(), so
 * registering first would fail.
 */
package fr.nornetor.injects.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;

import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.bus.AppBus;
import fr.macs.tourism.R;

import javax.inject.Inject;

/**
 * Fragment de mise en place des préférences
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {
    /**
     * Application context, used to resolve the background colour in onViewCreated.
     */
    public Context appContext;
    public Context uiContext;
    /**
     * Loading dialog currently shown, if any; replaced by each showWaiter call.
     */
    public Dialog loader;
    @Inject
    public AppBus bus;
    @Inject
    public ToastManager toastManager;

    /**
     * Must assign bus and toastManager; onCreate calls bus.register right after, so a null bus
     * throws NullPointerException there.
     */
    public abstract void inject();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getLifecycleActivity().getApplication();
        uiContext = getLifecycleActivity();
        inject();
        bus.register(this);
    }

    /**
     * Adds no preferences; a subclass supplies its own hierarchy by overriding this.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(ContextCompat.getColor(appContext, R.color.common_white));
    }

    /**
     * A clickable root consumes touches instead of letting them reach views below it; does nothing
     * if the view is not yet created.
     */
    public void baseAfterView() {
        if (getView() != null) {
            getView().setClickable(true);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches the fragment during teardown.
        bus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the activity rebuild its options menu each time this screen resumes.
        getLifecycleActivity().invalidateOptionsMenu();
    }

    public void showWaiter() {
        // Dismisses any previous loader first, so at most one loader is kept in the field.
        hideWaiter();

        try {
            // No dialog is created when detached; if creation throws, the error is printed and
            // loader keeps the already-dismissed dialog.
            if (!isDetached()) {
                loader = Dialogs.loader(uiContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideWaiter() {
        try {
            Dialogs.dismiss(loader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void alert(int message) {
        toastManager.error(message);
    }

    public void inform(int message) {
        toastManager.show(message);
    }

    /**
     * Static, so subclasses can only hide it, not override it; always returns false.
     */
    public static boolean onBackPressed() {
        return false;
    }

    /**
     * The hosting activity, null while detached; the fragments read it under this name.
     */
    public final FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
