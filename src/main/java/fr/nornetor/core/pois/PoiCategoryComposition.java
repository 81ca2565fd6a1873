package fr.nornetor.core.pois;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Links a POI to one of its categories: one row per POI and category.
 */
public class PoiCategoryComposition extends BaseModel {

    public long poiId;

    public long poiCategoryId;

    public PoiCategoryComposition() {
    }

    public PoiCategoryComposition(long poiId, long poiCategoryId) {
        this.poiId = poiId;
        this.poiCategoryId = poiCategoryId;
    }
}
