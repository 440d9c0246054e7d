package app.model;

/**
 * A search was asked for: the search results reload for its keyword.
 */
public class SearchEvent {
    public final String keyword;

    /**
     * The keyword is fixed at creation, so every subscriber sees the same value.
     */
    public SearchEvent(String keyword) {
        this.keyword = keyword;
    }
}
