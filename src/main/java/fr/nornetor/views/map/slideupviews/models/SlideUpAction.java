package fr.nornetor.views.map.slideupviews.models;

/**
 * One action of a slide-up action list: an optional icon, a title and what a tap does.
 */
public class SlideUpAction {

    public Integer icon;
    public String title;
    public Callback callback;

    /**
     * A null icon shows the title alone.
     */
    public SlideUpAction(Integer icon, String title, Callback callback) {
        this.icon = icon;
        this.title = title;
        this.callback = callback;
    }

    public interface Callback {
        void onActionClicked();
    }
}
