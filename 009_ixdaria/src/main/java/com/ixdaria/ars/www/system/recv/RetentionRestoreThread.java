/*
 * Runs one retention-point restore on its own thread, copying replicated files from a receiver's
 * source folder into a Retention_<name> folder under the chosen restore path. The run makes one
 * pass over the live content plus one pass per retention-point folder whose name sorts at or after
 * the requested name. Each pass walks sourceDir's top-level entries into a system subfolder and
 * each selected directory into users/<name>. restorePath recurses through folders and hands files
 * to restoreFile, which follows .add, .mov and .hdr markers across retention points before
 * copyFile writes the data. Request threads poll status, phase and current path while it runs, and
 * a cancel or a failure deletes the restored system and users folders.
 */
package com.ixdaria.ars.www.system.recv;

import com.ixdaria.afc.adt.AttributeFile;
import com.ixdaria.afc.adt.SortedList;
import com.ixdaria.afc.bfs.ObsCommonInfo;
import com.ixdaria.afc.io.ByteArrayPool;
import com.ixdaria.afc.io.FastBufferedOutputStream;
import com.ixdaria.afc.net.rps.ReplicationReceiver;
import com.ixdaria.afc.net.rps.ReplicationSystem;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ars.ArsResource;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.ars.log.LogManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RetentionRestoreThread extends Thread
{
	private final String jobTag = "[Job][RecvRetentionRestore]";

	// restoration status
	private volatile boolean finished = false;
	/**
	 * Receiver whose shown current path is updated as each folder is entered and cleared at the
	 * end of run; its home mappings decide which system entries are skipped.
	 */
	ReplicationReceiver receiver;
	/**
	 * One of restoration, outofspace, finishedRestoration or terminatedRestoration; volatile so
	 * request threads polling getStatus see each change.
	 */
	private volatile String  status;
	
	/**
	 * Directory entries picked in the listing; each one is restored into users/<entry name> on
	 * every pass.
	 */
	private ArrayList<DirEntry2> selectedDirs;
	private String  sourceDir;
	/**
	 * Built in the constructor as <restore path>/Retention_<retention name>; everything restored
	 * goes under its system and users subfolders.
	 */
	private String  retentionRoot = "";
	private String  retentionName = "";
	/**
	 * Retention-point folder names under sourceDir that sort at or after retentionName, kept in
	 * ascending order so pass i uses entry i-1 and restoreFile visits points in name order.
	 */
	private List<String> retentionNames;
	
	/**
	 * Set by cancel or by a failure in restore; decides whether run cleans up or reports
	 * completion.
	 */
	private boolean cancelled;
	/**
	 * Set when a file does not fit; the thread then interrupts itself and reports outofspace
	 * instead of finishedRestoration.
	 */
	private boolean outOfSpace = false;
	
	private String logPrefix = "";
	// For display progress	
	private short   phase;		
	/**
	 * Path shown while phase is 1 (restoring) or 2 (cleaning); it starts as sourceDir.
	 */
	private String  currentPath;
	private long totalBytes = 0;
	
	public RetentionRestoreThread(String a_prefix, String a_restoredPath, String a_retentionName, String a_sourceDir, ArrayList<DirEntry2> a_selectedDirs, ReplicationReceiver a_receiver)
	{
		// save the prefix
		logPrefix = a_prefix;
		retentionRoot = a_restoredPath + File.separator + "Retention_" + a_retentionName;
		retentionName = a_retentionName;
		
		status = "restoration";
		sourceDir = a_sourceDir;
		selectedDirs = a_selectedDirs;
		receiver = a_receiver;
		retentionNames = new SortedList(SortedList.ASCENDING);
		currentPath = sourceDir;
	}
	
	public boolean isFinished()
	{
		return finished;
	}
	
	public String getStatus()
	{
		return status;
	}
	
	public short getPhase()
	{
		return phase;
	}
	
	public String getCurrentPath()
	{
		return currentPath;
	}
	
	/**
	 * Finished is set last in both branches, so a poller sees the final status before isFinished
	 * turns true.
	 */
	@Override
	public void run()
	{
		LogManager l_log = ReplicationManager.getSystemLog();
		l_log.log("[" + logPrefix + "]" + ArsResource.getLocaleMessage("en", "jsp.system.recv.showRecvRetention.jsp.match.restoration"), 
							SystemLog.Type.RestorePointInfo,
		          -1);
		
		restore();
		
		// clear the current path at the end
		receiver.setCurrentPath(""); 		
				
		if (cancelled)
			cleanUp(l_log);
		else
			reportFinished(l_log);
	}
	
	private void reportFinished(LogManager a_log)
	{
		// An out-of-space stop does not set cancelled, so it lands here rather than in cleanUp and
		// keeps the files already copied.
		if (outOfSpace)
		{
			status = "outofspace";
			a_log.log("[" + logPrefix + "]" + ArsResource.getLocaleMessage("en", "jsp.system.recv.showRecvRetention.jsp.match.OutOfSpace"), 
					SystemLog.Type.RestorePointInfo,
	          -1);			
			
		}
		else
		{
			status = "finishedRestoration";
			a_log.log("[" + logPrefix + "]" + ArsResource.getLocaleMessage("en", "jsp.system.recv.showRecvRetention.jsp.match.finishedrestoration"), 
	          	SystemLog.Type.RestorePointInfo,
	          	-1);
		}
		finished = true;
	}
	
	private void cleanUp(LogManager a_log)
	{
		// clean directory
		phase = 2; // cleaning
		// Only the two subfolders that restore writes to are removed; the Retention_<name> folder
		// itself, which getFreeSpace may have created, is left in place.
		deleteDir(new File(retentionRoot, "system").getPath());
		deleteDir(new File(retentionRoot, "users").getPath());
		
		status = "terminatedRestoration";
	
		a_log.log("[" + logPrefix + "]" + ArsResource.getLocaleMessage("en", "jsp.system.recv.showRecvRetention.jsp.match.terminatedrestoration"), 
					  SystemLog.Type.RestorePointInfo,
					  -1);			
			
		finished = true;
	}
	
	private void restore()
	{
		try
		{
			status = "restoration";
			
			phase = 1; // restoring
	
			
			// Must run before the passes, since the loop bound and each pass's retention name come
			// from retentionNames.
			loadRetentionNames();
			
			// Runs size()+1 passes: pass 0 has an empty retention name and so reads the live tree,
			// and pass i reads retentionNames[i-1]. With names R1 and R2 the passes are live, R1,
			// R2. A later pass writes over files an earlier pass put at the same target, and an
			// interrupt stops between entries.
			for (int i = 0; i < retentionNames.size() + 1 && !isInterrupted(); i++)
			{
				currentPath = sourceDir;
				FolderIterator l_failIterator = FolderIterator.getInstance(sourceDir);					
				try 
		  	{ 						
		  		while(l_failIterator.hasNext() && !isInterrupted())
		  		{ 
		  			ChildFile l_childFile = (ChildFile)l_failIterator.next(); 
		  			String l_childName = l_childFile.getName();		  			
		  			// On pass 0 the retention-point folders are among sourceDir's children and are
		  			// skipped, so they are not copied as system content. On later passes every
		  			// child name is tried under that pass's retention folder, and restorePath
		  			// returns for names absent there.
		  			if (!(i == 0 && ObsCommonInfo.RETENTION_DIR_PATTERN.matcher(l_childName).matches()))
		  			{
		  				String l_systemPrefix = retentionRoot + File.separator + "system";
		  				String l_retentionName = "";
		  				if(i != 0)
		  					l_retentionName = retentionNames.get(i-1);
		  				// System entries pass the child name as the object path with no
		  				// sub-directory, so the source is sourceDir[/<retention>]/<child> and the
		  				// target retentionRoot/system/<child>.
		  				restorePath(l_retentionName, sourceDir, l_systemPrefix, l_childName, true, "");
		  			}
		  		}
		  	}
		  	finally
		  	{
		  		l_failIterator.close();
		  	}
		
				Iterator itr = selectedDirs.iterator();
				while (itr.hasNext() && !isInterrupted())
				{
					DirEntry2 l_obsEntry = (DirEntry2)itr.next();
					String l_obsName = l_obsEntry.getName();
					String l_obsDirectoryPath = l_obsEntry.getPath();
					// The entry's parent becomes the source root and its last path element the
					// sub-directory, so a retention pass reads <parent>/<retention>/<dirName>/...
					String l_obsRootPath = new File(l_obsDirectoryPath).getParent();
					String l_targetPath = retentionRoot + File.separator + "users" + File.separator + l_obsName;
					
					String l_retentionName = "";
					if (i != 0)	
						l_retentionName = retentionNames.get(i - 1);

					restorePath(l_retentionName, l_obsRootPath, l_targetPath, "", false, new File(l_obsDirectoryPath).getName());						
				}
			}			
		}
		catch (Exception e)
		{
			// stop and terminate the restoration when it cannot be completed
			ReplicationManager.getSystemLog().logError("Failed to restore retention " + retentionName, e, SystemLog.Type.RestorePointError, -1);
			// Any exception thrown out of the passes, such as an IOException from restorePath,
			// marks the run cancelled, so run deletes the partial result.
			cancelled = true;
		}
	}
	
	private void loadRetentionNames()
	{
		FolderIterator l_failIterator = FolderIterator.getInstance(sourceDir);
		try
  	{ 
  		while(l_failIterator.hasNext() && !isInterrupted())
  		{ 
  			ChildFile l_childFile = (ChildFile)l_failIterator.next(); 
  			String l_childName = l_childFile.getName();
  			// With an empty retentionName every folder matching the pattern qualifies, since any
  			// string compares >= "".
  			if (ObsCommonInfo.RETENTION_DIR_PATTERN.matcher(l_childName).matches() && l_childName.compareTo(retentionName) >= 0)
  				retentionNames.add(l_childName);
  		}
  	}
  	finally
  	{
  		l_failIterator.close();
  	}
	}
	
	private void deleteDir(String a_path)
	{
		// Updating currentPath lets the status page show which folder is being cleaned.
		currentPath = a_path;
		File l_dirFile = new File(a_path);
		if (l_dirFile.exists())
		{
			FileUtil.deleteTree(l_dirFile); // remove recursively
		}
	}
	
	/**
	 * 
	 * @param a_retentionName
	 * @param a_sourcedir
	 * @param a_targetDir
	 * @param a_obsName
	 * @param a_isRestoreSystem , false means restore user, else restore system
	 * @param a_targetSubDir
	 */
	private void restorePath(String a_retentionName, String a_sourcedir, String a_targetDir, String a_obsName, boolean a_isRestoreSystem, String a_targetSubDir) throws IOException
	{
		// Returning on interrupt unwinds the recursion quickly after a cancel or an out-of-space
		// stop.
		if (isInterrupted())
			return;
		
		String l_rootPath = StringUtil.rTrim(a_sourcedir, File.separator);
		// buildPath takes its arguments as retention, sub-directory, object path, root. For
		// example, retention R1, sub-directory docs and object path /a give <root>/R1/docs/a,
		// while an empty retention and sub-directory with object path x give <root>/x.
		String l_path = buildPath(a_retentionName, a_targetSubDir, a_obsName, l_rootPath);
		
		// Report the directory being restored
		String l_currentPath = l_rootPath;
		// The shown path ends with a separator only when a sub-directory is present, as it is for
		// selected user directories.
		if (a_targetSubDir.length() > 0)
			l_currentPath += File.separator + a_targetSubDir + File.separator;
		receiver.setCurrentPath(l_currentPath);
		
    File l_file = new File(l_path);
	  if (!l_file.exists())
	  {
	  	// This path doesn't exist in this retention point
	  	return;
	  }
	  else if (l_file.isDirectory())
	  {
	  	currentPath = l_path;

	  	FolderIterator l_failIterator = FolderIterator.getInstance(l_path);
	  	try 
	  	{ 
	  		while(l_failIterator.hasNext() && !isInterrupted())
	  		{ 
	  			ChildFile l_childFile = (ChildFile)l_failIterator.next(); 
	  			String l_childName = l_childFile.getName();
	  			// Children extend the object path with a separator, so a user directory's object
	  			// path goes from "" to /child and a system entry's from x to x/child.
	  			String l_obsFileName = a_obsName + File.separator + l_childName;
	  		
	  			// User passes skip this check, so only the system subtree leaves out mapped
	  			// folders.
	  			if (a_isRestoreSystem && isUnderHomeMapping(l_path, l_childName))
	  			{
	  				// Skip paths that belong to a home mapping
	  				continue;
	  			}
	  			
	  			restorePath(a_retentionName, l_rootPath, a_targetDir, l_obsFileName, a_isRestoreSystem, a_targetSubDir);
	  		}	
	  	}
	  	finally 
	  	{ 
	  		l_failIterator.close(); 
	  	}    	 
	  }
  	else
  	{
  		// Files go through restoreFile, which may choose a different source than l_path.
  		restoreFile(a_obsName, a_targetDir, l_path, a_retentionName, l_rootPath, a_targetSubDir);
  	}
	}
	
	private void restoreFile(String a_obsName, String a_targetDir, String a_sourcePath, String a_retentionName, String a_rootPath, String a_targetSubDir) throws IOException
	{
		// ignore any obs object file with .add, .mov, .hdr or .tmpRes extension
		if (a_obsName.endsWith(".add") || a_obsName.endsWith(".mov") || a_obsName.endsWith(".hdr") || a_obsName.endsWith(".tmpRes"))
			return;
		
		// Remap the path for finding the correct obj path
		String l_sourcePath = a_sourcePath;
		String l_headerPath = "";
		
		// Walks retention points in ascending name order. A point whose copy exists replaces the
		// source, an .add marker blanks it, a .mov marker renames the object for later points and
		// for the target, and an .hdr marker becomes the header. The last point to set a value
		// wins.
		Iterator itr = retentionNames.iterator();
		while (itr.hasNext() && !isInterrupted())
		{
			String l_other = (String)itr.next();
			// Strict > keeps the pass's own point in the walk: on pass R2, points R1 and R2 are
			// visited and R3 is skipped. On pass 0 the empty name visits every point.
			if (a_retentionName.length() > 0 && l_other.compareTo(a_retentionName) > 0)
				continue;
			String l_otherRetentionRoot = a_rootPath + File.separator + l_other;
			// Uses the same join as buildPath, avoiding a doubled separator when the object path
			// already starts with one.
			if (a_targetSubDir.length() > 0)
			{
				if(a_obsName.startsWith(File.separator))
					l_otherRetentionRoot += File.separator + a_targetSubDir + a_obsName;
				else
					l_otherRetentionRoot += File.separator + a_targetSubDir + File.separator + a_obsName;
			}
			else
			{
				if(a_obsName.startsWith(File.separator))
					l_otherRetentionRoot += a_obsName;
				else
					l_otherRetentionRoot += File.separator + a_obsName;
			}
			
			if (new File(l_otherRetentionRoot).exists())
				l_sourcePath = l_otherRetentionRoot;

			if (new File(l_otherRetentionRoot + ".add").exists())
			{
				// An .add marker means there is nothing to restore from this path
				l_sourcePath = "";
				// Continuing skips the .mov and .hdr checks for this point, so the name and header
				// set by earlier points stay.
				continue;
			}
			
			// A .mov file holds the name the object was moved to
			File l_movFile = new File(l_otherRetentionRoot + ".mov");
			FileInputStream l_fis = null;
			if (l_movFile.exists())
			{
				try
				{
					l_fis = new FileInputStream(l_movFile);
					// The whole marker is read into one buffer sized from its length and decoded
					// as UTF-8; on a read error the failure is logged and the previous name is
					// kept.
					byte [] l_buffer = new byte[(int)l_movFile.length()];
					l_fis.read(l_buffer);
					a_obsName = new String(l_buffer, "UTF8");
				}
				catch (Exception e)
				{  					
					ReplicationManager.getSystemLog().logError("Failed to read mov file " + l_movFile.getAbsolutePath(), e, SystemLog.Type.RestorePointError, -1);  					
					e.printStackTrace();
				}
				finally
				{
					// A close failure throws IOException out of restoreFile, which ends the run as
					// cancelled through restore's catch.
					if(l_fis != null)
						l_fis.close();  					
				}
			}
			
			if(new File(l_otherRetentionRoot + ".hdr").exists())
			{
				l_headerPath = l_otherRetentionRoot + ".hdr";
			}
		}
		
		// The source can only be empty when the last point visited held an .add marker, and then
		// nothing is copied.
		if (l_sourcePath.length() > 0)
		{  			
			String l_targetPath = a_targetDir + File.separator + a_obsName;

			// getFreeSpace returns -1 when the space can't be read; that value, like 0, skips the
			// space check and the copy goes ahead.
			long l_freeSpace = getFreeSpace();
			File l_srcFile = new File(l_sourcePath);
			if (l_srcFile.exists())
			{
				long l_fileSize = l_srcFile.length();
				try
				{
					// Stop the restoration when the file doesn't fit into the free space
					if(l_freeSpace > 0 && l_freeSpace <= l_fileSize)
					{
						// A file exactly as large as the free space also counts as not fitting.
						// The interrupt stops every loop and restorePath, so nothing more is
						// copied.
						outOfSpace = true;
						this.interrupt();
					}
					else
					{
						copyFile(l_srcFile, l_targetPath, l_headerPath);
					}
				}
				catch(Exception e)
				{  					
					// Copy failures are logged and the walk continues with the next file.
					ReplicationManager.getSystemLog().logError("Failed to get move file " + l_srcFile.getAbsolutePath(), e, SystemLog.Type.RestorePointError, -1);  					
					e.printStackTrace();
				}
			}
		}
	}
	
	private long getFreeSpace()
	{
		long l_result = -1;
		// The retention root is created first so the usable-space query has an existing path to
		// measure.
		File l_file = new File(retentionRoot);
		// Create the retention root if it doesn't exist
		if(!l_file.exists())
			l_file.mkdirs();
		FileSystemStat l_FileSystemStat = null;
		try
		{
			// Catching Throwable means even an Error from getInstance leaves the result at -1
			// instead of ending the thread.
			l_FileSystemStat = FileSystemStat.getInstance();
		}
		catch (Throwable e)
		{
			ReplicationManager.getSystemLog().logError("Failed to get free space ", e, SystemLog.Type.RestorePointError, -1);  					
			e.printStackTrace();
		}
		
		if (l_FileSystemStat != null)
		{
			try
			{
				l_result = l_FileSystemStat.getUsableSpace(retentionRoot);
			}
			catch (Exception e)
			{
				ReplicationManager.getSystemLog().logError("Failed to get free space of directory " + retentionRoot, e, SystemLog.Type.RestorePointError, -1);  					
			}
		}
		return l_result;
	}
	
	private void copyFile(File a_srcFile, String a_targetFilename, String a_header) throws Exception
	{		
		InputStream l_is = null;
		// 64 KiB is used for both stream buffers and for the pooled copy buffer.
		int l_chunkSize = 65536;
		// The source time is read before copying so the target can be stamped with it at the end.
		long l_mtime = a_srcFile.lastModified();
		File l_targetFile = new File(a_targetFilename);

		// If the length of source file is zero
		// then skip the copy and just create an empty file
		try
		{
			File l_targetParentFile = l_targetFile.getParentFile();
			if(l_targetParentFile != null && !l_targetParentFile.exists())
				l_targetParentFile.mkdirs();
			if(a_srcFile.length() == 0)
				l_targetFile.createNewFile();
			else
			{
				l_is = new FileInputStream(a_srcFile);
				l_is = new BufferedInputStream(l_is, l_chunkSize);

				OutputStream l_os = null;
				try
				{
					l_os = new FastBufferedOutputStream(new FileOutputStream(l_targetFile, false), l_chunkSize);
					// The pooled buffer is recycled in finally, so it goes back to the pool even
					// when a read or write throws.
					byte [] l_buf = ByteArrayPool.SINGLETON.allocByteArray(l_chunkSize);

					try
					{
						int l_readSize = -1;
						// Checking isInterrupted on each chunk lets a cancel stop a large copy
						// part way through.
						while( ( l_readSize = l_is.read(l_buf) ) != -1 && !isInterrupted() )
						{
							l_os.write(l_buf, 0, l_readSize);
						}
					}
					finally
					{
						ByteArrayPool.SINGLETON.recycle(l_buf);
					}
				}
				finally
				{
					if( l_os != null )
					{
						l_os.close();
						// A copy cut short by an interrupt is deleted once its stream is closed,
						// so no partial file remains.
						if (isInterrupted())
							l_targetFile.delete();
					}
				}
			}
		}
		finally
		{
			if( l_is != null )
			{
				l_is.close();
			}
		}
		
		// Append the attributes file.
		if(a_header.length() > 0)
		{												
			// The attributes parsed from the header bytes are saved to <target>.att next to the
			// restored file.
			AttributeFile attInputStream = new AttributeFile(new File(a_targetFilename), new File(a_targetFilename + ".att"), 1536, null);
			
			File l_headerFile = new File(a_header);
			long l_headerMtime = l_headerFile.lastModified();
			// Keeps the earlier of the header and source times; for example, header 1000 and
			// source 2000 give 1000. A header time of 0 is ignored.
			if(l_headerMtime > 0 && l_headerMtime < l_mtime)
				l_mtime = l_headerMtime;
			
			byte [] l_buf = new byte[(int)l_headerFile.length()];
			FileInputStream l_fis = null;
			
			try
			{
				l_fis = new FileInputStream(l_headerFile);
				l_fis.read(l_buf);
				attInputStream.parse(l_buf); // Parse the attributes
				attInputStream.save(); // Save the attributes file
			}
			finally
			{
				if(l_fis != null)
					l_fis.close();
			}
		}
		
		// File.lastModified gives 0 when the time can't be read, and that value is not applied.
		if(l_mtime > 0)
		{			
			l_targetFile.setLastModified(l_mtime);
		}
	}
	
	/**
	 * Returns true when <folder>/<child>/ starts with some mapping's RPS folder plus a trailing
	 * separator. For example, folder /r with child home gives /r/home/, which matches /r/home but
	 * not /r/homes.
	 */
	private boolean isUnderHomeMapping(String a_homeDirFile, String a_subDir)
	{
		boolean l_isHomeDirectoryFile = false;
		
		for (ReplicationSystem.HomeMappingBean l_homeMapping : receiver.getHomeMappings())  
		{
			String l_rpsDir = l_homeMapping.getRPSDir();
			
			if (!l_rpsDir.endsWith(File.separator)){
				l_rpsDir += File.separator;
			}
			
			if(	(a_homeDirFile + File.separator + a_subDir + File.separator).startsWith(l_rpsDir)){ 
				l_isHomeDirectoryFile = true;
				break;
			}
		}
		return l_isHomeDirectoryFile;
	}
	
	private String buildPath(String a_retentionPrefix, String a_retentionName, String a_subDir, String l_rootPath)
	{
		String l_path = "";
		if (a_retentionPrefix.length() == 0) // in this case only check current rentention point
		{
			if(a_retentionName.length() > 0)
			{
				String l_otherRetentionRoot = l_rootPath + File.separator + a_retentionName;
				if (a_subDir.length() > 0 && !a_subDir.startsWith(File.separator))
					l_otherRetentionRoot += File.separator + a_subDir;
				else
					l_otherRetentionRoot += a_subDir;
				l_path  = l_otherRetentionRoot;
			}
			else
			{
				l_path = l_rootPath + File.separator + a_subDir;
			}
		}
		else
		{
			if(a_retentionName.length() > 0)
			{
				String l_otherRetentionRoot = l_rootPath + File.separator + a_retentionPrefix + File.separator + a_retentionName;
				if (a_subDir.length() > 0 && !a_subDir.startsWith(File.separator))
					l_otherRetentionRoot += File.separator + a_subDir;
				else
					l_otherRetentionRoot += a_subDir;
				l_path  = l_otherRetentionRoot;
			}
			else
			{
				l_path = l_rootPath + File.separator + a_retentionPrefix + File.separator + a_subDir;
			}
		}
		return l_path;
	}
	
	/**
	 * Unlike a plain interrupt, setting cancelled makes run delete the partial result once the
	 * passes unwind.
	 */
	public void cancel()
	{
		cancelled = true;
		interrupt();		
	}
}
