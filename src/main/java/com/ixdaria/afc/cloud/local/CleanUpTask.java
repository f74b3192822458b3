/*
 * Walks a cloud storage tree from rootPath, deletes obsolete entries, and reports each step to a
 * CleanUpEntry tracker and the log. run calls cleanUpDirectory, which recurses into
 * subdirectories. It handles names ending in ".del" by deleting the named entry and then the
 * marker. For folders that ResyncTask.containsObsFolder accepts, it first calls
 * removeMutableEntries. That drops every entry not starting with "immutable-" and every immutable-
 * dir but the last one listed. stop and requestInterrupt set a volatile flag that is checked
 * between entries, so the walk ends at its next check, not at once. Errors on a single entry are
 * logged and the walk goes on.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.ListFilesTask;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.Task2;

import java.io.File;
import java.util.ArrayList;

public class CleanUpTask implements IConstant, Task2
{
	public enum Status
	{
		NOT_STARTED,
		ONGOING,
		FINISHED
	}
	
	CloudStorage<? extends FileAttribute, ?> s;
	
	String rootPath;

	/**
	 * volatile so a stop() call from another thread is seen by the walking thread at its next
	 * check.
	 */
	private volatile boolean stopRequested;
    private CloudOptions logger;

    /**
     * Receives each report: the message as path, the status, and the report time in milliseconds
     * as size.
     */
    private CleanUpEntry tracker;
	
	/**
	 * Only requests the stop; run reports FINISHED once the walk returns.
	 */
	public void stop()
	{
		stopRequested = true;
		
		reportStatus(Status.ONGOING, "Stopping clean up...");
	}

	@Override
	public void run()
	{
		try
		{
			reportStatus(Status.ONGOING, "Started clean up.");
			
			cleanUpDirectory(s, rootPath);
			
			// The walk also returns normally on a stop, so the flag is what tells a stopped run
			// from a completed one.
			if (stopRequested)
			{
				reportStatus(Status.FINISHED, "Stopped clean up.");				
			}
			else
			{
				reportStatus(Status.FINISHED, "Completed clean up.");
			}
		}
		catch (Throwable t)
		{
			String err = "Stopped clean up. Error: " + t.getMessage();
			reportStatusWithError(Status.FINISHED, err, true);
		}
	}
	
	private void reportStatus(Status status, String line) 
	{
		reportStatusWithError(status, line, false);
	}
	
	
	private void reportStatusWithError(Status status, String line, boolean reportError) 
	{ 
		// Every slash in the message, error text included, becomes the platform separator, so on
		// Windows a/b is reported as a\b.
		line = StringUtil.rTrim(line.replace("/", File.separator), File.separator);
		tracker.setPath(line); 
		tracker.setStatus(status); 
		tracker.setSize(System.currentTimeMillis()); 
		if(reportError) 
		{ 
			logger.logError(line); 
		} 
		else 
		{ 
			logger.logInfo(line); 
		} 
	}
	
	private void cleanUpDirectory(CloudStorage<? extends FileAttribute, ?> s, String path)
	{
		if (stopRequested)
		{
			reportStatus(Status.ONGOING, "Stopping clean up...");
			return;
		}

		// Remove files in mutable repository which are no longer needed because they are being created
		// in immutable repository. First check if the files exist in the immutable repository. If they
		// do not exist, then they are needed for the next consolidate backup.
		if (ResyncTask.containsObsFolder("", path))
		{
			removeMutableEntries(s, path);
		}

		
		ListFilesTask task = s.newListing(s, path, "cleanUpDest", false, false, true);
		task.run();
		
		// A null attribute from ResyncTask.nextAttribute ends the loop, so an empty listing does
		// nothing.
		FileAttribute data = ResyncTask.nextAttribute(task);
		String name = data == null? null : data.getName();
		
		while (name != null) 
		{
			if (stopRequested)
			{
				reportStatus(Status.ONGOING, "Stopping clean up...");
				return;
			}
			
			String srcFile = path + "/" + name;
			reportStatus(Status.ONGOING, "Checking file or dir: " + srcFile);
			
			try
			{
				// Directories are checked first, so a directory whose name ends in .del is
				// recursed into, not treated as a marker.
				if (s.isDirectory(path, name))
				{
					cleanUpDirectory(s, path + "/" + name);
				}
				else if (name.endsWith(".del"))
				{
					// lastIndexOf strips only the final suffix: report.txt.del targets report.txt,
					// and a.del.del targets a.del.
					String srcDirOrFileToDelete = name.substring(0, name.lastIndexOf(".del"));
					
					reportStatus(Status.ONGOING, "Removing obsolete file or dir " + srcDirOrFileToDelete);
					
					if (s.isDirectory(path, srcDirOrFileToDelete))
					{																
						s.deleteTree(path, srcDirOrFileToDelete, true);
					}
					else
					{
						s.deleteFile(path, srcDirOrFileToDelete);
					}
					
					// The marker is removed last. If deleting the target throws, this line is
					// skipped and the marker stays.
					s.deleteFile(path, name);
				}
			}
			catch (Throwable t)
			{
				String errMsg = "Error encountered on file or dir: " + srcFile + ". Error: " + t.getMessage();
				reportStatusWithError(Status.ONGOING, errMsg, true);					
			}
			
			data = ResyncTask.nextAttribute(task);
			name = data == null? null : data.getName();
		}
	}
	
	/**
	 * Lists the folder once and splits the names into immutable- dirs and everything else. It then
	 * deletes all of the latter and every immutable- dir but the last one listed.
	 */
	private void removeMutableEntries(CloudStorage<? extends FileAttribute, ?> s, String path)
	{
		if (stopRequested)
		{
			reportStatus(Status.ONGOING, "Stopping clean up...");
			return;
		}
		
		ListFilesTask task = s.newListing(s, path, "cleanUpDest", false, false, true);
		task.run();
		
		FileAttribute data = ResyncTask.nextAttribute(task);
		String name = data == null? null : data.getName();
        
		ArrayList<String> liMutableFilesOrDirs = new ArrayList();
		ArrayList<String> liImmutableDirs = new ArrayList();
		while (name != null) 
		{
			String srcFile = path + "/" + name;
			reportStatus(Status.ONGOING, "Checking file or dir: " + srcFile);
			
			if (stopRequested)
			{
				reportStatus(Status.ONGOING, "Stopping clean up...");
				return;
			}

			try
			{
				if (name.startsWith("immutable-"))
				{
					liImmutableDirs.add(name);
				}
				else
				{									
					liMutableFilesOrDirs.add(name);
				}
			}
			catch (Throwable t)
			{
				String errMsg = "Error encountered on file or dir: " + srcFile + ". Error: " + t.getMessage();
				reportStatusWithError(Status.ONGOING, errMsg, true);					
			}
			
			data = ResyncTask.nextAttribute(task);
			name = data == null? null : data.getName();
		}

		if (liImmutableDirs.isEmpty()) return; // without an immutable dir the mutable entries are still needed

		// remove all files or dir but the last immutable dir
		for (String name2 : liMutableFilesOrDirs)
		{
			if (stopRequested)
			{
				reportStatus(Status.ONGOING, "Stopping clean up...");
				return;
			}
			
			// Each entry is deleted as a tree if it is a directory, else as a file. A failure is
			// logged and the next entry is tried.
			String srcFileToDel = path + "/" + name2;
			reportStatus(Status.ONGOING, "Removing obsolete file or dir " + srcFileToDel);
			
			try
			{
				if (s.isDirectory(path, name2))
				{																
					s.deleteTree(path, name2, true);
				}
				else
				{
					s.deleteFile(path, name2);
				}								
			}
			catch (Throwable t)
			{
				String errMsg = "Error encountered on file or dir: " + srcFileToDel + ". Error: " + t.getMessage();
				reportStatusWithError(Status.ONGOING, errMsg, true);					
			}
		}
		
		// Stops before the last index, keeping the last immutable- dir in listing order; with
		// three listed, the first two are deleted. The names are not sorted here.
		for (int i = 0; i < liImmutableDirs.size() - 1; i++) 
		{
			if (stopRequested)
			{
				reportStatus(Status.ONGOING, "Stopping clean up...");
				return;
			}
			
			String dirToDel = path + "/" + liImmutableDirs.get(i);
			reportStatus(Status.ONGOING, "Removing obsolete dir " + dirToDel);			
			
			try
			{
				s.deleteTree(path, liImmutableDirs.get(i), true);
			}
			catch (Throwable t)
			{
				String errMsg = "Error encountered on dir: " + dirToDel + ". Error: " + t.getMessage();
				reportStatusWithError(Status.ONGOING, errMsg, true);
			}
		}
	}

	/** The progress the walk reports to (009 cbs.obs.replicate.GetCleanUpStatus). */
	public CleanUpEntry getProgress()
	{
		return tracker;
	}

	/** Asks the walk to stop at its next check (009 cbs.obs.replicate.InterruptCleanUp): stop(). */
	public void requestInterrupt()
	{
		stop();
	}
}
