package fr.nornetor.views.map.slideupviews.models;

/**
 * One coloured label of a slide-up label list. Colours are resolved colour values, not ids.
 */
public class SlideUpLabel {

    public int backgroundColor;
    public int textColor;
    public String text;

    public SlideUpLabel(int backgroundColor, int textColor, String text) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.text = text;
    }
}
