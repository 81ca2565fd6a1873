/*
 * Persistable description of one kind of report: its code, texts, display order and flags for what
 * a report of this kind requires (location, description, photo, date) or allows (comments,
 * rating). The display title is not stored but resolved from the code through ReportTypeCode.
 */
package fr.nornetor.core.reports;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.Serializable;

public class ReportType extends BaseModel implements Serializable {


    public long id;

    public String code;

    public String description;

    public String title;

    public boolean isOsmRelated;

    public boolean needLocation;

    public boolean needDescription;

    public boolean needPhoto;

    public boolean needDate;

    public boolean isPublic;

    public boolean canComment;

    public boolean canRate;

    public int order;

    @Override
    public String toString() {
        return "ReportType{" +
                "id=" + id +
                ", code='" + code + '\'' +
                ", description='" + description + '\'' +
                ", index=" + order +
                ", type='" + title + '\'' +
                ", isOsmRelated=" + isOsmRelated +
                ", needLocation=" + needLocation +
                ", needDescription=" + needDescription +
                ", needPhoto=" + needPhoto +
                ", needDate=" + needDate +
                ", isPublic=" + isPublic +
                ", canComment=" + canComment +
                ", canRate=" + canRate +
                '}';
    }

    /**
     * Looks up the code ignoring case and asks the matching enum value for its title. When lookup
     * finds nothing it returns null, so the next call throws; the catch then reports the unknown
     * code and returns an empty string, as it does for any other failure.
     */
    public String getTitle(Context context) {
        try {
            ReportTypeCode reportTypeCode = ReportTypeCode.lookup(code);
            return reportTypeCode.getTitle( context);
        } catch (Exception e) {
            ExceptionsHandler.handle(new RuntimeException("Unknown reportTypeCode : "+code));
            return "";
        }
    }
}
