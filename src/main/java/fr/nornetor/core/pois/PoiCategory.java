/*
 * Persistable, serializable POI category whose code string is turned into a localized, pluralized
 * title. getTitle parses the code into a PoiCategoryCodes.Code and picks the Android plural
 * resource matching that constant. The cases are grouped into accommodation, restaurant, things to
 * see, practical information and events. Codes with no matching case give "?".
 */
package fr.nornetor.core.pois;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.utils.PoiCategoryCodes;
import fr.macs.tourism.R;

import java.io.Serializable;

public class PoiCategory extends BaseModel implements Serializable {

    // ==================
    // === Attributes ===
    // ==================

    public Long id;
    public String parent;
    /**
     * Parsed by PoiCategoryCodes.Code.fromString in getTitle to pick the title resource.
     */
    public String code;
    public String description;
    public String title;

    // =======================
    // === Getters/Setters ===
    // =======================

    public String getTitle(Context context) {
        // Asks for a quantity of 1, so the singular form is chosen.
        return getTitle(context, 1);
    }

    /**
     * count chooses the plural form through the locale's quantity rules, while the trailing 1 is
     * the format argument. Any placeholder in the string therefore shows 1: with count 3 in
     * English the plural wording is used, but a %d would still read 1. Switching on a null enum
     * throws NullPointerException, so fromString must return a constant for this code.
     */
    public String getTitle(Context context, int count) {
        PoiCategoryCodes.Code code = PoiCategoryCodes.Code.fromString(this.code);

        switch (code) {
// ====== Hébergement ======
            case ACCOMODATION:
                // Accommodation codes: each case returns its own plural resource with the same
                // count and argument.
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_accommodation_android, count, 1);
            case BEACH:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_beach_android, count, 1);
            case CAMPING:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_camping_android, count, 1);
            case HOTEL:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_hotel_android, count, 1);
            case RESIDENCE:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_residence_android, count, 1);
            case HOLIDAY_VILLAGE:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_holidayVillage_android, count, 1);
            case BnB:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_bnb_android, count, 1);
// ====== Restaurant ======
            case RESTAURANT:
                // The restaurant group has a single category.
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_restaurant_android, count, 1);
// ====== A voir à faire ======
            case TO_DO_TO_SEE:
                // Sights and activities, from general to-do items to sport, leisure parks and
                // useful places.
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_toDoToSee_android, count, 1);
            case SMALL_HERITAGE:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_smallHeritage_android, count, 1);
            case GARDEN:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_garden_android, count, 1);
            case MUSEUM:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_museum_android, count, 1);
            case CAVE:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_cave_android, count, 1);
            case VIEWPOINT:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_viewpoint_android, count, 1);
            case SPORT:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_sport_android, count, 1);
            case LEISURE_PARK:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_leisurePark_android, count, 1);
            case USEFUL:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_useful_android, count, 1);
// ====== Infos ======
            case BICYCLE_RENTAL:
                // Practical information for cyclists and visitors, including rental, repair,
                // water, toilets, charging and roadworks.
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_bicycleRental_android, count, 1);
            case BICYCLE_REPAIR:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_bicycleRepair_android, count, 1);
            case BICYCLE_PUMP:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_bicyclePump_android, count, 1);
            case BICYCLE_HOME:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_bicycleHome_android, count, 1);
            case DRINKING_WATER:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_drinkingWater_android, count, 1);
            case TOILETS:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_toilet_android, count, 1);
            case PICNIC:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_picnic_android, count, 1);
            case CHARGING_STATION:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_chargingStation_android, count, 1);
            case ROADWORK:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_roadWork_android, count, 1);
// ====== Événements ======
            case EVENT:
                // Event codes, from the generic event to cultural, sport, visit, local, flea
                // market and market events.
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_event_android, count, 1);
            case EVENT_CULTURAL:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_eventCultural_android, count, 1);
            case EVENT_SPORT:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_eventSport_android, count, 1);
            case EVENT_VISIT:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_eventVisit_android, count, 1);
            case EVENT_LOCAL:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_eventLocal_android, count, 1);
            case EVENT_FLEA_MARKET:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_eventFleaMarket_android, count, 1);
            case EVENT_MARKET:
                return context.getResources().getQuantityString(R.plurals.poi_poiCategory_eventMarket_android, count, 1);
        }
        // Reached by any constant without a case above.
        return "?";
    }

    @Override
    public String toString() {
        // Prints title under the label type.
        return "PoiCategory{" +
                "id=" + id +
                ", parent='" + parent + '\'' +
                ", code='" + code + '\'' +
                ", description='" + description + '\'' +
                ", type='" + title + '\'' +
                '}';
    }


}
