/*
 * Lifecycle states of a report; Report.isClosed treats both closed values as closed.
 */
package fr.nornetor.core.reports;

import java.io.Serializable;

public enum ReportStatus implements Serializable {
    OPEN, CLOSED, CLOSED_BY_OSM, UNKNOWN
}
