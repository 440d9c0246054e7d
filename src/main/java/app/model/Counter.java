/*
 * Holds a single public mutable int, count, starting at zero.
 */
package app.model;

public class Counter {

    public int count = 0;
}
