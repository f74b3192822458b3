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

	/** The index of the option with the key (value), or -1. */
	public static int findIndex(OptionItem[] items, String key) {
		return indexOf(items, key);
	}
}
