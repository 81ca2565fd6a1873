/*
 * Supplies NativeConfig through MainModule.provideNativeConfig, which calls
 * NativeConfig.getInstance with the module's Context. get() and provideInstance share this path,
 * and a null result is rejected with a NullPointerException carrying the message below.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.NativeConfig;

public final class MainModule_ProvideNativeConfigFactory implements Factory<NativeConfig> {
  public final MainModule module;

  public MainModule_ProvideNativeConfigFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public NativeConfig get() {
    return provideInstance(module);
  }

  public static NativeConfig provideInstance(MainModule module) {
    return proxyProvideNativeConfig(module);
  }

  public static MainModule_ProvideNativeConfigFactory create(MainModule module) {
    return new MainModule_ProvideNativeConfigFactory(module);
  }

  public static NativeConfig proxyProvideNativeConfig(MainModule instance) {
    return Preconditions.checkNotNull(instance.provideNativeConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
