/*
 * Puts one Analytics value into a StepsAdapter. injectMembers asks the provider once per call and
 * passes the result to the static setter, which other code can also call without a provider.
 */
package fr.nornetor.views.itinerary.adapters;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;

import javax.inject.Provider;

/**
 * Sets the injected field of a StepsAdapter.
 */
public final class StepsAdapter_MembersInjector implements MembersInjector<StepsAdapter> {
  public final Provider<Analytics> analyticsProvider;

  public StepsAdapter_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(StepsAdapter instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * A plain field write with no null check, so StepsAdapter.analytics must stay visible to this
   * package.
   */
  public static void injectAnalytics(StepsAdapter instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
