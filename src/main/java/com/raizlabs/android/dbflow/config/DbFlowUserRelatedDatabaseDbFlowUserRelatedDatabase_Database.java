/*
 * Describes the user-data database to DBFlow. The constructor registers six table adapters with
 * the holder, and each adapter gets this definition as its database. The overrides name
 * DbFlowUserRelatedDatabase as the associated class, set schema version 15, and turn off foreign
 * keys, backup and consistency checks.
 */
package com.raizlabs.android.dbflow.config;

import fr.nornetor.core.bikestations.UserBikeStation_Table;
import fr.nornetor.core.common.repositories.dbflow.DbFlowUserRelatedDatabase;
import fr.nornetor.core.rides.UserRide_Table;
import fr.nornetor.core.userplaces.UserPlace_Table;
import fr.nornetor.core.usertrips.UserPoiAnnotation_Table;
import fr.nornetor.core.usertrips.UserTripStep_Table;
import fr.nornetor.core.usertrips.UserTrip_Table;

/**
 * Registers the table adapters of DbFlowUserRelatedDatabase (the user's own data) with the shared
 * holder, each bound to this definition as its database.
 */
public final class DbFlowUserRelatedDatabaseDbFlowUserRelatedDatabase_Database extends DatabaseDefinition {
  public DbFlowUserRelatedDatabaseDbFlowUserRelatedDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new UserBikeStation_Table(this), holder);
    addModelAdapter(new UserPlace_Table(this), holder);
    // This adapter and the two trip adapters below also take the holder in their constructors; the
    // other three take only this definition.
    addModelAdapter(new UserPoiAnnotation_Table(holder,this), holder);
    addModelAdapter(new UserRide_Table(this), holder);
    addModelAdapter(new UserTripStep_Table(holder,this), holder);
    addModelAdapter(new UserTrip_Table(holder,this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return DbFlowUserRelatedDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    // SQLite upgrades an existing database by comparing version numbers, so any change to a
    // registered table's schema needs this number raised.
    return 15;
  }
}
