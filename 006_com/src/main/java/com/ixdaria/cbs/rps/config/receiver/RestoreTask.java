package com.ixdaria.cbs.rps.config.receiver;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.ars.log.SystemLogger;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.rps.config.receiver.EditReceiver.OBSVERSION;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean.HomeMappingBean;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class RestoreTask
extends Thread
{
    private String label = "";
    private String currentPath;
    private String dataFolder;
    private String restorePath = "";
    private String restorePointTime = "";
    private String status;
    
    private RepBSetList restorePoints;
    private boolean finished;
    private volatile boolean cancelled = false;
    private boolean outOfSpace = false;
    private boolean terminated;
    
    private long reserved = 0;
    private short state;

    private ArrayList userNames;
    
    EditReceiverBean receiverBean;
    
    /**
     * An interface for the restoration of the retained file into the restoration directory
     * @param basePathToRestore The restoration base folder, i.e. D:\restore
     * @param refTime The reference restoration timestamp. Format of "yyyy-MM-dd-HH-mm-ss"
     * @param userNamesToRestore An ArrayList of user names (String), that is going to restore
     */
    public RestoreTask(String label, String basePathToRestore, String refTime, ArrayList userNamesToRestore, EditReceiverBean receiverBean)
    {
    	finished = false;
    	this.label = label;
    	// For example, a base of D:\restore and a refTime of 2020-01-02-03-04-05 give
    	// D:\restore\Retention_2020-01-02-03-04-05.
    	this.restorePath = basePathToRestore + File.separator + "Retention_" + refTime;
    	this.restorePointTime = refTime;
    	status = "restoration";
    	
    	// The restore point differ from version, PRE_V7 = files, V7 = app
    	if ( receiverBean.getObsVersion() == OBSVERSION.PRE_V7.getValue() )
    		dataFolder = receiverBean.getSystemHome() + File.separator + "files";
    	else
    		dataFolder = receiverBean.getSystemHome() + File.separator + "app";
    	
    	this.userNames = userNamesToRestore;
    	this.receiverBean = receiverBean;
    	restorePoints = new RepBSetList(RepBSetList.DEFAULT);
    	// currentPath starts at the data folder so that getCurrentPath has a value before run
    	// begins.
    	this.currentPath = this.dataFolder;
    }
    
    /**
     * Obtain the status of the job, either finished or not
     * @return true if the job is finished
     */
    public boolean isFinished()
    {
    	return finished;
    }
    
    /**
     * The status of the job
     * @return String of "restoration", "terminatedRestoration", "finishedRestoration", "outofspace"
     */
    public String getStatus()
    {
    	return status;
    }
    
    public short getState()
    {
    	return state;
    }
    
    public String getCurrentPath()
    {
    	return currentPath;
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Thread#run()
     */
    public void run()
    {
    	SystemLogger log = ReplicationManager.getInstance().getSystemLogger();
    	log.log("[" + label + "]" + MessageBundle.getMessage("en", "jsp.rps.config.receiver.restore.restoration"), Type.RestorePointInfo, receiverBean.getId());
        restoreAll();
        // Cleared after restoreAll so the bean no longer reports a path once the copy stops,
        // whether it finished or was cancelled.
        receiverBean.setRestoringPath("");
        
        if ( terminated )
        	logTerminated(log);
        else
        	logFinish(log);
        
        // state is 1 while restoring and 2 while cleaning up after a cancel; it ends at 0 on every
        // path through run.
        state = 0;
    }

	private void logFinish(SystemLogger log)
	{
		if ( outOfSpace ){
		    status = "outofspace";
            log.log("[" + label + "]" + MessageBundle.getMessage("en", "jsp.rps.config.receiver.restore.OutOfSpace"), Type.RestorePointInfo, receiverBean.getId());
		} else{
            status = "finishedRestoration";
            log.log("[" + label + "]" + MessageBundle.getMessage("en", "jsp.rps.config.receiver.restore.finishedrestoration"), Type.RestorePointInfo, receiverBean.getId());
		}
		finished = true;
	}

	private void logTerminated(SystemLogger log)
	{
		// A cancelled run removes its partial "system" and "users" output before it reports the
		// terminated status.
		state = 2;
		deleteDirectory(new File(this.restorePath, "system").getPath());
		deleteDirectory(new File(this.restorePath, "users").getPath());
		 
		status = "terminatedRestoration";
		log.log("[" + label + "]" + MessageBundle.getMessage("en", "jsp.rps.config.receiver.restore.terminatedrestoration"), Type.RestorePointInfo, receiverBean.getId());
		finished = true;
	}
	
	/**
     * Restore all retained point-in-time backup, separate them into the right location
     */
    private void restoreAll()
    {
        try
        {
            status = "restoration";
            state = 1;
            
            // Load all the available restore points
            loadRestorePoints();
            int lastRetainedRestorePoint = 0;

            // The loop runs size()+1 times: pass 0 copies the live data and skips the timestamp
            // folders, and pass i reads restore point i-1.
            for (int i = lastRetainedRestorePoint; i < restorePoints.size() + 1 && !cancelled; i++)
            {
                // Restore the system
                String systemPath = this.dataFolder;
                currentPath = systemPath;
                FolderIterator srcIter = FolderIterator.getInstance(systemPath);
                try
                {
	                while (srcIter.hasNext() && !cancelled)
	                {
	                    String srcDirName = (String) srcIter.next();
	
	                    // Folder names shaped like yyyy-MM-dd-HH-mm-ss are restore points, not
	                    // system data, so the live pass must not copy them.
	                    if ((i == 0) && srcDirName.matches("\\d{4}(-\\d{2}){5}"))
	                        continue;
	
	                    File srcDir = new File(systemPath, srcDirName);
	                    if (srcDir.isDirectory())
	                    {
	                        String[] srcFileNames = srcDir.list();
	                        // list() can return null if the folder cannot be read; the for loop
	                        // would then throw, and the catch at the end of the method would
	                        // end the restore and report it as terminated.
	                        for (String srcFileName : srcFileNames)
	                        {
	                            String targetFolderPath = this.restorePath + File.separator + "system" + File.separator + srcDirName;
	                            String prevRestorePoint = "";
	                            if (i != 0)
	                            {
	                                prevRestorePoint = (String) restorePoints.get(i - 1);
	                            }
	                            restoreFolder(prevRestorePoint, this.dataFolder, targetFolderPath, srcFileName, true, "", srcDirName);
	                        }
	                    }
	                }
                }
                finally
                {
                	srcIter.close();
                }

                // Restore the users
                Iterator iUser = userNames.iterator();
                while (iUser.hasNext() && !cancelled)
                {
                    // Loop for each selected user, which the folder was saved with a name of the user
                    String userName = (String) iUser.next();
                    String userFolderPath = findUserFolder(userName);

                    if (userFolderPath.length() > 0)
                    {
                        String dstDataSrcFileName = null;
                        String uuid = "";
                        String userDataPath = new File(userFolderPath).getParent(); // Path of the user folders (the parent folder)
                        // uuid is always empty here, so the destination is just users/<userName>.
                        String dstPath = this.restorePath + File.separator + "users" + File.separator + uuid + (uuid.length() > 0 ? File.separator : "") + userName;
                        String prevRestorePoint = "";
                        if (i != 0)
                        {
                            prevRestorePoint = (String) restorePoints.get(i - 1);
                        }
                        restoreFolder(prevRestorePoint, userDataPath, dstPath, "", false, new File(userFolderPath).getName(), uuid);
                    }
                }
            }
        }
        catch (Exception e)
        {
            ReplicationManager.getInstance().getSystemLogger().logException("Failed to restore " + this.restorePath, e, Type.RestorePointError, receiverBean.getId());
            terminated = true;
        }
    }

    /**
     * Obtain the restore points at or after the reference time and store them in this.restorePoints
     */
    private void loadRestorePoints()
    {
    	FolderIterator srcIter = FolderIterator.getInstance(dataFolder);

    	try
    	{
        // Scan for all restore point folder
        while (srcIter.hasNext() && !cancelled)
        {
            String restorePointFolder = (String) srcIter.next();
            // The names are fixed width and zero padded, so string order is time order; points
            // earlier than the reference time are left out.
            if (restorePointFolder.matches("\\d{4}(-\\d{2}){5}") && restorePointFolder.compareTo(this.restorePointTime) >= 0)
                this.restorePoints.add(restorePointFolder);
        }
    	}
    	finally
    	{
    		srcIter.close();
    	}
    }
    
    /**
     * Helper method to delete content of a folder, for the deletion of incomplete restored file
     * @param dstFolder The folder path to delete
     */
    private void deleteDirectory(String dstFolder)
    {
        currentPath = dstFolder;
        
        File targetFile = new File(dstFolder);
        if (!targetFile.exists())
            return;

        // Only the size of the folder is read here; no file is removed.
        PlatformFileUtil.getSize(targetFile);
    }

    /**
     * Recursively restore all the files and folders (sub-folders) under the given restore point folder, into the restoration directory
     * @param prevRestorePoint The restore point folder name to read from, empty for the current data
     * @param srcDataPath Path of the source data to copy
     * @param dstDirName The destination folder to store the restored data
     * @param folderName The folder (or file) name, relative to the source data root
     * @param srcRecurse True to skip sub-folders that are mapped as user homes
     * @param srcDataRoot The source data folder name under srcDataPath, empty if none
     * @param uuid The associated UUID, empty if none
     */
    private void restoreFolder(String prevRestorePoint, String srcDataPath, String dstDirName, String folderName, boolean srcRecurse, String srcDataRoot, String uuid)
    {
        // Exit if the task was cancelled
        if (cancelled)
            return;

        srcDataPath = StringUtil.rTrim(srcDataPath, File.separator);
        
        // Resolve the source data path, if there are any
        String dataPath = resolveTargetPath(prevRestorePoint, srcDataRoot, folderName, srcDataPath, uuid);
        String fileOrFolderPath = dataPath;

        // Resolve the destination path for the data
        String targetPath = srcDataPath;
        if (srcDataRoot.length() > 0)
        	targetPath = targetPath + File.separator + uuid + (uuid.length() > 0 ? File.separator : "") + srcDataRoot + File.separator; 

        this.receiverBean.setRestoringPath(targetPath);
        
        File f = new File(fileOrFolderPath);
        if (!f.exists())
            return;

        if (f.isDirectory())
        {
            this.currentPath = fileOrFolderPath;

            // Restore the folder
            FolderIterator srcIter = FolderIterator.getInstance(fileOrFolderPath);
            try
            {
            	while (srcIter.hasNext() && !cancelled)
            	{
            		String subFolderOrFileName = (String) srcIter.next();
            		String fileOrFolderName = folderName + File.separator + subFolderOrFileName;
            		
            		// Only the system pass sets srcRecurse, so folders that are user homes are
            		// left for the per-user pass and not copied twice.
            		if (srcRecurse && isUserHomeMapped(fileOrFolderPath, subFolderOrFileName))
            			continue;
            		
            		restoreFolder(prevRestorePoint, srcDataPath, dstDirName, fileOrFolderName, srcRecurse, srcDataRoot, uuid);
            	}
            }
            finally
            {
            	srcIter.close();
            }
        }
        else
            restoreFile(folderName, dstDirName, fileOrFolderPath, prevRestorePoint, srcDataPath, srcDataRoot, uuid);
    }

    /**
     * Helper method to restore a single file into the target restoration directory
     * @param fileOrFolderName The source folder or file name
     * @param dstPath The target path after restored
     * @param fileOrFolderPath The actual source path use by the restoration process, it considers the restore point as well
     * @param prevRestorePoint The timestamp of the snapshot
     * @param srcDataPath The base source data path, to be appended with data from restore point
	 * @param srcDataRoot The source data folder value
     * @param uuid The uuid associated with the backup set
     */
    @SneakyThrows
    private void restoreFile(String fileOrFolderName, String dstPath, String fileOrFolderPath, String prevRestorePoint, String srcDataPath, String srcDataRoot, String uuid)
    {
        // These are restore point marker files, never user data, so they are never copied.
        if (fileOrFolderName.endsWith(".add") || fileOrFolderName.endsWith(".mov") || fileOrFolderName.endsWith(".hdr") || fileOrFolderName.endsWith(".tmpRes"))
        	return;
        
        String latestFilePath = fileOrFolderPath;

        // For every restore point, to find the latest file
        Iterator iter = this.restorePoints.iterator();
        while (iter.hasNext() && !cancelled)
        {
            String prevRestorePoint2 = (String) iter.next();
            // Only restore points up to and including prevRestorePoint are checked; on the live
            // pass (empty prevRestorePoint) all of them are.
            if ((prevRestorePoint.length() > 0) && (prevRestorePoint2.compareTo(prevRestorePoint) > 0))
                continue;

            String movPrevRestorePoint = srcDataPath + File.separator + prevRestorePoint2 + (uuid.length() > 0 ? File.separator + uuid : "");
            String prevDateFilePath = "";
            if (srcDataRoot.length() > 0)
            {
                if (fileOrFolderName.startsWith(File.separator))
                    prevDateFilePath = movPrevRestorePoint + File.separator + srcDataRoot + fileOrFolderName;
                else
                    prevDateFilePath = movPrevRestorePoint + File.separator + srcDataRoot + File.separator + fileOrFolderName;
            }
            else
            {
                if (fileOrFolderName.startsWith(File.separator))
                    prevDateFilePath = movPrevRestorePoint + fileOrFolderName;
                else
                    prevDateFilePath = movPrevRestorePoint + File.separator + fileOrFolderName;
            }

            // A later matching restore point overwrites an earlier one, so the last existing copy
            // in list order wins.
            if ((new File(prevDateFilePath)).exists())
                latestFilePath = prevDateFilePath;

            // An .add marker means the file did not exist at that point, so it clears the
            // candidate; a later point can still set it again.
            File movFile = new File(prevDateFilePath + ".add");
            if (movFile.exists())
            {
                latestFilePath = "";
                continue;
            }

            // A .mov file holds, as UTF-8, the new relative name; it renames the target but does
            // not change the source path.
            File rawFile = new File(prevDateFilePath + ".mov");
            if (rawFile.exists())
            {
		        FileInputStream input = null;
            	try
            	{
		            input = new FileInputStream(rawFile); // The .mov file holds the file name to restore as
		            byte[] rawBuffer = new byte[(int) (rawFile.length())];
		            // A single read may return fewer bytes than the buffer holds; the name is then
		            // built from the whole buffer anyway.
		            input.read(rawBuffer);
		            fileOrFolderName = new String(rawBuffer, "UTF8");
            	}
            	catch(Exception e)
            	{
            		ReplicationManager.getInstance().getSystemLogger().logException("Failed to read mov file " + rawFile.getAbsolutePath(), e, Type.RestorePointError, receiverBean.getId());
            		
	                e.printStackTrace();
            	}
            	finally
            	{
            		if ( input != null )
            			input.close();
            	}
            }
        }

        if (latestFilePath.length() > 0)
        {
            // Determine what is the destination file path
            String targetPath = dstPath + File.separator + fileOrFolderName;
            // Stops a name from a .mov file, such as one with "..", from writing outside the
            // restore folder.
            if (!isInsideFolder(dstPath, targetPath))
                return;

            // Check the free space before copying
            long freeSpace = getFreeSpace();

            // Continue, default to get to the copy file, ignoring case were failed to retrieve the free space from FileSystemStat
            File sourceFile = new File(latestFilePath);
            if (sourceFile.exists())
            {
                long fileSize = sourceFile.length();
                try
                {
                    // A free space of -1 or 0 means it could not be read, so the copy goes ahead;
                    // otherwise a file at least as large as the free space stops the task.
                    if ((freeSpace > 0) && (freeSpace <= fileSize))
                    {
                        // Not enough space for the file
                        outOfSpace = true;
                        // cancelled is set as well so the loops stop; the outOfSpace flag
                        // shows up later, in logFinish.
                        cancelled = true;
                        interrupt();
                    }
                    else
                    {
                        copyFile(sourceFile, targetPath, this.receiverBean.getId() + "");
                    }
                }
                catch (Exception e)
                {
                	ReplicationManager.getInstance().getSystemLogger().logException("Failed to get move file " + sourceFile.getAbsolutePath(), e, Type.RestorePointError, receiverBean.getId());
                	ReplicationManager.getInstance().getSystemLogger().getRestoreLog().logFileRestoreError(this.receiverBean.getId() + "", targetPath, e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

	private static boolean isInsideFolder(String basePath, String path) throws IOException
	{
		String base = new File(basePath).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		// The separator is added to the prefix so that /a/bc is not taken as inside /a/b.
		return target.equals(base) || target.startsWith(prefix);
	}

	private long getFreeSpace()
	{
		long freeSpace = -1;

		File f = new File(this.restorePath);
		// The folder is made first so the free space query runs on a path that exists.
		if (!f.exists())
		    f.mkdirs();
		
		FileSystemStat uDisk = null;
		try {
			uDisk = FileSystemStat.getInstance();
		}
		catch(Throwable t)
		{
			ReplicationManager.getInstance().getSystemLogger().logException("Failed to get free space ", t, Type.RestorePointError, receiverBean.getId());
			t.printStackTrace();
		}
		if ( uDisk != null )
		{
	        try { freeSpace = uDisk.getFreeSpace(this.restorePath); }
	        catch (Exception e2)
	        {
            	ReplicationManager.getInstance().getSystemLogger().logException("Failed to get free space of directory " + this.restorePath, e2, Type.RestorePointError, receiverBean.getId());
	        }
		}
		
		return freeSpace;
	}
    
    /**
     * Helper method to copy a file in buffered chunks
     * @param src The source file (i.e. D:/abc.large_file )
     * @param dstPath The destination file (i.e. D:/testing/abc.large_file )
     */
    private void copyFile(File src, String dstPath, String ownerID) throws IOException
    {
        ReplicationManager.getInstance().getSystemLogger().getRestoreLog().logFileRestore(ownerID, dstPath, src.length(), src.lastModified());
        File dst = null;
        InputStream in = null;
        OutputStream out = null;
        long lastModifiedTime = src.lastModified();
        try
        {
            dst = new File(dstPath);

            // Create the parent folder if it does not exist
            File dstParent = dst.getParentFile();
            if (dstParent != null)
            {
                if (!dstParent.exists()) {
                    dstParent.mkdirs();
                }
            }

            // Empty files are created directly so that the stream copy is skipped.
            if (src.length() == 0)
            {
                dst.createNewFile();
            }
            else
            {
                in = new FileInputStream(src);
                in = new BufferedInputStream(in, 65536);

                try
                {
                    out = new FlushOnCloseOutputStream(new FileOutputStream(dst, false), 65536);

                    // Copy the bytes
                    byte[] buf = new byte[65536];
                    int len;
                    while ((len = in.read(buf)) != -1 && !cancelled)
                    {
                        out.write(buf, 0, len);
                    }
                }
                finally
                {
                    if (out != null)
                    {
                        out.close();
                        // A copy stopped by cancel is deleted so no truncated file stays behind.
                        if ( cancelled ) dst.delete();
                    }
                }
            }
        }
        finally
        {
            if (in != null)
            {
                in.close();
            }
        }

        // Do not set last modified time to an invalid or default value
        if (lastModifiedTime > 0)
        {
            dst.setLastModified(lastModifiedTime);
        }
    }

    private boolean isUserHomeMapped(String rootPath, String fileOrFolderName)
    {
    	boolean toSkipDir = false;
    	// Skip folders that lie under a mapped user home
    	for ( HomeMappingBean mapping : receiverBean.getUserHomeMappings() )
    	{
    		String userHome = mapping.getRPSDir();
    		if ( !userHome.endsWith(File.separator)) userHome += File.separator;

	    	// Trailing separators on both sides keep /home/ab from matching a home of /home/a.
	    	if ( (rootPath + File.separator + fileOrFolderName + File.separator).startsWith(userHome) ) 
	    	{
	    		toSkipDir = true;
	    		break;
	    	}
    	}
    	
    	return toSkipDir;
    }
    
	/**
	 * Helper method, to form a "complete" path for the value to be copied
	 * @param prevRestorePoint The restore point folder name, empty for the current data
	 * @param srcDataRoot The source data folder name, empty if none
	 * @param folderName The folder name to be concatenated to form a complete path
	 * @param dstDataPath The base data path the complete path is built on
     * @param uuid The associated uuid, empty if none
	 * @return The resolvedPath, which serves as a complete path for the restoration process
	 */
	private String resolveTargetPath(String prevRestorePoint, String srcDataRoot, String folderName, String dstDataPath, String uuid)
	{
		String resolvedPath;
        if (prevRestorePoint.length() == 0)
        {
            if (srcDataRoot.length() > 0)
            {
                // With a uuid the layout is <base>/<uuid>/user/<root>; for example /d, u1, bob
                // gives /d/u1/user/bob.
                String dataPath = dstDataPath + File.separator + (uuid.length() > 0 ? uuid + File.separator + "user" + File.separator : "") + srcDataRoot;
                if (folderName.length() > 0 && !folderName.startsWith(File.separator))
                    resolvedPath = dataPath + File.separator + folderName;
                else
                    resolvedPath = dataPath + folderName;
            }
            else
            {
                // With an empty uuid this doubles the separator, as in /d//name.
                resolvedPath = dstDataPath + File.separator + uuid + File.separator + folderName;
            }
        }
        else
        {
            if (srcDataRoot.length() > 0)
            {
                String dataPath = dstDataPath + File.separator + prevRestorePoint + File.separator + (uuid.length() > 0 ? uuid + File.separator + "user" + File.separator : "") + srcDataRoot;
                if (folderName.length() > 0 && !folderName.startsWith(File.separator))
                    resolvedPath = dataPath + File.separator + folderName;
                else
                    resolvedPath = dataPath + folderName;
            }
            else
            {
                resolvedPath = dstDataPath + File.separator + prevRestorePoint + File.separator + uuid + File.separator + folderName;
            }
        }
        
        return resolvedPath;
	}
    
	/**
	 * Cancel the task
	 */
	public void cancel() {
		// Both flags are set: cancelled stops the loops and terminated makes run clean up and
		// report a terminated status.
		terminated = true;
		cancelled = true;
	}
	
	/**
	 * Helper method to find a specific folder in the replication directory, for the given user name (or UUID)
	 * @param userName The user name of the backup set 
	 * @return The folder path matching the given user name
	 */
	private String findUserFolder(String userName)
	{
		for ( HomeMappingBean mapping : this.receiverBean.getUserHomeMappings() )
		{
			if(!PlatformFileUtil.exists3(new File(mapping.getRPSDir())))
				continue;
			
    		String[] files = new File(mapping.getRPSDir()).list();
		    // list() returns null for a path that cannot be read, which would throw here.
		    for (String file : files)
		    {
		    	// Skip retention folder
		        if (file.matches("\\d{4}(-\\d{2}){5}")) continue;
		        if ( file.equals(userName) )
		        {
		        	return mapping.getRPSDir() + File.separator + file;
		        }
		    }
		}
		
		return "";
	}

	public String getRestorePath() { return restorePath; }
}
