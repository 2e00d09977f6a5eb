package com.galsaza.view;

/**
 * Told of the text in a SearchView when the user starts the search.
 */
public interface SearchListener {

	void onSearch(String input);
}
