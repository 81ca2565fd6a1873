package fr.nornetor.core.speeches;

/**
 * Speaks the voice guidance.
 */
public interface Speecher {
}
