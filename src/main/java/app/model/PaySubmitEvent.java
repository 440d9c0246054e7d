package app.model;

/**
 * Checkout data changed (address, quantity): the checkout screen reloads.
 */
public class PaySubmitEvent {
}
