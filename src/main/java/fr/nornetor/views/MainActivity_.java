/*
 * Wraps MainActivity so its views are looked up after layout inflation and its UI work runs on the
 * main thread. onCreate installs a fresh view-change notifier and inflates act_main. Each
 * setContentView overload then fires onViewChanged, which fills the inherited view fields and
 * calls bind(). Many overrides, several of them Otto event subscribers, call the superclass
 * directly when already on the main thread and otherwise post the call through UiThreadExecutor; a
 * few always post, some after a fixed delay. The nested IntentBuilder_ builds the Intent that
 * opens this activity and picks which object starts it for a result.
 */
package fr.nornetor.views;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.activitytracker.events.ShowGrantMissingUserTracePermissionsDialogEvent;
import fr.nornetor.views.common.VisibleBottomNavigationBar;
import fr.nornetor.views.common.adapters.MainBottomNavigationView;
import fr.nornetor.views.common.events.RequestPermissionEvent;
import fr.nornetor.views.events.ClearFragmentsEvent;
import fr.nornetor.views.events.EnableVoiceGuideEvent;
import fr.nornetor.views.events.HideActionBarEvent;
import fr.nornetor.views.events.KillAppEvent;
import fr.nornetor.views.events.OnBaseAppDataLoadedEvent;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ReplaceActivityEvent;
import fr.nornetor.views.events.ReplaceRootFragmentEvent;
import fr.nornetor.views.events.RestartActivityEvent;
import fr.nornetor.views.events.SetActionBarAsOverlayEvent;
import fr.nornetor.views.events.ShowActionBarEvent;
import fr.nornetor.views.events.ShowActivityEvent;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.nornetor.views.events.UnsetActionBarAsOverlayEvent;
import fr.nornetor.views.map.MapBaseDataLoadedView;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so onViewChanged can look views up through internalFindViewById, and
 * OnViewChangedListener so the notifier can tell it when the content view has changed.
 */
