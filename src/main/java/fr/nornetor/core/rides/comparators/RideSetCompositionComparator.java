package fr.nornetor.core.rides.comparators;

import fr.nornetor.core.rides.RideSetComposition;

import java.util.Comparator;

/**
 * Comparator of {@link RideSetComposition} by their order of appearance in the set
 * (in a-to-b way)
 */
public class RideSetCompositionComparator implements Comparator<RideSetComposition> {

  @Override
  public int compare(RideSetComposition rsc1, RideSetComposition rsc2) {
    // Sorts ascending by a-to-b position. Long.compare avoids the overflow that subtracting the
    // values could cause.
    return Long.compare(rsc1.orderAtob, rsc2.orderAtob);
  }
}
