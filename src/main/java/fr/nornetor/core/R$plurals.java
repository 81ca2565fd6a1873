/*
 * Holds one int constant, for the roundabout exit plural.
 */
package fr.nornetor.core;

public final class R$plurals {
  public static final int gv_navigation_round_about_exit = 2131689480;

  private R$plurals() {
  }
}
