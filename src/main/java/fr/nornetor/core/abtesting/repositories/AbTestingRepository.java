package fr.nornetor.core.abtesting.repositories;

import fr.nornetor.core.abtesting.AbTestCode;
import fr.nornetor.core.abtesting.AbTestList;

/**
 * The A-B tests assigned to this device.
 */
public interface AbTestingRepository {

    AbTestList getAbTests();

    void saveAbTests(AbTestList abTests);

    /**
     * The test was assigned and the device is in its tested group.
     */
    boolean isAbTesting(AbTestCode code);
}
