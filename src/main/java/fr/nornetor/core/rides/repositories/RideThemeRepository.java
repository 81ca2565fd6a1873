package fr.nornetor.core.rides.repositories;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.rides.RideTheme;

import java.util.List;

public interface RideThemeRepository {

    List<RideTheme> all();

    RideTheme get(Long id);

    /**
     * The themes with these ids, in the order of the ids; unknown ids are left out.
     */
    List<RideTheme> getFromIds(Long[] ids);

    /**
     * The themes that at least one stored ride has.
     */
    List<RideTheme> getNonEmptyRideThemes();

    void save(List<RideTheme> rideThemes, RepositoryTransactionListener listener);
}
