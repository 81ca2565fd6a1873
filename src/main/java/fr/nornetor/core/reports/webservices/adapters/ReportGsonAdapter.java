/*
 * Reads and writes Report JSON field by field for Gson, mapping server keys onto Report fields.
 * The reportType key goes to reportTypeId and reportSource to reportSourceId. Dates go through
 * DateTimeGsonConverter on read and Joda's toString on write, and enums go by constant name. One
 * shared instance comes from getInstance. Reading rethrows a failure as IOException after
 * reporting it, while writing only reports it.
 */
package fr.nornetor.core.reports.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.common.webservices.adapters.DateTimeGsonConverter;
import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportStatus;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

import org.joda.time.DateTime;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link Report} to or from a JSON using <a
 * href="https://github.com/google/gson">Gson</a>. The photo is the server's URL: it is read but
 * not written, since a report made here holds a local file that goes up as a file.
 */
public class ReportGsonAdapter extends TypeAdapter<Report> {
    public static ReportGsonAdapter instance;

    /**
     * Private constructor
     */
    private ReportGsonAdapter() {
    }

    /**
     * @return the unique instance of this class
     */
    public static ReportGsonAdapter getInstance() {
        // The first call creates the instance and later calls return that same one.
        if (instance == null) {
            instance = new ReportGsonAdapter();
        }
        return instance;
    }

    @Override
    public Report read(JsonReader in) throws IOException {
        try {
            // A JSON null gives a null report, and the token is consumed so the reader moves past
            // it.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            Report report = new Report();

            in.beginObject();
            // Keys may come in any order, and a missing key leaves that field at its value from
            // new Report().
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        report.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "creator":
                        report.creator = GsonAdapterUtils.getString(in);
                        break;
                    case "created":
                        // Dates come as strings and go through DateTimeGsonConverter.parse, as do
                        // updated, startDate and endDate.
                        report.created = DateTimeGsonConverter.parse(GsonAdapterUtils.getString(in));
                        break;
                    case "updated":
                        report.updated = DateTimeGsonConverter.parse(GsonAdapterUtils.getString(in));
                        break;
                    case "latitude":
                        report.latitude = GsonAdapterUtils.getDouble(in);
                        break;
                    case "longitude":
                        report.longitude = GsonAdapterUtils.getDouble(in);
                        break;
                    case "status":
                        // getEnum is given ReportStatus.UNKNOWN as its fallback, whereas
                        // publicationStatus below gets null.
                        report.status = (ReportStatus) GsonAdapterUtils.getEnum(in, ReportStatus.class, ReportStatus.UNKNOWN);
                        break;
                    case "photo":
                        report.photo = GsonAdapterUtils.getString(in);
                        break;
                    case "reportType":
                        // The server's reportType key fills reportTypeId, and reportSource below
                        // fills reportSourceId as an int.
                        report.reportTypeId = GsonAdapterUtils.getLong(in);
                        break;
                    case "description":
                        report.description = GsonAdapterUtils.getString(in);
                        break;
                    case "osmNoteId":
                        report.osmNoteId = GsonAdapterUtils.getString(in);
                        break;
                    case "computedRouteId":
                        report.computedRouteId = GsonAdapterUtils.getString(in);
                        break;
                    case "source":
                        report.source = GsonAdapterUtils.getString(in);
                        break;
                    case "startDate":
                        report.startDate = DateTimeGsonConverter.parse(GsonAdapterUtils.getString(in));
                        break;
                    case "endDate":
                        report.endDate = DateTimeGsonConverter.parse(GsonAdapterUtils.getString(in));
                        break;
                    case "tags":
                        report.tags = GsonAdapterUtils.getString(in);
                        break;
                    case "publicationStatus":
                        report.publicationStatus = (PublicationStatus) GsonAdapterUtils.getEnum(in, PublicationStatus.class, null);
                        break;
                    case "address":
                        report.address = GsonAdapterUtils.getString(in);
                        break;
                    case "reportSource":
                        report.reportSourceId = GsonAdapterUtils.getInt(in);
                        break;
                    default:
                        // Keys not listed here, such as new server fields, are skipped with their
                        // whole value so the reader stays in step with the object.
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            return report;
        } catch (Exception e) {
            // Reported, then rethrown as IOException so Gson fails the whole value; one bad report
            // in a list fails the list rather than giving a partial report.
            ExceptionsHandler.handle(e);
            throw new IOException(e);
        }
    }

    @Override
    public void write(JsonWriter out, Report model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            // Keys match those handled in read, photo aside.
            out.name("id").value(model.id);
            out.name("creator").value(model.creator);
            // Dates go out as Joda's ISO 8601 toString, and a null date as JSON null.
            out.name("created").value(toString(model.created));
            out.name("updated").value(toString(model.updated));
            out.name("latitude").value(model.latitude);
            out.name("longitude").value(model.longitude);
            // Enums go out by constant name, and a null one as JSON null.
            out.name("status").value(model.status == null ? null : model.status.name());
            // JsonWriter writes a null Long or String as null, or drops the key when
            // serializeNulls is off.
            out.name("reportType").value(model.reportTypeId);
            out.name("description").value(model.description);
            out.name("osmNoteId").value(model.osmNoteId);
            out.name("computedRouteId").value(model.computedRouteId);
            out.name("source").value(model.source);
            out.name("startDate").value(toString(model.startDate));
            out.name("endDate").value(toString(model.endDate));
            out.name("tags").value(model.tags);
            out.name("publicationStatus").value(model.publicationStatus == null ? null : model.publicationStatus.name());
            out.name("address").value(model.address);
            out.name("reportSource").value(model.reportSourceId);
            out.endObject();
        } catch (Exception e) {
            // A failure here is reported and not rethrown, so the caller is not told.
            ExceptionsHandler.handle(e);
        }
    }

    private static String toString(DateTime dateTime) {
        return dateTime == null ? null : dateTime.toString();
    }
}
