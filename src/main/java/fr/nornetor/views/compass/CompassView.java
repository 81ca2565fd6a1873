package fr.nornetor.views.compass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import fr.nornetor.App;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Strings;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Draws the four cardinal markers, extra targets and the arrival marker on a circle, plus a
 * rotated arrow at the center for the current target.
 */
public class CompassView extends View implements GeoLocationManager.OnBearingChangedListener,
		GeoLocationManager.OnLocationChangedListener {

	// The view width
	public int viewWidth = 0;
	// The view height
	public int viewHeight = 0;
	// The view centerX
	public int centerX = 0;
	// The view centerY
	public int centerY = 0;
	// The view radius
	public int radius = 0;
	/**
	 * Size in dp, converted to pixels in initGraphics.
	 */
	public static float MARKER_SIZE = 40;
	// The marker size
	public int markerSize = 0;
	public Rect mTextBounds = new Rect();
	public CompassTarget currentTarget;
	public CompassTarget arrivalTarget;
	public List<CompassTarget> targets;
	@Inject
	public GeoLocationManager geoLocationManager;
	@Inject
	public NavigationManager navigationManager;
	public GeoPoint currentLocation;
	public Context appContext;
	public Paint paintCircle;
	public Paint paintTargets;
	/**
	 * Static bitmaps are created once and shared by every CompassView, so the first measured view
	 * fixes the background and arrow scaling.
	 */
	public static Bitmap bmpBackground;
	public static Bitmap bmpCurrentTarget;
	public static Bitmap bmpArrivalTarget;
	public static Bitmap bmpNorth;
	public static Bitmap bmpSouth;
	public static Bitmap bmpEast;
	public static Bitmap bmpWest;
	public double bearing = 0;
	public double northBearing = 0;
	public Matrix matrix = new Matrix();

	/*
	 *
	 *  Initialization
	 * 
	 * 
	 */
	public CompassView(Context context, AttributeSet attrset) {
		super(context, attrset);
		init();
	}

	public CompassView(Context context) {
		super(context);
		init();
	}

	public void init() {
		// In the layout editor nothing is injected and targets stays null.
		if (!isInEditMode()) {
			this.appContext = getContext().getApplicationContext();
			this.targets = new ArrayList<>();
			// Requires the application class to be App.
			App app = (App) this.appContext;
			app.getDirectInjector().inject(this);
		}
	}

	/**
	 * Needs onMeasure to have run first; otherwise no paints are created and onDraw draws nothing.
	 */
	public final void initGraphics() {
		// We can't draw the compass
		if (this.viewWidth <= 0)
			return;

		this.markerSize = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				MARKER_SIZE,
				this.appContext.getResources().getDisplayMetrics());

		paintCircle = new Paint();
		paintCircle.setColor(ContextCompat.getColor(this.appContext, R.color.nornetor_primary));
		paintCircle.setAntiAlias(true);
		paintCircle.setStyle(Paint.Style.STROKE);
		paintCircle.setStrokeWidth(20);
		paintCircle.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				20,
				this.appContext.getResources().getDisplayMetrics()));
		paintCircle.setTextAlign(Paint.Align.CENTER);

		paintTargets = new Paint();
		paintTargets.setColor(Color.WHITE);
		paintTargets.setAntiAlias(true);
		paintTargets.setStyle(Paint.Style.STROKE);
		paintTargets.setStrokeWidth(3);
		paintTargets.setTextSize(this.markerSize / 4.0f);
		paintTargets.setTextAlign(Paint.Align.CENTER);
		if (bmpBackground == null)
			bmpBackground = Bitmaps.getScaledBitmap(this.appContext, R.drawable.bg_compass, this.viewWidth, this.viewHeight);
		// The radius is centerX minus 30dp and can be negative on narrow views. It is clamped to 1
		// so the arrow bitmap gets a positive size.
		if (this.radius < 0)
			this.radius = 1;
		if (bmpCurrentTarget == null) {
			bmpCurrentTarget = Bitmaps.getScaledVectorBitmap(this.appContext, R.drawable.ic_compass_navigation_arrow, this.radius, this.radius);
		}
		if (bmpArrivalTarget == null) {
			bmpArrivalTarget = Bitmaps.getVectorBitmap(this.appContext, R.drawable.ic_compass_arrival);
		}
		if (bmpNorth == null) {
			bmpNorth = Bitmaps.getVectorBitmap(appContext, R.drawable.ic_compass_north);
		}
		if (bmpSouth == null) {
			bmpSouth = Bitmaps.getVectorBitmap(appContext, R.drawable.ic_compass_south);
		}
		if (bmpEast == null) {
			bmpEast = Bitmaps.getVectorBitmap(appContext, R.drawable.ic_compass_east);
		}
		if (bmpWest == null) {
			bmpWest = Bitmaps.getVectorBitmap(appContext, R.drawable.ic_compass_west);
		}
	}

	/**
	 * Set the arrival target
	 * 
	 * @param point
	 */
	public void setArrival(GeoPoint point) {
		this.arrivalTarget = new CompassTarget(point, false);
	}

	/**
	 * Set main target
	 * 
	 * @param point
	 */
	public void setMainTarget(GeoPoint point) {
		this.currentTarget = new CompassTarget(point, false);
	}

	/*
	 * Drawing operations
	 * 
	 * 
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until the view is measured and initGraphics has created the paints.
		if (this.viewWidth <= 0 || this.paintCircle == null)
			return;

		if (bmpBackground == null)
			this.initGraphics();

		// Marker angles below use canvas convention: 0 points right (east) and angles grow
		// clockwise, since y grows downward. North therefore sits 90 degrees before east. A
		// negative remainder from % is fine for cos and sin.
		canvas.drawBitmap(bmpBackground, 0f, 0f, this.paintCircle);
		// We draw the base circle
		canvas.drawCircle(this.centerX, this.centerY, this.radius, this.paintCircle);
		// East
		drawTarget(canvas, this.paintTargets, bmpEast, (northBearing - 0) % 360, null);
		// North
		drawTarget(canvas, this.paintTargets, bmpNorth, (northBearing - 90) % 360, null);
		// West
		drawTarget(canvas, this.paintTargets, bmpWest, (northBearing - 180) % 360, null);
		// South
		drawTarget(canvas, this.paintTargets, bmpSouth, (northBearing - 270) % 360, null);

		// Extra targets reuse the arrival bitmap and show distance text only when showDistance is
		// set.
		for (CompassTarget target : this.targets)
			drawTarget(canvas, this.paintTargets, bmpArrivalTarget, target.bearing, target.showDistance ? target.distanceText : null);
		// We represent the arrival target
		if (this.arrivalTarget != null)
			drawTarget(canvas, this.paintTargets, bmpArrivalTarget, this.arrivalTarget.bearing, this.arrivalTarget.showDistance ? this.arrivalTarget.distanceText : null);

		// Drawn last, so the arrow stays on top of the markers.
		if (this.currentTarget != null) {
			drawOrientedTarget(canvas, this.paintTargets, bmpCurrentTarget, this.currentTarget.bearing);
		}
	}

	public void drawOrientedTarget(Canvas canvas, Paint paint, Bitmap bmp, double direction) {
		if (bmp == null)
			return;
		matrix = new Matrix();
		matrix.reset();
		// Rotates about the bitmap's own center, then moves that center onto the view center.
		matrix.setRotate((float) (direction), (float) bmp.getWidth() / 2, (float) bmp.getHeight() / 2);
		// Translating the drawable to the right position.
		matrix.postTranslate(this.centerX - (float) bmp.getWidth() / 2, this.centerY - (float) bmp.getHeight() / 2);
		canvas.drawBitmap(bmp, this.matrix, paint);
	}

	/**
	 * Draw a target
	 * 
	 * @param canvas
	 * @param paint
	 * @param bmp
	 * @param direction
	 * @param text
	 */
	public void drawTarget(Canvas canvas, Paint paint, Bitmap bmp, double direction, String text) {
		// We compute new targets coordinates
		double directionRd = Math.toRadians(direction);
		// Compute the  circle radius
		int radius = this.radius + 0;
		// Compute point coordinates
		float markerX = (float) Math.cos(directionRd) * radius;
		// Places the marker on the circle. For example, direction 90 with radius 100 gives an
		// offset of (0, 100), directly below the center. Its distance text goes markerSize/1.5
		// lower.
		float markerY = (float) Math.sin(directionRd) * radius;
		// Draw the marker
		canvas.drawBitmap(bmp, this.centerX + markerX - (float) bmp.getWidth() / 2, this.centerY + markerY - (float) bmp.getHeight() / 2, paint);
		// Display the distance
		
		this.drawTargetDistance(canvas, text, (int) (this.centerX + markerX), (int) (this.centerY + markerY + this.markerSize / 1.5f));
		
	}

	/**
	 * Draw the distance of the target
	 * 
	 * @param canvas
	 * @param text
	 * @param x
	 * @param y
	 */
	public void drawTargetDistance(Canvas canvas, String text, int x, int y) {
		// We draw the distance of the target
		if (!Strings.isNullOrEmpty(text)) {
			this.paintTargets.getTextBounds(text, 0, text.length(), this.mTextBounds);
			this.mTextBounds.offset(x - (this.mTextBounds.width() >> 1), y);
			mTextBounds.inset(-2, -2);
			canvas.drawText(text, x, y, this.paintTargets);
		}
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 30dp at density 2.625 gives 78.75, which becomes
		// 79.
		return (int) (dpValue * scale + 0.5f);
	}

	// Keeps the view square, using the smallest of both dimensions
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (!this.isInEditMode()) {
			// Example: a 1080x1500 spec becomes 1080x1080, with the center at 540 and the radius
			// at 540 minus 30dp, leaving a margin for the markers.
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			int heightSize = MeasureSpec.getSize(heightMeasureSpec);

			this.viewWidth = widthSize;
			this.viewHeight = heightSize;

			if (widthSize > heightSize)
				this.viewWidth = heightSize;
			else
				this.viewHeight = widthSize;

			this.centerX = this.viewWidth / 2;
			this.centerY = this.viewHeight / 2;
			this.radius = this.centerX - dip2px(this.appContext, 30);
			setMeasuredDimension(this.viewWidth, this.viewHeight);
		}
	}

	@Override
	public void onBearingChanged(final double newBearing) {
		// Fields read by onDraw change on the UI thread, then the view is invalidated so new
		// angles appear at once.
		this.post(new Runnable() {
			@Override
			public void run() {
				// The current bearing
				bearing = newBearing;
				// High precision main target bearing and low precision main target distance
				if (currentLocation != null && currentTarget != null) {
					// Requires arrivalTarget to be set whenever currentTarget is, since it is
					// dereferenced without a check.
					currentTarget.bearing = (currentLocation.bearingTo(currentTarget.geoPoint) + bearing) % 360;
					// We invert the bearing since the orientation is in counter clock wise order
					currentTarget.bearing = 360 - (currentTarget.bearing % 360);
					// With bearing 0 and a target due north: (0 + 0 + 90) % 360 = 90, and 360 - 90
					// = 270, which is the up position used by the north marker.
					arrivalTarget.bearing = (bearing + currentLocation.bearingTo(arrivalTarget.geoPoint) + 90) % 360;
					// We invert the bearing since the orientation is in counter clock wise order
					arrivalTarget.bearing = 360 - (arrivalTarget.bearing % 360);

					for (CompassTarget target : targets) {
						target.bearing = (bearing + currentLocation.bearingTo(target.geoPoint) + 90) % 360;
						// We invert the bearing since the orientation is in counter clock wise order
						target.bearing = 360 - (target.bearing % 360);
					}
				}
				// Bearing North
				northBearing = 360 - (bearing % 360);
				invalidate();
			}
		});
	}

	/**
	 * Start to listen
	 */
	public void start() {
		// Graphics
		this.initGraphics();
		// Listen to the main elements
		this.geoLocationManager.addBearingListener(this);
		this.geoLocationManager.addLocationListener(this);

		// Pushes the known location at once, so distances appear before the next location update.
		if (this.geoLocationManager.hasGeoLocation())
			this.onLocationChanged(new LocationUpdatedEvent(this.geoLocationManager.getCurrentLocation()));
	}

	/**
	 * Stop to listen
	 */
	public void stop() {
		// Stop listening to the main elements
		this.geoLocationManager.removeBearingListener(this);
		this.geoLocationManager.removeLocationListener(this);
	}

	@Override
	public void onLocationChanged(LocationUpdatedEvent event) {
		// Null events or points are ignored and the last location is kept. Each target's distance
		// text is recomputed before the redraw.
		if (event == null || event.geoPoint == null)
			return;

		// Refresh current point
		this.currentLocation = event.geoPoint;

		// Refresh distances from targets
		for (CompassTarget target : this.targets)
			target.distanceText = Distances.format(target.geoPoint.distanceTo(event.geoPoint));

		// To refresh distance
		this.postInvalidate();
	}
}
