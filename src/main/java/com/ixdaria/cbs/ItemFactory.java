package com.ixdaria.cbs;

/**
 * Gives the item kept for a key (UpdateBackupSet: the lock object of one user's backup set).
 */
public interface ItemFactory
{
	Object getItem(String key);
}
