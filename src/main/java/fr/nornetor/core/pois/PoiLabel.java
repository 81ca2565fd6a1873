package fr.nornetor.core.pois;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * Label a POI holds (a quality mark, for example); a POI names its labels by id.
 */
public class PoiLabel extends BaseModel implements Serializable {

    public long id;

    public String title;

    @Override
    public String toString() {
        return "PoiLabel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                '}';
    }
}
