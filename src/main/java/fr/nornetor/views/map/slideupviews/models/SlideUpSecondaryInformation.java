/*
 * Holds an icon int, a title and a click callback, each in a final field set once by the
 * constructor.
 */
package fr.nornetor.views.map.slideupviews.models;

public class SlideUpSecondaryInformation
{
    public final int icon;
    public final String title;
    public final Callback callback;

    public interface Callback
    {
        void onInformationClicked();
    }

    public SlideUpSecondaryInformation(int icon, String title, Callback callback)
    {
        this.icon = icon;
        this.title = title;
        this.callback = callback;
    }
}
