package com.ixdaria.afc;

/**
 * An option of a drop-down list: the key (value) that is stored and the label that is shown; see
 * {@link OptionItem}.
 */
public class LocationOption extends OptionItem {

	public LocationOption() {
		super();
	}

	public LocationOption(String key) {
		super(key);
	}

	public LocationOption(String key, String label) {
		super(key, label);
	}

	public String getId() {
		return getKey();
	}

	public String getDisplay() {
		return getLabel();
	}

	public String getCode() {
		return getKey();
	}

	/** The folder path a location option stands for (SharePointBaseManager.parse*Location key it by the path). */
	public String getPath() {
		return getKey();
	}

	/**
	 * The label of a product version option (IConstants.VERSION_OPTIONS), the text EditUser's
	 * effective-policy listing shows as "Version=" (006 shows the same entry's value there).
	 */
	public String getVersion() {
		return getLabel();
	}

	/** The index of the option with the key (value), or -1. */
	public static int findIndex(OptionItem[] items, String key) {
		return indexOf(items, key);
	}
}
