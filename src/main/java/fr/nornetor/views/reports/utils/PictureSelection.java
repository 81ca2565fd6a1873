package fr.nornetor.views.reports.utils;

/**
 * Where the photo of a report comes from.
 */
public enum PictureSelection {
    FROM_CAMERA,
    FROM_GALLERY
}
