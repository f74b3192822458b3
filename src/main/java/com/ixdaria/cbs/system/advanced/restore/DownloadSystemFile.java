/*
 * Sends a server-side file or folder named in the "file" request parameter to the browser as a zip
 * attachment. execute checks the session login and then calls downloadSysFiles. That method
 * validates the path with checkInvalidFile, which calls checkAccessPrivilege, then builds the
 * download name and streams the bytes through download. Any failure is reported by putting a
 * message on the ShowSystemFileBean held by the session's IndexBean and forwarding to "failure".
 * On success execute returns null, because the response body has already been written.
 */
package com.ixdaria.cbs.system.advanced.restore;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.ZipUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.DownloadFile;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.InvalidFileException;
import com.ixdaria.cbs.system.advanced.IndexBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DownloadSystemFile extends StrutsAction implements IConstant
{
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		LoginContext obsLogin = (LoginContext) session.getAttribute("system");
		IndexBean ibean = (IndexBean) session.getAttribute("ShowAdvancedIndexBean");

		// Check session
		if (obsLogin == null)
		{
			// A missing LoginContext sends the user to the logon page before any file work starts.
			return (getActionForward(mapping, "system-logon", request, response));
		}

		// The system account is recognised by matching both the user name and the encoded password
		// against the server config.
		if (obsLogin.getUserName().equals(ServerContext.getServerConfig().getSystemUser()) && StringUtil.encodePassword(obsLogin.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd()))
		{
			// Allow system user to access
		} else
		{
			String dbusername = obsLogin.getUserName();
		}

		boolean success = false;
		ShowSystemFileBean bean = (ShowSystemFileBean) form;

		try
		{
			downloadSysFiles(request, response);
			success = true;
		} catch (InvalidFileException re)
		{
			// InvalidFileException covers an empty folder, a missing file, a path outside the
			// allowed roots and a path that cannot be resolved; each of these is shown to the user
			// as one localized message.
			ibean.getShowSystemFileBean().setErrMsg(MessageBundle.getRequestMessage(request, "jsp.system.config.systemDiagnosis.jsp.SystemFiles.InvalidFile"));
			ServerConfig.getSystemLogger().logError(re, SystemLog.Type.SystemError);
		} catch (Exception e)
		{
			// Any other exception, including the IllegalArgumentException from the character
			// check, shows its own message.
			ibean.getShowSystemFileBean().setErrMsg(e.getMessage());
			ServerConfig.getSystemLogger().logError(e, SystemLog.Type.SystemError);
		}

		if (success)
		{
			// Returning null tells Struts the response is complete, since the file has already
			// been streamed into it.
			return null;
		} else
		{
			return getActionForward(mapping, "failure", request, response);
		}

	}

	private void downloadSysFiles(HttpServletRequest request, HttpServletResponse response) throws InvalidFileException, IOException
	{
		// This flag is fixed to true, so every download takes the zip branch, and even a single
		// file arrives as an archive.
		boolean downloadAsZip = true;
		String filePath = request.getParameter("file");
		if (DebugFlags2.downloadSystemFilesDebug)
		{
			String debugMessage = "[Debug:DownloadSystemFiles] Started to download file '" + filePath + "'.";
		}

		// Check invalid file
		checkInvalidFile(filePath);

		// Download file
		String fileName = getFilename(filePath, downloadAsZip);
		download(filePath, downloadAsZip, fileName, response);
	}

	public static void checkInvalidFile(String filePath) throws InvalidFileException
	{
		checkAccessPrivilege(filePath);
		// Invalid file, if it is a folder is an empty folder
		File f = new File(filePath);
		// An empty directory is rejected before the existence check, so an archive with no entries
		// is never sent.
		if (f.isDirectory() && !FolderIterator.getInstance(filePath).hasNext())
		{
			throw new InvalidFileException(filePath);
		}
		if (!PlatformFileUtil.exists3(f))
		{
			if (DebugFlags2.downloadSystemFilesDebug)
			{
				String debugMessage = "[Debug:DownloadSystemFiles] File '" + filePath + "' is invalid.";
			}
			throw new InvalidFileException(filePath);
		}
	}

	public static String getFilename(String filePath, boolean zip)
	{
		// For example, "/data/logs/app.log" with zip set gives "app.log.zip".
		String fileName = PlatformFileUtil.getLastPathComponent(filePath);

		if (zip)
		{
			fileName += ".zip";
		}

		return fileName;
	}

	/**
	 * Send the target file for downloading to client.
	 * 
	 * @param zip		A flag to indicate if the file should be like a zip file having a zip header
	 * @param filename	The download filename (without path)
	 * @throws IOException
	 */
	public static void download(String filePath, boolean zip, String filename, HttpServletResponse response) throws IOException
	{
		File downloadFile = new File(filePath);
		response.setContentType("application/octet-stream");
		response.setHeader("Content-Disposition", "attachment; filename=\"" + filename + "\"");

		OutputStream out = null;
		InputStream in = null;
		try
		{
			// 8 KB serves both as the copy buffer size and as the buffer size of
			// FlushOnCloseOutputStream.
			int retrieveCount = 8 * 1024;
			byte[] byteBuffer = new byte[retrieveCount];

			if (zip)
			{
				out = response.getOutputStream();
				// The archive is written straight to the response with no Content-Length, since
				// its size is not known before compression.
				ZipUtil.zip(downloadFile, out, downloadFile.getName());
			} else
			{
				in = new FileInputStream(downloadFile);
				// Only the raw branch can state the length up front, taking it from the file on
				// disk.
				response.setHeader("Content-Length", String.valueOf(downloadFile.length()));
				out = new FlushOnCloseOutputStream(response.getOutputStream(), retrieveCount);
				int amountRead;
				while ((amountRead = in.read(byteBuffer)) != -1)
				{
					out.write(byteBuffer, 0, amountRead);
				}
			}
		} finally
		{
			try
			{
				if (out != null)
				{
					out.flush();
					out.close();
				}
				if (in != null)
				{
					in.close();
				}
			} finally
			{
				if (DebugFlags2.downloadSystemFilesDebug)
				{
				}
			}
		}
	}

	public static void checkAccessPrivilege(String filePath) throws InvalidFileException, IllegalArgumentException
	{
		try
		{
			// An IllegalArgumentException from the character check is passed on unchanged to the
			// caller.
			com.ixdaria.cbs.DownloadFile.checkInvalidChar(filePath);
		} catch (IllegalArgumentException e)
		{
			throw e;
		}

		// Paths are compared in canonical form, so "..", "." and symbolic links are resolved
		// before the prefix test.
		String absoluteFilePath = getCanonicalPath(new File(filePath));
		// The separator is appended so that a sibling such as "/opt/app2" does not pass as being
		// inside "/opt/app"; a root folder itself also fails this test, and only paths below it
		// pass.
		if (absoluteFilePath.startsWith(getCanonicalPath(ServerContext.BASE_DIR) + File.separator))
			return;
		if (absoluteFilePath.startsWith(getCanonicalPath(new File(ServerContext.getSystemDir().getPath())) + File.separator))
			return;
		// Each configured user home is accepted as a root in the same way as the base and system
		// directories.
		for (EditServerConfigForm$HomeBean homePath : (Collection<EditServerConfigForm$HomeBean>) ServerContext.getServerConfig().getUserHomes())
		{
			if (absoluteFilePath.startsWith(getCanonicalPath(new File(homePath.getPath())) + File.separator))
				return;
		}

		// A path that falls under none of the roots is refused.
		throw new InvalidFileException(" No access privilege.", absoluteFilePath);
	}

	private static String getCanonicalPath(File file) throws InvalidFileException
	{
		try
		{
			return file.getCanonicalPath();
		} catch (IOException e)
		{
			// A path that cannot be made canonical is treated as lacking access, and its absolute
			// form is reported.
			throw new InvalidFileException(" No access privilege.", file.getAbsolutePath());
		}
	}

}
