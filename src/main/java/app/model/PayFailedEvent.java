package app.model;

/**
 * WeChat reported the payment failed or cancelled, with the reason when one is known.
 */
public class PayFailedEvent {
    public String message;

    /**
     * message stays null when no reason is known.
     */
    public PayFailedEvent() {
    }

    public PayFailedEvent(String message) {
        this.message = message;
    }
}
