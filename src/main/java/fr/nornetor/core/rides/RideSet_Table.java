/*
 * Maps RideSet objects to and from the RideSet SQLite table through DBFlow's ModelAdapter. Plain
 * fields go straight into columns, areaWide is stored by its enum constant name, and ridesId,
 * geoPointIcon and geometryCondensed are turned into TEXT by type converters taken from the
 * DatabaseHolder when the table is built. loadFromCursor reverses each step, and
 * getPrimaryConditionClause finds a row by id.
 */
package fr.nornetor.core.rides;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import fr.nornetor.core.common.AreaWide;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;

/**
 * Table of {@link RideSet}, keyed by its id. The set's rides are rows of RideSetComposition.
 */
public final class RideSet_Table extends ModelAdapter<RideSet> {
  /**
   * These typed column names are used in DBFlow queries; each must match the names in
   * getCreationQuery, bindToContentValues and loadFromCursor.
   */
  public static final Property<Long> id = new Property<>("id");
  public static final Property<String> title = new Property<>("title");
  public static final Property<String> description = new Property<>("description");
  public static final Property<String> icon = new Property<>("icon");
  public static final Property<AreaWide> areaWide = new Property<>("areaWide");
  public static final Property<Long> distance = new Property<>("distance");
  public static final Property<String> themePrimaryColor = new Property<>("themePrimaryColor");
  public static final Property<String> themeSecondaryColor = new Property<>("themeSecondaryColor");
  public static final Property<IdList> ridesId = new Property<>("ridesId");
  public static final Property<GeoPoint> geoPointIcon = new Property<>("geoPointIcon");
  public static final Property<GeoMultiLineString> geometryCondensed = new Property<>("geometryCondensed");

  /**
   * The converters are looked up once, in the constructor. A converter for IdList, GeoPoint and
   * GeoMultiLineString must be registered in the holder before this table is built.
   */
  private final TypeConverter<String, IdList> idListConverter;
  private final TypeConverter<String, GeoPoint> geoPointConverter;
  private final TypeConverter<String, GeoMultiLineString> geoMultiLineStringConverter;

  public RideSet_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    idListConverter = holder.getTypeConverterForClass(IdList.class);
    geoPointConverter = holder.getTypeConverterForClass(GeoPoint.class);
    geoMultiLineStringConverter = holder.getTypeConverterForClass(GeoMultiLineString.class);
  }

  @Override
  public final Class<RideSet> getModelClass() {
    return RideSet.class;
  }

  @Override
  public final String getTableName() {
    return "RideSet";
  }

  @Override
  public final RideSet newInstance() {
    return new RideSet();
  }

  @Override
  public final String getCreationQuery() {
    // areaWide and the three converted fields are kept as TEXT, and distance as INTEGER. Because
    // of IF NOT EXISTS, a table that already exists is left as it is, so a column added here does
    // not reach an installed database.
    return "CREATE TABLE IF NOT EXISTS `RideSet`(`id` INTEGER, `title` TEXT, `description` TEXT, "
        + "`icon` TEXT, `areaWide` TEXT, `distance` INTEGER, `themePrimaryColor` TEXT, "
        + "`themeSecondaryColor` TEXT, `ridesId` TEXT, `geoPointIcon` TEXT, "
        + "`geometryCondensed` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void bindToContentValues(ContentValues values, RideSet model) {
    values.put("id", model.id);
    values.put("title", model.title);
    values.put("description", model.description);
    values.put("icon", model.icon);
    // The enum is stored under its constant name; renaming a constant would make older rows fail
    // in AreaWide.valueOf when they are loaded.
    values.put("areaWide", model.areaWide != null ? model.areaWide.name() : null);
    values.put("distance", model.distance);
    values.put("themePrimaryColor", model.themePrimaryColor);
    values.put("themeSecondaryColor", model.themeSecondaryColor);
    // A null object is written as SQL null and is never passed to a converter; a non-null one is
    // stored as the converter's text.
    values.put("ridesId", model.ridesId != null ? idListConverter.getDBValue(model.ridesId) : null);
    values.put("geoPointIcon", model.geoPointIcon != null ? geoPointConverter.getDBValue(model.geoPointIcon) : null);
    values.put("geometryCondensed", model.geometryCondensed != null ? geoMultiLineStringConverter.getDBValue(model.geometryCondensed) : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, RideSet model) {
    model.id = cursor.getLongOrDefault("id", model.id);
    model.title = cursor.getStringOrDefault("title", model.title);
    model.description = cursor.getStringOrDefault("description", model.description);
    model.icon = cursor.getStringOrDefault("icon", model.icon);
    // The default here is null rather than the model's value, so an empty or missing column skips
    // valueOf, which would throw on null. A stored name that matches no constant still throws
    // IllegalArgumentException.
    String areaWideName = cursor.getStringOrDefault("areaWide", null);
    if (areaWideName != null) {
      model.areaWide = AreaWide.valueOf(areaWideName);
    }
    model.distance = cursor.getLongOrDefault("distance", model.distance);
    model.themePrimaryColor = cursor.getStringOrDefault("themePrimaryColor", model.themePrimaryColor);
    model.themeSecondaryColor = cursor.getStringOrDefault("themeSecondaryColor", model.themeSecondaryColor);
    // The converter only ever sees non-null text; a null or missing column leaves ridesId as the
    // model already had it.
    String ridesIdValue = cursor.getStringOrDefault("ridesId", null);
    if (ridesIdValue != null) {
      model.ridesId = idListConverter.getModelValue(ridesIdValue);
    }
    String geoPointIconValue = cursor.getStringOrDefault("geoPointIcon", null);
    if (geoPointIconValue != null) {
      model.geoPointIcon = geoPointConverter.getModelValue(geoPointIconValue);
    }
    String geometryCondensedValue = cursor.getStringOrDefault("geometryCondensed", null);
    if (geometryCondensedValue != null) {
      model.geometryCondensed = geoMultiLineStringConverter.getModelValue(geometryCondensedValue);
    }
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(RideSet model) {
    // id alone identifies a set, matching the single-column primary key.
    return OperatorGroup.clause()
        .and(id.eq(model.id));
  }
}
