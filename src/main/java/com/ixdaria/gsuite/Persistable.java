// Written for this build: an entry that is kept in a record file (the file and date it belongs to and its fields as written); members taken from the entries that implement it through CacheEntry (aua BackupAlertSummaryEntry, MissedBackupReminderSummaryEntry).
package com.ixdaria.gsuite;

import java.io.File;
import java.util.Date;

public interface Persistable
{
	/** The record file the entry is kept in. */
	File getFile();

	Date getDate();

	/** The fields of the entry, in the order they are written to its line. */
	String[] toFields();
}
