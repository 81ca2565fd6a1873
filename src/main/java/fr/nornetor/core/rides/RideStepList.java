package fr.nornetor.core.rides;

import java.util.ArrayList;

/**
 * Steps of a ride (backed by ArrayList, so Serializable like the ride).
 */
public class RideStepList extends ArrayList<RideStep> {
}
