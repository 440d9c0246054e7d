package common.core.tracking;

/**
 * Kept by the home screen for usage tracking; nothing is recorded here.
 */
public class Tracker {
}
