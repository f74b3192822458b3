package com.ixdaria.cbs;

/**
 * Comparable without a type parameter, so compareTo receives any Object.
 */
public interface IKey extends Cloneable, Comparable
{
	// checks if the keys are the same even when one of them carries a postfix
	// that starts at character 1 or 2
	public boolean sameKeyAs(IKey other);

	// returns the key without such a postfix
	public String getKey();

	// sets the key, trimming off a postfix that starts at character 1 or 2
	public void setKey(String key);
}
