package fr.nornetor.core.rides.comparators;

import fr.nornetor.core.rides.RideStep;

import java.util.Comparator;

/**
 * Comparator of {@link RideStep} by their order
 */
public class RideStepSortByOrderComparator implements Comparator<RideStep> {

  @Override
  public int compare(RideStep o1, RideStep o2) {
    // Sorts ascending by order. Steps with equal order compare as ties.
    return Integer.compare(o1.order, o2.order);
  }
}
