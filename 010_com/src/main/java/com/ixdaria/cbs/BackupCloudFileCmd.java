/*
 * Backs up files that live in a cloud store, using a cloud file backup manager in place of the
 * local file system. The upload path is: uploadBackupFiles gathers and sorts the source paths with
 * getSourceFiles, then runs uploadFiles, which reaches the uploadFilesTo override. That override
 * rebuilds the file tree with collectFiles before handing the work to a BackupFilesCmd. The shared
 * maps processedPaths and fileListByPath are rebuilt on each collection and are guarded by locking
 * on fileListCache.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.util.Command;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.util.ProtectedPaths;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.CloudFileLister;
import com.ixdaria.obx.core.backup.file.CloudFileRequestGenerator;
import com.ixdaria.obx.core.backup.file.FileBackupException;
import com.ixdaria.obx.core.backup.file.FileRequestGenerator;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.Filter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import com.ixdaria.obx.core.AbstractCommandInfo;

class BackupCloudFileCmd extends AbstractDestinationBackupCmd implements Command
{
    /**
     * Set only by the public constructor. It serves existence checks, listing, conversion to
     * BackupFileLocal, and the request generator and report sink.
     */
    protected AbstractCloudBackupMgr cloudFileManager = null;

    /**
     * Deselected paths and all their descendants; addChildFiles skips any path found here, along
     * with its subtree.
     */
    protected ArrayList<String> processedPaths;

    /**
     * Maps a parent path to the entries directly under it; root-level entries are stored under the
     * key "".
     */
    protected HashMap<String, ArrayList<BackupFileLocal>> fileListByPath;

    public BackupCloudFileCmd(AbstractCommandInfo appContext, CloudFileLister lister, BackupSet backupSet, String cmdType, String cmdId, BackupSetEventFirer eventFirer, String logSetId, BackupSetCmd cmd, AbstractDestination dest)
            throws IOException
    {
    	
        this(appContext, backupSet, cmdType, cmdId, eventFirer, logSetId, cmd, dest);
        
        // Only a CloudFileBackupMgr is accepted; any other lister makes construction fail with a
        // RuntimeException, so the command never exists without a manager.
        if(lister instanceof CloudFileBackupMgr)
        {
	        this.cloudFileManager = (CloudFileBackupMgr)lister;
	        // Frees whatever the manager still holds before this command starts using it.
	        this.cloudFileManager.releaseResources();
        }
        else
        {
        	throw new RuntimeException("[BackupCloudFileCmd] Cloud file backup manager is not available.");
        }
    }

    protected BackupCloudFileCmd(AbstractCommandInfo appContext, BackupSet backupSet, String cmdType, String cmdId, BackupSetEventFirer eventFirer, String logSetId, BackupSetCmd cmd, AbstractDestination dest)
            throws IOException
    {
        super(appContext, backupSet, cmdType, cmdId, eventFirer, logSetId, cmd, dest);

        // Both collections start empty here and are replaced again at the start of every
        // collectFiles run.
        processedPaths = new ArrayList<String>();
        fileListByPath = new HashMap<String, ArrayList<BackupFileLocal>>();        
    }
    
    /**
     * Left empty, like initDestination and releaseShadowCopy, because these steps have nothing to
     * do for a cloud source.
     */
    @Override
    protected void init()
    {        
    }
    
    @Override
    protected void createRequestGenerator()
    {
        // The generator receives the same manager as this command, so requests resolve files
        // through the cloud store.
        requestGenerator = new CloudFileRequestGenerator(appContext, eventFirer, backupSet, destination, cmdType, cmdId, logSetId, null, parentCmd, jobId,  cloudFileManager);
    }
    
    private void addLocalFile(String parentPath, BackupFileLocal theFile)
    {
        // The file is cloned so the stored entry is independent of the object the manager
        // returned.
        BackupFileLocal newFile = (BackupFileLocal)theFile.clone();
        if (fileListByPath.containsKey(parentPath))
        {
            // The list is copied and the copy is put back, instead of adding to the stored list in
            // place. A list that is also referenced from a shallow map clone, such as the one
            // given to the cache, is therefore left unchanged.
            ArrayList<BackupFileLocal> fileList = new ArrayList<BackupFileLocal>(fileListByPath.get(parentPath));
            // Duplicates are detected through BackupFileLocal.equals, so adding the same entry
            // twice under one parent is a no-op.
            if (fileList.contains(newFile))
            {
                return;
            }
            else
            {
                fileList.add(newFile);
                fileListByPath.put(parentPath, fileList);
            }
        }
        else
        {
            ArrayList<BackupFileLocal> fileList = new ArrayList<BackupFileLocal>();
            fileList.add(newFile);
            fileListByPath.put(parentPath, fileList);
        }
    }
    
    @Override
    protected void initDestination()
    {   	
    }

	@Override
	protected void releaseShadowCopy()
	{
	}
	
    @Override
    protected void uploadBackupFiles()
    {
        if (isCancelled())
        {
            return;
        }

        // The listener is added before any work starts and removed in the finally block, so it is
        // detached on success, on error and on early return.
        HangupListener hangupListener = new HangupListener(this);
        hangupMonitor.addListener(hangupListener);
        
		try
		{
			// Get list of source files for this backup cmd.
			ArrayList<String> srcList = getSourceFiles(backupSet);

			// Sorting gives a stable path order for the existence pass and for uploadFiles.
			Collections.sort(srcList);
			
			for(int idx = 0; idx < srcList.size() && !isCancelled(); idx++)
			{
				String srcPath = srcList.get(idx);

				// Missing paths only produce a warning; they stay in srcList and are still passed
				// to uploadFiles.
				if(!cloudFileManager.getCloudMgr().exists(srcPath))
				{
					String srErr = Messages.bundle.getMessage("BS_FILE_DOES_NOT_EXIST", appContext.getLocale(), new Object[]{srcPath});

					eventFirer.fireWarning(srErr);
				}
				else if(!backupSet.isUploadPermission())
				{
					// Cleared only when the set lacks upload permission and at least one source
					// exists in the cloud store.
					uploadPermitted = false;
				}
			}			

			ReportSink m = createReportSink();

			uploadFiles(m, srcList);

	        System.gc();

	        System.gc();
	        
	        System.gc();
	        
	        System.runFinalization();
		}
		catch (Exception e)
		{
	        // Errors are reported through the event firer and not rethrown, so callers of
	        // uploadBackupFiles see a normal return.
	        String msg = "[BackupCloudFileCmd.uploadBackupFiles][" + e.getClass().getName() + "] Error=" + DebugConfig2.getErrorMessage(e);
	        eventFirer.fireError(msg);
	        
	        e.printStackTrace();
	        return;
		}
        finally
        {
			hangupMonitor.removeListener(hangupListener);
        }
    }
        
    @Override
    protected ArrayList<String> getSourceFiles(BackupSet backupSet)
    {
    	// Two sources feed this list: selected paths that exist in the cloud store, and top
    	// directories of include or only filters that exist on the local file system.
    	ArrayList<String> srcList = new ArrayList<String>(128);
    	
    	// Pick up the selected backup source files
        ArrayList<String> selectedSrcList = backupSet.getSelectedSourceList();
        
        for(String path : selectedSrcList)
        {
        	File file = new File(path);
        	try
        	{        		        		
        		if (false)
        		{
        			throw (CloudException) null;
        		}
				// A selected path that the cloud manager reports as absent is warned about and
				// dropped, as is one whose check throws CloudException.
				if(!cloudFileManager.getCloudMgr().exists(path))
				{
					String srcErr = Messages.bundle.getMessage("BS_SRC_PATH_DOES_NOT_EXIST", appContext.getLocale(), new Object[]{path});
                    eventFirer.fireWarning(srcErr);
					continue;
				}
        	}
        	catch (CloudException e) 
        	{
        		String srcErr = Messages.bundle.getMessage("BS_SRC_PATH_DOES_NOT_EXIST", appContext.getLocale(), new Object[]{path});
                eventFirer.fireWarning(srcErr);
                continue;
			}

        	
        	srcList.add(path);
        }       

        ArrayList effectiveFilterList = backupSet.getEffectiveFilterList();
        for (int i = 0; i < effectiveFilterList.size(); i++)
        {
        	Filter pattern = (Filter) effectiveFilterList.get(i);

            if (pattern.isInclude() || pattern.isOnly())
            {          	
                // get top directory to be included
                String dir = pattern.getTopDir();

                ArrayList<String> topDirList = new ArrayList<String>();
                // An empty top directory means the filter applies everywhere, so every root from
                // ProtectedPaths becomes a candidate.
                if ("".equals(dir))
                {
                    topDirList = ProtectedPaths.getRoots();                   
                }
                else
                {
                	topDirList.add(dir);
                }
                
                for (String topDir: topDirList)
                {                	
                	// A trailing separator is removed only when the path has a parent. For
                	// example, "C:\data\" on Windows becomes "C:\data", while a root such as "C:\"
                	// keeps its separator because getParentFile returns null.
                	if (new File(topDir).getParentFile() != null && topDir.endsWith(File.separator))
                	{
                		topDir = topDir.substring(0, topDir.length() - 1);
                	}

                	// only need to check if it starts with \\
                	if (topDir.startsWith("\\\\"))
                	{
                		// UNC paths get two extra checks: a bare "\\" and a path whose parent is
                		// "\\" (a computer name with no share). Both are warned about and skipped,
                		// because neither names a folder.
                		if ("\\\\".equals(topDir)) // bare network root without a computer name
                		{
                		    String nErr = Messages.bundle.getMessage("BS_FILTER_PATH_DOES_NOT_EXIST", appContext.getLocale(), new Object[]{topDir});
                		    
                		    eventFirer.fireWarning(nErr);
                	        
                	       continue;
                		}
                		else if ("\\\\".equals(new File(topDir).getParent())) // computer without a share folder
                		{
                        	String nErr = Messages.bundle.getMessage("BS_FILTER_PATH_DOES_NOT_EXIST", appContext.getLocale(), new Object[]{topDir});
        		            
        		            eventFirer.fireWarning(nErr);
        	                	
        	                continue;
                		}
                	}
            	
                    File dirFile = new File(topDir);
                    if (!LocalFileUtil.exists2(dirFile))
	                {
	                    String nErr = Messages.bundle.getMessage("BS_FILTER_PATH_DOES_NOT_EXIST", appContext.getLocale(), new Object[]{topDir});

	                    eventFirer.fireWarning(nErr);

	                    continue;
	                }
                    
	                String path = topDir;
	                
	                // On Windows and Linux the path is canonicalized; if that throws, the absolute
	                // path is used instead.
	                if (EnvironmentFlags.IS_WINDOWS || EnvironmentFlags.IS_LINUX)
	                {
	                	try
	                	{
	                		// replace top dir with canonical path
	                		path = dirFile.getCanonicalPath();
	                	}
	                	catch(Exception e)
	                	{
	                		path = dirFile.getAbsolutePath();
	                	}
	                }
	                
	                dirFile = new File(path);
	                // Existence is checked again because the canonical form can differ from the
	                // checked top directory; only a path that still exists is added.
	                if (!LocalFileUtil.exists2(dirFile))
	                {
	                    String nErr = Messages.bundle.getMessage("BS_FILTER_PATH_DOES_NOT_EXIST", appContext.getLocale(), new Object[]{path});
	
	                    eventFirer.fireWarning(nErr);
	
	                    continue;
	                }	                	                
	                
	                srcList.add(path);
                }
            }
        }
        
        // Remove duplicated source file.
        backupSet.removeDuplicate(srcList, EnvironmentFlags.IS_WINDOWS);
    	
        return srcList;
    }    

    @Override
    protected ReportSink createReportSink()
    {
        return new CloudFileReportSink(appContext, cloudFileManager, backupSet, eventFirer, reportConfig, getReportPath(), jobId);
    }

    protected void addPathAndParents(String absolutePath)
    {
        // Ancestors are added before the path itself by recursing first, so each parent's entry is
        // recorded under its own parent key before its child is. When no parent is returned, the
        // entry is filed under "".
        String parentPath = LocalFileUtil.getParentPath(absolutePath);

        if (parentPath != null && parentPath.length() > 0)
        {
            addPathAndParents(parentPath);
        }
        else
        {
            parentPath = "";
        }

        CloudFile cloudFile = cloudFileManager.getCloudFile(absolutePath);
        
        // Paths unknown to the cloud store add nothing, although their ancestors may already have
        // been added by the recursion above.
        if (cloudFile == null)
        {
            return;
        }

        BackupFileLocal f = cloudFileManager.convertToBackupFile(cloudFile, absolutePath, absolutePath);
        addLocalFile(parentPath, f);
    }

    protected void addChildFiles(String absolutePath)
    {
        CloudFile parentFile = cloudFileManager.getCloudFile(absolutePath);
        
        // Only existing directories are expanded; a plain file or an unknown path ends the
        // recursion.
        if (parentFile == null || !parentFile.isDirectory())
        {
            return;
        }

        ArrayList<CloudFile> cloudFileList = cloudFileManager.listCloudFiles(absolutePath);

        for (CloudFile cloudFile : cloudFileList)
        {
            String cloudFilePath = cloudFile.getPath();            
            // The recursion into a child sits inside this check, so a deselected child and its
            // whole subtree are left out of fileListByPath.
            if (!processedPaths.contains(cloudFilePath))
            {
                BackupFileLocal childFile = cloudFileManager.convertToBackupFile(cloudFile, cloudFilePath, cloudFilePath);
                addLocalFile(absolutePath, childFile);
                addChildFiles(cloudFilePath);                
            }
        }
    } 
    
    protected void markDeselected(String path)
    {
        // The path is recorded before its children are listed, so the deselected set covers the
        // full subtree.
        processedPaths.add(path);
        
        ArrayList<CloudFile> cloudFileList = cloudFileManager.listCloudFiles(path);
        if (cloudFileList != null && cloudFileList.size() > 0)
        {
            for (CloudFile cloudFile : cloudFileList)
            {
                // Mark the child paths as deselected too.
                markDeselected(cloudFile.getPath());
            }
        }
    }

    protected void collectFiles(ArrayList<String> pathList)
    {
        // Locking on the shared cache serializes collections and keeps the cache read or update
        // paired with the rebuild of the instance maps.
        synchronized(fileListCache)
        {
            if (isCancelled())
            {
                return;
            }

            // Fresh collections are created here, which also restores fileListByPath after
            // uploadFilesTo has set it to null.
            processedPaths = new ArrayList<String>();
            
            // Clear the collection list
            fileListByPath = new HashMap<String, ArrayList<BackupFileLocal>>();
    
            // Read from cache
            if (!fileListCache.isExpired())
            {
	            // While the cache is valid, its entries are deep-copied (new lists and cloned
	            // files) into fileListByPath and the cloud walk is skipped. Later changes
	            // therefore never reach the cached objects.
	            Iterator iterator = fileListCache.getFileListMap().entrySet().iterator();
	            while (iterator.hasNext())
	            {
	                Map.Entry entry = (Map.Entry) iterator.next();
	                String path = (String) entry.getKey();
	                ArrayList<BackupFileLocal> fileList = (ArrayList) entry.getValue();
	                ArrayList<BackupFileLocal> cloneFileList = new ArrayList<BackupFileLocal>(fileList.size());
	    
	                for (BackupFileLocal theFile: fileList)
	                {
	                    cloneFileList.add((BackupFileLocal) theFile.clone());
	                }
	    
	                fileListByPath.put(path, cloneFileList);
	            }
	            
	            return;
            }
            
            String collectMsg = Messages.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", appContext.getLocale(), new Object[] { Messages.bundle.getMessage("BS_LOCAL_START_COLLECT_FILES", appContext.getLocale()) } );
            ProgressMessage progressMsg = new ProgressMessage();
            progressMsg.message = collectMsg;
            progressMsg.detail = "";
            // The progress value is set to -1 both here and for the finish message.
            progressMsg.progress = -1;
            eventFirer.fireProgress(progressMsg);
            eventFirer.fireLogMessage(new LogMessage(collectMsg, true, false));
            
            // Mark the files regarded as deselected for uploading first.
            for (String deletedSourceItem: backupSet.getDeselectedSourceList())
            {
                // Deselection must run before the walk below, because addChildFiles relies on
                // processedPaths to skip those subtrees.
                markDeselected(deletedSourceItem);
            }
    
                for (String path: pathList)
                {            	
	        		addPathAndParents(path);
	        		
					addChildFiles(path);
                }    
            
            // The cache gets a shallow clone of the map, so clearing fileListByPath later does not
            // empty the cached map, although the two share their list objects.
            HashMap<String, ArrayList<BackupFileLocal>> backupList = (HashMap<String, ArrayList<BackupFileLocal>>)fileListByPath.clone();
            
            fileListCache.update(backupList);
            
            String finishCollectMsg = Messages.bundle.getMessage("BS_LOCAL_FINISH_COLLECT_FILES", appContext.getLocale() );
            progressMsg = new ProgressMessage();
            progressMsg.message = finishCollectMsg;
            progressMsg.detail = "";
            progressMsg.progress = -1;
            eventFirer.fireProgress(progressMsg);
            eventFirer.fireLogMessage(new LogMessage(finishCollectMsg, true, false));
        }
    }

    @Override
    protected void uploadFilesTo(ReportSink m, ArrayList<String> sortedFilePathList, FileRequestGenerator generator) throws FileBackupException,
    IOException
    {
    	// Re-collect source files before backup.
    	collectFiles(sortedFilePathList);

        if (isCancelled())
        {
            return;
        }
    	
        ((CloudFileReportSink)m).setFileList(fileListByPath);
        
        // Release the memory usage above.
        fileListByPath.clear();
        fileListByPath = null;
        
        // Manager resources are freed again after collection and before BackupFilesCmd runs the
        // upload itself.
        cloudFileManager.releaseResources();
        
        BackupFilesCmd backupFilesCmd = new BackupFilesCmd(appContext, generator, m, eventFirer);

        // The upload goes through the generator passed in, applied to the same sorted path list
        // that was collected above.
        backupFilesCmd.execute(backupSet, sortedFilePathList);
    }
}
