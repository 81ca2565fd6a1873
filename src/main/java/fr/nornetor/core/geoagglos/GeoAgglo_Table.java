/*
 * DBFlow adapter that maps GeoAgglo objects to rows of the GeoAgglo table and back. The center
 * column holds the GeoPoint as text, converted by the converter the database holder supplies for
 * GeoPoint. The static properties give typed column names for queries, and the id is the key used
 * to find a model's row.
 */
package fr.nornetor.core.geoagglos;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import fr.nornetor.core.engine.GeoPoint;

/**
 * Table of {@link GeoAgglo}, keyed by its id; the center is stored through its type converter.
 */
public final class GeoAgglo_Table extends ModelAdapter<GeoAgglo> {
  /**
   * Typed columns for query conditions; for example, GeoAgglo_Table.id.eq(5) selects the area with
   * id 5.
   */
  public static final Property<Long> id = new Property<>("id");
  public static final Property<String> code = new Property<>("code");
  public static final Property<String> longName = new Property<>("longName");
  public static final Property<GeoPoint> center = new Property<>("center");

  /**
   * Resolved once in the constructor, this converter turns a GeoPoint into TEXT and back.
   */
  private final TypeConverter<String, GeoPoint> geoPointConverter;

  public GeoAgglo_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    geoPointConverter = holder.getTypeConverterForClass(GeoPoint.class);
  }

  @Override
  public final Class<GeoAgglo> getModelClass() {
    return GeoAgglo.class;
  }

  @Override
  public final String getTableName() {
    return "GeoAgglo";
  }

  @Override
  public final GeoAgglo newInstance() {
    return new GeoAgglo();
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `GeoAgglo`(`id` INTEGER, `code` TEXT, `longName` TEXT, "
        + "`center` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void bindToContentValues(ContentValues values, GeoAgglo model) {
    values.put("id", model.id);
    values.put("code", model.code);
    values.put("longName", model.longName);
    // A null center is stored as SQL NULL without calling the converter.
    values.put("center", model.center != null ? geoPointConverter.getDBValue(model.center) : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, GeoAgglo model) {
    // Each getter falls back to the model's current value when the column is absent or null.
    model.id = cursor.getLongOrDefault("id", model.id);
    model.code = cursor.getStringOrDefault("code", model.code);
    model.longName = cursor.getStringOrDefault("longName", model.longName);
    String centerValue = cursor.getStringOrDefault("center", null);
    // A null center leaves model.center as it was instead of converting null.
    if (centerValue != null) {
      model.center = geoPointConverter.getModelValue(centerValue);
    }
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(GeoAgglo model) {
    // A model's row is found by its id alone.
    return OperatorGroup.clause()
        .and(id.eq(model.id));
  }
}
