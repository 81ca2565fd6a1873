/*
 * Page listing the user's saved itineraries in a pull-to-refresh list, with a menu on each item to
 * rename it, download it as GPX, delete it or open its weather alerts. Loading happens in two
 * steps. refreshFavorites first asks the server for the user's saved itineraries when online.
 * displayFavorites then starts an AsyncTask that reads the favorites from the repository and
 * builds the list adapter off the UI thread, then installs it on the UI thread. refreshTask holds
 * the current load, which is cancelled when a new load starts or the view is detached. Renames and
 * deletions go to the server and, on success, trigger a full refresh.
 */
package fr.nornetor.views.favorites;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.PopupMenu;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.FileDownloadManager;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.common.AsyncTaskExtensionsKt;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.favorites.adapters.FavoriteItineriesAdapter;
import fr.nornetor.views.itinerary.SavedItineraryWeatherAlertsFragment;
import fr.nornetor.views.itinerary.SavedItineraryWeatherAlertsFragment_;
import fr.nornetor.views.map.events.ShowSavedItineraryEvent;
import fr.macs.tourism.R;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class FavoriteItinerariesPageView extends BaseFrameLayout implements FavoriteItineriesAdapter.FavoriteItineraryActionsCallback {

	//region Resources
	@Inject public AccountManager accountManager;
	@Inject public Analytics analytics;
	@Inject public SavedItineraryRepository savedItineraryRepository;
	@Inject public SavedItineraryClient savedItineraryClient;

	@Inject public FileDownloadManager fileDownloadManager;
	@Inject public GeoLocationManager geoLocationManager;
	@Inject public ItineraryClient itineraryCalculator;
	//endregion
	
	//region UI properties
	//----------------------------------------------------------------------------------------------------------------------
	public ViewGroup layPlaceholder;
	/**
	 * The spinner of this container is driven by setAsRefreshing across the load, rename and
	 * delete flows.
	 */
	public SwipeRefreshLayout layFavoriteItinerariesRefresh;
	public ListView lstFavoriteItineraries;
	
	//endregion
	
	//region Private properties
	//----------------------------------------------------------------------------------------------------------------------
	public LoadFavoritesItinerariesAsyncTask refreshTask = null;
	//endregion

	//region Constructors
	public FavoriteItinerariesPageView(Context context) {
		super(context);
	}

	public FavoriteItinerariesPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FavoriteItinerariesPageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	//endregion
	
	//region Initialization
	//----------------------------------------------------------------------------------------------------------------------

	@Override
	public void inject() {
		((App)appContext).getDirectInjector().inject(this);
	}
	
	/**
	 * Requires the bound views and the injected fields. When the repository already holds
	 * favorites, the list is built from it with no network call; otherwise a server fetch runs
	 * first.
	 */
	public void init() {
		// Initialize swipe refresh action
        layFavoriteItinerariesRefresh.setOnRefreshListener(this::refreshFavorites);

		if (savedItineraryRepository.hasFavorites()) {
			displayFavorites();
		} else {
			refreshFavorites();
		}
	}

	/**
	 * The spinner is switched on here and switched off either by the load task's onPostExecute or
	 * by the failure branch. When offline, the repository content is shown as it is.
	 */
	public void refreshFavorites() {
		setAsRefreshing(true);

		if (Internet.isAvailable(appContext)) {
			savedItineraryClient.loadUserRelated(new NornetorCallback<List<SavedItinerary>>() {
				@Override
				public void onFailure(ClientFailure failure) {
					// The failure is reported and the spinner stopped, while the list already on
					// screen is left unchanged.
					ExceptionsHandler.handle(new RuntimeException("Saved itinerary type error : "+failure.getMessage()));
					setAsRefreshing(false);
				}

				@Override
				public void onSuccess(List<SavedItinerary> savedItineraries) {
					// The list passed to the callback is not used directly; the display is rebuilt
					// from the repository instead.
					displayFavorites();
				}
			});
		} else {
			displayFavorites();
		}
	}

	/**
	 * The previous task is cancelled before a new one replaces it in refreshTask, so a newer
	 * refresh supersedes an older load instead of running alongside it.
	 */
	public void displayFavorites() {
		cancelDisplay();

		refreshTask = new LoadFavoritesItinerariesAsyncTask(this);
		refreshTask.execute();
	}

	public void cancelDisplay() {
		// refreshTask is still null here if no load has been started yet.
		AsyncTaskExtensionsKt.cancel(refreshTask);
	}
	
	//endregion

	//region Implementation of FavoriteItineriesAdapter.FavoriteItineraryActionsCallback
	//----------------------------------------------------------------------------------------------------------------------
	/**
	 * When the user clicks on the menu button of a favorite itinerary, displays a menu with the possible actions
	 */
	@Override
	public void onMenuClicked(final View menuButtonView, String favoriteItineraryId) {
		// The item is looked up again by id; if the repository no longer has it, no menu is shown.
		SavedItinerary itinerary = savedItineraryRepository.get(favoriteItineraryId);
		if (itinerary == null) {
			return;
		}

		final PopupMenu menu = new PopupMenu(uiContext, menuButtonView);
		menu.getMenuInflater().inflate(R.menu.menu_favorite_itinerary, menu.getMenu());
		// Handled items return true to consume the click; any other id returns false.
		menu.setOnMenuItemClickListener(item -> {
			switch (item.getItemId()) {
				case R.id.itmEdit: {
					editFavorite(itinerary);
					return true;
				}

				case R.id.itmDownloadAsGpx: {
					downloadAsGpx(itinerary);
					return true;
				}

				case R.id.itmDelete: {
					removeFavorite(itinerary);
					return true;
				}

				case R.id.itmWeatherAlerts: {
					weatherAlerts(itinerary);
					return true;
				}

				default:
					return false;
			}
		});
		menu.show();
	}

	/**
	 * When the itinerary is tapped in the list, displays it in the map
	 * @param savedItineraryId Identifier of the saved itinerary
	 */
	@Override
	public void onItinerarySelected(String savedItineraryId) {
		SavedItinerary itinerary = savedItineraryRepository.get(savedItineraryId);
		if (itinerary == null) {
			return;
		}
		// The show-itinerary event is not posted right away; it is posted from the callback
		// carried by the root-fragment event.
		bus.post(new ShowRootFragmentEvent(() -> bus.post(new ShowSavedItineraryEvent(itinerary.getItinerary()))));
	}
	//endregion
	
	//region User actions
	//----------------------------------------------------------------------------------------------------------------------
	
	public final void weatherAlerts(SavedItinerary savedItinerary) {
		// Weather alerts need the network. When offline, a dialog says so and no fragment is
		// built.
		if (!Internet.isAvailable(appContext)) {
			Dialogs.notifyInternetNeeded(uiContext);
			return;
		}

		SavedItineraryWeatherAlertsFragment fragment = SavedItineraryWeatherAlertsFragment_.builder().build();
		fragment.setSavedItinerary(savedItinerary);
		bus.post(new ShowFragmentEvent(fragment));
	}

	/**
	 * Downloads the GPX file of a saved itinerary
	 * @param savedItinerary Saved itinerary
	 */
	public void downloadAsGpx(SavedItinerary savedItinerary) {
		try {
			// The click is counted before the null check, so a call with a null itinerary is still
			// tracked. Any exception from the download is reported rather than thrown to the
			// caller.
			analytics.click("DownloadSavedItinerariesGpx");

			if (savedItinerary == null ) {
				return;
			}

			fileDownloadManager.downloadSavedItineraryGpx(savedItinerary);
		}
		catch (Exception e) {
			ExceptionsHandler.handle(e);
		}
	}

	/**
	 * Remove a saved itinerary from the user favorites
	 * @param favoriteItinerary Saved itinerary
	 */
	public final void removeFavorite(SavedItinerary favoriteItinerary) {
		// The spinner stays on through the refresh that follows a successful delete, or is cleared
		// in the failure callback.
		setAsRefreshing(true);

		savedItineraryClient.remove(favoriteItinerary, new NornetorCallback<SavedItinerary>() {
			@Override
			public void onSuccess(SavedItinerary object) {
				refreshFavorites();
			}

			@Override
			public void onFailure(ClientFailure failure) {
				setAsRefreshing(false);

				ExceptionsHandler.handle(failure.toException());
				displayToast(appContext.getString(R.string.common_error_unknown));
			}
		});
	}

	/**
	 * Displays a modal popup to change the description (title) of a saved itinerary
	 * @param favoriteItinerary Saved itinerary
	 */
	public final void editFavorite(final SavedItinerary favoriteItinerary) {
		// The dialog is prefilled with the current description. A null or empty title ends the
		// flow with no request sent. The update is keyed by both the item id and its computed
		// route id.
		Dialogs.input(uiContext, appContext.getString(R.string.common_hint_enterTitle), favoriteItinerary.description, appContext.getString(R.string.common_action_validate), title -> {
            if (Strings.isNullOrEmpty(title)) {
                return;
            }

            setAsRefreshing(true);

            savedItineraryClient.updateDescription(favoriteItinerary.id, favoriteItinerary.computedRoutedId, title, new NornetorCallback<SavedItinerary>() {
                @Override
                public void onSuccess(SavedItinerary object) {
                    refreshFavorites();
                }

                @Override
                public void onFailure(ClientFailure failure) {
                    setAsRefreshing(false);

                    ExceptionsHandler.handle(failure.toException());
                    toastManager.error(R.string.common_error_unknown);
                }

            });
        });
	}
	
	//endregion
	
	//region Async tasks
	//----------------------------------------------------------------------------------------------------------------------
	public static class LoadFavoritesItinerariesAsyncTask extends AsyncTask<String, Void, FavoriteItineriesAdapter> {

		/**
		 * A weak reference lets the view be collected while the task runs; each step fetches it
		 * again and does nothing if it is gone.
		 */
		public WeakReference<FavoriteItinerariesPageView> viewReference;
		
		public LoadFavoritesItinerariesAsyncTask(FavoriteItinerariesPageView view) {
			viewReference = new WeakReference<>(view);
		}
		
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			
			FavoriteItinerariesPageView view = viewReference.get();
			if (view != null) {
				view.setAsRefreshing(true);
			}
		}
		
		@Override
		public FavoriteItineriesAdapter doInBackground(String... params) {
			
			// Runs off the UI thread. If the view has been collected, it returns null and no
			// adapter is built.
			FavoriteItinerariesPageView view = viewReference.get();
			if (view == null) {
				return null;
			}

			List<SavedItinerary> items = view.savedItineraryRepository.getAllFavorites();

			String message = "fix saved itineraries : " + items.size();

			// The view is passed as the adapter's action callback, so menu taps and selections
			// come back to onMenuClicked and onItinerarySelected.
			FavoriteItineriesAdapter adapter = new FavoriteItineriesAdapter(view.uiContext, view, items);

			return adapter;
		}
		
		@Override
	    public void onProgressUpdate(Void... progress) {
	    	
	    }
		
		@Override
		public void onPostExecute(FavoriteItineriesAdapter adapter) {
			
			FavoriteItinerariesPageView view = viewReference.get();
			if (view != null) {
				view.setAsRefreshing(false);
				
				// Update adapter
				if (adapter != null) {
					// When the adapter is null, setAdapter is skipped and the list keeps its
					// previous adapter.
					view.lstFavoriteItineraries.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
				
				// Show placeholder if no item was found
				view.layPlaceholder.setVisibility((adapter == null || adapter.getCount() == 0) ? View.VISIBLE : View.GONE);
			}
		}
	}
	//endregion

	//region User interface
	//----------------------------------------------------------------------------------------------------------------------

	public void setAsRefreshing(boolean value) {
		layFavoriteItinerariesRefresh.setRefreshing(value);
	}

	@Override
	public void onDetachedFromWindow() {
		// Cancels any running load when the view leaves the window, before the parent's detach
		// handling.
		cancelDisplay();
		super.onDetachedFromWindow();
	}

	//endregion
}
