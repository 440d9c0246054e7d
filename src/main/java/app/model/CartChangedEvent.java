package app.model;

/**
 * Some cart's contents changed.
 */
public class CartChangedEvent {
}
