package app.model;

/**
 * The goods detail is to refresh its draw state.
 */
public class GoodsRefreshEvent {
}
