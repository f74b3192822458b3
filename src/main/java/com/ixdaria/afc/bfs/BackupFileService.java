/*
 * Query contract for browsing backed-up files by job: single lookups, batched directory listings,
 * filtered iterators, a restore cursor, the list of jobs and bounded searches. Filters are passed
 * as BackupFileFilter instances. Lookups report failure through FileSearchException or
 * FileAccessException, while iteration and search report it through IOException.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.adt.BackupFileBatch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public interface BackupFileService
{
	BackupFile findFile(String job, String dirFull, String file, String fileType) throws FileSearchException;

	BackupFileBatch<BackupFile> listFiles(String job, String version, String dir, boolean includeDir, boolean includeFile) throws FileSearchException, FileAccessException;

	Iterator<BackupFile> iterateFiles(String targetBackupSet, String baseDirectory, BackupFileFilter filter, String type) throws IOException;
	
	BackupFileCursor findRestoreFile(String job, String path) throws FileSearchException, FileAccessException;
	ArrayList<String> listBackupJobs() throws IOException;
	
	Iterator<BackupFile> iterateFilesInJob(String job, BackupFileFilter filter, String canonicalPath, String pattern, String type) throws IOException;

	BackupFileSearchResult searchFiles(String job, BackupFileFilter filter, long startTime, long endTime, String canonicalPath, boolean deep, String pattern, String matchCase, boolean includeFile, boolean includeDir) throws IOException;
}
