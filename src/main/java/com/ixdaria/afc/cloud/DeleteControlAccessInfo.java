package com.ixdaria.afc.cloud;

/**
 * Access information of a storage that can refuse deletions (immutable storage): CloudStorage
 * treats deletion as disabled when the storage's access information implements this and does not
 * enable it.
 */
public interface DeleteControlAccessInfo extends IAccessInfo
{
	boolean isDeleteEnabled();
}
