package fr.nornetor.core.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * List of photos (backed by ArrayList)
 */
public class PhotoList extends ArrayList<Photo> implements Serializable {

    public PhotoList() {
        super();
    }
}
