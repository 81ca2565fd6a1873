/*
 * Named int constants for the library's drawable resources: instruction arrows, a shared-bike
 * marker, an arrival marker, road-type icons and a transparent shape. Each field is a static final
 * int literal, so Java copies its value into any class that reads it when that class is compiled;
 * changing a number here reaches those classes only once they are rebuilt. Values rise strictly in
 * declaration order, so no two names share a value.
 */
package fr.nornetor.core;

/**
 * Final, with a private constructor, so it only holds constants; its static final int fields can
 * also serve directly as switch case labels.
 */
public final class R$drawable {
  public static final int gv_ic_biketype_shared = 2131230995;

  /**
   * Arrow names come in up to three forms: a base name, one ending in _notif and one ending in
   * _notif_watch. Within a set the values are consecutive, e.g. go_straight 2131230996,
   * go_straight_notif 2131230997, go_straight_notif_watch 2131230998.
   */
  public static final int gv_ic_instruction_type_arrow_go_straight = 2131230996;

  public static final int gv_ic_instruction_type_arrow_go_straight_notif = 2131230997;

  public static final int gv_ic_instruction_type_arrow_go_straight_notif_watch = 2131230998;

  /**
   * Left and right arrows add _light and _sharp forms, with _notif and _notif_watch endings, so
   * choosing an arrow means picking both a turn strength and a form.
   */
  public static final int gv_ic_instruction_type_arrow_left = 2131230999;

  public static final int gv_ic_instruction_type_arrow_left_light = 2131231000;

  public static final int gv_ic_instruction_type_arrow_left_light_notif = 2131231001;

  public static final int gv_ic_instruction_type_arrow_left_light_notif_watch = 2131231002;

  public static final int gv_ic_instruction_type_arrow_left_notif = 2131231003;

  public static final int gv_ic_instruction_type_arrow_left_notif_watch = 2131231004;

  public static final int gv_ic_instruction_type_arrow_left_sharp = 2131231005;

  public static final int gv_ic_instruction_type_arrow_left_sharp_notif = 2131231006;

  public static final int gv_ic_instruction_type_arrow_left_sharp_notif_watch = 2131231007;

  public static final int gv_ic_instruction_type_arrow_right = 2131231008;

  public static final int gv_ic_instruction_type_arrow_right_light = 2131231009;

  public static final int gv_ic_instruction_type_arrow_right_light_notif = 2131231010;

  public static final int gv_ic_instruction_type_arrow_right_light_notif_watch = 2131231011;

  public static final int gv_ic_instruction_type_arrow_right_notif_watch = 2131231013;

  public static final int gv_ic_instruction_type_arrow_right_sharp = 2131231014;

  public static final int gv_ic_instruction_type_arrow_right_sharp_notif = 2131231015;

  public static final int gv_ic_instruction_type_arrow_right_sharp_notif_watch = 2131231016;

  /**
   * Roundabout arrows are numbered 1 to 9 after the unnumbered one. In these values a numbered
   * field equals the unnumbered one plus its number, e.g. 2131231017 + 3 = 2131231020 for _3. That
   * holds only for the numbers as listed, so look a field up by name rather than adding.
   */
  public static final int gv_ic_instruction_type_arrow_roundabout = 2131231017;

  public static final int gv_ic_instruction_type_arrow_roundabout_1 = 2131231018;

  public static final int gv_ic_instruction_type_arrow_roundabout_2 = 2131231019;

  public static final int gv_ic_instruction_type_arrow_roundabout_3 = 2131231020;

  public static final int gv_ic_instruction_type_arrow_roundabout_4 = 2131231021;

  public static final int gv_ic_instruction_type_arrow_roundabout_5 = 2131231022;

  public static final int gv_ic_instruction_type_arrow_roundabout_6 = 2131231023;

  public static final int gv_ic_instruction_type_arrow_roundabout_7 = 2131231024;

  public static final int gv_ic_instruction_type_arrow_roundabout_8 = 2131231025;

  public static final int gv_ic_instruction_type_arrow_roundabout_9 = 2131231026;

