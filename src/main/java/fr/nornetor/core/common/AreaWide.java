package fr.nornetor.core.common;

/**
 * How wide an area a ride or a ride set covers; the JSON carries the constant name.
 */
public enum AreaWide {
    LOCAL,
    REGIONAL,
    NATIONAL
}
