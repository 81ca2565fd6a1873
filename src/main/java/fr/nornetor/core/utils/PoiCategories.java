/*
 * Collects the ids of POI categories into an IdList in list order; a null list gives an empty
 * IdList.
 */
package fr.nornetor.core.utils;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.pois.PoiCategory;

import java.util.List;

public class PoiCategories {

    public static IdList toIds(List<PoiCategory> categories) {
        IdList ids = new IdList();
        if (categories != null) {
            for (PoiCategory category : categories)
                ids.add(category.id);
        }

        return ids;
    }

}
