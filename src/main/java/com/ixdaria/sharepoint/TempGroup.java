package com.ixdaria.sharepoint;

// **
// Group of temporary objects.
class TempGroup
{
	DatabaseAccess file;
	TemporaryTable cache;
	/**
	 * Maintained by FileCacheBooster and compared with maxGroupEntries and groupCapacity.
	 */
	long entryCount;
	int groupId;
}
