/*
 * Supplies a FileDownloadManager by passing an AccountManager to
 * WebServicesModule.provideFileDownloadManager. get resolves the AccountManager provider through
 * provideInstance on every call. proxyProvideFileDownloadManager then has the module build the
 * manager and rejects a null result.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.FileDownloadManager;

import javax.inject.Provider;

/**
 * A {@link Factory} generated from WebServicesModule.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebServicesModule_ProvideFileDownloadManagerFactory implements Factory<FileDownloadManager> {
  public final WebServicesModule module;

  public final Provider<AccountManager> accountManagerProvider;

  // Stores the module and provider unchecked; a null surfaces only when get dereferences it.
  public WebServicesModule_ProvideFileDownloadManagerFactory(WebServicesModule module,
      Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public FileDownloadManager get() {
    return provideInstance(module, accountManagerProvider);
  }

  // The AccountManager provider is resolved on each call and the module is invoked each time,
  // since nothing here caches the result.
  public static FileDownloadManager provideInstance(WebServicesModule module,
      Provider<AccountManager> accountManagerProvider) {
    return proxyProvideFileDownloadManager(module, accountManagerProvider.get());
  }

  public static WebServicesModule_ProvideFileDownloadManagerFactory create(
      WebServicesModule module, Provider<AccountManager> accountManagerProvider) {
    return new WebServicesModule_ProvideFileDownloadManagerFactory(module, accountManagerProvider);
  }

  public static FileDownloadManager proxyProvideFileDownloadManager(WebServicesModule instance,
      AccountManager accountManager) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFileDownloadManager(accountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
