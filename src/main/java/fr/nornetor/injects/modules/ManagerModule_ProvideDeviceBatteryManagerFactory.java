/*
 * Supplies DeviceBatteryManager for Dagger by calling ManagerModule.provideDeviceBatteryManager,
 * which takes no dependencies, so the factory holds only the module and each get() goes straight
 * through provideInstance to the null-checked module call.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.battery.DeviceBatteryManager;

public final class ManagerModule_ProvideDeviceBatteryManagerFactory implements Factory<DeviceBatteryManager> {
  public final ManagerModule module;

  public ManagerModule_ProvideDeviceBatteryManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public DeviceBatteryManager get() {
    return provideInstance(module);
  }

  public static DeviceBatteryManager provideInstance(ManagerModule module) {
    return proxyProvideDeviceBatteryManager(module);
  }

  public static ManagerModule_ProvideDeviceBatteryManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvideDeviceBatteryManagerFactory(module);
  }

  public static DeviceBatteryManager proxyProvideDeviceBatteryManager(ManagerModule instance) {
    // A null from the module surfaces here as a NullPointerException instead of reaching callers.
    return Preconditions.checkNotNull(instance.provideDeviceBatteryManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
