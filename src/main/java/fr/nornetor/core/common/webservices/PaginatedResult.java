/*
 * Gson model for one page of results plus the URL of the next page, from which the next page
 * number is read.
 */
package fr.nornetor.core.common.webservices;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import fr.nornetor.core.utils.Strings;

import java.util.ArrayList;

public class PaginatedResult<T> {

    @SerializedName("next")
    public String next;

    @SerializedName("results")
    public ArrayList<T> results;



    /**
     * Requires next to be non-null, which hasNextPage checks first; returns -1 when the URL has no
     * "page" value, and throws NumberFormatException if that value is not an integer.
     */
    public int getNextPage() {
        final Uri nextAsUri = Uri.parse(next);
        final String pageKey = "page";
        final String pageValue = nextAsUri.getQueryParameter(pageKey);
        if(!Strings.isNullOrEmpty(pageValue)) {
            // next page url carries the page number in its "page" query parameter, e.g. .../traces/?page=2
            return Integer.parseInt(pageValue);
        }
        return -1;
    }

    public boolean hasNextPage() {
        return !Strings.isNullOrEmpty(next) && getNextPage() != -1;
    }
}
