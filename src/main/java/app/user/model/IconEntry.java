/*
 * Public mutable record pairing a drawable resource id with a label, description and timestamp,
 * all set by the one constructor.
 */
package app.user.model;

import androidx.annotation.DrawableRes;

public class IconEntry {
	public @DrawableRes int iconRes;
	public String label;
	public String description;
	public long timestamp;

	public IconEntry(@DrawableRes int iconRes, String label,
					 String description, long timestamp) {
		this.iconRes = iconRes;
		this.label = label;
		this.timestamp = timestamp;
		this.description = description;
	}
}
