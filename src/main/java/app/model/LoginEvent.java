package app.model;

/**
 * The user logged in; the token is already stored.
 */
public class LoginEvent {
}
