package fr.nornetor.core.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * List of integer lists, e.g. one accelerometer sample list per location (backed by ArrayList)
 */
public class IntegerListOfList extends ArrayList<IntegerList> implements Serializable {

    public IntegerListOfList() {
        super();
    }
}
