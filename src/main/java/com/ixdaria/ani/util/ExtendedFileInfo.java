package com.ixdaria.ani.util;

/**
 * A file's information beyond its name and size: its extended type (the kind of item a backup
 * file stands for, e.g. a mail or an archive). afc.bfs.BackupFileMetadata extends it.
 */
public interface ExtendedFileInfo
{
	String getExtType();
}
