/*
 * Mutable holder for one booster group: its file, table, entry count and id.
 */
package com.ixdaria.sharepoint;

class TempGroup {
	BackupDestination file;
	TemporaryTable table;
	long count;
	int groupId;
}
