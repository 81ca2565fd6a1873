/*
 * Returns the RotationSensorManager built by ManagerModule.provideRotationSensorManager, which
 * takes no injected arguments, so the factory holds only the module. Each get() calls the module
 * method again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.geolocation.RotationSensorManager;

public final class ManagerModule_ProvideRotationSensorManagerFactory implements Factory<RotationSensorManager> {
  public final ManagerModule module;

  public ManagerModule_ProvideRotationSensorManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public RotationSensorManager get() {
    return provideInstance(module);
  }

  public static RotationSensorManager provideInstance(ManagerModule module) {
    // No providers to resolve, so this just forwards the module to the proxy.
    return proxyProvideRotationSensorManager(module);
  }

  public static ManagerModule_ProvideRotationSensorManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvideRotationSensorManagerFactory(module);
  }

  public static RotationSensorManager proxyProvideRotationSensorManager(ManagerModule instance) {
    // If the module method returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRotationSensorManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
