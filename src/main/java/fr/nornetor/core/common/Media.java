package fr.nornetor.core.common;

import java.io.Serializable;

/**
 * Media attached to a ride or a ride step (image, video or sound), as MediaGsonAdapter reads it.
 */
public class Media implements Serializable {
    public int id;
    public String title;
    public String description;
    public String url;
    public MediaType type;
    public String copyright;
}
