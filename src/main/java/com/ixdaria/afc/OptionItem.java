package com.ixdaria.afc;

import java.util.List;

/**
 * An option of a drop-down list or a setting: the key (value) that is stored, and the label
 * (display name, or the resource key of the display name) that is shown. A combo box shows
 * {@link #toString()}, the label.
 */
public class OptionItem {

	private String key;
	private String label;

	/** An empty option, with no key and no label. */
	public OptionItem() {
		this(null, null);
	}

	/** An option whose label is its key. */
	public OptionItem(String key) {
		this(key, key);
	}

	public OptionItem(String key, String label) {
		this.key = key;
		this.label = label;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return key;
	}

	public void setValue(String key) {
		this.key = key;
	}

	public String getLabel() {
		return label;
	}

	public String getName() {
		return label;
	}

	public String getDisplayName() {
		return label;
	}

	public String getResourceKey() {
		return label;
	}

	/** The label as the message the SharePoint client's ServiceLogger prints. */
	public String getMessage() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return label == null ? "" : label;
	}

	/** Two options are equal when their keys are. */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof OptionItem))
			return false;
		String other = ((OptionItem) obj).key;
		return key == null ? other == null : key.equals(other);
	}

	@Override
	public int hashCode() {
		return key == null ? 0 : key.hashCode();
	}

	/** The index of the option with the key (value), or -1. */
	public static int indexOf(OptionItem[] items, String key) {
		if (items == null)
			return -1;
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && (key == null ? items[i].getKey() == null : key.equals(items[i].getKey())))
				return i;
		}
		return -1;
	}

	public static int indexOf(List<? extends OptionItem> items, String key) {
		return items == null ? -1 : indexOf(items.toArray(new OptionItem[0]), key);
	}

	public static int indexOfKey(OptionItem[] items, String key) {
		return indexOf(items, key);
	}

	public static int find(OptionItem[] items, String key) {
		return indexOf(items, key);
	}

	public static int indexOfValue(OptionItem[] items, String key) {
		return indexOf(items, key);
	}

	public static int indexOfValue(List<? extends OptionItem> items, String key) {
		return indexOf(items, key);
	}

	/** The index of the option with the label (display name), or -1. */
	public static int indexOfDisplayName(OptionItem[] items, String label) {
		if (items == null)
			return -1;
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && (label == null ? items[i].getLabel() == null : label.equals(items[i].getLabel())))
				return i;
		}
		return -1;
	}
}
