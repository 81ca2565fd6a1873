/*
 * Declares access to POI categories: lookup by id, by code or by id list, the main categories and
 * the non-empty ones, the categories related to a given one, filtering of POIs by main category,
 * and the ids chosen for display with a call to recompute them.
 */
package fr.nornetor.core.pois.repositories;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.utils.PoiCategoryCodes;

import java.util.List;

/**
 * POI categories, each under one main category, and those the user chose to display.
 */
public interface PoiCategoryRepository {

    PoiCategory get(String categoryId);

    List<PoiCategory> getMainCategories();

    IdList getDisplayableCategoryIds();

    void refreshDisplayableCategoryIds();

    List<PoiCategory> getFromIds(List<Long> ids);

    List<Poi> filterByMainCategory(PoiCategory mainCategory, List<Poi> poiList);

    List<PoiCategory> getRelatedCategories(PoiCategory category);

    List<PoiCategory> getNonEmptyMainCategories();

    PoiCategory getFromCode(PoiCategoryCodes.Code code);
}
