/*
 * Builds share messages for a point of interest, an address, a bike parking and an itinerary, and
 * hands them to the system share chooser. Each launcher loads an HTML template from assets and
 * replaces its bracketed placeholders with the item's data. It then turns the HTML into plain text
 * through Html.fromHtml and sends it with ACTION_SEND as text/html, with a subject. Header and
 * footer HTML come from two more assets. Any failure while loading or launching is passed to
 * ExceptionsHandler, so callers see no exception.
 */
package fr.nornetor.core.utils;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.pois.Poi;
import fr.macs.tourism.R;

public class SocialUtils {

    public static void launchSharePoi(Context context, Poi poi) {
        try {
            String mailContent = Assets.getAsString(context, "html/share_poi.html");

            // Null or empty POI fields become empty strings, so their placeholders are left blank.
            // String.replace swaps every occurrence of each token.
            mailContent = mailContent.replace("[POI_NAME]", (!Strings.isNullOrEmpty(poi.title) ? poi.title : ""));
            mailContent = mailContent.replace("[POI_STREET]", (!Strings.isNullOrEmpty(poi.address) ? poi.address : ""));
            mailContent = mailContent.replace("[POI_CITY]", (!Strings.isNullOrEmpty(poi.city) ? poi.city : ""));
            mailContent = mailContent.replace("[POI_DESCRIPTION]", (!Strings.isNullOrEmpty(poi.description) ? poi.description : ""));
            mailContent = mailContent.replace("[POI_EMAIL]", (!Strings.isNullOrEmpty(poi.email) ? poi.email : ""));
            mailContent = mailContent.replace("[POI_PHONE]", (!Strings.isNullOrEmpty(poi.phone) ? poi.phone : ""));
            mailContent = mailContent.replace("[POI_SITE]", (!Strings.isNullOrEmpty(poi.web) ? poi.web : ""));

            Spanned htmlBody = android.text.Html.fromHtml(mailContent);
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("text/html");
            // The subject uses the title as it is, without the empty-string fallback applied in
            // the body.
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, poi.title);
            // Header and footer are added as raw template text around the already converted body,
            // so their markup does not go through fromHtml.
            emailIntent.putExtra(Intent.EXTRA_TEXT, getShareHeader(context) + htmlBody.toString() + getShareFooter(context));
            context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.common_action_share)));
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    public static void launchShareAddress(Context context, GeoAddress address) {
        // A null address returns without sharing. Otherwise the address text fills both the
        // template and the subject.
        if (address == null) {
            return;
        }

        try {
            String mailContent = Assets.getAsString(context, "html/share_address.html");

            mailContent = mailContent.replace("[ADDRESS]", address.getAddress());

            Spanned htmlBody = Html.fromHtml(mailContent);
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/html");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, address.getAddress());
            emailIntent.putExtra(Intent.EXTRA_TEXT, getShareHeader(context) + htmlBody.toString() + getShareFooter(context));
            context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.common_action_share)));
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    public static void launchShareParking(Context context, BikeParking parking, String address) {
        // Returns without sharing when no address text is given. The subject is the generic
        // parking label, not the address.
        if (address == null) {
            return;
        }

        try {
            String mailContent = Assets.getAsString(context, "html/share_parking.html");

            mailContent = mailContent.replace("[ADDRESS]", address);
            // For a capacity of 12, this yields the localised capacity title followed by " : 12".
            String capacity = context.getString(R.string.poi_capacity_title) + " : " + parking.capacity;
            mailContent = mailContent.replace("[CAPACITY]", capacity);

            Spanned htmlBody = Html.fromHtml(mailContent);
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/html");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.common_parking_one));
            emailIntent.putExtra(Intent.EXTRA_TEXT, getShareHeader(context) + htmlBody.toString() + getShareFooter(context));
            context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.common_action_share)));
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    public static void launchShareItinerary(Context context, Itinerary itinerary) {
        if (itinerary == null) {
            return;
        }

        try {
            String mailContent = Assets.getAsString(context, "html/share_itinerary.html");

            // The subject takes the form "<departure title> -> <arrival title>" and also fills the
            // [NAME] placeholder.
            String subject = itinerary.getDeparture().title + " -> " + itinerary.getArrival().title;
            mailContent = mailContent.replace("[NAME]", subject);

            // The share link comes from a string resource, whose [ITINERARY_ID] token is replaced
            // by the itinerary id before the link fills [URL].
            String url = context.getString(R.string.url_share_itinerary);
            url = url.replace("[ITINERARY_ID]", itinerary.id);
            mailContent = mailContent.replace("[URL]", url);

            // Unlike the other launchers, header, template and footer are joined before
            // conversion, so all three go through fromHtml together.
            Spanned htmlBody = Html.fromHtml(getShareHeader(context) + mailContent + getShareFooter(context));
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/html");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, htmlBody.toString());
            context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.common_action_share)));
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Returns the header asset text. If the asset cannot be read, the failure is reported to
     * ExceptionsHandler and null is returned.
     */
    public static String getShareHeader(Context context) {
        try {
            return Assets.getAsString(context, "html/share_header.html");
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
        return null;
    }

    /**
     * Works the same way as getShareHeader, for the footer asset.
     */
    public static String getShareFooter(Context context) {
        try {
            return Assets.getAsString(context, "html/share_footer.html");
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
        return null;
    }
}
