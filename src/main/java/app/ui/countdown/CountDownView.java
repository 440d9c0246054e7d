package app.ui.countdown;

/**
 * A view that counts down seconds (for example before a code can be asked for again).
 */
public interface CountDownView {
    void start();

    void stop();

    void setCountTime(int time);
}
