package fr.nornetor.core.common;

/**
 * Moderation state of a published item such as a report; the JSON carries the constant name.
 */
public enum PublicationStatus {
    PENDING,
    PUBLISHED,
    REJECTED
}
