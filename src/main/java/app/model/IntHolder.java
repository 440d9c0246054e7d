/*
 * Wraps one int in a mutable object; the public field, getter and setter all touch the same value.
 */
package app.model;

/**
 * 整数持有者
 */
public final class IntHolder {

    public int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public final void setValue(int value) {
        this.value = value;
    }
}
