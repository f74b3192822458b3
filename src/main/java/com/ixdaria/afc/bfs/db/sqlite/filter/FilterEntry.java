// Written for this build: an entry (file or folder row) as the backup filters see it; members taken from SqlFilterFile and the filters' calls.
package com.ixdaria.afc.bfs.db.sqlite.filter;

/**
 * The values a filter reads from one entry. 012's flattened copy names this type SqlFilterEntry.
 */
public interface FilterEntry
{
	/** 0 for a folder, any other code for a file. */
	byte getTypeCode();

	boolean isFile();

	boolean isDir();

	String getFullPath();

	String getName();

	String getDisplayName();

	String getExtType();

	String getFileSystemObjectTargetCanonicalPath();

	String getExMailId();

	String getExMailSubject();

	String getExMailFrom();

	String getExMailTo();

	String getExMailReceivedDate();

	String getExMailSentDate();

	String getExMailCCs();

	String getExMailBCCs();

	String getLastModified();
}
