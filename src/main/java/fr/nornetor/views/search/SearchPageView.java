package fr.nornetor.views.search;

/**
 * A page of a search screen, fed with the text typed in the screen's search field.
 */
public interface SearchPageView {

    void onAutocompleteTextChanged(String text);

    void onAutocompleteCanceled();
}
