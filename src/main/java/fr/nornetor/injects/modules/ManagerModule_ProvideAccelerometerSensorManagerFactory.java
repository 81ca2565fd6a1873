/*
 * Wraps ManagerModule.provideAccelerometerSensorManager as a Dagger Factory: get() passes through
 * provideInstance to the proxy, which calls the module and refuses a null result. Nothing is
 * cached here, so each get() runs the module method again and builds a new sensor manager.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.geolocation.AccelerometerSensorManager;

public final class ManagerModule_ProvideAccelerometerSensorManagerFactory implements Factory<AccelerometerSensorManager> {
  public final ManagerModule module;

  public ManagerModule_ProvideAccelerometerSensorManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public AccelerometerSensorManager get() {
    return provideInstance(module);
  }

  public static AccelerometerSensorManager provideInstance(ManagerModule module) {
    return proxyProvideAccelerometerSensorManager(module);
  }

  public static ManagerModule_ProvideAccelerometerSensorManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvideAccelerometerSensorManagerFactory(module);
  }

  public static AccelerometerSensorManager proxyProvideAccelerometerSensorManager(ManagerModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null.
    return Preconditions.checkNotNull(
        instance.provideAccelerometerSensorManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
