package app.model;

/**
 * The user's profile was loaded and stored.
 */
public class UserInfoLoadedEvent {
}
