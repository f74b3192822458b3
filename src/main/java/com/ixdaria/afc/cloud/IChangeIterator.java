package com.ixdaria.afc.cloud;

/**
 * A listing iterator that can be limited to the changes since the last listing: isChangesOnly is
 * true when it holds only those changes. Written from its caller (OutlookAttributeIterator).
 */
public interface IChangeIterator
{
	boolean isChangesOnly();
}