public final class MainActivity_
  extends MainActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Notifier owned by this instance; every setContentView overload notifies it, and the listener
   * it receives here is this activity, registered in init_.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this instance's notifier the current one so that init_ registers the listener on it;
    // the previous notifier is put back right after super.onCreate, so the swap lasts only through
    // these two calls.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    // The content view is set after super.onCreate returns, so the view lookups tied to this call
    // run only then; superclass onCreate code executes before they happen.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.act_main);
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
    // Delegates to the platform lookup, which returns null when the id is not in the current
    // hierarchy.
    return findViewById(id);
  }

  public final void init_(Bundle savedInstanceState) {
    // Registers on whichever notifier is current, which onCreate has just set to
    // onViewChangedNotifier_; calling this outside that window would attach the listener to a
    // different notifier.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifies only after the superclass has inflated or attached the view, so onViewChanged
    // re-runs every lookup against the new hierarchy; the other two overloads keep the same order.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * Entry point for starting this activity, for example MainActivity_.intent(ctx) followed by the
   * start methods ActivityIntentBuilder provides.
   */
  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup yields null when the id is missing from the current layout, and a cast throws
    // ClassCastException if the id names a different widget type.
    acbToolbar = (Toolbar) hasViews.internalFindViewById(R.id.acbToolbar);
    viewBaseDataLoaded = (MapBaseDataLoadedView) hasViews.internalFindViewById(R.id.viewBaseDataLoaded);
    viewActionBarPadding = hasViews.internalFindViewById(R.id.viewActionBarPadding);
    layStartUpMenu = (ViewGroup) hasViews.internalFindViewById(R.id.layStartUpMenu);
    btvNavigationView = (MainBottomNavigationView) hasViews.internalFindViewById(R.id.btvNavigationView);
    laySnackbar = (CoordinatorLayout) hasViews.internalFindViewById(R.id.laySnackbar);
    // bind() runs only after all six fields have been assigned from this layout.
    bind();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflates menu_empty into the menu before deferring, so the superclass receives a menu that
    // already holds whatever that resource declares.
    this.getMenuInflater().inflate(R.menu.menu_empty, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar home/up button is consumed here and routed to up(); every other item falls
      // through to the superclass.
      case android.R.id.home:
        up();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Superclass handling runs first for every result; after that only request code 2011 is
    // dispatched here, passing its result code to onTtsAvailabilityChecked, and other codes get no
    // further handling.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 2011:
        onTtsAvailabilityChecked(resultCode);
        break;
    }
  }

  @Override
  public void handleIntent(final Intent intent) {
    // Always posted with zero delay, even from the main thread, so handleIntent returns first and
    // the superclass handling runs once the current message has finished.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MainActivity_.super.handleIntent(intent);
      }
    }
    , 0);
  }

  @Override
  public void displaySwitchToNornetor() {
    // Posted with a 15000 millisecond delay from any thread; the call returns at once and the
    // superclass method runs later on the main thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MainActivity_.super.displaySwitchToNornetor();
      }
    }
    , 15000);
  }

  @Override
  public void showMainView(final MainActivity.MainView mainView) {
    // On the main thread the call is synchronous, so the view switch is done when showMainView
    // returns; from any other thread it is posted and the caller returns before it happens. Every
    // method below that checks the looper follows this rule.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      MainActivity_.super.showMainView(mainView);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MainActivity_.super.showMainView(mainView);
        }
      }
      , 0);
    }
  }

  @Override
  public void updateBottomNavigationViewSelection(final VisibleBottomNavigationBar.Type type) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      MainActivity_.super.updateBottomNavigationViewSelection(type);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MainActivity_.super.updateBottomNavigationViewSelection(type);
        }
      }
      , 0);
    }
  }

  @Override
  public void displayStartUpMenu() {
    // Posted with a 500 millisecond delay whatever the calling thread, so the start-up menu never
    // appears synchronously.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MainActivity_.super.displayStartUpMenu();
      }
    }
    , 500);
  }

  @Override
  @Subscribe
  public void popFragment(final PopFragmentEvent event) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      MainActivity_.super.popFragment(event);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MainActivity_.super.popFragment(event);
        }
      }
      , 0);
    }
  }

  @Override
  @Subscribe
  public void showFragment(final ShowFragmentEvent event) {
    // Tasks posted with zero delay are queued on the main looper, so two events posted from the
    // same background thread are handled in the order they were posted.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      MainActivity_.super.showFragment(event);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MainActivity_.super.showFragment(event);
        }
      }
      , 0);
    }
  }

  @Override
  @Subscribe
  public void replaceActivity(final ReplaceActivityEvent event) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      MainActivity_.super.replaceActivity(event);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MainActivity_.super.replaceActivity(event);
        }
      }
      , 0);
    }
  }

  @Override
  @Subscribe
  public void showActivity(final ShowActivityEvent event) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      MainActivity_.super.showActivity(event);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MainActivity_.super.showActivity(event);
        }
      }
      , 0);
    }
  }

  @Override
  @Subscribe
  public void replaceRootFragment(final ReplaceRootFragmentEvent event) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      MainActivity_.super.replaceRootFragment(event);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MainActivity_.super.replaceRootFragment(event);
        }
      }
      , 0);
    }
  }

  @Override
  @Subscribe
  public void showRootFragment(final ShowRootFragmentEvent event) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      MainActivity_.super.showRootFragment(event);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MainActivity_.super.showRootFragment(event);
        }
      }
      , 0);
    }
  }

  @Override
  @Subscribe
  public void showRootPlusFragment(final ShowRootPlusFragmentEvent event) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      MainActivity_.super.showRootPlusFragment(event);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MainActivity_.super.showRootPlusFragment(event);
        }
      }
      , 0);
    }
  }

  @Override
  @Subscribe
  public void clearFragments(final ClearFragmentsEvent event) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      MainActivity_.super.clearFragments(event);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MainActivity_.super.clearFragments(event);
        }
      }
      , 0);
    }
  }

  @Override
  @Subscribe
  public void hideActionBar(final HideActionBarEvent event) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      MainActivity_.super.hideActionBar(event);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MainActivity_.super.hideActionBar(event);
        }
      }
      , 0);
    }
  }

  @Override
  @Subscribe
  public void showActionBar(final ShowActionBarEvent event) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      MainActivity_.super.showActionBar(event);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MainActivity_.super.showActionBar(event);
        }
      }
      , 0);
    }
  }

  @Override
  public void setActionBarAlpha(final float alpha) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      MainActivity_.super.setActionBarAlpha(alpha);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MainActivity_.super.setActionBarAlpha(alpha);
        }
      }
      , 0);
    }
  }

  @Override
  @Subscribe
  public void setActionBarAsOverlay(final SetActionBarAsOverlayEvent event) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      MainActivity_.super.setActionBarAsOverlay(event);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MainActivity_.super.setActionBarAsOverlay(event);
        }
      }
      , 0);
    }
  }

  @Override
  @Subscribe
  public void unsetActionBarAsOverlay(final UnsetActionBarAsOverlayEvent event) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      MainActivity_.super.unsetActionBarAsOverlay(event);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MainActivity_.super.unsetActionBarAsOverlay(event);
        }
      }
      , 0);
    }
  }

  @Override
  @Subscribe
  public void enableVoiceGuide(final EnableVoiceGuideEvent event) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      MainActivity_.super.enableVoiceGuide(event);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MainActivity_.super.enableVoiceGuide(event);
        }
      }
      , 0);
    }
  }

  @Override
  @Subscribe
  public void killApp(final KillAppEvent event) {
    // From a background thread this is queued too, so the poster carries on running until the main
    // looper reaches the task.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      MainActivity_.super.killApp(event);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MainActivity_.super.killApp(event);
        }
      }
      , 0);
    }
  }

  @Override
  @Subscribe
  public void displayBaseDataLoaded(final OnBaseAppDataLoadedEvent event) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      MainActivity_.super.displayBaseDataLoaded(event);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MainActivity_.super.displayBaseDataLoaded(event);
        }
      }
      , 0);
    }
  }

  @Override
  @Subscribe
  public void restartActivity(final RestartActivityEvent event) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      MainActivity_.super.restartActivity(event);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MainActivity_.super.restartActivity(event);
        }
      }
      , 0);
    }
  }

  @Override
  @Subscribe
  public void requestPermission(final RequestPermissionEvent event) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      MainActivity_.super.requestPermission(event);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MainActivity_.super.requestPermission(event);
        }
      }
      , 0);
    }
  }

  @Override
  @Subscribe
  public void showGrantMissingUserTracePermissionsDialog(final ShowGrantMissingUserTracePermissionsDialogEvent event) {
    // Always delayed by 3000 milliseconds, so the bus call returns at once and the dialog shows
    // only after that pause, whatever thread posted the event.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MainActivity_.super.showGrantMissingUserTracePermissionsDialog(event);
      }
    }
    , 3000);
  }

  @Override
  public void updateLogoAndUp() {
    // Posted with zero delay even from the main thread, so each call queues its own separate run
    // rather than updating at once.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MainActivity_.super.updateLogoAndUp();
      }
    }
    , 0);
  }

  /**
   * Builds the explicit Intent for this activity. Depending on the constructor used, at most one
   * of the two fragment fields is set, and that choice decides which object starts the activity
   * and receives the result.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_>
  {

    public Fragment fragment_;
    public androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, MainActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // Takes the fragment's host activity as the context, so the fragment needs to be attached
      // when the builder is created.
      super(fragment.getActivity(), MainActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), MainActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Support fragment takes precedence over platform fragment, which takes precedence over the
      // context; in the two fragment cases the result is delivered to that fragment's
      // onActivityResult.
      if (fragmentSupport_!= null) {
        // This branch passes lastOptions as well.
        fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment_ != null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            // An Activity context starts for a result through the compatibility helper, which
            // carries the options bundle across platform levels.
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A plain Context cannot receive a result, so requestCode is dropped here and the
            // activity is started without one.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // Wraps the same context so the caller can chain follow-up steps after the start.
      return new PostActivityStarter(context);
    }

  }

}
