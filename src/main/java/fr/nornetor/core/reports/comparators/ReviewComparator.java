/*
 * Compares reviews by creation date; two dateless reviews compare equal.
 */
package fr.nornetor.core.reports.comparators;

import fr.nornetor.core.reports.Review;

import java.util.Comparator;

/**
 * Newest review first; reviews without a date come last.
 */
public class ReviewComparator implements Comparator<Review> {

    @Override
    public int compare(Review first, Review second) {
        if (first.created == null) {
            return second.created == null ? 0 : 1;
        }
        if (second.created == null) {
            return -1;
        }
        // Arguments are reversed for descending order: first at 10:00 and second at 11:00 give a
        // positive result, so second sorts first.
        return second.created.compareTo(first.created);
    }
}
