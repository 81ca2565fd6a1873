package fr.nornetor.core.common;

/**
 * Kind of a {@link Media}; the JSON carries the constant name.
 */
public enum MediaType {
    IMAGE,
    VIDEO,
    AUDIO
}
