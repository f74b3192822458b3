/*
 * Serves GET and POST alike. It reads a Param block, authenticates the login and streams a
 * gzip-compressed UTF-8 listing of a backup file's link chain. Only file types "I" and "D" are
 * accepted. doPost sets up the compressed writer and handles errors. getLinkDeltaChain looks up
 * the requested file, puts its latest version (if any) before it and lets the BackupFileManager
 * fill and write the chain.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

public class GetLinkDeltaBackupFilesRqt extends ObcRequest 
{
   
	public void doGet(HttpServletRequest request,
		HttpServletResponse response)
	{
		// GET requests are handled exactly like POST.
		doPost(request, response);
    	
	}
	
	@SneakyThrows
	public void doPost(HttpServletRequest request,
		HttpServletResponse response)
	{    
		/* Debug */ 
		if (DebugFlags.lbDebug)
		{
			ServerConfig.getSystemLogger().logInfo(
				"[Debug:UserLock] GetLinkDeltaBackupFilesRqt. Thread=" + Thread.currentThread().getName() 
				, "", "", Type.V6ServiceInfo);
		}

		InputStream is = null;
		GZIPOutputStream dos = null;
		OutputStreamWriter nw = null;
		RequestBlock ad = null;
		Param param = null;
		try
		{
			is = new BufferedInputStream(request.getInputStream());
			// The content type is set before parsing, so parse-error replies are also sent as
			// octet-stream.
			response.setContentType("application/octet-stream");
			ad = new RequestBlock();
			param = ad.get(is);
		}
		catch (Exception e)
		{
			if (is != null)
				is.close();
			// A parse failure is not logged and is answered with the exception message alone.
			writeError(response, e.getMessage());
			return;
		}
		finally
		{
			if (is != null)
				is.close();
		}

		DbsManager um = ServerConfig.getDbsManager();
		String u = param.getLoginName();
		String p = param.getPassword();
		
		String subAdmin = getSubAdminHostname(request, param);
		
		String adminName = ServerConfig.loadUsersXml().getAdminName(subAdmin, u);

		String sbs = param.getBackupSet();
		String bjn = param.getJobName();
		String inJob = param.getInJob();
		String fileType = param.getFileType();
		String path = param.getFullPath();
		
		User user = null;
		try
		{
			// The gzip stream is opened before the type check. finally closes the writer first so
			// its buffered characters reach the gzip stream before that stream ends.
			dos = new GZIPOutputStream(response.getOutputStream());
			nw = new OutputStreamWriter(dos, "UTF8");

			// The comparison is case-sensitive, so "i" is rejected. Other types get an error reply
			// without any authentication.
			if ("I".equals(fileType) || "D".equals(fileType))
			{
				user = um.getAuthenticatedUser(u, p, adminName);
				getLinkDeltaChain(user, sbs, bjn, inJob, fileType, path, nw);
			}
			else
				writeError(response, "The file type should be I or D");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String userName = UserKeyBuilder.appendAdminSuffix(u, adminName);
			ServerConfig.getSystemLogger().logError("[GetLinkDeltaBackupFilesRqt]", e, userName, "",  Type.V6ServiceError);
			// When there is no message, the class name is sent instead. For example, a bare
			// NullPointerException writes "java.lang.NullPointerException".
			String error = e.getMessage();
			if (error == null)
				writeError(response, e.getClass().getName());
			else
				writeError(response, error);
		}
		finally
		{
			if (nw != null)
				nw.close();
			if (dos != null)
				dos.close();
		}
	}

	private void getLinkDeltaChain(User u, String sbs, String bjn, String inJob,
		String fileType, String fileName, Writer nw) throws IOException
	{
		BackupFileManager bfm = ServerConfig.getBfsManager();
		ArrayList buffer = null;

		String dir = u.getHomeDir();
		BackupFile bf = null;
		
		// The root file is found from the user's home directory, the backup set, inJob, the path,
		// the file type and the job name.
		BackupFile rootHistoryIndex = bfm.getBackupFile(dir, sbs, inJob, fileName, fileType, bjn);
		bf = rootHistoryIndex;

		// prepare the buffer
		buffer = new ArrayList(50);
		{
			// When a latest version exists it goes in first, so the buffer starts latest, root,
			// before fillLinkChain adds to it.
			BackupFile latest = bfm.getLatestVersion(dir, sbs, bf);
			if (latest != null)
				buffer.add(latest);
		}

		buffer.add(bf);

		// The chain is filled starting from the root file and its own backup job.
		bfm.fillLinkChain(dir, sbs, buffer, bf, fileName, bf.getBackupJob(), true);

		bfm.writeLinkChain(nw, u, sbs, buffer);
	}
}