  /**
   * The same 1 to 9 numbering repeats for the _notif set, starting from 2131231027.
   */
  public static final int gv_ic_instruction_type_arrow_roundabout_notif = 2131231027;

  public static final int gv_ic_instruction_type_arrow_roundabout_notif_1 = 2131231028;

  public static final int gv_ic_instruction_type_arrow_roundabout_notif_2 = 2131231029;

  public static final int gv_ic_instruction_type_arrow_roundabout_notif_3 = 2131231030;

  public static final int gv_ic_instruction_type_arrow_roundabout_notif_4 = 2131231031;

  public static final int gv_ic_instruction_type_arrow_roundabout_notif_5 = 2131231032;

  public static final int gv_ic_instruction_type_arrow_roundabout_notif_6 = 2131231033;

  public static final int gv_ic_instruction_type_arrow_roundabout_notif_7 = 2131231034;

  public static final int gv_ic_instruction_type_arrow_roundabout_notif_8 = 2131231035;

  public static final int gv_ic_instruction_type_arrow_roundabout_notif_9 = 2131231036;

  /**
   * It repeats again for the _notif_watch set, starting from 2131231037, so _notif_watch_9 is
   * 2131231046.
   */
  public static final int gv_ic_instruction_type_arrow_roundabout_notif_watch = 2131231037;

  public static final int gv_ic_instruction_type_arrow_roundabout_notif_watch_1 = 2131231038;

  public static final int gv_ic_instruction_type_arrow_roundabout_notif_watch_2 = 2131231039;

  public static final int gv_ic_instruction_type_arrow_roundabout_notif_watch_3 = 2131231040;

  public static final int gv_ic_instruction_type_arrow_roundabout_notif_watch_4 = 2131231041;

  public static final int gv_ic_instruction_type_arrow_roundabout_notif_watch_5 = 2131231042;

  public static final int gv_ic_instruction_type_arrow_roundabout_notif_watch_6 = 2131231043;

  public static final int gv_ic_instruction_type_arrow_roundabout_notif_watch_7 = 2131231044;

  public static final int gv_ic_instruction_type_arrow_roundabout_notif_watch_8 = 2131231045;

  public static final int gv_ic_instruction_type_arrow_roundabout_notif_watch_9 = 2131231046;

  public static final int gv_ic_instruction_type_arrow_uturn = 2131231047;

  public static final int gv_ic_instruction_type_arrow_uturn_notif = 2131231048;

  public static final int gv_ic_instruction_type_arrow_uturn_notif_watch = 2131231049;

  public static final int gv_ic_instruction_type_get_off_the_bike = 2131231050;

  public static final int gv_ic_instruction_type_get_off_the_bike_notif = 2131231051;

  public static final int gv_ic_instruction_type_get_off_the_bike_notif_watch = 2131231052;

  public static final int gv_ic_itinerary_arrival = 2131231053;

  /**
   * Thirteen road-type icons follow. Their suffixes do not all match the road-type string names in
   * R$string, e.g. pedestrian here against pedestrians there, and shared_with_bus against bus. A
   * name built from one therefore cannot be relied on to find the other.
   */
  public static final int gv_ic_road_type_cycleway = 2131231056;

  public static final int gv_ic_road_type_ferry = 2131231057;

  public static final int gv_ic_road_type_greenway = 2131231058;

  public static final int gv_ic_road_type_lane = 2131231059;

  public static final int gv_ic_road_type_livingstreet = 2131231060;

  public static final int gv_ic_road_type_opposite = 2131231061;

  public static final int gv_ic_road_type_pedestrian = 2131231062;

  public static final int gv_ic_road_type_residential = 2131231063;

  public static final int gv_ic_road_type_shared_with_bus = 2131231064;

  public static final int gv_ic_road_type_shared_with_cars = 2131231065;

  public static final int gv_ic_road_type_shared_with_cars_dangerous = 2131231066;

  public static final int gv_ic_road_type_steps = 2131231067;

  public static final int gv_ic_road_type_zone30 = 2131231068;

  public static final int gv_shape_transparent = 2131231069;

  /**
   * Private and called nowhere in the class, so no instance can be created from outside.
   */
  private R$drawable() {
  }
}
