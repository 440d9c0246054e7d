package app.model;

/**
 * The number of goods in the cash cart changed.
 */
public class CartCountChangedEvent {
}
