package fr.nornetor.core.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * List of medias (backed by ArrayList)
 */
public class MediaList extends ArrayList<Media> implements Serializable {

    public MediaList() {
        super();
    }
}
