/*
 * Answers a restore listing request with a gzip-compressed UTF-8 reply wrapped in start and end
 * tags. execute reads login, backup set, job and the numbered S (target) and D (exclude) path
 * lists, then logs the user in and validates the IDs and targets. Without BJOB, listBackupFileAll
 * checks each named target version. With BJOB, listBackupFilePIT walks the set's tree at that job,
 * using isSelected and isPartial to pick entries. Both walks confirm that every chosen delta file
 * has its full backup file and throw otherwise. Each target string is a path, then a version
 * suffix ("Current" or a 19-character timestamp), then one type character.
 */
package com.ixdaria.obs.www.restore.obm;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StartRestore extends AbstractRestore
{
	/**
	 * Lengths used to strip the version suffix from target strings: 7 for "Current" and 19 for the
	 * timestamp pattern.
	 */
	private static final int currentLength = "Current".length();
	private static final int timestampLength = "yyyy-MM-dd-HH-mm-ss".length();
	
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		throws Exception
	{
		DbsManager dbsManager = ServerContext.getDbsManager();
		String userName = request.getParameter("LOGIN");
		String password = request.getParameter("PWD");
		String backupSetID = request.getParameter("BSET");
		String backupDate = request.getParameter("BJOB");
		String restoreJobID = request.getParameter("RJOB");
		String userAddr = Util.getRemoteAddr(request);

		// Reads S1, S2, … as targets and D1, D2, … as exclusions.
		List target = getPaths(request, "S");
		List exclude = getPaths(request, "D");

		String logonOwner = ServerContext.getConfig().resolveOwner(request.getServerName(), userName);
		
		response.setContentType("application/octet-stream");
		OutputStream out = null;
		Writer writer = null;

		try
		{
			out = new GZIPOutputStream(response.getOutputStream());
			writer = new OutputStreamWriter(out, "UTF8");

			// The start tag is written before login so that error replies also sit inside the
			// start and end tags.
			writeStartTag(writer);
			User user = dbsManager.loginUser(userName, password, logonOwner);
			// A null backup set ID skips this check. An empty BJOB selects the list-all branch
			// below.
			if (backupSetID != null && !isPathName(backupSetID))
				throw new IOException("Backup Set ID is invalid");
			if (backupDate != null && !"".equals(backupDate) && !isPathName(backupDate))
				throw new IOException("Backup Job ID is invalid");
			for (String t : (List<String>) target)
			{
				if (hasParentReference(t))
					throw new IOException("Full path is invalid");
			}
			if (backupDate == null || "".equals(backupDate))
				listBackupFileAll(user, backupSetID, target, writer);
			else
				listBackupFilePIT(user, backupSetID, backupDate, target, exclude, writer);
			// Reached only if the listing did not throw, so failed requests are not logged as list
			// requests.
			dbsManager.logListRequest(user, restoreJobID, userAddr, backupSetID, "6.0.0.0");
		}
		catch (Exception e)
		{
			String statusUser = UserAccessManager.appendOwnerSuffix(userName, logonOwner);
			ServerContext.getSystemLog().logError(e, statusUser, "", SystemLog.Type.V6ServiceError);
			
			// When the exception has no message, the class name is written instead.
			out.write("<Err>".getBytes());
			String msg = e.getMessage();
			if (msg == null)
				out.write(e.getClass().getName().getBytes());
			else
				out.write(msg.getBytes("UTF8"));
			out.write("</Err>".getBytes());
		}
		finally
		{
			// The end tag is written in every case. Closing the writer and stream completes the
			// gzip output.
			writeEndTag(writer);
			if (writer != null)
				writer.close();
			if (out != null)
				out.close();
		}
		return null;
	}

	private static boolean isPathName(String name)
	{
		return name.indexOf('/') < 0 && name.indexOf('\\') < 0 && !name.equals(".") && !name.equals("..");
	}

	private static boolean hasParentReference(String path)
	{
		for (String part : path.split("[/\\\\]"))
		{
			if (part.equals(".."))
				return true;
		}
		return false;
	}

	private void listBackupFilePIT(User user, String backupSetID, String backupDate, List target, List exclude, Writer writer)
		throws IOException
	{
		// Starts the walk at the root path "".
		listBackupFilePIT(user, backupSetID, backupDate, "", target, exclude, writer);
	}
	
	private void listBackupFilePIT(User user, String backupSetID, String backupDate, String path, List target, List exclude, Writer writer)
		throws IOException
	{
		String homeDir = user.getHomeDir();
		BfsManager bfsManager = ServerContext.getBfsManager();

		// Entries neither selected nor partial are skipped. Directories are recursed into using
		// their full path, whether selected or only partial. Only selected delta files are checked
		// for their full backup.
		for (BackupFile bf : (Collection<BackupFile>) bfsManager.listBackupFilesWithCollection(homeDir, backupSetID, backupDate, path))
		{
			boolean selected = isSelected(bf, target, exclude);
			boolean partial = isPartial(bf, target, exclude);
			
			if (!selected && !partial)
				continue;

			String fpath = bf.getFullPath();
			if (bf.isDir())
			{
				listBackupFilePIT(user, backupSetID, backupDate, fpath, target, exclude, writer);
			}
			else if (selected && bf.isDeltaFile())
			{
				//find full
				boolean found = false;
				String fullBackupID = bf.getFullBackupJob();

				// The full backup counts as found only when an entry has the same full path, is a
				// full file or a link to a full file, and its job equals the delta's full backup
				// job.
				for (BackupFile bf2 : (Collection<BackupFile>) bfsManager.listBackupFileSince(homeDir, backupSetID, path, fpath).getFiles())
				{
					if ((bf2.isFullBackupFile() || bf2.isLink2Full()) 
						&& bf2.getBackupJob().equals(fullBackupID) 
						&& bf2.getFullPath().equals(fpath))
					{
						found = true;
						break;
					}
				}

				if (!found)
				{
					String msg = "[StartRestore.listBackupFilePIT]"
						+ "  Cannot find full backup for delta file."
						+ " [Delta File] Path ='" + bf.getFullPath() + "'"
						+ " Job='" + bf.getInBackupJob() + "'"
						+ " [Full Backup File] Job ='" + bf.getFullBackupJob() + "'";
					throw new IOException(msg);
				}
			}
		}
	}

	private void listBackupFileAll(User user, String backupSetID, List target, Writer writer)
		throws IOException
	{
		String homeDir = user.getHomeDir();
		BfsManager bfsManager = ServerContext.getBfsManager();
		
		// For example, "/docs/a.txtCurrentX" gives type "X", path "/docs/a.txt" and date
		// "Current". A string of 19 characters or fewer (after the type is trimmed) that does not
		// end in "Current" leaves path and date empty.
		for (String str: (List<String>)target)
		{
			String type = "";
			if (str.length() > 0)
			{
				type = str.substring(str.length() - 1);
				str = str.substring(0, str.length() - 1);
			}
			
			String path = "";
			String date = "";
			if (str.endsWith("Current"))
			{
				path = str.substring(0, str.length() - currentLength);
				date = str.substring(str.length() - currentLength);
			}
			else if (str.length() > timestampLength)
			{
				path = str.substring(0, str.length() - timestampLength);
				date = str.substring(str.length() - timestampLength);
			}

			String parPath = PlatformFileUtil.getParentPath(path);
			// Entries in the target's parent directory are matched on type, full path, and
			// in-backup job equal to the date.
			for (BackupFile bf : (Collection<BackupFile>) bfsManager.listBackupFileSet(user.getHomeDir(), backupSetID, parPath))
			{
				if (!bf.getType().equals(type))//match file type
					continue;

				String fpath = bf.getFullPath();
				if (fpath.equals(path) && bf.getInBackupJob().equals(date))
				{
					if (bf.isDeltaFile())
					{
						//find full
						boolean found = false;
						String fullBackupID = bf.getFullBackupJob();

						for (BackupFile bf2 : (Collection<BackupFile>) bfsManager.listBackupFileSince(homeDir, backupSetID, parPath, fpath).getFiles())
						{
							if (bf2.getFullPath().equals(fpath) && (bf2.isFullBackupFile() || bf2.isLink2Full()) && bf2.getBackupJob().equals(fullBackupID))
							{
								found = true;
								break;
							}
						}

						if (!found)
						{
							String msg = 
								"[StartRestore.listBackupFilePIT]"
							+ "  Cannot find full backup for delta file."
							+ " [Delta File] Path ='" + bf.getFullPath() + "'"
							+ " Job='" + bf.getInBackupJob() + "'"
							+ " [Full Backup File] Job ='" + bf.getFullBackupJob() + "'";
							throw new IOException(msg);
						}
						// After a delta match is verified, scanning continues with the rest of the
						// directory. A non-delta match ends the scan.
						continue;
					}
					break;
				}
			}
		}
	}
	
	private List getPaths(HttpServletRequest request, String key)
	{
		String charEnc = request.getCharacterEncoding();
		boolean utf8 = (charEnc != null) && (charEnc.equalsIgnoreCase("utf8") || charEnc.equalsIgnoreCase("utf-8"));
		List list = new ArrayList(32);

		int index = 1;

		String path;
		// Stops at the first missing index, so S1, S2, S4 yields only two paths. Each value gets
		// the same ISO-8859-1 to UTF-8 re-decoding as PATH when the request is not UTF-8.
		while ((path = request.getParameter(key + Integer.toString(index))) != null)
		{
			if (!utf8)
			{
				try
				{
					path = new String(path.getBytes("ISO8859-1"), "UTF8");
				}
				catch (Exception e)
				{
				}
			}
			list.add(path);
			index++;
		}
		return list;
	}

	private boolean isSelected(BackupFile bf, List target, List exclude)
	{
		// The longest matching path wins: target "/a" selects "/a/b/c", but a longer exclusion
		// "/a/b" then deselects it. matchPath holds the length to beat.
		boolean rtn = false;
		String fullPath = bf.getFullPath();
		String matchPath = "";
		for (int i = 0; i < target.size(); i++)
		{
			String t = (String) target.get(i);
			if (t.length() > 0)//trim type flag
				t = t.substring(0, t.length() - 1);
			
			if (t.endsWith("Current"))
				t = t.substring(0, t.length() - currentLength);
			else if (t.length() >= timestampLength)
				t = t.substring(0, t.length() - timestampLength);

			// An empty target path selects every entry at once, before any exclusion is checked.
			if ("".equals(t))
				return true;

			if (fullPath.startsWith(t) && fullPath.length() >= t.length() && matchPath.length() < t.length())
			{
				// A string prefix is not enough. fullPath and each value getParentPath yields are
				// compared for equality with t, so for example "/ab" is not under "/a".
				String parentPath = fullPath;
				while(parentPath != null)
				{
					if (parentPath.equals(t))
					{
						matchPath = t;
						rtn = true;
						break;
					}
					parentPath = PlatformFileUtil.getParentPath(parentPath);
				}
			}
		}

		for (int i = 0; i < exclude.size(); i++)
		{
			String t = (String) exclude.get(i);
			if (t.length() > 0)//trim type flag
				t = t.substring(0, t.length() - 1);
			
			if (t.endsWith("Current"))
				t = t.substring(0, t.length() - currentLength);
			else if (t.length() > timestampLength)
				t = t.substring(0, t.length() - timestampLength);

			// Exclusions strip a timestamp only from strings longer than 19 characters, while
			// targets strip from 19 or more.
			if (fullPath.startsWith(t) && fullPath.length() >= t.length() && matchPath.length() < t.length())
			{
				String parentPath = fullPath;
				while(parentPath != null)
				{
					if (parentPath.equals(t))
					{
						matchPath = t;
						rtn = false;
						break;
					}
					parentPath = PlatformFileUtil.getParentPath(parentPath);
				}
			}
		}
		return rtn;
	}
	
	private boolean isPartial(BackupFile bf, List target, List exclude)
	{
		// True when the entry is a strict ancestor of some target or exclusion path. Such a
		// directory must be descended even though it is not itself selected.
		String fullPath = bf.getFullPath();
		
		for (int i = 0; i < target.size(); i++)
		{
			String t = (String) target.get(i);
			if (t.length() > 0)//trim type flag
				t = t.substring(0, t.length() - 1);
			
			if (t.endsWith("Current"))
				t = t.substring(0, t.length() - currentLength);
			else if (t.length() >= timestampLength)
				t = t.substring(0, t.length() - timestampLength);

			// An empty target means everything is already selected, so no entry is treated as
			// partial.
			if ("".equals(t))
				return false;

			if (t.startsWith(fullPath) && t.length() > fullPath.length())
			{
				String parentPath = t;
				while(parentPath != null)
				{
					if (parentPath.equals(fullPath))
					{
						return true;
					}
					parentPath = PlatformFileUtil.getParentPath(parentPath);
				}
			}
		}
		
		// An ancestor of an exclusion also counts, so the walk reaches the excluded subtree and
		// isSelected can deselect it there.
		for (int i = 0; i < exclude.size(); i++)
		{
			String t = (String) exclude.get(i);
			if (t.length() > 0)//trim type flag
				t = t.substring(0, t.length() - 1);
			
			if (t.endsWith("Current"))
				t = t.substring(0, t.length() - currentLength);
			else if (t.length() > timestampLength)
				t = t.substring(0, t.length() - timestampLength);

			if (t.startsWith(fullPath) && t.length() > fullPath.length())
			{
				String parentPath = t;
				while(parentPath != null)
				{
					if (parentPath.equals(fullPath))
					{
						return true;
					}
					parentPath = PlatformFileUtil.getParentPath(parentPath);
				}
			}
		}
		return false;
	}
}
