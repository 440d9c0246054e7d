package app.model;

/**
 * A search was asked for: the search results reload.
 */
public class SearchEvent {
}
