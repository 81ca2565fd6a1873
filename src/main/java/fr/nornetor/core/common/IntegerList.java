package fr.nornetor.core.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * List of integers (backed by ArrayList)
 */
public class IntegerList extends ArrayList<Integer> implements Serializable {

    public IntegerList() {
        super();
    }
}
