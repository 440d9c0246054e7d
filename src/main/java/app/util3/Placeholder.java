package app.util3;

/**
 * Has no members and cannot be subclassed.
 */
public final class Placeholder {

}
