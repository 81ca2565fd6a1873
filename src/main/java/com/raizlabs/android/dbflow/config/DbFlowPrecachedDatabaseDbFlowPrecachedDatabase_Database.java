/*
 * Registers the model and query adapters of one DBFlow database with a shared holder and fixes its
 * settings: the database class it stands for, a version number, and disabled foreign keys, backup
 * and consistency checks. The constructor is the only place adapters are added, so a new table
 * class must be registered there before the holder is used.
 */
package com.raizlabs.android.dbflow.config;

import fr.nornetor.core.bikestations.BikeStationProvider_Table;
import fr.nornetor.core.bikestations.BikeStation_Table;
import fr.nornetor.core.common.repositories.dbflow.DbFlowPrecachedDatabase;
import fr.nornetor.core.geoagglos.GeoAgglo_Table;
import fr.nornetor.core.itinerary.SavedItinerary_Table;
import fr.nornetor.core.parkings.BikeParking_Table;
import fr.nornetor.core.pois.PoiCategoryComposition_Table;
import fr.nornetor.core.pois.PoiCategory_Table;
import fr.nornetor.core.pois.PoiLabel_Table;
import fr.nornetor.core.pois.Poi_Table;
import fr.nornetor.core.reports.ReportSource_Table;
import fr.nornetor.core.reports.ReportType_Table;
import fr.nornetor.core.reports.Report_Table;
import fr.nornetor.core.reports.Review_Table;
import fr.nornetor.core.rides.RideSetComposition_Table;
import fr.nornetor.core.rides.RideSetSortByDistance_QueryTable;
import fr.nornetor.core.rides.RideSet_Table;
import fr.nornetor.core.rides.RideTheme_Table;
import fr.nornetor.core.rides.Ride_Table;

public final class DbFlowPrecachedDatabaseDbFlowPrecachedDatabase_Database extends DatabaseDefinition {
  /**
   * Some adapters take the holder as well as this definition, others only the definition; each
   * call also passes the holder, so the adapter becomes known to it as well as to this definition.
   */
  public DbFlowPrecachedDatabaseDbFlowPrecachedDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new BikeParking_Table(this), holder);
    addModelAdapter(new BikeStationProvider_Table(this), holder);
    addModelAdapter(new BikeStation_Table(holder,this), holder);
    addModelAdapter(new GeoAgglo_Table(holder,this), holder);
    addModelAdapter(new PoiCategoryComposition_Table(this), holder);
    addModelAdapter(new PoiCategory_Table(this), holder);
    addModelAdapter(new PoiLabel_Table(this), holder);
    addModelAdapter(new Poi_Table(holder,this), holder);
    addModelAdapter(new ReportSource_Table(this), holder);
    addModelAdapter(new ReportType_Table(this), holder);
    addModelAdapter(new Report_Table(holder,this), holder);
    addModelAdapter(new Review_Table(holder,this), holder);
    addModelAdapter(new RideSetComposition_Table(this), holder);
    addModelAdapter(new RideSet_Table(holder,this), holder);
    addModelAdapter(new RideTheme_Table(this), holder);
    addModelAdapter(new Ride_Table(holder,this), holder);
    addModelAdapter(new SavedItinerary_Table(holder,this), holder);
    // The sort-by-distance entry is a query model, a read-only result type, so it goes through
    // addQueryModelAdapter rather than addModelAdapter.
    addQueryModelAdapter(new RideSetSortByDistance_QueryTable(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return DbFlowPrecachedDatabase.class;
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

  /**
   * DBFlow compares this number with the one stored on the device to decide when to run upgrades,
   * so it should only grow.
   */
  @Override
  public final int getDatabaseVersion() {
    return 105020;
  }
}
