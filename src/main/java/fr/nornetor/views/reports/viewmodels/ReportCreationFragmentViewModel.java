/*
 * Holds the photo file, address and photo-taken flag for report creation, and keeps them across
 * configuration changes.
 */
package fr.nornetor.views.reports.viewmodels;

import androidx.lifecycle.ViewModel;

import fr.nornetor.core.engine.GeoAddress;

import java.io.File;

public class ReportCreationFragmentViewModel extends ViewModel {

    public File photo;
    public GeoAddress geoAddress;
    public boolean isPhotoTaken =false;
}
