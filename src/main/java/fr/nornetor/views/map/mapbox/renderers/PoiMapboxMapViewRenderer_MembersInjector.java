/*
 * Sets five dependency fields on a PoiMapboxMapViewRenderer: a java.util.concurrent.Executor
 * alongside the POI manager, the POI and category repositories and the bus. The constructor keeps
 * one Provider per dependency in final fields, so one injector can fill many renderers. Each
 * injectMembers call fetches a value from every provider and hands it to a public static setter
 * that assigns the field directly.
 */
package fr.nornetor.views.map.mapbox.renderers;

import dagger.MembersInjector;

import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.injects.bus.AppBus;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Fills the injectable fields of PoiMapboxMapViewRenderer from one provider per dependency.
 */
public final class PoiMapboxMapViewRenderer_MembersInjector implements MembersInjector<PoiMapboxMapViewRenderer> {
  public final Provider<PoiManager> poiManagerProvider;

  public final Provider<PoiRepository> poiRepositoryProvider;

  public final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;

  public final Provider<AppBus> busProvider;

  public final Provider<Executor> threadExecutorProvider;

  /**
   * Each provider is stored under its own field. The five types all differ, so a misordered
   * argument list fails to compile.
   */
  public PoiMapboxMapViewRenderer_MembersInjector(Provider<PoiManager> poiManagerProvider, Provider<PoiRepository> poiRepositoryProvider, Provider<PoiCategoryRepository> poiCategoryRepositoryProvider, Provider<AppBus> busProvider, Provider<Executor> threadExecutorProvider) {
    this.poiManagerProvider = poiManagerProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
    this.busProvider = busProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public void injectMembers(PoiMapboxMapViewRenderer instance) {
    // Fields are set in constructor order, so a throwing provider leaves this instance with only
    // the fields before it filled.
    injectPoiManager(instance, poiManagerProvider.get());
    injectPoiRepository(instance, poiRepositoryProvider.get());
    injectPoiCategoryRepository(instance, poiCategoryRepositoryProvider.get());
    injectBus(instance, busProvider.get());
    injectThreadExecutor(instance, threadExecutorProvider.get());
  }

  public static void injectPoiManager(PoiMapboxMapViewRenderer instance, PoiManager poiManager) {
    instance.poiManager = poiManager;
  }

  public static void injectPoiRepository(PoiMapboxMapViewRenderer instance, PoiRepository poiRepository) {
    instance.poiRepository = poiRepository;
  }

  public static void injectPoiCategoryRepository(PoiMapboxMapViewRenderer instance, PoiCategoryRepository poiCategoryRepository) {
    instance.poiCategoryRepository = poiCategoryRepository;
  }

  public static void injectBus(PoiMapboxMapViewRenderer instance, AppBus bus) {
    instance.bus = bus;
  }

  /**
   * Stores the Executor object the provider returned, not a copy, so tasks the renderer submits
   * run on whatever threads that executor uses.
   */
  public static void injectThreadExecutor(PoiMapboxMapViewRenderer instance, Executor threadExecutor) {
    instance.threadExecutor = threadExecutor;
  }
}
