/*
 * Holds one ride theme as a DBFlow model with a nullable Long id; toString shows only the title.
 */
package fr.nornetor.core.rides;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class RideTheme extends BaseModel {

  public Long id;
  public String title;
  public String parent;
  public String description;

  @SuppressWarnings("all")
  @Override
  public String toString() {
    return "RideTheme{" +
        title +
        '}';
  }
}
