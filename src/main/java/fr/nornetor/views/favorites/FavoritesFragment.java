/*
 * Fragment for the favorites screen. Once its views are bound, init logs a screen view and sets up
 * the toolbar. It then shows either the tabbed favorites pager for a signed-in user or an
 * account-needed panel otherwise. createAccount opens the authentication screen through the event
 * bus and re-runs init once authentication completes, so the same fragment switches to the pager.
 */
package fr.nornetor.views.favorites;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment_;
import fr.nornetor.views.acounts.utils.AuthenticationMethod;
import fr.nornetor.views.common.ActionBarOverlayed;
import fr.nornetor.views.common.NoActionBar;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.common.VisibleBottomNavigationBar;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.favorites.adapters.FavoritesPageAdapter;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class FavoritesFragment extends BaseFragment implements Titlable, ActionBarOverlayed, NoActionBar, VisibleBottomNavigationBar {

  /**
   * Assigned by FavoritesFragment_ before init runs and set back to null when its view is
   * destroyed.
   */
  public Toolbar tlbFavorites;
  public Group grpAccountNeeded;
  public Group grpFavorites;
  public TabLayout tabFavorites;
  public ViewPager vpgFavorites;

  @Inject
  public AccountManager accountManager;
  @Inject
  public Analytics analytics;

  /**
   * Created only for a signed-in user; stays null while the account-needed panel is shown.
   */
  public FavoritesPageAdapter adapter;


  @Override
  public String getTitle() {
    // Quantity 100 selects the plural form of the favorites string for the title.
    return appContext.getResources().getQuantityString(R.plurals.common_favorite_android, 100);
  }

  @Override
  public void inject() {
    ((App) appContext).getDirectInjector().inject(this);
  }


  // Called once the views have been bound
  public void init() {

    analytics.view("FavoritesMain");

    // Toolbar
    tlbFavorites.setTitle(getTitle());
    tlbFavorites.setNavigationIcon(R.drawable.ic_menu_back);
    // Back navigation is posted as an event on the bus rather than handled here.
    tlbFavorites.setNavigationOnClickListener(view -> bus.post(new PopFragmentEvent()));

    if (accountManager.isUserConnected()) {
      grpAccountNeeded.setVisibility(View.GONE);
      grpFavorites.setVisibility(View.VISIBLE);
      // A new adapter is built on every init call, including the re-run after authentication.
      adapter = new FavoritesPageAdapter(uiContext);
      vpgFavorites.setAdapter(adapter);
      tabFavorites.setupWithViewPager(vpgFavorites);
    } else {
      grpAccountNeeded.setVisibility(View.VISIBLE);
      grpFavorites.setVisibility(View.GONE);
    }
  }

  public void createAccount() {
    if (!accountManager.isUserConnected()) {
      MyAccountAuthenticationFragment authenticationFragment = MyAccountAuthenticationFragment_.builder().build();
      // When authentication completes, init runs again and re-checks the account state, so the
      // favorites group replaces the account-needed group.
      authenticationFragment.setAuthenticationListener((AuthenticationMethod authenticationMethod) -> init());
      bus.post(new ShowFragmentEvent(authenticationFragment));
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // In FavoritesFragment_ this is posted to the main thread with a 100 ms delay rather than run
    // immediately.
    hideKeyboard();
  }

  @Override
  public Type getBottomNavigationBarType() {
    return Type.FAVORITE;
  }
}
