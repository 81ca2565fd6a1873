/*
 * Produces UserTraceEventRepository objects by handing a UserTraceLogger to
 * RepositoryModule.provideUserTraceEventRepository. Unlike most repository factories here, the
 * only dependency is the trace logger, not preferences. The module and the logger provider are
 * stored at creation, and each get resolves the logger and calls the module again without caching.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.repositories.UserTraceEventRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideUserTraceEventRepositoryFactory
        implements Factory<UserTraceEventRepository> {
    public final RepositoryModule module;

    // Supplies the logger the module method needs; it is resolved on every get call.
    public final Provider<UserTraceLogger> userTraceLoggerProvider;

    public RepositoryModule_ProvideUserTraceEventRepositoryFactory(RepositoryModule module,
            Provider<UserTraceLogger> userTraceLoggerProvider) {
        this.module = module;
        this.userTraceLoggerProvider = userTraceLoggerProvider;
    }

    @Override
    public UserTraceEventRepository get() {
        return provideInstance(module, userTraceLoggerProvider);
    }

    public static UserTraceEventRepository provideInstance(RepositoryModule module,
            Provider<UserTraceLogger> userTraceLoggerProvider) {
        // The logger provider is queried before the module is dereferenced, so a failing provider
        // throws first.
        return proxyProvideUserTraceEventRepository(module, userTraceLoggerProvider.get());
    }

    // Same as the constructor; null arguments are kept and only fail when get runs.
    public static RepositoryModule_ProvideUserTraceEventRepositoryFactory create(
            RepositoryModule module,
            Provider<UserTraceLogger> userTraceLoggerProvider) {
        return new RepositoryModule_ProvideUserTraceEventRepositoryFactory(module, userTraceLoggerProvider);
    }

    public static UserTraceEventRepository proxyProvideUserTraceEventRepository(
            RepositoryModule instance, UserTraceLogger userTraceLogger) {
        // A null from provideUserTraceEventRepository becomes a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(instance.provideUserTraceEventRepository(userTraceLogger), "Cannot return null from a non-@Nullable @Provides method");
    }
}
