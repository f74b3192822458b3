package com.ixdaria.backup.cmd;

/**
 * Subclasses supply the short display name.
 */
public abstract class NamedItem
{
	protected NamedItem(){}

	/** Gets the unqualified, "short" name or description for this <code>NamedItem</code>. */
	protected abstract String getName();

}
