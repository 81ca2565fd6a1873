package fr.nornetor.core.abtesting;

import java.util.UUID;

/**
 * One A-B test as the backend assigned it to this device: id is the assignment's id, enabled whether
 * the device is in the tested group. code is null for a test this version does not know.
 */
public class AbTest {

    public UUID id;
    public AbTestCode code;
    public boolean enabled;
}
