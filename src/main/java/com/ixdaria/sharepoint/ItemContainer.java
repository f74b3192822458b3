package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * Serializable contract with two getters that return a FileEntry3 and a ChangeType.
 */
public interface ItemContainer extends Serializable
{
	public abstract FileEntry3 getItemRecord();

	public abstract ChangeType getItemBody();
}
