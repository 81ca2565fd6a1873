package fr.nornetor.core.abtesting;

import java.util.ArrayList;

/**
 * List of A-B tests (backed by ArrayList)
 */
public class AbTestList extends ArrayList<AbTest> {

    public AbTestList() {
        super();
    }
}
