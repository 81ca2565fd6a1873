/*
 * Reads precached POIs from the local DBFlow database: single lookups, ordered lookups by id list,
 * lookups narrowed to the categories that PoiCategoryRepository relates to a category code, and
 * condensed rows inside map bounds. The category filter builds on getFromIds, so it keeps that
 * method's ordering and its handling of unknown ids.
 */
package fr.nornetor.core.pois.repositories;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.Poi_Table;
import fr.nornetor.core.utils.PoiCategoryCodes;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * POIs in the precached DBFlow database.
 */
public class DBFlowPoiRepository implements PoiRepository {

    public Context context;
    public SharedPreferencesRepository prefs;
    public PoiCategoryRepository poiCategoryRepository;

    public DBFlowPoiRepository(Context context, SharedPreferencesRepository prefs, PoiCategoryRepository poiCategoryRepository) {
        this.context = context;
        this.prefs = prefs;
        this.poiCategoryRepository = poiCategoryRepository;
    }

    @Override
    public Poi get(Long id) {
        // A null id returns null without a query, and querySingle also gives null when no row has
        // the id.
        if (id == null) {
            return null;
        }
        return new Select().from(Poi.class)
                .where(Poi_Table.id.eq(id))
                .querySingle();
    }

    /**
     * In the order of the ids; an id with no POI is left out.
     */
    @Override
    public List<Poi> getFromIds(IdList ids) {
        List<Poi> pois = new ArrayList<>();
        if (ids == null || ids.isEmpty()) {
            return pois;
        }
        // One IN query fetches the rows in no set order, and the map restores the order of ids.
        // Ids [7, 3, 7] with both rows present give [7, 3, 7].
        Map<Long, Poi> byId = new HashMap<>();
        for (Poi poi : new Select().from(Poi.class).where(Poi_Table.id.in(ids)).queryList()) {
            byId.put(poi.id, poi);
        }
        for (Long id : ids) {
            Poi poi = byId.get(id);
            if (poi != null) {
                pois.add(poi);
            }
        }
        return pois;
    }

    /**
     * Those of the POIs that have a category under the same main category as the code's.
     */
    @Override
    public List<Poi> getFromIdsAndCategoryCode(IdList idList, PoiCategoryCodes.Code categoryCode) {
        List<Poi> pois = new ArrayList<>();
        PoiCategory category = poiCategoryRepository.getFromCode(categoryCode);
        // An unknown code, or a category with no related list, yields an empty list before any POI
        // is loaded.
        List<PoiCategory> related = category != null ? poiCategoryRepository.getRelatedCategories(category) : null;
        if (related == null) {
            return pois;
        }
        Set<Long> categoryIds = new HashSet<>();
        for (PoiCategory relatedCategory : related) {
            categoryIds.add(relatedCategory.id);
        }
        // A POI is kept if any of its category ids is in the related set, and break adds it only
        // once. With related {4, 5} and categories [9, 5, 4], it is added at 5. A POI whose
        // categories are null is dropped.
        for (Poi poi : getFromIds(idList)) {
            if (poi.categories != null) {
                for (Long categoryId : poi.categories) {
                    if (categoryIds.contains(categoryId)) {
                        pois.add(poi);
                        break;
                    }
                }
            }
        }
        return pois;
    }

    /**
     * Condensed POIs (id, position and categories only: isCondensed() is true).
     */
    @Override
    public List<Poi> inBounds(Bounds bounds) {
        // Only four columns are selected, so every other field of the returned POIs keeps its
        // default. The comparisons are strict, so a POI lying exactly on an edge of the bounds is
        // left out.
        return new Select(Poi_Table.id, Poi_Table.latitude, Poi_Table.longitude, Poi_Table.categories)
                .from(Poi.class)
                .where(Poi_Table.latitude.greaterThan(bounds.south))
                .and(Poi_Table.latitude.lessThan(bounds.north))
                .and(Poi_Table.longitude.greaterThan(bounds.west))
                .and(Poi_Table.longitude.lessThan(bounds.east))
                .queryList();
    }
}
