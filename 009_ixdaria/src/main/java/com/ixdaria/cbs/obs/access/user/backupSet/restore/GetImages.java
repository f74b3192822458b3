/*
 * Serves images and files over HTTP for a restore browser. The "type" parameter picks one of three
 * paths: copy a classpath resource under /images/, render an icon to bytes, or restore one
 * backed-up item into a preview directory and stream it. Each path ends in a writer that calls
 * setHeader for content type, length and inline disposition before writing the body. The restore
 * path locks per user and backup set through the shared static mutex provider and waits for any
 * running job before and after starting its own. It also reuses a file already restored into the
 * preview directory. POST requests take the same path as GET.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.io.ByteArrayPool;
import com.ixdaria.afc.io.FileStreams;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.IconWrapper;
import com.ixdaria.cbs.MutexProvider;
import com.ixdaria.cbs.MutexProviderImpl;
import com.ixdaria.cbs.SourceUtil;
import com.ixdaria.cbs.Config2;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob;
import com.ixdaria.obs.core.serverRun.FileIconLoader;
import com.ixdaria.obx.core.backup.office365.Office365BackupSource;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.profile.RestoreFilter;
import com.ixdaria.obx.core.restore.file.RestoreFileHelper;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreOptions;
import com.ixdaria.obx.core.restore.office365.teams.TeamsFileNames;
import com.ixdaria.obx.core.restore.office365.teams.TeamsPreviewUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetImages extends HttpServlet
{
	/**
	 * One static provider shared by every servlet instance, so that all restore requests with the
	 * same "username-backupSetId" key lock the same mutex object.
	 */
	private static final MutexProvider mutexProvider = new MutexProviderImpl();
	
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
	    String path = req.getPathInfo();
	    String type = req.getParameter("type");
	    // A missing type is treated as "src". A type matching none of the branches writes nothing,
	    // and the response keeps its default status.
	    if ((type == null) || "src".equals(type))
	    {
	        writeFromRes(path, resp);
	    }
	    else if ("img".equals(type))
	    {
            // When the wrapper yields no icon for this path, a default restore-file icon is used
            // instead, so an image is still sent.
            IconWrapper info = new IconWrapper(path);
            BufferedImage icon = info.getIcon();
            if (icon == null)
            {
                icon = FileIconLoader.getRestoreFileIcon(null, "Office 365 Exchange Online");
            }
            
            byte[] by = ShowFileExplorerBean.convertImage2ByteArray(icon);
            // The request path doubles as the file name for the headers, so the MIME type is
            // guessed from the path's extension.
            writeFromByte(by, path, resp);
	    }
	    else if ("restore".equals(type))
	    {
            performRestoreToLocal(req, resp);
	    }
	}
	
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
	    doGet(req, resp);
	}
	
    /**
     * Derives Content-Type from the name's extension through the servlet context. The name is also
     * placed in an inline Content-Disposition, so browsers display the body rather than saving it.
     */
    private void setHeader(String name, long size, HttpServletResponse resp)
    {
        ServletContext ctx = getServletContext();
        String mimeType = ctx.getMimeType(name);
        resp.setHeader("Content-Type", mimeType);
        resp.setHeader("Content-Length", String.valueOf(size));
        resp.setHeader("Content-Disposition", "inline; filename=\"" + name + "\"");
    }
    
    private void writeFromByte(byte[] fileBytes, String name, HttpServletResponse resp) throws IOException
    {
        OutputStream os = null;
        // Headers are set before the output stream is opened and written, because body bytes
        // commit the response and later header changes are ignored.
        setHeader(name, fileBytes.length, resp);
        try
        {
	        os = resp.getOutputStream();
	        os.write(fileBytes);
        }
        finally
        {
            // The null check covers the case where getOutputStream itself throws before a stream
            // exists.
            if (os != null)
            {
                os.close();
            }
        }
    }
    
    private void writeFromRes(String resName, HttpServletResponse resp) throws IOException
    {
        int len = 0;
        // A lookup is made only for paths that start with "/images/" and contain no "..". This
        // keeps reads inside the images resource folder, and backslashes are turned into slashes
        // first. The leading slash makes Class.getResource resolve from the classpath root. For
        // example, "/images/a.png" is looked up and "/images/../x" gets a 404.
        URL resource = resName == null || !resName.startsWith("/images/") || resName.contains("..") ? null : GetImages.class.getResource(resName.replace("\\", "/"));
        if (resource == null)
        {
            // A rejected path and a resource that does not exist both get the same 404.
            resp.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        URLConnection con = resource.openConnection();
        setHeader(resName, con.getContentLength(), resp);
        OutputStream os = resp.getOutputStream();
        InputStream is = con.getInputStream();
        try
        {
            // A 64 KiB buffer is borrowed from the shared pool and returned in the finally block,
            // even when a read or write fails.
            byte[] buff = ByteArrayPool.SINGLETON.allocByteArray(65536);
            try
            {
	            while ((len = is.read(buff, 0, buff.length)) != -1)
	            {
	                os.write(buff, 0, len);
	            }
            }
            finally
            {
                ByteArrayPool.SINGLETON.recycle(buff);
            }
        }
        finally
        {
            // Only the input stream is closed here. The servlet output stream is left for the
            // container to close.
            is.close();
        }
    }
    
    /**
     * Same copy loop as writeFromRes, but Content-Length comes from the file's size on disk.
     */
    private void writeFromFile(File file, String name, HttpServletResponse resp) throws IOException
    {
        int len = 0;
        setHeader(name, file.length(), resp);
        OutputStream os = resp.getOutputStream();
        InputStream is = FileStreams.openInputStream(file.getPath(), false);
        try
        {
            byte[] buff = ByteArrayPool.SINGLETON.allocByteArray(65536);
            try
            {
	            while ((len = is.read(buff, 0, buff.length)) != -1)
	            {
	                os.write(buff, 0, len);
	            }
            }
            finally
            {
                ByteArrayPool.SINGLETON.recycle(buff);
            }
        }
        finally
        {
            is.close();
        }
    }
    
    private void performRestoreToLocal(HttpServletRequest req, HttpServletResponse resp) throws ServletException
    {
        // The item id is the path info without its leading slash, e.g. "/abc" gives "abc".
        String msFileId = req.getPathInfo().substring(1);
        
        String username = req.getParameter("Username");
        String bsID = req.getParameter("BackupSetID");
        String job = req.getParameter("Job");
        
        try
        {
        	String mutextKey = getMutexKey(username, bsID);
			// The lock serializes preview restores for one user and backup set. The wait that
			// follows keeps this request from touching the restore set while another job for them
			// is running.
			synchronized (mutexProvider.getMutex(mutextKey))
			{
				waitRestoreJobEnd(username, bsID);
				
				// The session's raw-to-display path map is passed into the restore options below.
				// The same map is used by getRestoredFile to find the output, so both calls must
				// receive this one instance.
				Map<String, String> restoredPathMap = SessionManager.getRestoredPathMap(req.getSession(), username, bsID);
				User user = ServerContext.getUserManager().getUser(username);
		        BackupSet bs = user.getBackupSet(bsID);
		        List<AbstractDestination> destList = bs.getDestinationSettings().getDestinationList();
		        // At least one destination is required. Only the first one is used to build the
		        // restore set.
		        if (destList == null || destList.isEmpty())
		        {
		            throw new Exception("[GetImages.performRestoreToLocal] No destination defined.");
		        }
		        
		        RestoreSet restoreSet = (RestoreSet)SessionManager.getRestoreSet(user, bs, destList.get(0).getID(), req);
		        String tmp = restoreSet.getBackupSetting().getWorkingDir();
		        // The preview directory is workingDir/ChatPreview-<backupSetId>, and the job name
		        // is appended to it. For example, working dir /w, backup set 7 and job "Current"
		        // give /w/ChatPreview-7/Current. A job value such as "../x" whose canonical path
		        // leaves the preview directory is rejected.
		        tmp += File.separator + "ChatPreview-" + bs.getID();
		        String previewDir = tmp;
		        tmp = tmp + File.separator + job;
		        if (!isInsideDir(new File(previewDir), new File(tmp)))
		        {
		            throw new Exception("[GetImages.performRestoreToLocal] Invalid job.");
		        }
		        
		        RestoreFile rf = restoreSet.getRestoreFile(msFileId, "", job, "", null);
		        File restoredFile = getRestoredFile(rf, tmp, restoredPathMap);
		        // If an earlier request already restored this item into the directory, it is
		        // streamed directly without starting another restore.
		        if (restoredFile != null && restoredFile.isFile())
		        {
		            writeFromFile(restoredFile, restoredFile.getName(), resp);
		            return;
		        }
		        
                // Empty include and exclude lists replace any left on the restore set, so that
                // only the selected file drives this restore.
                List<String> includes = new ArrayList<String>();
                List<String> excludes = new ArrayList<String>();
                restoreSet.setIncludeList(includes);
                restoreSet.setExcludeList(excludes);
                
                restoreSet.setSelectedFile(rf);
                // The source type is chosen from the id: the site-collection check comes first,
                // then the group check, and anything else counts as a user.
                if (SourceUtil.isSiteCollection(msFileId))
                {
                    restoreSet.setSourceType(RestoreSet$SourceType.SITE_COLLECTIONS);
                }
                else if (Office365BackupSource.isGroup(msFileId))
                {
                    restoreSet.setSourceType(RestoreSet$SourceType.GROUPS);
                }
                else
                {
                    restoreSet.setSourceType(RestoreSet$SourceType.USERS);
                }
                
                // The filter's boolean is true only for site collections, and it uses the
                // preview-specific filter setting.
                RestoreFilter filter = new RestoreFilter(RestoreSet$SourceType.SITE_COLLECTIONS == restoreSet.getSourceType(), Config2.PREVIEW_RESTORE_FILTER, restoreSet);
                // Options are created in merge-if-exist mode and then switched to preview mode,
                // carrying the session path map. The restore writes the item in raw form into the
                // job directory computed above.
                RestoreOptions options = StartRestoreJob.getUserOptions(restoreSet.getSourceType(), RestoreLocation.Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST);
                ((RestoreLocation.Office365ExchangeOnline.UserOptions)options).setMode(RestoreLocation.Office365ExchangeOnline.UserOptions.Mode.Preview);
                ((RestoreLocation.Office365ExchangeOnline.UserOptions)options).setRestoredPathMap(restoredPathMap);
                ServerContext.getServerRunManager().startRestore(user, bs, restoreSet, RestoreLocation.TYPE.RAW, tmp, false, false, false, null, options, null, filter);
		        
		        // Waits again until no job for this user and backup set is reported running, so
		        // the restored file is complete before it is looked up.
		        waitRestoreJobEnd(username, bsID);
		        
		        restoredFile = getRestoredFile(rf, tmp, restoredPathMap);
		        // A file that is still missing after the restore ends the request with an
		        // exception.
		        if (restoredFile == null || !restoredFile.isFile())
		        {
		            throw new ServletException("[GetImages.doAction] Cannot find restored file");
		        }
		        
		        writeFromFile(restoredFile, restoredFile.getName(), resp);
			}
        }
        catch (Exception e)
        {
            throw new ServletException(e);
        }
    }
    
    /**
     * Works out where the restore wrote this entry under tmp. Message-file entries use a message
     * file path derived from the target path, translated through the path map when a mapping
     * exists. Hosted-content entries use the parent folder plus a name built from the display
     * name. Other entries keep their canonical path. The final path is resolved through the map
     * once more before the file is located under tmp.
     */
    private File getRestoredFile(RestoreFile rf, String tmp, Map<String, String> restoredPathMap)
    {
        String extType = rf.getExtType();
        String canonicalPath = rf.getCanonicalPath();
        if (Office365DummyFolder.MESSAGE_FILE.name().equals(extType))
        {
            canonicalPath = TeamsFileNames.getMessageFilePath(getRawFileUiPath(rf.getFileSystemObjectTargetCanonicalPath(), restoredPathMap));
        }
        else if (Office365DummyFolder.HOSTED_CONTENT.name().equals(extType))
        {
            String displayName = rf.getDisplayName();
            canonicalPath = FileUtil.getParent(canonicalPath) + "/" + TeamsFileNames.getHostedContentFileName(displayName);
        }
        
        if (SystemInfo.IS_WINDOWS)
        {
            // On Windows, trailing spaces and periods are stripped because the file system does
            // not keep them in names, so the lookup must match the stored name.
            canonicalPath = FileUtil.removeTrailingSpaceAndPeriod(canonicalPath);
        }
        
        return RestoreFileHelper.getLocalFile(TeamsPreviewUtil.resolvePath(canonicalPath, restoredPathMap), "", tmp);
    }

	/**
	 * Returns the mapped display path, or the raw path unchanged when the map has no entry for it.
	 */
	private String getRawFileUiPath(String rawPath, Map<String, String> restoredPathMap)
	{
		String uiPath = restoredPathMap.get(rawPath);
		return uiPath != null ? uiPath : rawPath;
    }

	private void waitRestoreJobEnd(String username, String backupSetId)
    {
		/* Busy-waits without timeout until no restore job runs for this username and backup set. */
		AbstractServerRunJob job = ServerContext.getServerRunManager().getRunningJob(username, backupSetId);
		while (job != null)
		{
			job = ServerContext.getServerRunManager().getRunningJob(username, backupSetId);
		}
    }

	/**
	 * Canonical paths resolve ".", ".." and links before the comparison. Adding the separator
	 * stops a sibling such as /w/ChatPreview-70 from counting as inside /w/ChatPreview-7.
	 */
	private static boolean isInsideDir(File baseDir, File target) throws IOException
	{
		String basePath = baseDir.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
	}

	private String getMutexKey(String username, String backupSetId)
    {
		// The key has the form "username-backupSetId". Two different pairs can produce the same
		// string if a username itself contains "-".
		return username + "-" + backupSetId;
    }
}
