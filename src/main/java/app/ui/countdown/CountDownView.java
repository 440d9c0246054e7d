package app.ui.countdown;

/**
 * A view that counts down seconds (for example before a code can be asked for again).
 */
public interface CountDownView {
    void endCountDown();

    void startCountDown();

    /**
     * The number of seconds to count down from.
     */
    void setCountTime(int time);
}
