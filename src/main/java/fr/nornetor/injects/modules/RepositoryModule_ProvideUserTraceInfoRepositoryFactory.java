/*
 * Builds UserTraceInfoRepository objects by passing a UserTraceLogger to
 * RepositoryModule.provideUserTraceInfoRepository. The factory depends only on that logger, held
 * as a provider alongside the module. Every get resolves the logger and invokes the module method,
 * so each request causes a fresh module call with nothing cached here.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.repositories.UserTraceInfoRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideUserTraceInfoRepositoryFactory
        implements Factory<UserTraceInfoRepository> {
    public final RepositoryModule module;

    // Logger provider read on each request instead of at construction.
    public final Provider<UserTraceLogger> userTraceLoggerProvider;

    public RepositoryModule_ProvideUserTraceInfoRepositoryFactory(RepositoryModule module,
            Provider<UserTraceLogger> userTraceLoggerProvider) {
        this.module = module;
        this.userTraceLoggerProvider = userTraceLoggerProvider;
    }

    @Override
    public UserTraceInfoRepository get() {
        return provideInstance(module, userTraceLoggerProvider);
    }

    public static UserTraceInfoRepository provideInstance(RepositoryModule module,
            Provider<UserTraceLogger> userTraceLoggerProvider) {
        // Static helper that resolves the logger and forwards it with the module to the proxy
        // method.
        return proxyProvideUserTraceInfoRepository(module, userTraceLoggerProvider.get());
    }

    public static RepositoryModule_ProvideUserTraceInfoRepositoryFactory create(
            RepositoryModule module,
            Provider<UserTraceLogger> userTraceLoggerProvider) {
        return new RepositoryModule_ProvideUserTraceInfoRepositoryFactory(module, userTraceLoggerProvider);
    }

    public static UserTraceInfoRepository proxyProvideUserTraceInfoRepository(
            RepositoryModule instance, UserTraceLogger userTraceLogger) {
        // checkNotNull turns a null module result into NullPointerException with this message, so
        // consumers always receive an instance.
        return Preconditions.checkNotNull(instance.provideUserTraceInfoRepository(userTraceLogger), "Cannot return null from a non-@Nullable @Provides method");
    }
}
