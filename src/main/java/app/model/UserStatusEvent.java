package app.model;

/**
 * The user logged out, or the session ended.
 */
public class UserStatusEvent {
}
