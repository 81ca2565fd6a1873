/*
 * Reads the rows of a custom select into RideSetSortByDistance objects; it owns no table, so the
 * query must label its output columns rideSetId and distance.
 */
package fr.nornetor.core.rides;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.FlowCursor;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

/**
 * Query adapter of {@link RideSetSortByDistance}: reads the rideSetId and distance columns of a
 * custom select.
 */
public final class RideSetSortByDistance_QueryTable extends QueryModelAdapter<RideSetSortByDistance> {
  public RideSetSortByDistance_QueryTable(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<RideSetSortByDistance> getModelClass() {
    return RideSetSortByDistance.class;
  }

  @Override
  public final RideSetSortByDistance newInstance() {
    return new RideSetSortByDistance();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, RideSetSortByDistance model) {
    // If a column is missing from the select, the field keeps its initial value, for example a
    // distance of 0.0 on a new object, and no error is raised.
    model.rideSetId = cursor.getLongOrDefault("rideSetId", model.rideSetId);
    model.distance = cursor.getDoubleOrDefault("distance", model.distance);
  }
}
