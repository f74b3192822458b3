package com.ixdaria.afc.db.bdb2;

import java.io.File;

/**
 * One journal file CommitJournal has looked at: its configuration entry, path and file, the
 * journal opened on it and its header (refreshed from the journal in use after a commit).
 */
public class CommitJournal$JournalFileDetail
{
	BlockDBConfig$JournalConfigEntry configEntry;
	String path;
	File file;
	JournalFile journalFile;
	JournalHeader header;

	CommitJournal$JournalFileDetail(BlockDBConfig$JournalConfigEntry configEntry, String path, File file, JournalFile journalFile, JournalHeader header)
	{
		this.configEntry = configEntry;
		this.path = path;
		this.file = file;
		this.journalFile = journalFile;
		this.header = header;
	}
}
