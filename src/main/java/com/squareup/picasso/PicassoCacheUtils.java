/*
 * Empties a Picasso instance's memory cache, reporting any exception to ExceptionsHandler instead
 * of throwing.
 */
package com.squareup.picasso;

import fr.nornetor.core.utils.ExceptionsHandler;

public class PicassoCacheUtils {

    public static void clearCache(Picasso p) {
        try {
            p.cache.clear();
        }
        catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
