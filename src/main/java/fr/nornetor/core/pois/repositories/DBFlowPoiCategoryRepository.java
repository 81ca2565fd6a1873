/*
 * Keeps POI categories in memory, loaded lazily from the DBFlow PoiCategory table by
 * ensureInMemory, and answers lookups by id, code and hierarchy. Loading keeps only categories
 * whose code is in the available_poi_categories resource. It then builds an id map, a map from
 * each category to its top ancestor, the members under each top category, the list of top
 * categories and the set of displayable ids. Once allList is set the table is not read again
 * unless initInMemory is called directly, so later database changes are not seen by this instance.
 */
package fr.nornetor.core.pois.repositories;

import android.content.Context;

import androidx.collection.LongSparseArray;

import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.PoiCategoryComposition;
import fr.nornetor.core.pois.PoiCategoryComposition_Table;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.PoiCategoryCodes;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DBFlowPoiCategoryRepository implements PoiCategoryRepository {
    public Context context;
    public SharedPreferencesRepository prefs;

    /**
     * Map that gives the highest parent of each category
     */
    public LongSparseArray<PoiCategory> highestParents = null;
    
    /**
     * Map that gives the categories under each main category
     */
    public LongSparseArray<List<PoiCategory>> children = null;

    /**
     * Main categories
     */
    public List<PoiCategory> mainCategories = null;

    /**
     * List of all PoiCategory instances 
     */
    public List<PoiCategory> allList = null;
    
    /**
     * Map of all PoiCategory instances, with api id as key
     */
    public LongSparseArray<PoiCategory> allMapped = null;
    
    /*
     * Id list of categories we should display
     */
    public IdList displayableCategoryIds = null;
    

    public DBFlowPoiCategoryRepository(Context context, SharedPreferencesRepository prefs) {
        this.context = context;
        this.prefs = prefs;
    }
    
    @Override
    public PoiCategory get(String categoryId) {
        ensureInMemory();
        // A non-numeric id makes Long.parseLong throw NumberFormatException, and an id not kept at
        // load time returns null.
        Long apiId = Long.parseLong(categoryId);
        PoiCategory found = allMapped.get(apiId);
        return found;
    }

    /**
     * Add all of categories to the in memory 'cache'
     */
    public void initInMemory(List<PoiCategory> categories) {
        // get a list of well known categories
        List<PoiCategoryCodes.Code> codes = PoiCategoryCodes.Code.fromStrings(context.getResources().getStringArray(R.array.available_poi_categories));
        // allList is assigned before the maps below are built, so the get calls made by
        // highestParent find it non-null and do not re-enter ensureInMemory and query the table
        // again.
        this.allList = new ArrayList<>();
        // add all the expected known categories
        for (PoiCategory category : categories) {
            // A category whose code fails to parse is reported to ExceptionsHandler and dropped,
            // and the loop goes on with the next one.
            try {
                if (codes.contains(PoiCategoryCodes.Code.fromString(category.code))) {
                    this.allList.add(category);
                }
            } catch (Exception e) {
                ExceptionsHandler.handle(e);
            }
        }
        
        // create a map of all poiCategories
        this.allMapped = new LongSparseArray<>();
        // The id map must exist before highestParents is built, because highestParent resolves
        // each parent through get, which reads allMapped.
        for (PoiCategory poiCategory : this.allList) {
            allMapped.put(poiCategory.id, poiCategory);
        }

        // create a map of main parents categories
        this.highestParents = new LongSparseArray<>();
        for (PoiCategory category : this.allList) {
            // Example: category 12 with parent "5", whose own parent is empty, gives
            // highestParent(12) = highestParent(get("5")) = category 5; if 5 was dropped at load,
            // get returns null and 12 maps to null.
            PoiCategory main = this.highestParent(category);
            this.highestParents.put(category.id, main);
        }

        // create a map of children
        this.children = new LongSparseArray<>();
        for (PoiCategory category : this.allList) {
            PoiCategory main = this.highestParent(category);
            // Categories whose ancestor chain reaches a dropped category have no top parent and
            // are left out of every children list.
            if (main == null) {
                continue;
            }
            List<PoiCategory> existingChildren = this.children.get(main.id);
            if (existingChildren == null) {
                existingChildren = new ArrayList<>();
                this.children.put(main.id, existingChildren);
            }
            // A top category is its own highest parent, so it is also put in its own children
            // list.
            if (!existingChildren.contains(category)) {
                existingChildren.add(category);
            }
        }

        this.mainCategories = new ArrayList<>();
        for (PoiCategory poiCategory : this.allList) {
            if (poiCategory.parent == null) {
                this.mainCategories.add(poiCategory);
            }
        }

        refreshDisplayableCategoryIds();
    }


    /**
     * @return all of categories
     */
    public List<PoiCategory> all() {
        ensureInMemory();
        return this.allList;
    }


    /**
     * Ensures that categories are in memory
     */
    public void ensureInMemory() {
        if (this.allList == null) {
            List<PoiCategory> categories =
                    new Select().from(PoiCategory.class).queryList();
            this.initInMemory(categories);
        }
    }


    @Override
    public List<PoiCategory> getMainCategories() {
        ensureInMemory();
        return this.mainCategories;
    }

    @Override
    public IdList getDisplayableCategoryIds() {
        // Built on first request only, so later preference changes are picked up only when
        // refreshDisplayableCategoryIds runs again.
        if (this.displayableCategoryIds == null) {
            this.refreshDisplayableCategoryIds();
        }
        return this.displayableCategoryIds;
    }

    @Override
    public void refreshDisplayableCategoryIds() {
        ensureInMemory();
        this.displayableCategoryIds = new IdList();
        for (PoiCategory main : this.getMainCategories()) {
            // Visibility is a boolean preference named "show_" plus the top category's code, e.g.
            // code "X" reads "show_X". When it is on, every member of that top category, the top
            // one included, becomes displayable; the children lookup finds a list because each top
            // category is listed under itself.
            if (prefs.getBoolean("show_" + main.code)) {
                for (PoiCategory child : this.children.get(main.id)) {
                    this.displayableCategoryIds.add(child.id);
                }
            }
        }
    }

    @Override
    public List<PoiCategory> getFromIds(List<Long> ids) {
        // Null and empty input both log a warning and return a new empty list without loading
        // categories.
        if (ids == null) {
            Logs.warn(this, "ids is null");
            return new ArrayList<>();
        } else if (ids.size() == 0) {
            Logs.warn(this, "ids is empty");
            return new ArrayList<>();
        }
        ensureInMemory();
        List<PoiCategory> list = new ArrayList<>();
        for (Long id : ids) {
            PoiCategory category = this.allMapped.get(id);
            // An id not found in memory adds a null entry, so the result keeps the size and order
            // of ids.
            list.add(category);
        }
        return list;
    }

    @Override
    public List<Poi> filterByMainCategory(PoiCategory mainCategory, List<Poi> poiList) {
        ensureInMemory();
        List<Poi> filteredPois = new ArrayList<>();
        
        if(mainCategory == null || poiList == null){
            return filteredPois;
        }
        
        // Each category id of a POI is replaced by its top category's id when one is known and
        // then compared with mainCategory.id. A POI is added once for each matching category, so
        // it can appear more than once in the result.
        for(Poi poi: poiList){
            for(Long categoryId : poi.categories){
                if(categoryId == null){
                    continue;
                }
                
                PoiCategory main = this.getMainCategoryOfCategoryId(categoryId);
                if(main != null){
                    categoryId = main.id;
                }
                
                if(categoryId != null && Objects.equals(categoryId, mainCategory.id)){
                    filteredPois.add(poi);
                }
            }
        }
        return filteredPois;
    }

    public PoiCategory getMainCategoryOfCategoryId(Long id) {
        ensureInMemory();
        return this.highestParents.get(id);
    }


    /**
     * Gets the highest parent of this category.
     * @param category Category
     * @return Returns the highest parent of this category.
     */
    public final PoiCategory highestParent(PoiCategory category) {
        // Recursion goes one level per ancestor, ending at a category with a null or empty parent,
        // or at null when a parent is not in memory.
        if (category == null) {
            return null;
        }
        // category has no parent
        if (Strings.isNullOrEmpty(category.parent)) {
            return category;
        }
        // get the parent, then walk up to the top one
        return this.highestParent(this.get(category.parent));
    }

    /**
     * Gets categories related to this poi category
     * @param category PoiCategory
     * @return Returns a list of categories having same main parent than this category
     */
    @Override
    public List<PoiCategory> getRelatedCategories(PoiCategory category) {
        ensureInMemory();
        PoiCategory parent = this.getMainCategoryOfCategoryId(category.id);
        // Returns the list stored in children itself, so changes made by the caller alter the
        // in-memory cache.
        return this.children.get(parent.id);
    }


    /**
     * Fetches poi categories where a poi with this category does exist.
     * @return List of non empty poi categories
     */
    @Override
    public List<PoiCategory> getNonEmptyMainCategories() {
        ensureInMemory();
        // Reads the distinct poiCategoryId values from the link table and maps each to its top
        // category, skipping ids with none and keeping first-seen order without duplicates.
        List<PoiCategoryComposition> distinctCategoryIds =
                new Select(PoiCategoryComposition_Table.poiCategoryId.distinct())
                        .from(PoiCategoryComposition.class)
                        .queryList();

        List<PoiCategory> distinctParentCategories = new ArrayList<>();
        for (PoiCategoryComposition composition : distinctCategoryIds) {
            PoiCategory parent = this.highestParents.get(composition.poiCategoryId);
            if (parent != null && !distinctParentCategories.contains(parent)) {
                distinctParentCategories.add(parent);
            }
        }
        return distinctParentCategories;
    }

    @Override
    public PoiCategory getFromCode(PoiCategoryCodes.Code code) {
        // Linear scan over the kept categories, returning the first whose parsed code equals the
        // given one, or null if none matches.
        for (PoiCategory poiCategory : this.all()) {
            if (PoiCategoryCodes.Code.fromString(poiCategory.code) == code) {
                return poiCategory;
            }
        }
        return null;
    }

}
