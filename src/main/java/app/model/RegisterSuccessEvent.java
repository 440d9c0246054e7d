package app.model;

/**
 * A new account was registered and is logged in.
 */
public class RegisterSuccessEvent {
}
