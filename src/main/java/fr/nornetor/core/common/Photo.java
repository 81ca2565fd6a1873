package fr.nornetor.core.common;

import java.io.Serializable;

/**
 * Photo of a poi, ride, report or annotation, as PhotoGsonAdapter reads it. url is the full-size
 * picture (a local path for a photo taken on the device), thumbnail and thumbnailSquare its
 * smaller versions.
 */
public class Photo implements Serializable {
    public int id;
    public String title;
    public String description;
    public String url;
    public String thumbnail;
    public String thumbnailSquare;
    public String copyright;
}
