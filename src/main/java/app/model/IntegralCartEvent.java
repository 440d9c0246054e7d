package app.model;

/**
 * The points cart changed: the points-cart screen reloads.
 */
public class IntegralCartEvent {
}
