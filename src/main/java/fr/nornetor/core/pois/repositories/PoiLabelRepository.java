package fr.nornetor.core.pois.repositories;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.pois.PoiLabel;

import java.util.List;

public interface PoiLabelRepository {

    /**
     * The labels with these ids, in the order of the ids; unknown ids are left out.
     */
    List<PoiLabel> getFromIds(Long[] ids);

    void save(List<PoiLabel> poiLabels, RepositoryTransactionListener listener);
}
