package fr.nornetor.views.map.mapbox.renderers.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.FillOptions;
import com.mapbox.mapboxsdk.plugins.annotation.Line;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.utils.ColorUtils;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.PoiCategoryCodes;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.views.map.mapbox.MapboxMapView;
import fr.nornetor.views.map.mapbox.layers.MapboxBaseLine;
import fr.nornetor.views.map.mapbox.layers.MapboxBaseMarker;
import fr.nornetor.views.map.mapbox.layers.MapboxCyclabilityLine;
import fr.nornetor.views.map.mapbox.layers.MapboxItineraryLine;
import fr.nornetor.views.map.utils.ItineraryInstructionCyclabibility;
import fr.nornetor.views.map.utils.ItineraryInstructionExtensionsKt;
import fr.nornetor.views.map.utils.MapUtils;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * Utility class for Mapbox map rendering
 */
public class MapboxRendererUtils {

    /**
     * Drawable resource ids listed here are scaled to a fixed square size in loadImages. All other
     * resources load at their own size. This set is shared by every caller.
     */
    public static Set<Integer> resourcesToResize = new HashSet<>();

    /**
     * Load images via resource id or custom icons
     * @param context the app's context
     * @param mapView map view the images are added to
     * @param imageIds: set of image ids of images to load
     * @param loadedIds: set of image ids of images that have already been loaded
     * @param customIcons: hashmap of every custom icon that can eventually be loaded
     */
    public static void loadImages(Context context, MapboxMapView mapView, Set<String> imageIds, Set<String> loadedIds, HashMap<String, Bitmap> customIcons){
        try {
            // Does nothing when context or mapView is null, or when there are no pending ids. A
            // null loadedIds throws inside the try and goes to ExceptionsHandler.
            if ((context != null) && (mapView != null) && (imageIds != null) && !(imageIds.isEmpty())) {
                // getMarkerForPoi adds ids under the same lock, so no id can be added between the
                // loop and the clear below and then lost.
                synchronized (imageIds) {
                    // Drops ids that were already added to the map, so each image is added only
                    // once.
                    imageIds.removeAll(loadedIds);
                    for (String id : imageIds) {
                        if (!Strings.isNullOrEmpty(id)) {
                            //Load image from resource id
                            int resourceId = context.getResources().getIdentifier(id, null, null);
                            if (resourceId != 0) {
                                //If bitmap needs to be resized
                                if (resourcesToResize.contains(resourceId)) {
                                    // The itinerary instruction marker is scaled to 21dp square.
                                    // Every other resized drawable is scaled to 25dp square.
                                    if(resourceId == R.drawable.ic_marker_itinerary_instruction)
                                        mapView.addImage(id, Bitmaps.getScaledVectorBitmap(context, resourceId, MapUtils.dip2px(context, 21), MapUtils.dip2px(context, 21)));
                                    else
                                        mapView.addImage(id,Bitmaps.getScaledVectorBitmap(context,resourceId, MapUtils.dip2px(context, 25), MapUtils.dip2px(context, 25)));
                                } else {
                                    mapView.addImage(id, Bitmaps.getVectorBitmap(context, resourceId));
                                }
                                // Only ids actually added to the map are recorded. An id with
                                // neither a resource nor a custom icon is not recorded.
                                loadedIds.add(id);
                            }
                            //Load image from custom icon
                            else if((customIcons != null) && customIcons.containsKey(id)){
                                mapView.addImage(id, customIcons.get(id));
                                loadedIds.add(id);
                            }
                        }
                    }
                    // Every pending id is consumed, including unresolved ones. Those are not
                    // retried unless they are queued again.
                    imageIds.clear();
                }
            }
        } catch (Exception e){
            // On failure, images added before the exception stay in loadedIds, and imageIds is
            // left uncleared.
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Never returns null. Null markers are skipped. The marker's objectId travels with the symbol
     * as Gson JSON data.
     */
    public static List<SymbolOptions> getSymbolOptions(List<MapboxBaseMarker> markers) {
        List<SymbolOptions> options = new ArrayList<>();
        if(markers != null && !markers.isEmpty()) {
            Gson gson = new Gson();
            for (MapboxBaseMarker marker : markers) {
                if(marker != null)
                    options.add(new SymbolOptions().withTextAnchor(marker.parentObjectId).withIconAnchor(marker.iconAnchor).withIconSize(marker.iconSize).withData(gson.toJsonTree(marker.objectId)).withIconImage(marker.imageId).withLatLng(marker.coords));
            }
        }
        return options;
    }

    /**
     * From a list of MapboxBaseLines, generate the corresponding list of LineOptions required to instantiate each line in a LineLayer
     */
    public static List<LineOptions> getLineOptions(List<MapboxBaseLine> lines) {
        List<LineOptions> options = new ArrayList<>();
        if(lines != null && !lines.isEmpty()) {
            Gson gson = new Gson();
            for (MapboxBaseLine line : lines)
                options.add(new LineOptions().withData(gson.toJsonTree(line.modelId)).withLatLngs(line.simplifiedCoords != null ? line.simplifiedCoords : line.coords).withLineColor(line.getLineColor()).withLineWidth(line.getLineWidth()));
        }
        return options;
    }

    /**
     * @param poiCategoryRepository: repository holding links between categories, codes and representations
     * @param poiId: ID of the POI we want to display
     * @param poiLocation: location of the POI we want to display
     * @param poiCategoryIds: Categories of POI to link with the correct representation
     * @param imageIds: set of image ids of images to load
     * @return MapboxBaseMarker corresponding to the POI to render
     */
    public static MapboxBaseMarker getMarkerForPoi(Context context, PoiCategoryRepository poiCategoryRepository, String poiId, GeoPoint poiLocation, IdList poiCategoryIds, Set<String> imageIds){
        try{
            // Any failure while resolving the marker is handled and null is returned
            int imageId = PoiCategoryCodes.Code.fromString(poiCategoryRepository.get(String.valueOf(poiCategoryIds.get(0))).code).getRepresentation().getMarker();
            // The full resource name is used as the image id, so loadImages can resolve it with
            // getIdentifier(id, null, null).
            String markerImageId = context.getResources().getResourceName(imageId);
            synchronized (imageIds) {
                imageIds.add(markerImageId);
            }
            LatLng coords = new LatLng(poiLocation.getLatitude(), poiLocation.getLongitude());
            return new MapboxBaseMarker(poiId).withImageId(markerImageId).withCoords(coords);
        } catch (Exception e){
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    /**
     * Get lines corresponding to a given itinerary
     * @param context the app's context
     * @param bikeLines list of lines corresponding to bike sections in itineraries
     * @param pedestrianLines idem for pedestrian sections in itineraries
     * @param transitLines idem for public transport sections in itineraries
     * @param itinerary itinerary to generate lines from
     * @param isCyclabibility whether bike sections are split by cyclability
     */
    public static void getLinesForItinerary(Context context, List<MapboxBaseLine> bikeLines, List<MapboxBaseLine> pedestrianLines, List<MapboxBaseLine> transitLines, Itinerary itinerary, boolean isCyclabibility){
        // Pedestrian and public transport sections always give one line each. Other modes are
        // split into runs by cyclability only when isCyclabibility is set.
        for(Iterator<ItinerarySection> sections = itinerary.sections.iterator(); sections.hasNext();){
            ItinerarySection itinerarySection = sections.next();
            if(itinerarySection.transportMode.equals("PEDESTRIAN"))
                getLinesForItinerarySection(context, bikeLines, pedestrianLines, transitLines, itinerarySection, isCyclabibility);
            else if (itinerarySection.transportMode.equals("PUBLIC_TRANSPORT")){
                getLinesForItinerarySection(context, bikeLines, pedestrianLines, transitLines, itinerarySection, isCyclabibility);
            }
            else if(isCyclabibility)
                getLinesForItinerarySectionCyclability(context, bikeLines, itinerarySection);
            else
                getLinesForItinerarySection(context, bikeLines, pedestrianLines,transitLines, itinerarySection, false);
        }
    }

    /**
     * Adds one line per section to the list matching transportMode. Any mode besides the two named
     * ones goes to bikeLines. A null transportMode throws.
     */
    public static void getLinesForItinerarySection(Context context, List<MapboxBaseLine> bikeLines, List<MapboxBaseLine> pedestrianLines, List<MapboxBaseLine> transitLines, ItinerarySection itinerarySection, boolean isCyclabibility){

        //FIXME remove
        String transportTypeString = "transportMode: " + itinerarySection.transportMode;

        if(itinerarySection.transportMode.equals("PEDESTRIAN")){
            pedestrianLines.add(new MapboxItineraryLine(context, itinerarySection.itinerary.id, itinerarySection.index, itinerarySection.geometry, isCyclabibility));
        } else if (itinerarySection.transportMode.equals("PUBLIC_TRANSPORT"))
        {
            transitLines.add(new MapboxItineraryLine(context, itinerarySection.itinerary.id, itinerarySection.index, itinerarySection.geometry, isCyclabibility));
        }
        else
            bikeLines.add(new MapboxItineraryLine(context, itinerarySection.itinerary.id, itinerarySection.index, itinerarySection.geometry, isCyclabibility));

    }

    /**
     * Each outer iteration builds one line from a run of consecutive instructions that share a
     * cyclability, compared by reference. For example, cyclabilities A, A, B give one A line
     * covering the first two instructions' geometry and one B line for the third.
     */
    public static void getLinesForItinerarySectionCyclability(Context context, List<MapboxBaseLine> bikeLines, ItinerarySection itinerarySection){
        for(ListIterator<ItineraryInstruction> instructions = itinerarySection.getInstructions().listIterator(); instructions.hasNext();){
            List<GeoPoint> geoPoints = new ArrayList<>();
            // Both start null, so each run takes at least one instruction.
            ItineraryInstructionCyclabibility currentCyclabibility = null, previousCyclabibility = currentCyclabibility;
            while(instructions.hasNext() && (currentCyclabibility == previousCyclabibility)){
                ItineraryInstruction currentInstruction = instructions.next();
                currentCyclabibility = ItineraryInstructionExtensionsKt.getCyclability(currentInstruction);
                for(GeoPoint geoPoint : ItineraryInstructionExtensionsKt.getGeometryAfterInstruction(currentInstruction))
                    geoPoints.add(new GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude()));
                ItineraryInstruction nextInstruction = currentInstruction.next();
                if(nextInstruction != null)
                    previousCyclabibility = ItineraryInstructionExtensionsKt.getCyclability(nextInstruction);
            }
            // The line carries the cyclability shared by every instruction in the run.
            bikeLines.add(new MapboxCyclabilityLine(context, itinerarySection, currentCyclabibility, geoPoints));
        }
    }


    /**
     * Generates a circular polygon around the given coordinates
     * @param coords center of the circle
     * @param radius in meters
     * @return FillOptions
     */
    public static FillOptions getFillOptions(GeoPoint coords, int radius, int fillColor, float alpha) {
        // The loop emits sides - 1 vertices, and the ring is then closed by repeating the first
        // point.
        int sides = 64;
        // Converts meters to degrees: 111.320 km per degree of longitude at the equator, scaled by
        // cos(latitude), and 110.574 km per degree of latitude. For example, 500 m at 60° gives
        // about 0.00898° in x and 0.00452° in y. Near the poles, distanceX grows without bound.
        double distanceX = radius/1000. / (111.320*Math.cos(coords.getLatitude() * Math.PI/180));
        double distanceY = radius/1000./ 110.574;

        double theta, x, y;
        List<Point> coordinates = new ArrayList<>();
        for(int i=0; i <(sides-1); i++){
            theta = (i / (double)sides)*(2*Math.PI);
            x = distanceX * Math.cos(theta);
            y = distanceY * Math.sin(theta);
            coordinates.add(Point.fromLngLat(coords.getLongitude() + x, coords.getLatitude() + y));
        }
        // A GeoJSON polygon ring must end on its first point.
        coordinates.add(Point.fromLngLat(coordinates.get(0).longitude(), coordinates.get(0).latitude()));

        // Outer ring only, with no holes.
        Polygon polygon = Polygon.fromOuterInner(LineString.fromLngLats(coordinates));

        return new FillOptions().withGeometry(polygon).withFillOpacity(alpha).withFillColor(ColorUtils.colorToRgbaString(fillColor));
    }

    /**
     * Keeps a single growing line. The first call creates a one-point line, 5 wide, in lineColor.
     * Later calls append the point unless it already occurs anywhere in the line, compared by
     * exact equality. Does nothing for a null manager or when it holds more than one annotation.
     */
    public static void addGeoPointToLineManager(LineManager lineManager, GeoPoint geoPoint, int lineColor){
        boolean existingPoint = false;
        if(lineManager != null) {
            if (lineManager.getAnnotations().isEmpty()) {
                lineManager.create(new LineOptions().withLatLngs(Collections.singletonList(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()))).withLineColor(ColorUtils.colorToRgbaString(lineColor)).withLineWidth(5f));
            } else if(lineManager.getAnnotations().size() == 1){
                    Line existingLine = lineManager.getAnnotations().valueAt(0);
                    List<LatLng> coordinates = existingLine.getLatLngs();
                    // Check if new geoPoint is already part of the line
                    for(LatLng coordinate: coordinates){
                        if((coordinate.getLongitude() == geoPoint.getLongitude()) && (coordinate.getLatitude() == geoPoint.getLatitude())) {
                            existingPoint = true;
                            break;
                        }
                    }
                    if(!existingPoint) {
                        coordinates.add(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()));
                        existingLine.setLatLngs(coordinates);
                        lineManager.update(existingLine);
                    }
            }
        }
    }

    /**
     * An empty list gives an empty list. A null list throws.
     */
    public static List<LatLng> geopointsToLatLngs(List<GeoPoint> geoPoints){
        List<LatLng> latLngs = new ArrayList<>();
        for(GeoPoint geoPoint : geoPoints)
            latLngs.add(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()));

        return latLngs;
    }

}
