/*
 * Frame layout that lists secondary details of an item, such as a date range, phone, website or
 * address, as rows of icon and text, each row running a callback when tapped. The add methods
 * append a SlideUpSecondaryInformation entry to the shared list and then call display. display
 * rebuilds every row from that list and hides the whole view when the list is empty. A single
 * click listener maps each row back to its entry through the row's tag, which holds the entry's
 * index. clear empties the list and re-renders; reset empties it and removes rows without
 * re-rendering.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.nornetor.App;
import fr.nornetor.core.utils.DateTimes;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.slideupviews.models.SlideUpSecondaryInformation;
import fr.nornetor.views.utils.ClipboardUtils;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class SlideUpSecondaryInformationListView extends BaseFrameLayout
{
    //region fields
    public LinearLayout laySecondaryInformations;

    /**
     * Created at construction so the add methods, clear and the click listener can use it before
     * the layout is bound.
     */
    public List<SlideUpSecondaryInformation> slideUpSecondaryInformations = new ArrayList<>();

    /**
     * Used by the address callback to confirm the copy, so it must be injected before an address
     * row is tapped.
     */
    @Inject public ToastManager toastManager;
    //endregion

    //region constructors
    public SlideUpSecondaryInformationListView(Context context)
    {
        super(context);
    }

    public SlideUpSecondaryInformationListView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SlideUpSecondaryInformationListView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }
    //endregion

    //region override BaseFrameLayout
    @Override
    public void inject()
    {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init()
    {
        // Nothing to display in the layout editor
        boolean inEditMode = this.isInEditMode();
        if (!inEditMode)
        {
            display();
        }
    }
    //endregion

    //region methods
    public void display()
    {
        // Before the layout is bound nothing is drawn; entries still accumulate and render at the
        // next display.
        if (laySecondaryInformations != null)
        {
            // With entries, the whole view is shown and rebuilt; with none, the whole view is
            // hidden.
            if (slideUpSecondaryInformations != null && !slideUpSecondaryInformations.isEmpty())
            {
                setVisibility(VISIBLE);
                // Each add method calls display, so existing rows are removed first; otherwise
                // every call would repeat the earlier rows.
                laySecondaryInformations.removeAllViews();

                int i = 0;
                for (SlideUpSecondaryInformation slideUpSecondaryInformation : slideUpSecondaryInformations)
                {
                    View viewSecondaryInformationItem = LayoutInflater.from(uiContext).inflate(R.layout.view_slideup_secondary_information_item, null);

                    TextView txtTitle = (TextView) viewSecondaryInformationItem.findViewById(R.id.txtTitle);
                    ImageView imgIcon = (ImageView) viewSecondaryInformationItem.findViewById(R.id.imgIcon);
                    txtTitle.setText(slideUpSecondaryInformation.title);
                    imgIcon.setImageResource(slideUpSecondaryInformation.icon);
                    // The tag carries the entry's position, which onClickListener uses to find its
                    // callback; for example the third row gets tag 2.
                    viewSecondaryInformationItem.setTag(i);
                    viewSecondaryInformationItem.setOnClickListener(onClickListener);

                    laySecondaryInformations.addView(viewSecondaryInformationItem);
                    ++i;
                }
            }
            else
            {
                setVisibility(GONE);
            }
        }

    }

    /**
     * Empties the list and re-renders, which hides the view; the old rows stay in the layout until
     * the next non-empty display removes them.
     */
    public void clear ()
    {
        slideUpSecondaryInformations.clear();
        display();
    }

    public void addDates(DateTime dateTimeFrom, DateTime dateTimeTo, SlideUpSecondaryInformation.Callback callback)
    {
        // Date
        if (dateTimeFrom != null)
        {
            // Dates are formatted as day and abbreviated month. With no end date, or an end on the
            // same day as the start, only the start is shown.
            String formattedDateFrom = DateTimes.simpleFormat(dateTimeFrom, "dd MMM");
            String formattedDateTo = null;
            if (dateTimeTo != null)
            {
                formattedDateTo = DateTimes.simpleFormat(dateTimeTo, "dd MMM");

                if (!DateTimes.isSameDay(dateTimeFrom, dateTimeTo))
                {
                    // Example: a range over two different years gives the from-text, the start
                    // year, the to-text and the end year; within one year the years are dropped.
                    if (!DateTimes.isSameYear(dateTimeFrom, dateTimeTo))
                    {
                        formattedDateFrom = appContext.getString(R.string.common_date_from, formattedDateFrom) + " " + dateTimeFrom.getYear() + " " + appContext.getString(R.string.common_date_to, formattedDateTo) + " " + dateTimeTo.getYear();
                    }
                    else
                    {
                        formattedDateFrom = appContext.getString(R.string.common_date_from, formattedDateFrom) + " " + appContext.getString(R.string.common_date_to, formattedDateTo);
                    }
                }
            }

            // At most one calendar row is added per call, and none when the start date is null.
            addSecondaryInformation(R.drawable.ic_calendar, formattedDateFrom, callback);
        }

        // Display added secondary information
        display();
    }

    public void addPhone(String phone, SlideUpSecondaryInformation.Callback callback)
    {
        // A null or empty phone adds no row, but display still runs so earlier additions appear.
        if (!Strings.isNullOrEmpty(phone))
        {
            addSecondaryInformation(R.drawable.ic_phone, phone, callback);
        }

        // Display added secondary information
        display();
    }

    public void addWebsite(String website, SlideUpSecondaryInformation.Callback callback)
    {
        if (!Strings.isNullOrEmpty(website))
        {
            // Same rule as addPhone: an empty website adds nothing but still triggers a redraw.
            addSecondaryInformation(R.drawable.ic_website, website, callback);
        }

        // Display added secondary information
        display();
    }

    public void addAddress(final String address)
    {
        if (!Strings.isNullOrEmpty(address))
        {
            // Address rows take no caller callback: tapping copies the address text and shows a
            // toast.
            addSecondaryInformation(R.drawable.ic_marker_location, address, () -> {
                // Copy to clipboard
                ClipboardUtils.copyToClipboard(appContext, address);
                toastManager.show(R.string.poi_feedback_copiedToClipboard);
            });
        }

        // Display added secondary information
        display();
    }

    /**
     * Only appends; nothing is drawn until display runs, as each add method does after calling
     * this.
     */
    public void addSecondaryInformation(int icon, String title, SlideUpSecondaryInformation.Callback callback)
    {
        SlideUpSecondaryInformation slideUpSecondaryInformation = new SlideUpSecondaryInformation(icon, title, callback);
        slideUpSecondaryInformations.add(slideUpSecondaryInformation);
    }

    /**
     * Unlike clear, does not call display, so the view keeps its current visibility with its rows
     * removed.
     */
    public void reset(){
        slideUpSecondaryInformations.clear();
        if(laySecondaryInformations != null){
            laySecondaryInformations.removeAllViews();
        }
    }

    //endregion

    //region click
    public View.OnClickListener onClickListener = view -> {
        // The tag is the index set in display. The size check skips taps on rows whose entry was
        // removed after they were drawn, such as after clear.
        int index = (int) view.getTag();
        if (slideUpSecondaryInformations != null && index < slideUpSecondaryInformations.size())
        {
            SlideUpSecondaryInformation.Callback callback = slideUpSecondaryInformations.get(index).callback;
            // Entries may carry a null callback, in which case the tap does nothing.
            if (callback != null)
            {
                callback.onInformationClicked();
            }
        }
    };
    //endregion
}
