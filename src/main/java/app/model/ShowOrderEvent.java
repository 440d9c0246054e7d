package app.model;

/**
 * The show-order tab is to be shown.
 */
public class ShowOrderEvent {
}
