package fr.nornetor.core.pois.repositories;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.utils.PoiCategoryCodes;

import java.util.List;

/**
 * Read access to stored POIs by id, by id list, by id list and category code, or by map bounds.
 */
public interface PoiRepository {

    Poi get(Long id);

    List<Poi> getFromIds(IdList ids);

    List<Poi> getFromIdsAndCategoryCode(IdList idList, PoiCategoryCodes.Code categoryCode);

    /**
     * Return pois included in [{@link Bounds}]
     * @param bounds The bounds
     * @return All pois in [{@link Bounds}]
     */
    List<Poi> inBounds(Bounds bounds);

}
