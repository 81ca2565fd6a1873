package fr.nornetor.core.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * List of doubles (backed by ArrayList)
 */
public class DoubleList extends ArrayList<Double> implements Serializable {

    public DoubleList() {
        super();
    }
}
