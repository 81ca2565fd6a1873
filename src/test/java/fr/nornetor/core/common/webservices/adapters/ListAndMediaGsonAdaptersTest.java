/*
 * Reads and writes ID lists, photo and media lists, and GeoJSON line geometries with the shared
 * Gson adapter singletons, checking both how loose input is read and the exact JSON written back.
 */
package fr.nornetor.core.common.webservices.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.MediaList;
import fr.nornetor.core.common.MediaType;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;

import org.junit.Test;

/**
 * What the first commit's Gson adapters read and write with the list, media and line types.
 */
public class ListAndMediaGsonAdaptersTest {

    @Test
    public void listsOfIdsPhotosAndMedias() throws Exception {
        // An id may arrive as a number or as a numeric string; both are read as longs.
        IdList ids = IdListGsonAdapter.getInstance().fromJson("[3, \"7\"]");
        assertEquals(2, ids.size());
        assertEquals(7L, (long) ids.get(1));
        // Every id is written back as a bare number, so the string "7" becomes 7.
        assertEquals("[3,7]", IdListGsonAdapter.getInstance().toJson(ids));

        // A photo list keeps a null entry; a media without a known type is left out of its list.
        PhotoList photos = PhotoListGsonAdapter.getInstance().fromJson(
                "[{\"id\": 4, \"url\": \"https://img.example/4.jpg\", \"thumbnail\": \"t4\", \"extra\": {}}, null]");
        assertEquals(2, photos.size());
        assertEquals("t4", photos.get(0).thumbnail);
        assertNull(photos.get(1));

        MediaList medias = MediaListGsonAdapter.getInstance().fromJson(
                "[{\"id\": 1, \"type\": \"video\", \"url\": \"v.mp4\"}, {\"id\": 2, \"url\": \"x\"}, {\"id\": 3, \"type\": \"HOLOGRAM\"}]");
        // Of the three entries only the first is kept: the second has no type, and the third's
        // type is not a MediaType.
        assertEquals(1, medias.size());
        assertEquals(MediaType.VIDEO, medias.get(0).type);
        // The lower-case type read in is written as the upper-case enum name, and every field is
        // written, null ones included.
        assertEquals("{\"id\":1,\"title\":null,\"description\":null,\"url\":\"v.mp4\",\"type\":\"VIDEO\",\"copyright\":null}",
                MediaGsonAdapter.getInstance().toJson(medias.get(0)));
    }

    @Test
    public void lineStringsAreGeoJsonInLongitudeLatitudeOrder() throws Exception {
        GeoMultiLineString lines = GeoMultiLineStringGsonAdapter.getInstance().fromJson(
                "{\"type\": \"MultiLineString\", \"coordinates\": [[[5.0, 45.0], [5.2, 45.5]], [], [[4.0, 46.0]]]}");
        assertEquals(3, lines.size());
        assertEquals(45.5, lines.get(0).get(1).getLatitude(), 1e-9);
        assertEquals(0, lines.get(1).size());
        // West is the smallest longitude over all lines, 4.0 from the third.
        assertEquals(4.0, lines.getBounds().west, 1e-9);

        GeoLineString line = new GeoLineString();
        line.add(new GeoPoint(45.0, 5.0));
        String json = GeoLineStringGsonAdapter.getInstance().toJson(line);
        assertEquals("{\"type\":\"LineString\",\"coordinates\":[[5.0,45.0]]}", json);
        // Writing then reading gives back an equal line.
        assertEquals(line, GeoLineStringGsonAdapter.getInstance().fromJson(json));
    }
}
