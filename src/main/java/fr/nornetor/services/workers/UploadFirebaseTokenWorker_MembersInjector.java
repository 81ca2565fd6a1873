/*
 * Fills the three injected fields of UploadFirebaseTokenWorker. The constructor keeps one
 * javax.inject provider per field, and injectMembers asks each provider for a value and passes it
 * to the matching static setter, which writes the field directly. The static setters can also set
 * a single field on their own, with no provider involved.
 */
package fr.nornetor.services.workers;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.user.webservices.PushNotificationClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the injected fields of UploadFirebaseTokenWorker from their providers.
 */
public final class UploadFirebaseTokenWorker_MembersInjector implements MembersInjector<UploadFirebaseTokenWorker> {
  public final Provider<AppBus> busProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<PushNotificationClient> clientProvider;

  public UploadFirebaseTokenWorker_MembersInjector(Provider<AppBus> busProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PushNotificationClient> clientProvider) {
    this.busProvider = busProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public void injectMembers(UploadFirebaseTokenWorker instance) {
    // Values are fetched from the providers on every injectMembers call, in the order bus, account
    // manager, client; a provider that throws leaves the fields after it unset.
    injectBus(instance, busProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectClient(instance, clientProvider.get());
  }

  public static void injectBus(UploadFirebaseTokenWorker instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectAccountManager(UploadFirebaseTokenWorker instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectClient(UploadFirebaseTokenWorker instance, PushNotificationClient client) {
    instance.client = client;
  }
}
