/*
 * Serves images and restored preview files over HTTP; GET and POST are handled the same way, and
 * the "type" parameter picks the branch. "src" or no type streams a class resource under /images/,
 * "img" renders an icon for the path, and "restore" returns a file taken from a backup set. The
 * restore branch locks on the user and backup set, waits for any running job, and reuses a file
 * already restored under the job folder. If there is no such file, it submits a preview restore
 * job for the one selected item, waits again and streams the result. The three write helpers share
 * setHeader, so each response gets a content type, a length and an inline filename.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.CachedIcon;
import com.ixdaria.cbs.ItemCache;
import com.ixdaria.cbs.ItemFactory;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob;
import com.ixdaria.obs.core.serverRun.FileIconLoader;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.UserOptions;
import com.ixdaria.obx.core.restore.office365.teams.TeamsPathResolver;
import com.ixdaria.obx.core.restore.office365.teams.TeamsRestoreFileSet;
import com.ixdaria.obx.core.ws.SimpleRestoreFile;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The servlet perform to load/restore image with different types
 * Basic Usage:
 *    To access the src resource (under /images/): <resource_path>?type=src
 *    To get an image: <image_path>?type=img
 *    To restore a file for preview: <file_path>?type=restore
 */
public class GetImages extends HttpServlet
{
	/**
	 * Read only by the two-argument overloads of getRestoredFile and getRawFileUiPath;
	 * performRestoreToLocal uses its own session map with the same name instead.
	 */
	private Map<String, String> pathMap = new HashMap<String, String>();
	private static final ItemFactory mutexProvider = new ItemCache();

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		String path = request.getPathInfo();
		String type = request.getParameter("type");
		// A missing type is treated as "src"; an unknown type matches no branch, so nothing is
		// written.
		if ((type == null || "src".equals(type)) )
		{
			writeFromRes(path, response);
		}
		else if("img".equals(type))
		{
			// When the icon cannot be rendered, a generic restore-file icon is sent instead.
			BufferedImage bi = (new CachedIcon(path)).renderImage();
			if (bi == null)
			{
				bi = FileIconLoader.getRestoreFileIcon(null, "Office 365 Exchange Online");
			}
			writeFromByte(ShowFileExplorerBean.convertImage2ByteArray(bi), path, response);
		}
		else if ("restore".equals(type))
		{
			performRestoreToLocal(request, response);
		}
	}

	private String getMutexKey(String username, String bsID)
	{
		return username + "-" + bsID;
	}

	private void performRestoreToLocal(HttpServletRequest request, HttpServletResponse response) throws ServletException
	{
		// Drops the leading "/" of the path info before the restore file is looked up.
		String path = request.getPathInfo().substring(1);
		String user = request.getParameter("Username");
		String backupSetID = request.getParameter("BackupSetID");
		String hash = request.getParameter("Job");
		try
		{
			String key = getMutexKey(user, backupSetID);
			// Requests that share a user and backup set lock on the object returned for
			// "user-setID", so their check, restore and read steps do not overlap.
			synchronized(mutexProvider.getItem(key))
			{
				// Waiting before the first file check keeps this request from reading a file that
				// a running job is still writing.
				waitRestoreJobEnd(user, backupSetID);
				Map<String, String> pathMap = SessionManager.getRawFileToUiPathMap(request.getSession(), backupSetID, request.getParameter("type")); // getRawToUiPathMap(session, user, set) -> the session map of this set and show type ("restore": the servlet type that reaches here)

				User cxpUser = ServerConfig.removeUnsafeUserXmlValues().getUser(user);
				BackupSet bs = cxpUser.getBackupSet(backupSetID);
				List<AbstractDestination> ls = bs.getDestinationSettings().getDestinationList();
				// This exception, like every other one in the block, is wrapped in a
				// ServletException.
				if (ls == null || ls.isEmpty())
					throw new Exception("[GetImages.performRestoreToLocal] No destination defined.");

				// Only the first destination of the set is used for the selection.
				WsSeparateProcRestoreSet rs = (WsSeparateProcRestoreSet)SessionManager.getRestoreSelection(cxpUser, bs, ls.get(0).getID(), request); // getRestoreSet -> 009 getRestoreSelection
				String localPath = rs.getWorkDir().getPath() /* getSetting().getWorkingDir() -> the set's working dir (getWorkDir) */ + File.separator + "ChatPreview-" + bs.getID();
				String restorePath = localPath + File.separator + hash;
				// Keeps the job folder strictly inside localPath. A Job such as "../x" resolves
				// outside it, and an empty Job resolves to localPath itself, which lacks the
				// trailing separator; both are rejected.
				if (!new File(restorePath).getCanonicalPath().startsWith(new File(localPath).getCanonicalPath() + File.separator))
					throw new ServletException("[GetImages.performRestoreToLocal] Invalid job.");
				SimpleRestoreFile srf = rs.findRestoreFile2(path, "", hash, "", null);
				// A file left by an earlier request with the same Job value is streamed without a
				// new restore.
				File f = getRestoredFile(srf, restorePath, pathMap);
				if (f != null && f.isFile())
				{
					writeFromFile(f, f.getName(), response);
				}
				else
				{
					// Clearing both lists before applySelection makes the job restore only this
					// one item.
					rs.setSelectedFiles(new ArrayList());
					rs.setExcludedFiles(new ArrayList());
					rs.applySelection(srf);
					String fullPath = srf.getFullPath();
					boolean isNew = !(com.ixdaria.obx.core.backup.office365.Office365BackupMgr.isUserSubtreePath(fullPath) ||
						com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr.isUnderSiteCollection(fullPath) /* isSitesSubtreePath: the "Office 365/Site Collections" scope */ ||
						com.ixdaria.obx.core.backup.office365.Office365BackupMgr.isGroupsSubtreePath(fullPath));
					// The returned options are cast to the Exchange Online type, so they must be
					// that type at run time. They are set to Preview mode and get the session path
					// map.
					UserOptions uo = StartRestoreJob.getUserOptions(rs, RestoreLocation.Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST);
					((RestoreLocation.Office365ExchangeOnline.UserOptions) uo).setMode(RestoreLocation.Office365ExchangeOnline.UserOptions.Mode.Preview);
					((RestoreLocation.Office365ExchangeOnline.UserOptions) uo).setRawToUiPath(pathMap);
					ServerConfig.getServerRun().submitRestoreJob(cxpUser, bs, rs, RestoreLocation.TYPE.RAW, restorePath, true, false, false, null, uo, null, null, false); // startRestore's form for a selection util: overwrite false = skip older; isNew has no slot in the built restore job

					// The job runs on its own, so the file exists only after this wait; the second
					// lookup then finds it or fails.
					waitRestoreJobEnd(user, backupSetID);
					f = getRestoredFile(srf, restorePath, pathMap);
					if (f != null && f.isFile())
						writeFromFile(f, f.getName(), response);
					else
						throw new ServletException("[GetImages.doAction] Cannot find restored file");
				}
			}
		}
		catch (Exception ex)
		{
			throw new ServletException(ex);
		}
	}

	private File getRestoredFile(SimpleRestoreFile srf, String restorePath)
	{
		return getRestoredFile(srf, restorePath, pathMap);
	}

	/**
	 * Builds the path of the restored copy under restorePath. A message file is looked up in the
	 * map and turned into a SharePoint name. Hosted content keeps its parent folder but takes the
	 * hash of its display name, for example "/a/b/x" becomes "/a/b/" plus that hash. All other
	 * types keep their canonical path.
	 */
	private File getRestoredFile(SimpleRestoreFile srf, String restorePath, Map<String, String> pathMap)
	{
		String extType = srf.getExtType();
		String fileSystemObjectTargetCanonicalPath = srf.getCanonicalPath();
		if (Office365DummyFolder.MESSAGE_FILE.name().equals(extType))
		{
			fileSystemObjectTargetCanonicalPath = TeamsRestoreFileSet.toSharePointName(getRawFileUiPath(srf.getFileSystemObjectTargetCanonicalPath(), pathMap));
		}
		else
		{
			if (Office365DummyFolder.HOSTED_CONTENT.name().equals(extType))
			{
				String name = srf.getDisplayName();
				fileSystemObjectTargetCanonicalPath = FileUtil.getParent(fileSystemObjectTargetCanonicalPath) + "/" + TeamsRestoreFileSet.hashHostedContentId(name);
			}
		}

		if (SystemInfo.IS_WINDOWS)
		{
			// Windows drops trailing spaces and periods from names, so the expected path is
			// trimmed the same way.
			fileSystemObjectTargetCanonicalPath = FileUtil.removeTrailingSpaceAndPeriod(fileSystemObjectTargetCanonicalPath);
		}

		return DownloadTask.getLocalFile(TeamsPathResolver.resolvePath(fileSystemObjectTargetCanonicalPath, pathMap), "", restorePath);
	}

	private String getRawFileUiPath(String fileSystemObjectTargetCanonicalPath)
	{
		return getRawFileUiPath(fileSystemObjectTargetCanonicalPath, pathMap);
	}

	private String getRawFileUiPath(String fileSystemObjectTargetCanonicalPath, Map<String, String> pathMap)
	{
		// When the map has no entry, the raw path is returned unchanged, so unmapped items fall
		// back to their own path.
		String path = pathMap.get(fileSystemObjectTargetCanonicalPath);
		if (path == null)
		{
			path = fileSystemObjectTargetCanonicalPath;
		}
		return path;
	}

	// Busy-waits until no job is running for the given user and backup set
	private void waitRestoreJobEnd(String username, String backupSetID)
	{
		AbstractServerRunJob asrj = ServerConfig.getServerRun().getRunningJob(username, backupSetID);
		// Polls with no pause and returns only once no job is reported for the pair; the caller
		// keeps holding its lock the whole time.
		while (asrj != null)
		{
			asrj = ServerConfig.getServerRun().getRunningJob(username, backupSetID);
		}
	}

	/**
	 * POST goes through the same type dispatch as GET.
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		doGet(request, response);
	}

	private void setHeader(String path, long length, HttpServletResponse response)
	{
		// Setup the HTTP Content-Type header so the browser knows what type of document
		// we're sending it
		response.setHeader("Content-Type", getServletContext().getMimeType(path));
		response.setHeader("Content-Length", String.valueOf(length));
		// The filename in the header is the given path or name as it stands.
		response.setHeader("Content-Disposition", "inline; filename=\"" + path + "\"");
	}

	private void writeFromByte(byte[] b, String path, HttpServletResponse response) throws IOException
	{
		setHeader(path, b.length, response);
		OutputStream os = null;
		try
		{
			os = response.getOutputStream();
			// The whole array is written in one call, and the stream is closed afterwards even if
			// the write fails.
			os.write(b);// sending the bytes out to the client
		}
		finally
		{
			if (os!=null)
				os.close();
		}
	}

	private void writeFromRes(String path, HttpServletResponse response) throws IOException
	{
		// Only classpath resources under /images/ whose path has no ".." are served;
		// "/images/../x" or a missing path gets a 404.
		if (path == null || !path.startsWith("/images/") || path.contains(".."))
		{
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		// Backslashes become slashes so Class.getResource can resolve the path from the classpath
		// root.
		URLConnection cnxn = GetImages.class.getResource(path.replace("\\", "/")).openConnection();

		setHeader(path, cnxn.getContentLength(), response);

		int iData;
		OutputStream out = response.getOutputStream();

		InputStream in = cnxn.getInputStream();
		try
		{
			// A 64 KB pooled buffer is returned to the pool in finally; only the input stream is
			// closed, not the response stream.
			byte[] myData = BufferPool.SINGLETON.allocByteArray(64*1024);
			try
			{
				while((iData = in.read(myData, 0, myData.length)) != -1)
				{
					out.write(myData, 0, iData);
				}
			}
			finally
			{
				BufferPool.SINGLETON.recycle(myData);
			}
		}
		finally
		{
			in.close();
		}
	}

	private void writeFromFile(File file, String path, HttpServletResponse response) throws IOException
	{
		setHeader(path, file.length(), response);

		int iData;
		OutputStream out = response.getOutputStream();

		// Same copy loop as writeFromRes, but the file is read through BackupInputStream and the
		// length comes from the file on disk.
		InputStream in = BackupInputStream.open(file.getPath(), false);
		try
		{
			byte[] myData = BufferPool.SINGLETON.allocByteArray(64*1024);
			try
			{
				while((iData = in.read(myData, 0, myData.length)) != -1)
				{
					out.write(myData, 0, iData);
				}
			}
			finally
			{
				BufferPool.SINGLETON.recycle(myData);
			}
		}
		finally
		{
			in.close();
		}
	}
}
