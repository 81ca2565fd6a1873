/*
 * Settings screen that hosts a Crisp chat. onCreate initializes the Crisp SDK and tags the session
 * with user and device details. onViewCreated adds a CrispFragment into crispFragmentContainer
 * through the activity's fragment manager, and onDestroyView removes it again. The child is found
 * by the tag "crispFragment" in both places, so the add and the lookups must use the same tag.
 * initCrispSDK dereferences accountManager, so injection has to be done by the time onCreate runs.
 */
package fr.nornetor.views.settings;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.Devices;
import fr.nornetor.injects.base.BaseFragment;
import fr.macs.tourism.R;

import im.crisp.sdk.Crisp;
import im.crisp.sdk.ui.CrispFragment;

import javax.inject.Inject;

public class SettingsCrispFragment extends BaseFragment
{
    @Inject public AccountManager accountManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initCrispSDK();
    }

    /**
     * Nickname and email are sent only for a signed-in user, while session data and segments are
     * set on every call. Session values are strings, which is why the SDK level goes through
     * String.valueOf.
     */
    public void initCrispSDK()
    {
        Crisp.initialize(getContext());
        Crisp.getInstance().setWebsiteId("YOUR_CRISP_WEBSITE_ID");

        if(accountManager.isUserConnected())
        {
            Crisp.User.setNickname(accountManager.getUser().username);
            Crisp.User.setEmail(accountManager.getUser().email);
        }
        // Device settings
        Crisp.Session.setData("plateform", "android");
        Crisp.Session.setData("app_version", AppUtils.getVersion(getContext()));
        Crisp.Session.setData("os_version",  Build.VERSION.RELEASE);
        Crisp.Session.setData("os_sdk",      String.valueOf(Build.VERSION.SDK_INT));
        Crisp.Session.setData("device",      Devices.getModel());
        Crisp.Session.setData("brand",       Build.BRAND);

        // Session segments
        Crisp.Session.setSegments("android", "chat");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        Activity            activity        = getLifecycleActivity();
        FragmentManager     fragmentManager = activity.getFragmentManager();
        // Looking up the tag first means a chat fragment that is already attached is reused, not
        // added a second time.
        CrispFragment fragment = (CrispFragment) fragmentManager.findFragmentByTag("crispFragment");

        if(fragment == null)
        {
            // Set up and add the Crisp fragment
            CrispFragment crispFragment = new CrispFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.crispFragmentContainer, crispFragment, "crispFragment");
            transaction.commit();
            // Runs the commit at once, so the chat fragment is attached before this method returns
            // and not on a later main-loop pass.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Remove the Crisp fragment along with this view
        if (getFragmentManager() != null)
        {
            // The chat fragment was added to the activity's manager and not to a child manager, so
            // it has to be removed here explicitly or it stays after this view is gone.
            Activity activity = getLifecycleActivity();
            FragmentManager fragmentManager = activity.getFragmentManager();
            CrispFragment fragment = (CrispFragment) fragmentManager.findFragmentByTag("crispFragment");
            // Unlike the add, this commit is not executed immediately, so the removal takes effect
            // on a later pass.
            if (fragment != null)
                fragmentManager.beginTransaction().remove(fragment).commit();
        }
    }


    /**
     * Injects accountManager through the app's direct injector.
     */
    @Override
    public void inject()
    {
        ((App)appContext).getDirectInjector().inject(this);
    }
}
