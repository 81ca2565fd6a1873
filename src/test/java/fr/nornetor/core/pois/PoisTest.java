package fr.nornetor.core.pois;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import fr.nornetor.core.StationsBackend;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.pois.repositories.DBFlowPoiCategoryRepository;
import fr.nornetor.core.pois.repositories.DBFlowPoiRepository;
import fr.nornetor.core.utils.PoiCategoryCodes;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * POIs come with the precached data that the app ships: those of the categories the user chose are
 * the ones kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PoisTest {

    private StationsBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new StationsBackend();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void poisOfTheChosenCategoriesAreKept() {
        // The precached data holds "to do, to see" (1) with the museum (2, POI 301) under it,
        // "useful" (3) with bike repair (4, POI 302), and restaurants (5, POI 303).
        // A code the app does not offer is left out even when its preference is on.
        category(30L, null, "CASINO");
        poi(1L, 48.859, 2.353, 30L);
        backend.prefs.editBoolean("show_TO_DO_TO_SEE", true);
        backend.prefs.editBoolean("show_CASINO", true);

        DBFlowPoiCategoryRepository categories = new DBFlowPoiCategoryRepository(backend.context, backend.prefs);
        DBFlowPoiRepository pois = new DBFlowPoiRepository(backend.context, backend.prefs, categories);

        assertEquals(Arrays.asList(1L, 2L), categories.getDisplayableCategoryIds());
        List<Poi> inBounds = pois.inBounds(new Bounds(2.3, 2.4, 48.9, 48.8));
        assertEquals(4, inBounds.size());
        // The museum belongs to "to do, to see" through its parent.
        List<Poi> toSee = categories.filterByMainCategory(categories.getFromCode(PoiCategoryCodes.Code.TO_DO_TO_SEE), inBounds);
        assertEquals(1, toSee.size());
        assertEquals(301L, (long) toSee.get(0).id);
        IdList all = new IdList(new long[]{1L, 301L, 302L, 303L});
        assertEquals(301L, (long) pois.getFromIdsAndCategoryCode(all, PoiCategoryCodes.Code.TO_DO_TO_SEE).get(0).id);
        assertEquals(303L, (long) pois.getFromIdsAndCategoryCode(all, PoiCategoryCodes.Code.RESTAURANT).get(0).id);
    }

    @Test
    public void eachEventCategoryIsTitledByItsOwnKind() {
        PoiCategory local = new PoiCategory();
        local.code = "EVENT_LOCAL";
        PoiCategory market = new PoiCategory();
        market.code = "EVENT_MARKET";

        assertEquals("Local event", local.getTitle(backend.context));
        assertEquals("Markets", market.getTitle(backend.context, 10));
    }

    private static void category(Long id, String parent, String code) {
        PoiCategory category = new PoiCategory();
        category.id = id;
        category.parent = parent;
        category.code = code;
        category.save();
    }

    private static void poi(Long id, double latitude, double longitude, Long categoryId) {
        Poi poi = new Poi();
        poi.id = id;
        poi.title = "POI " + id;
        poi.latitude = latitude;
        poi.longitude = longitude;
        poi.categories = new IdList(categoryId);
        poi.save();
    }
}
