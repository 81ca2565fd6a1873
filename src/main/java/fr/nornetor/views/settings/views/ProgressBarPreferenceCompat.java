/*
 * A preference with a custom layout showing a progress bar and a percentage label. The value is
 * kept in a field, so a value set before the row's views are bound is applied when
 * onBindViewHolder runs.
 */
package fr.nornetor.views.settings.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import fr.macs.tourism.R;

/**
 * A {@link Preference} that displays a progress bar with its percentage.
 */
public class ProgressBarPreferenceCompat extends Preference {
    /**
     * Last value passed to setProgress, reapplied on every bind.
     */
    public int progress;
    /**
     * Null until the first bind; until then setProgress only records the value.
     */
    public ProgressBar pgbPreference;
    public TextView txtPreference;

    public ProgressBarPreferenceCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Needs API 21, the level that added the four-argument Preference constructor.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProgressBarPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public ProgressBarPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressBarPreferenceCompat(Context context) {
        super(context);
        init();
    }

    public void init() {
        setLayoutResource(R.layout.view_preferences_progress_bar);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        pgbPreference = (ProgressBar) holder.findViewById(R.id.pgbPreference);
        txtPreference = (TextView) holder.findViewById(R.id.txtPreference);
        // Pushes the stored value into views that may be new or recycled, so each bound row shows
        // the current progress.
        setProgress(progress);
    }

    public void setProgress(int progress) {
        this.progress = progress;

        if (pgbPreference != null) {
            pgbPreference.setProgress(progress);
            // For example, 42 shows "42 %"; the value is not clamped here.
            txtPreference.setText(progress + " %");
        }
    }
}
