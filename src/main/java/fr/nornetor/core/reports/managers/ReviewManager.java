package fr.nornetor.core.reports.managers;

/**
 * Reviews of reports. The views send and load them through the review client directly.
 */
public interface ReviewManager {
}
