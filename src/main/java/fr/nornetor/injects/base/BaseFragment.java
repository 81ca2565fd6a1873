/*
 * Base fragment that handles injection, bus registration and UI helpers. onCreate stores both
 * contexts, runs the subclass's inject and registers on the bus; onDestroy unregisters, and
 * onDetach drops both contexts. Two flags track whether the fragment is between onCreate and
 * onDestroy and whether it is stopped. showWaiter and hideWaiter manage one loading dialog.
 */
package fr.nornetor.injects.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.KeyboardUtils;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

public abstract class BaseFragment extends Fragment {

    @Inject public AppBus bus;
    @Inject public ToastManager toastManager;

    /**
     * True from onCreate until onDestroy.
     */
    public boolean isInUIFriendlyState = false;
    public boolean isStopped = false; // onStop() is called

    public Context appContext; // Application context
    public Context uiContext;  // Context to make UI operations
    public Dialog loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = BaseApplication.getAppContext();
        // Null if onCreate runs without an activity; onDetach resets it to null.
        uiContext = getLifecycleActivity();
        isInUIFriendlyState = true;

        // inject must run before register, because bus is only set by the subclass's injection.
        inject();
        bus.register(this);
    }

    public abstract void inject();

    public void baseAfterView(){
        if(getView() != null){
            getView().setClickable(true); // Consume touches so they don't reach views underneath
        }
    }

    @Override
    public void onDestroy() {
        bus.unregister(this);
        isInUIFriendlyState = false;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        isStopped = false;
        // Asks the hosting activity to rebuild its options menu each time this fragment resumes.
        Activity activity = getLifecycleActivity();
        if(activity != null){
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
    }

    // Common components

    public void showWaiter() {
        showWaiter(null);
    }

    public void showWaiter(final Dialogs.DialogCancelListener oftenCancelListener) {
        // Dismisses and clears any previous loader first, so only one dialog is held at a time.
        syncHideWaiter();
        try {
            if(!isDetached())
            {
                loader = Dialogs.loader(uiContext, null, oftenCancelListener);
            }
        } catch (Exception e) {
            // A failure while creating the dialog is only printed, and the caller goes on with no
            // loader.
            e.printStackTrace();
        }
    }

    public final void syncHideWaiter() {
        try {
            Dialogs.dismiss(loader);
            loader = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideWaiter() {
        syncHideWaiter();
    }

    public boolean onBackPressed() {
        return false;
    }

    public void hideKeyboard() {
        KeyboardUtils.hide(getLifecycleActivity());
    }

    public void alert(int resId) {
        toastManager.error(resId);
    }

    @Override
    public void onDetach() {
        appContext = null;
        uiContext = null;
        super.onDetach();
    }

    /**
     * The hosting activity, null while detached; the fragments read it under this name.
     */
    public final FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
