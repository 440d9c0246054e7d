package app.model;

/**
 * Posted sticky, so a main screen made later still gets it: it shows the home tab.
 */
public class MainStickyEvent {
}
