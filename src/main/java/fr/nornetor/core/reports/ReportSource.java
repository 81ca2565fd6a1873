/*
 * Persistable, serializable record describing where a report comes from, with a numeric id, a
 * code, a url and a title, and no behaviour beyond its text form.
 */
package fr.nornetor.core.reports;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class ReportSource extends BaseModel implements Serializable {


    public long id;

    public String code;

    public String url;

    public String title;

    @Override
    public String toString() {
        return "ReportType{" +
                "id=" + id +
                ", code='" + code + '\'' +
                ", description='" + url + '\'' +
                ", type='" + title + '\'' +
                '}';
    }

}
