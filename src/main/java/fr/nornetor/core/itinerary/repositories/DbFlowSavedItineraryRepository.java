/*
 * Stores and reads saved itineraries through DBFlow queries on the SavedItinerary table. Reads by
 * id can be condensed: they select every column except itinerary_json, so the route JSON is not
 * loaded. Favorites are the rows whose type is USER, and they are always read condensed.
 * saveFavorites replaces all of them in one DbFlowTransactions block and leaves rows of other
 * types in place.
 */
package fr.nornetor.core.itinerary.repositories;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import fr.nornetor.core.common.repositories.dbflow.DbFlowTransactions;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.SavedItineraryType;
import fr.nornetor.core.itinerary.SavedItinerary_Table;

import java.util.List;

/**
 * Saved itineraries in the precached DBFlow database.
 */
public class DbFlowSavedItineraryRepository implements SavedItineraryRepository {

    /**
     * Every column but the itinerary JSON.
     */
    private static final Property<?>[] CONDENSED = {
            SavedItinerary_Table.id, SavedItinerary_Table.type, SavedItinerary_Table.description,
            SavedItinerary_Table.start, SavedItinerary_Table.end, SavedItinerary_Table.distance,
            SavedItinerary_Table.duration, SavedItinerary_Table.computedRoutedId};

    public Context context;

    public DbFlowSavedItineraryRepository(Context context) {
        this.context = context;
    }

    @Override
    public SavedItinerary get(String id) {
        // The one-argument form always loads the full row, itinerary JSON included.
        return get(id, false);
    }

    @Override
    public SavedItinerary get(String id, boolean condensed) {
        // A null id returns null without running a query.
        if (id == null) {
            return null;
        }
        return (condensed ? new Select(CONDENSED) : new Select()).from(SavedItinerary.class)
                .where(SavedItinerary_Table.id.eq(id))
                .querySingle();
    }

    @Override
    public boolean exist(String id) {
        // Returns false for a null id; otherwise counts the rows with that id.
        return id != null && new Select().from(SavedItinerary.class).where(SavedItinerary_Table.id.eq(id)).count() > 0;
    }

    @Override
    public List<SavedItinerary> getAllFavorites() {
        // Sorted by description, ascending. Because these are condensed, save writes every column,
        // itinerary_json included, so one of them should not be saved back before its JSON is
        // loaded.
        return new Select(CONDENSED).from(SavedItinerary.class)
                .where(SavedItinerary_Table.type.eq(SavedItineraryType.USER))
                .orderBy(SavedItinerary_Table.description, true)
                .queryList();
    }

    @Override
    public boolean hasFavorites() {
        return new Select().from(SavedItinerary.class).where(SavedItinerary_Table.type.eq(SavedItineraryType.USER)).count() > 0;
    }

    @Override
    public void save(SavedItinerary savedItinerary) {
        savedItinerary.save();
    }

    @Override
    public void saveFavorites(final List<SavedItinerary> favorites) {
        // Deleting before saving removes any favorite that is not in the new list. Since id is the
        // primary key, save overwrites a row of another type that has the same id.
        DbFlowTransactions.run(SavedItinerary.class, () -> {
            SQLite.delete(SavedItinerary.class).where(SavedItinerary_Table.type.eq(SavedItineraryType.USER)).execute();
            for (SavedItinerary favorite : favorites) {
                favorite.save();
            }
        }, null);
    }

    @Override
    public void delete(String id) {
        // Deletes by id whatever the row's type, favorite or not.
        SQLite.delete(SavedItinerary.class).where(SavedItinerary_Table.id.eq(id)).execute();
    }
}
