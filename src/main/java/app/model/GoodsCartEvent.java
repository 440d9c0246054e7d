package app.model;

/**
 * The cash cart changed: the cash-cart screen reloads.
 */
public class GoodsCartEvent {
}
