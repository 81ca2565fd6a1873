/*
 * Hosts a pager of permission pages built from a list of requested codes, drops the ones already
 * granted, and closes itself when none remain or the user moves past the last page. init runs on
 * every onResume, so coming back from a system dialog rebuilds the pager with only what is still
 * missing. Each page reports back through notNow, which advances one page or dismisses. dismiss
 * informs the optional OnCancelListener and posts a PopFragmentEvent on the bus.
 */
package fr.nornetor.views.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.utils.BatteryOptimisationUtils;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.permissions.PermissionsUtils;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.ActionBarOverlayed;
import fr.nornetor.views.common.NoActionBar;
import fr.nornetor.views.common.OrientationPortaitOnly;
import fr.nornetor.views.events.PopFragmentEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

public class RequestPermissionsMainFragment extends BaseFragment implements ActionBarOverlayed, NoActionBar, OrientationPortaitOnly, RequestPermissionActionListener {

    public ArrayList<String> requestPermissions;

    public ViewPager viewPager;

    public View separator;

    public CircleIndicator indicator;

    public ArrayList<String> missingPermissions;
    public OnCancelListener onCancelListener;

    @Inject
    public AccountManager accountManager;
    @Inject
    public SharedPreferencesRepository prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the instance, with its request list and cancel listener, across configuration
        // changes.
        setRetainInstance(true);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {
        // Without an application context the permission checks cannot run, so the screen closes at
        // once.
        if (appContext == null) {
            dismiss();
            return;
        }
        // Remove COARSE permission
        Set<String> cleanPermissions = new HashSet<>(requestPermissions);
        cleanPermissions.remove(Manifest.permission.ACCESS_COARSE_LOCATION);
        missingPermissions = new ArrayList<>(cleanPermissions);
        Iterator<String> itr = missingPermissions.iterator();
        while (itr.hasNext()) {
            String permission = itr.next();
            // The battery entry counts as missing only while the app is not exempt from battery
            // optimizations, not by its permission state.
            if (permission.contentEquals(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
                if (BatteryOptimisationUtils.isIgnoringBatteryOptimizations(appContext)) {
                    itr.remove();
                }
            } else if (PermissionsUtils.hasPermissions(appContext, permission)) {
                    itr.remove();
                }

        }
        // Example: three codes with one already granted give two pages and a visible indicator;
        // one remaining code hides the indicator; none dismisses the screen.
        if (!missingPermissions.isEmpty()) {
            // A new adapter on each call sends the pager back to the first page that is still
            // missing.
            viewPager.setAdapter(new PermissionsPagerAdapter(getLifecycleActivity(), missingPermissions, this));
            indicator.setViewPager(viewPager);
            if (missingPermissions.size() == 1) {
                indicator.setVisibility(View.GONE);
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public interface OnCancelListener {
        void onCancel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each denied permission whose rationale can no longer be shown raises its own
        // manual-enabling dialog.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int grantResult = grantResults[i];
            if (grantResult == PackageManager.PERMISSION_DENIED
                && !ActivityCompat.shouldShowRequestPermissionRationale(getLifecycleActivity(), permission)) {
                Dialogs.notifyManualPermissionEnablingNeeded(uiContext);
            }
        }
    }


    @Override
    public void notNow() {
        String pageInfo = "current:" + viewPager.getCurrentItem() + " < " + (missingPermissions.size() - 1);
        // Example: with three pages, index 1 moves to index 2, while index 2, the last, dismisses.
        if (viewPager.getCurrentItem() < missingPermissions.size() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        } else {
            dismiss();
        }
    }

    /**
     * The listener runs before the pop event is posted, on every dismiss path, including when
     * nothing was missing.
     */
    public void dismiss() {
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
        bus.post(new PopFragmentEvent());
    }


    /**
     * Builds one page view per missing code on demand, reading the same list instance that init
     * filtered.
     */
    public class PermissionsPagerAdapter extends PagerAdapter {
        public ArrayList<String> missingPermissions;
        public RequestPermissionActionListener listener;

        public Context context;

        public PermissionsPagerAdapter(Context context, ArrayList<String> missingPermissions, RequestPermissionActionListener listener) {
            super();
            this.context = context;
            this.listener = listener;
            this.missingPermissions = missingPermissions;
        }

        @Override
        public int getCount() {
            return missingPermissions.size();
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            String missingPermission = missingPermissions.get(position);

            // build inflates and binds the page before the listener and permission are set, so
            // setMissingPermission fills views that are already bound.
            RequestPermissionPageFragment fragment = RequestPermissionPageFragment_.build(context);
            fragment.setRequestPermissionActionListener(listener);
            fragment.setMissingPermission(missingPermission);

            collection.addView(fragment);
            // Returns the page view itself as the key object, which matches the identity check in
            // isViewFromObject.
            return fragment;
        }

        @Override
        public void destroyItem(View collection, int position, Object object) {
            View view = (View)object;
            ((ViewPager) collection).removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
