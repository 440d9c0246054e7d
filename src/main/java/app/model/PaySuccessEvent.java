package app.model;

/**
 * WeChat reported the payment done.
 */
public class PaySuccessEvent {
}
