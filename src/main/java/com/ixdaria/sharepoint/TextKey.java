package com.ixdaria.sharepoint;

/**
 * This class is an object with a string value by which it can be compared/equated to other objects of the same type. Two objects of this type are considered equal if they have the same value.
 */
public class TextKey
{
	private String value;

	public String getValue() {
		return value;
	}

	/**
	 * The receiver's value must be non-null, because equals is called on it.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof TextKey) {

			TextKey obj2 = (TextKey)obj;

			return getValue().equals(obj2.getValue());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return value == null ? 0 : value.hashCode();
	}

	/**
	 * Returns the raw value, so a null value gives null.
	 */
	public String toString()
	{
		return value;
	}
}
