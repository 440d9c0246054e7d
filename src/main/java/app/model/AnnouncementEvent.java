package app.model;

/**
 * An announced draw changed: its countdown or result is to be shown again.
 */
public class AnnouncementEvent {
}
