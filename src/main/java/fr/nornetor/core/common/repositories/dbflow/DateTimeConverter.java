package fr.nornetor.core.common.repositories.dbflow;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import org.joda.time.DateTime;

/**
 * Stores a date-time as milliseconds since the epoch; it is read back in the default time zone.
 */
public class DateTimeConverter extends TypeConverter<Long, DateTime> {

    @Override
    public Long getDBValue(DateTime model) {
        return model == null ? null : model.getMillis();
    }

    @Override
    public DateTime getModelValue(Long data) {
        return data == null ? null : new DateTime(data.longValue());
    }
}
