package com.ixdaria.afc;

/**
 * An option of a drop-down list: the key (value) that is stored and the label that is shown; see
 * {@link OptionItem}.
 */
public class BackupSetTypeOption extends OptionItem {

	public BackupSetTypeOption() {
		super();
	}

	public BackupSetTypeOption(String key) {
		super(key);
	}

	public BackupSetTypeOption(String key, String label) {
		super(key, label);
	}

	/** available: whether the type can be chosen on this platform (the profile.BackupSet types pass their platform flags). */
	public BackupSetTypeOption(String key, String label, boolean available) {
		super(key, label);
		this.available = available;
	}

	private boolean available = true;

	public boolean isAvailable() {
		return available;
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
