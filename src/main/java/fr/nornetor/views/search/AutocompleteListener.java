package fr.nornetor.views.search;

/**
 * Told by a search adapter how many results its filter found.
 */
public interface AutocompleteListener {

    void onAutocompleteResults(int count);

    void onAutocompleteNoResult();
}
