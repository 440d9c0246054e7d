package app.model;

/**
 * The main screen is to show its home tab.
 */
public class MainPageEvent {
}
