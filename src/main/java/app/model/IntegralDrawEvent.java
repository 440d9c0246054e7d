package app.model;

/**
 * A points-draw session changed: the draw screen reloads.
 */
public class IntegralDrawEvent {
}
