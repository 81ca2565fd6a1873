/*
 * Fragment screen for creating a report: the user pans a map to choose the location, can attach a
 * photo from the camera or the gallery, types a description, and validate saves the report and
 * starts its upload. Map scrolls are debounced for 500 ms, then the map center becomes the view
 * model's geoAddress and may be reverse-geocoded; a request counter makes older lookups ignore
 * their replies. The photo file, the isPhotoTaken flag and the address live in a view model scoped
 * to the activity. init uses the bound views and injected fields, and it registers the result
 * launcher, which AndroidX only allows before the fragment is started.
 */
package fr.nornetor.views.reports;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;

import com.squareup.picasso.Picasso;

import fr.nornetor.App;
import fr.nornetor.core.common.Photo;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.ReverseGeocodingResult;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.MediaStoreUtils;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.ActionBarOverlayed;
import fr.nornetor.views.common.NoActionBar;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.nornetor.views.reports.utils.PictureSelection;
import fr.nornetor.views.reports.viewmodels.ReportCreationFragmentViewModel;
import fr.macs.tourism.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;

import javax.inject.Inject;

public class ReportCreationFragment extends BaseFragment implements
        Titlable, ActionBarOverlayed, NoActionBar, NornetorMapView.Listener,
        Dialogs.PictureSelectionListener {

    /**
     * Obtained from the activity in init, so its photo, isPhotoTaken and geoAddress can still hold
     * values from an earlier screen of the same activity; init resets isPhotoTaken for that
     * reason.
     */
    public ReportCreationFragmentViewModel viewModel;

    @Inject
    public ReportManager reportManager;
    @Inject
    public ReportRepository reportRepository;
    @Inject
    public ReportClient reportClient;

    @Inject
    public SharedPreferencesRepository prefs;
    @Inject
    public ReportTypeRepository reportTypeRepository;

    @Inject
    public Picasso imageLoader;
    @Inject
    public Analytics analytics;

    @Inject
    public NornetorMapView mapView;
    @Inject
    public GeoLocationManager locationManager;
    @Inject
    public ReverseGeocodingClient reverseGeocodingClient;

    /**
     * One launcher serves both the camera and the gallery; the result callback reads
     * currentPictureSelection to tell which one answered.
     */
    public ActivityResultLauncher<Intent>  activityResultLauncher;

    public Toolbar tlbReports;

    public ViewGroup layMap;

    public ScrollView scvContent;

    public TextView txtReportTypeDescription;
    public EditText edtDescription;
    public TextView txtPhoto;
    public ImageView imgPhoto;

    /**
     * Debounces map scrolls; pending lookups are cleared on each new scroll and in onDestroy.
     */
    public Handler handlerOnScroll;
    /**
     * True while a reverse-geocoding lookup for the latest map center has not answered yet.
     */
    public boolean isGeocoding = false;
    /**
     * Incremented for each selected address; a callback compares the number it captured with this
     * one and does nothing if a newer selection happened. volatile makes the latest value visible
     * to callbacks running on another thread.
     */
    private volatile int geocodingRequest = 0;
    /**
     * When null the title falls back to a plural resource and the report is saved with type id 1.
     */
    public ReportType reportType;
    /**
     * When set, its center seeds the address in init and the map zooms to it once ready; otherwise
     * the map zooms to the zone bounds.
     */
    public Bounds bounds;
    public PictureSelection currentPictureSelection = null;
    public Itinerary itinerary;


    @Override
    public String getTitle() {
        if (reportType != null) {
            return reportType.getTitle(appContext);
        } else {
            return appContext.getResources().getQuantityString(R.plurals.report_title_android, 1, 1);
        }

    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {
        handlerOnScroll = new Handler();

        mapView.init(getLifecycleActivity());

        viewModel = ViewModelProviders.of(getLifecycleActivity()).get(ReportCreationFragmentViewModel.class);

        tlbReports.setTitle(getTitle());

        tlbReports.setNavigationIcon(R.drawable.ic_menu_back);
        tlbReports.setNavigationOnClickListener(v -> bus.post(new PopFragmentEvent()));
        analytics.view("ReportsCreationLocation");

        if (bounds != null) {
            viewModel.geoAddress = new GeoAddress(bounds.getCenter());
        }

        // -1 is MATCH_PARENT, so the map view fills the container in both directions.
        layMap.addView(mapView.getView(), -1, -1);
        setUpMap();

        txtPhoto.setText(R.string.report_action_picture_add);
        txtPhoto.setTextColor(ContextCompat.getColor(appContext, R.color.common_hint_gray));

        viewModel.isPhotoTaken = false;

        if (reportType != null) {
            txtReportTypeDescription.setText(reportType.description);
        }

        // For the gallery, photo is replaced by the file path resolved from the returned content
        // URI; for the camera, the image was written into the file takePicture created, so photo
        // is kept. A result other than RESULT_OK leaves isPhotoTaken false.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent returnedIntent = result.getData();
                        if(currentPictureSelection == PictureSelection.FROM_GALLERY && returnedIntent != null) {
                            Uri uri = returnedIntent.getData();
                            viewModel.photo = new File(MediaStoreUtils.getRealPathFromURI(uri,getLifecycleActivity()));
                        }
                        displayPicture();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Dropping pending debounced lookups here stops them from reading the map center after the
        // map is destroyed.
        if (handlerOnScroll != null) {
            handlerOnScroll.removeCallbacksAndMessages(null);
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    public final void setUpMap() {
        mapView.setMapListener(this);
        mapView.setMapMode(MapMode.Online);
        mapView.setShowFacilities(false);
        mapView.setShowCyclability(false);
        mapView.setUpMap();
        mapView.showUserLocation();
        // During a drag the ScrollView is told not to intercept touches, so panning the map does
        // not scroll the form; on up or cancel it may intercept again. ACTION_UP falls through to
        // default, and every branch returns true.
        mapView.addOnTouchListener((v, event) -> {
            try {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        scvContent.requestDisallowInterceptTouchEvent(true);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        scvContent.requestDisallowInterceptTouchEvent(false);
                    default:
                        return true;
                }
            } catch (Exception ex) {
                ExceptionsHandler.handle(ex);
                return true;
            }
        });

        // Runs once the map can draw: the itinerary, if any, is shown with its id, then the camera
        // zooms to the given bounds or to the zone bounds.
        mapView.addOnMapReadyListener(() -> {
            if (itinerary != null) {
                mapView.getItineraryManager().display(Collections.singletonList(itinerary), itinerary.id);
            }

            if (bounds != null) {
                mapView.zoomToArea(bounds);
            } else {
                mapView.zoomToArea(Zones.getBounds(appContext));
            }
        });
    }

    @Override
    public void onScroll(OnScrollEvent event) {
        onScrollEvent();
        mapView.getReportManager().refresh();
    }

    @Override
    public void onZoom() {
    }

    @Override
    public void onBearingChanged(float radian) {
    }


    @Override
    public void onSingleTap(GeoPoint geoPoint) {
        mapView.navigateToGeoPoint(geoPoint);
    }

    @Override
    public void onLongPress(GeoPoint geoPoint) {
        // A long press behaves exactly like a tap and recenters the map.
        onSingleTap(geoPoint);
    }

    /**
     * If the view model has no address, the given object itself is stored and its fields are
     * copied onto itself; otherwise the existing object is updated in place, so anything holding
     * it sees the new text and coordinates.
     */
    private void setGeoAddress(GeoAddress address) {
        if (viewModel.geoAddress == null) {
            viewModel.geoAddress = address;
        }
        viewModel.geoAddress.setAddress(address.getAddress());
        viewModel.geoAddress.setLatitude(address.getLatitude());
        viewModel.geoAddress.setLongitude(address.getLongitude());
    }

    /**
     * Once a photo is attached, tapping shows it full screen; before that it starts the capture
     * flow.
     */
    public void showPopup() {
        if (viewModel.isPhotoTaken) {
            Photo photo = new Photo();
            photo.url = viewModel.photo.getAbsolutePath();
            Dialogs.showFullScreenPhoto(uiContext, prefs, photo, true);
        } else {
            takePicture();
        }
    }

    /**
     * The gallery option is reached through this method too, so a device without any camera never
     * sees the chooser. Once a photo is taken this returns at once, so the picture cannot be
     * replaced from here.
     */
    public void takePicture() {
        try {
            if (!appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY))
                return;

            if (viewModel.isPhotoTaken) return;

            File storageDir = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "nornetor_" + timeStamp;
            // Creates an empty file named "nornetor_" plus the timestamp, generated digits and
            // ".jpg". It exists before the chooser opens so the camera has a target. A cancelled
            // capture therefore leaves a zero-byte file behind.
            viewModel.photo = File.createTempFile(imageFileName, ".jpg", storageDir);

            Dialogs.chooseImage(uiContext, this);
        } catch (IOException e) {
            ExceptionsHandler.handle(e);
            toastManager.error(R.string.common_error_unknown);
        }
    }

    @Override
    public void onPictureSelected(PictureSelection selection) {
        // Stored before launching so the shared result callback knows which source answered.
        currentPictureSelection = selection;
        switch (selection) {
            case FROM_CAMERA:
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    try {
                        // Nothing is launched when takePicture did not create the file. The camera
                        // gets a FileProvider content URI for the file, built with the package
                        // name plus ".fileprovider" as authority, instead of a raw path.
                        if (viewModel.photo != null) {
                            String logMessage = "Photo path : " + viewModel.photo.getAbsolutePath();
                            Uri photoURI = FileProvider.getUriForFile(appContext, AppUtils.getPackage(appContext) + ".fileprovider", viewModel.photo);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            activityResultLauncher.launch(takePictureIntent);
                        }
                    } catch (Exception exception) {
                        ExceptionsHandler.handle(exception);
                    }
                    break;
            case FROM_GALLERY:
                // Without read permission the request is made and onRequestPermissionsResult calls
                // this case again once it is granted.
                if (shouldAskPermissions()) {
                    askPermissions();
                } else {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    photoPickerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activityResultLauncher.launch(photoPickerIntent);
                }
            default:
                break;
        }
    }

    /**
     * isPhotoTaken is set before decoding and set back to false if reading the file throws. The
     * EXIF orientation decides the rotation so the preview shows upright: a photo tagged
     * ORIENTATION_ROTATE_90 is turned by 90 degrees; undefined, normal and mirrored tags are shown
     * as decoded.
     */
    public void displayPicture() {
        try {
            viewModel.isPhotoTaken = true;

            ExifInterface ei = new ExifInterface(viewModel.photo.getAbsolutePath());
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Bitmap bitmap = BitmapFactory.decodeFile(viewModel.photo.getAbsolutePath());
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = rotateImage(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = rotateImage(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = rotateImage(bitmap, 270);
                    break;
            }
            imgPhoto.setImageBitmap(bitmap);
            txtPhoto.setText(R.string.report_action_title);
            txtPhoto.setTextColor(ContextCompat.getColor(appContext, R.color.nornetor_gray));
        } catch (IOException e) {
            ExceptionsHandler.handle(e);
            viewModel.isPhotoTaken = false;
        }
    }

    public boolean shouldAskPermissions() {
        return (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
    }

    public void askPermissions() {
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // The result handler does not check this code; any permission result triggers the gallery
        // retry.
        int permsRequestCode = 200;
        requestPermissions(permissions, permsRequestCode);
    }

    /**
     * Builds a new bitmap through a rotation matrix with filtering on; for 90 or 270 degrees width
     * and height swap, so a 4000x3000 source becomes 3000x4000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    public void validate() {
        if (isGeocoding) {
            redoDone();
            return;
        }

        // A photo is required only when the report type asks for it; the dialog's action restarts
        // the capture flow.
        if (reportType != null && reportType.needPhoto && (viewModel.photo == null || !viewModel.isPhotoTaken)) {
            Dialogs.notify(uiContext, null, appContext.getString(R.string.common_feedback_needPicture), view1 -> takePicture());
            return;
        }

        // Checks run in order and each failure shows feedback and returns before anything is
        // saved.
        String description = edtDescription.getText().toString();
        if (Strings.isNullOrEmpty(description)) {
            Dialogs.notify(uiContext, null, getString(R.string.common_feedback_needDescription), view12 -> edtDescription.requestFocus());
            return;
        }

        // The address comes from the map center after a scroll or from bounds in init; without a
        // valid one the report is not saved.
        if (viewModel.geoAddress == null || !viewModel.geoAddress.isValid()) {
            toastManager.ok(R.string.common_error_unknown);
            return;
        }

        Report report = new Report();
        // A random UUID identifies the report locally before the server assigns anything.
        report.localId = UUID.randomUUID().toString();
        report.latitude = viewModel.geoAddress.latitude;
        report.longitude = viewModel.geoAddress.longitude;
        report.address = viewModel.geoAddress.getAddress();
        report.description = description;

        if (itinerary != null) {
            report.computedRouteId = itinerary.id;
        }

        // Reports created without a type are filed under type id 1.
        report.reportTypeId = (reportType != null ? reportType.id : 1L);
        report.latitude = viewModel.geoAddress.latitude;
        report.longitude = viewModel.geoAddress.longitude;

        // Only a picture taken on this screen is attached (the view model keeps the previous
        // report's file); an existing but empty file, such as the one left by a cancelled capture,
        // is not attached.
        if (viewModel.photo != null && viewModel.isPhotoTaken) {
            if (!Bitmaps.isFileEmpty(viewModel.photo)) {
                report.photo = viewModel.photo.getAbsolutePath();
            } else {
                report.photo = null;
            }
        }

        // Saved locally before the upload starts; no result from uploadReports is checked before
        // the success toast and leaving the screen.
        reportRepository.save(report);
        reportManager.uploadReports();

        toastManager.ok(R.string.report_feedback_add_success);
        bus.post(new PopFragmentEvent());
    }

    public void redoDone() {
        validate();
    }

    /**
     * A null address is ignored. Coordinates are stored right away so validate can use them even
     * if the lookup fails. Bumping the counter and clearing isGeocoding means an earlier lookup no
     * longer blocks validation and its reply will be dropped. Example: scroll A starts lookup 1,
     * scroll B raises the counter to 2; when lookup 1 answers, 1 differs from 2 and the reply is
     * discarded.
     */
    public void onAddressSelected(GeoAddress address) {
        String logMessage = "geoAddress: " + address;
        if (address != null) {
            setGeoAddress(address);
            final int request = ++geocodingRequest;
            isGeocoding = false;

            if (!address.hasTitle() && address.needReverseGeocoding(appContext)) {
                // Stays true until the latest lookup's callback returns, and validate checks it so
                // that no report is saved while a lookup is running.
                isGeocoding = true;
                reverseGeocodingClient.reverseGeocode(address.getLatitude(), address.getLongitude(), new NornetorCallback<ReverseGeocodingResult>() {
                    @Override
                    public void onFailure(ClientFailure failure) {
                        // On failure the address keeps the coordinates taken from the map center,
                        // without text from the lookup.
                        if (request != geocodingRequest) return;
                        isGeocoding = false;
                    }

                    @Override
                    public void onSuccess(ReverseGeocodingResult data) {
                        if (request != geocodingRequest) return;
                        isGeocoding = false;
                        // The reply's address overwrites the text and coordinates set from the map
                        // center.
                        setGeoAddress(data.toGeoAddress());
                    }
                });
            }
        }
    }

    public void onScrollEvent() {
        // Before init the handler is null and scrolls start no lookup. Each call cancels the
        // pending one, so only a position held for the delay is geocoded.
        if (handlerOnScroll != null) {
            handlerOnScroll.removeCallbacksAndMessages(null);
            Runnable runnable = () -> onAddressSelected(new GeoAddress(mapView.getCurrentCenter()));
            //on attend une demi seconde après la dernière action pour chercher l'adresse
            handlerOnScroll.postDelayed(runnable, 500);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The actual permission state is read instead of grantResults; on a denial only a short
        // toast is shown and the gallery is not opened.
        if (ContextCompat.checkSelfPermission(getContext(),Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            onPictureSelected(PictureSelection.FROM_GALLERY);
        } else {
            Toast.makeText(getContext(), R.string.permission_missing_title, Toast.LENGTH_SHORT).show();
        }

    }
}
