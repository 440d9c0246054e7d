package app.model;

/**
 * An order changed: order lists reload.
 */
public class OrderEvent {
}
