/*
 * Holds the context, event bus, Retrofit instance, account manager and the three POI repositories
 * handed to it. It defines no request and has no method beyond its constructor.
 */
package fr.nornetor.core.pois.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.injects.bus.AppBus;

import retrofit2.Retrofit;

/**
 * Keeps what the module gives it; nothing is requested yet.
 */
public class PoiClientRetrofit implements PoiClient {

    public Context context;
    public AppBus bus;
    public Retrofit restAdapter;
    public AccountManager accountManager;
    public PoiRepository poiRepository;
    public PoiCategoryRepository poiCategoryRepository;
    public PoiLabelRepository poiLabelRepository;

    /**
     * Each argument is stored as given in the public field of the same name. None is checked for
     * null, and all of them stay open to reassignment by other code.
     */
    public PoiClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, AccountManager accountManager, PoiRepository poiRepository,
                             PoiCategoryRepository poiCategoryRepository, PoiLabelRepository poiLabelRepository) {
        this.context = context;
        this.bus = bus;
        this.restAdapter = restAdapter;
        this.accountManager = accountManager;
        this.poiRepository = poiRepository;
        this.poiCategoryRepository = poiCategoryRepository;
        this.poiLabelRepository = poiLabelRepository;
    }
}
