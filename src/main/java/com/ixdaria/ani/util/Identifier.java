// An identity key of an item (compared by value): written for this build, in no copy (from its one
// caller, backup.cmd.ItemContainer.createUtil: new StringIdentifier(getKey()) returned as an Identifier).
package com.ixdaria.ani.util;

public interface Identifier
{
	/** The key text this identifier stands for. */
	String getValue();
}
