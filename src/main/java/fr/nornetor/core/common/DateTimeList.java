package fr.nornetor.core.common;

import java.io.Serializable;
import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * List of date-times (Joda DateTime) (backed by ArrayList)
 */
public class DateTimeList extends ArrayList<DateTime> implements Serializable {

    public DateTimeList() {
        super();
    }
}
