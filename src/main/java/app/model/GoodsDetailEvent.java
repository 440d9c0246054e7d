package app.model;

/**
 * The shown goods changed: the goods detail reloads.
 */
public class GoodsDetailEvent {
}
