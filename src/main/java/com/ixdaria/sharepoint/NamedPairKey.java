package com.ixdaria.sharepoint;

import java.util.Objects;

/**
 * A key made of two string values. Two objects of this class are equal if the values of both fields are equal.
 */
public class NamedPairKey
{
	private String first;
	private String second;

	public String getFirst() {
		return first;
	}

	public String getSecond() {
		return second;
	}

	/**
	 * Both fields are compared. The receiver's first and second must be non-null.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof NamedPairKey) {

			NamedPairKey obj2 = (NamedPairKey)obj;

			return getFirst().equals(obj2.getFirst()) && getSecond().equals(obj2.getSecond());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Objects.hash(getFirst(), getSecond());
	}

	/**
	 * Shows only first, so keys that differ only in second print the same.
	 */
	public String toString()
	{
		return first;
	}
}
