/*
 * Adds view binding, argument reading, main-thread routing and a fluent builder on top of the
 * report creation fragment. onCreate points the static notifier at this fragment so init_
 * registers it as listener, reads the arguments and enables the options menu. onCreateView keeps
 * the root view, and onViewCreated fires the notifier, whose onViewChanged callback finds the
 * widgets, wires the clicks and then runs baseAfterView and init. contentView_ and viewDestroyed_
 * follow the view lifecycle, so validate and onAddressSelected do nothing once onDestroyView has
 * run. Calls made off the main thread are reposted to it, while redoDone runs on a background
 * executor.
 */
package fr.nornetor.views.reports;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.utils.Dialogs;
import fr.macs.tourism.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportCreationFragment_
    extends ReportCreationFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_; notifyViewChanged in onViewCreated calls back
     * onViewChanged with this fragment as the view source.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;
    /**
     * Volatile because runnables posted from other threads read it. It starts true, so validate
     * and onAddressSelected are ignored until onCreateView has produced a view.
     */
    public volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier sets a static current notifier, so registerOnViewChangedListener in
        // init_ attaches to this fragment's notifier. The previous notifier is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so itinerary, bounds and reportType are already set when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView. onViewChanged then gets null widgets,
        // and the null checks there skip the click wiring.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins; frg_report_create is inflated only when that is
        // null. It is inflated with attachToRoot false because the fragment system adds the
        // returned view itself.
        View superResult = super.onCreateView(inflater, container, savedInstanceState);
        if (superResult != null) {
            contentView_ = superResult;
            viewDestroyed_ = false;
            return superResult;
        }
        contentView_ = inflater.inflate(R.layout.frg_report_create, container, false);
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every widget reference so the destroyed hierarchy is not kept. The flag is set
        // true last, so runnables that are still queued skip their work.
        contentView_ = null;
        tlbReports = null;
        layMap = null;
        scvContent = null;
        txtReportTypeDescription = null;
        txtPhoto = null;
        imgPhoto = null;
        edtDescription = null;
        viewDestroyed_ = true;
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after super.onViewCreated, when contentView_ is already set by onCreateView, so
        // internalFindViewById can resolve the ids.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tlbReports = (Toolbar) hasViews.internalFindViewById(R.id.tlbReports);
        layMap = (ViewGroup) hasViews.internalFindViewById(R.id.layMap);
        scvContent = (ScrollView) hasViews.internalFindViewById(R.id.scvContent);
        txtReportTypeDescription = (TextView) hasViews.internalFindViewById(R.id.txtReportTypeDescription);
        txtPhoto = (TextView) hasViews.internalFindViewById(R.id.txtPhoto);
        imgPhoto = (ImageView) hasViews.internalFindViewById(R.id.imgPhoto);
        edtDescription = (EditText) hasViews.internalFindViewById(R.id.edtDescription);
        // layPhoto and btnSend are only given click listeners and are not kept in fields.
        View view_layPhoto = hasViews.internalFindViewById(R.id.layPhoto);
        View view_btnSend = hasViews.internalFindViewById(R.id.btnSend);

        // Each listener is attached only when its id exists in the layout; a missing view stays
        // unclickable.
        if (imgPhoto!= null) {
            imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReportCreationFragment_.this.showPopup();
                }
            });
        }
        if (view_layPhoto!= null) {
            view_layPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReportCreationFragment_.this.takePicture();
                }
            });
        }
        if (view_btnSend!= null) {
            view_btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReportCreationFragment_.this.validate();
                }
            });
        }
        // Runs after every field and listener is bound, with baseAfterView before init.
        baseAfterView();
        init();
    }

    public final void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Each key is checked on its own, so an absent key leaves the field unchanged instead
            // of nulling it. For example, a builder that sets only reportType leaves itinerary and
            // bounds as they were.
            if (args_.containsKey("extra_itinerary")) {
                itinerary = ((Itinerary) args_.getParcelable("extra_itinerary"));
            }
            if (args_.containsKey("extra_bounds")) {
                bounds = ((Bounds) args_.getParcelable("extra_bounds"));
            }
            if (args_.containsKey("extra_report_type")) {
                reportType = ((ReportType) args_.getSerializable("extra_report_type"));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Puts menu_empty into the menu first, then lets the parent add to it.
        inflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showWaiter(final Dialogs.DialogCancelListener cancelListener) {
        // On the main thread the call runs at once; otherwise it is posted with zero delay. In
        // both cases it is skipped if getLifecycleActivity is null when it actually runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getLifecycleActivity()!= null) {
                super.showWaiter(cancelListener);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getLifecycleActivity()!= null) {
                        ReportCreationFragment_.super.showWaiter(cancelListener);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void validate() {
        // Guarded by viewDestroyed_ rather than by the activity. A btnSend click arrives on the
        // main thread and goes straight through.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.validate();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ReportCreationFragment_.super.validate();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void onAddressSelected(final GeoAddress geoAddress) {
        // geoAddress is final so the posted runnable can capture it; the view check happens at run
        // time, not when the call is posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onAddressSelected(geoAddress);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ReportCreationFragment_.super.onAddressSelected(geoAddress);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void redoDone() {
        // Runs the parent's redoDone on the background executor after a 100 ms delay. Any
        // Throwable is handed to the default uncaught exception handler instead of escaping
        // execute.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 100L, "") {
            @Override
            public void execute() {
                try {
                    ReportCreationFragment_.super.redoDone();
                } catch (Throwable e) {
                   Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * build creates this subclass rather than the base fragment, so the binding and thread routing
     * above apply to it.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ReportCreationFragment>
    {

        @Override
        public ReportCreationFragment build() {
            ReportCreationFragment_ fragment_ = new ReportCreationFragment_();
            // The bundle is attached before the fragment is added; injectFragmentArguments_ reads
            // it back in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * The key must match the one injectFragmentArguments_ checks. Passing null still stores
         * the key, so the field becomes null.
         */
        public FragmentBuilder_ itinerary(Itinerary itinerary) {
            args.putParcelable("extra_itinerary", itinerary);
            return this;
        }

        public FragmentBuilder_ bounds(Bounds bounds) {
            args.putParcelable("extra_bounds", bounds);
            return this;
        }

        public FragmentBuilder_ reportType(ReportType reportType) {
            args.putSerializable("extra_report_type", reportType);
            return this;
        }

    }

}
