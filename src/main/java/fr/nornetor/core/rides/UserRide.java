/*
 * Records a saved ride as a DBFlow model that keeps only the ride's id; the no-argument
 * constructor leaves it at 0.
 */
package fr.nornetor.core.rides;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Stores one saved ride.
 *
 */
public class UserRide extends BaseModel {
  // ----------------------------------
  // Attributes
  // ----------------------------------
  public long idRide;

  // ----------------------------------
  // Constructors
  // ----------------------------------
  public UserRide() {
  }

  public UserRide(Ride ride) {
    // ride must not be null; only the id is copied, so later changes to the ride do not reach this
    // record.
    this.idRide = ride.id;
  }

  // ----------------------------------
  // Methods
  // ----------------------------------
  @SuppressWarnings("all")
  @Override
  public String toString() {
    return "UserRide{" +
        "idRide=" + idRide +
        '}';
  }
}
