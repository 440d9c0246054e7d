package app.model;

/**
 * A free-send order was created.
 */
public class FreeSendOrderEvent {
}
