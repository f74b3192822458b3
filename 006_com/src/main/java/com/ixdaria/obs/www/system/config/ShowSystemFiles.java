package com.ixdaria.obs.www.system.config;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.DefaultPathQueue;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.InvalidFileException;
import com.ixdaria.cbs.NodeCursor;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowSystemFiles
extends StrutsAction
{
	public ActionForward execute(
			ActionMapping actionMapping,
			ActionForm actionForm,
			HttpServletRequest req,
			HttpServletResponse res)
	{
		ActionForward forward;
		HttpSession s = req.getSession();
		if (s.getAttribute("system") == null)
		{
			return getActionForward(actionMapping, "system-logon", req, res);		// no privilege
		}

		String name = "";
		EditSystemDiagnosisForm gForm = (EditSystemDiagnosisForm)actionForm;

		try
		{
			LoginContext lc = (LoginContext)s.getAttribute("system");
			User admin = ServerContext.getUserManager().getUser(lc.getUserName());
			// The flag is true when the login must be refused: a login resolving to "reseller", or
			// lacking read access on either permission, is sent to the no-access page.
			boolean canAccess = "reseller".equalsIgnoreCase(lc.resolveLoginName()) || !Util.canAccess(req, admin, "OBS-MM-10001", "read") || !Util.canAccess(req, admin, "OBS-SD-10001", "read");
			if (canAccess)
			{
				return getActionForward(actionMapping, "systemCannotAccess", req, res);	// no privilege
			}

            // The user name is logged only when the session is not the configured system user with
            // the matching encoded password; for that account the log entry carries an empty name.
            if (!lc.getUserName().equals(ServerContext.getServerConfigForm().getSystemUser()) || !StringUtil.encodePassword(lc.getPassword()).equals(ServerContext.getServerConfigForm().getSystemPwd()))
            {
                name = lc.getUserName();
            }

			// Show system files
			showSystemFiles(req, gForm);

			forward =  getActionForward(actionMapping, "success", req, res);
		}
		catch (BdbException e)
		{
			// A database error keeps its message through the next render: showSystemFiles sees the
			// reset flag as false and only re-arms it, so the message is not cleared.
			gForm.setResetErrMsg(false);
			gForm.setErrMsg(e.getMessage());
			ServerContext.getSystemLog().logError(e, "", name, SystemLog.Type.GUIConfigError);

			forward =  getActionForward(actionMapping, "failure", req, res);
		}
		catch (InvalidFileException e)
		{
			// The reset flag is set to true here, so the localized message replaces the raw
			// exception text and is cleared on the next successful listing.
			gForm.setResetErrMsg(true);
			gForm.setErrMsg(Resource.getMessage(req, "jsp.system.config.systemDiagnosis.jsp.SystemFiles.InvalidFile"));
			ServerContext.getSystemLog().logError(e, "", name, SystemLog.Type.GUIConfigError);

			forward =  getActionForward(actionMapping, "failure", req, res);
		}
		catch (Exception e)
		{
			gForm.setResetErrMsg(false);
			gForm.setErrMsg(e.getMessage());
			ServerContext.getSystemLog().logError(e, "", name, SystemLog.Type.GUIConfigError);

			forward =  getActionForward(actionMapping, "failure", req, res);
		}

		return forward;
	}

	/**
	 * Show system folders/files.
	 * @param req
	 * @param gForm
	 * @throws InvalidFileException
	 */
	private void showSystemFiles(HttpServletRequest req, EditSystemDiagnosisForm gForm)
	throws InvalidFileException, IOException
	{
		// Initialize all the required pagination values
		initPagination(gForm);

		if (isSelectHome(gForm))
		{
			// User select to show parent directory from a specific home
			validateFilePath(gForm);

			// Show files under selected folder
			showFiles(gForm);
		}
		else
		{
			// Show home selection page
			showHomes(req, gForm);
		}

		// An error message survives exactly one request: if the flag is true the message is
		// cleared now, otherwise it is left and the flag is set so the next call clears it.
		if (gForm.isResetErrMsg())
		{
			gForm.setErrMsg("");
		}
		else
		{
			gForm.setResetErrMsg(true);
		}
	}

	/**
	 * Initialize all the required pagination values and settings.
	 * @param gForm
	 */
	private void initPagination(EditSystemDiagnosisForm gForm)
	{
		// The page number is read before the form's index is reset below, so a jump request still
		// sees the page it asked for.
		long index = getIndex(gForm);

		if (gForm.getHome() == null || "".equals(gForm.getHome()))
		{
			gForm.setIndex(0L);
		}

		// "Y" keeps the posted index for one request only and is consumed here; any other value,
		// including null, sends the listing back to the first page.
		if ("Y".equals(gForm.getKeep()))
		{
			// Keep this particular field for index jump scene
			gForm.setKeep("N");
		}
		else
		{
			// Reset index to 0
			gForm.setIndex(0L);
		}

		// An index of -1 means the last page and keeps the existing page fields; any other value
		// of 0 or less resets them to the first page.
		if (index != -1L && index <= 0L)
		{
			gForm.setPageCurrent(0L);
			gForm.setFirstPage(0L);
			gForm.setLastPage(0L);
			gForm.setHasNext(false);
		}
	}

	/**
	 * Check if the user select to show files from a specific home/folder.
	 * @param gForm
	 * @return
	 */
	private boolean isSelectHome(EditSystemDiagnosisForm gForm)
	{
		String home = gForm.getHome();

		if (home == null || "".equals(home))
		{
			return false;
		}
		return true;
	}

	private void showHomes(HttpServletRequest req, EditSystemDiagnosisForm gForm)
	{
		EditServerConfigForm srvForm = ServerContext.getServerConfigForm();
		ArrayList<EditSystemDiagnosisForm$HomeBean> homesCol = new ArrayList<EditSystemDiagnosisForm$HomeBean>();
		homesCol.add(new EditSystemDiagnosisForm$HomeBean(Resource.getMessage(req, "jsp.system.config.systemDiagnosis.jsp.SystemFiles.AppHome"), ServerContext.appHome.getAbsolutePath()));
		homesCol.add(new EditSystemDiagnosisForm$HomeBean(Resource.getMessage(req, "jsp.system.config.systemDiagnosis.jsp.SystemFiles.SystemHome"), ServerContext.getSystemHome().getPath()));
		Iterator<EditServerConfigForm$HomeBean> it = srvForm.getUserHomesCol().iterator();
		while (it.hasNext())
		{
			EditServerConfigForm$HomeBean homeBean = (EditServerConfigForm$HomeBean)it.next();
			homesCol.add(new EditSystemDiagnosisForm$HomeBean(Resource.getMessage(req, "jsp.system.config.systemDiagnosis.jsp.SystemFiles.UserHome"), homeBean.getPath()));
		}
		gForm.setHomes(homesCol);
		setParentDirs(gForm, false);
		// An empty up path tells the page there is no folder above the home list.
		setUp(gForm, false, "", "");
	}

	private void showFiles(EditSystemDiagnosisForm gForm)
	{
		long showSize = gForm.getShowSize();
		long index = getIndex(gForm);
		// Page 3 with a size of 50 gives a start of 150; the -1 last-page marker passes through as
		// -1 and is resolved to the last page's start once the entries are counted.
		long startIndex = getStartIndex(index, showSize);
		long count_file = 0L, recvcnt = 0L;
		ArrayList<EditSystemDiagnosisForm$DirBean> dirs = new ArrayList<EditSystemDiagnosisForm$DirBean>();
		ArrayList<EditSystemDiagnosisForm$FileBean> files = new ArrayList<EditSystemDiagnosisForm$FileBean>();
		String parentDir = Util.getDecodedPath(gForm.getParentDir());

		BlockDb lfdb = null;
		try
		{
			// Insert files info into a BDB so it can return all files with sorted by name order
			lfdb = getListFilesDB(parentDir);
			if (startIndex == -1L)
			{
				long total = 0L;
				for (Iterator<IBptree$SimpleValue> it = lfdb.iterateAll(); it.hasNext(); it.next())
				{
					total++;
				}
				startIndex = Math.max(getLastPage(total, showSize), 0L) * showSize;
			}
			Iterator<IBptree$SimpleValue> iter = lfdb.iterateAll();
			while (iter.hasNext())
			{
				IBptree$SimpleValue value = iter.next();
				String fileName = value.getStringValue();
				File fullPath = new File(parentDir, fileName);
				// Every entry is counted, even ones outside the page, so count_file ends as the
				// total number of entries used for pagination.
				if (count_file < startIndex)
				{
					count_file++;
					continue;
				}
				count_file++;
				// Once the page is full, the loop keeps running only to finish the count.
				if (recvcnt >= showSize)
				{
					continue;
				}

				String path = fullPath.getAbsolutePath();
				if (PlatformFileUtil.isDirectory2(fullPath))
				{
					dirs.add(new EditSystemDiagnosisForm$DirBean(path, PlatformFileUtil.getLastPathComponent(path)));
				}
				else
				{
					files.add(new EditSystemDiagnosisForm$FileBean(path, PlatformFileUtil.getLastPathComponent(path), fullPath.length(), PlatformFileUtil.getLastModified(fullPath)));
				}
				recvcnt++;
			}
		}
		finally
		{
			// The temporary database is only used for sorting, so its changes are rolled back
			// rather than committed.
			if (lfdb != null)
			{
				// Rollback the database change
				lfdb.rollback();

				// Flush any changes
				lfdb.flush();
			}
		}

		setPagination(gForm, index, count_file);

		// Set value to form for showing to JSP
		gForm.setDirs(dirs);
		gForm.setFiles(files);
		setParentDirs(gForm, true);
		setUp(gForm, true, parentDir, Util.getDecodedPath(gForm.getHome()));
	}

	/**
	 * Get the temporary listFileDB
	 * @return listFileDB BDB table
	 */
	private BlockDb getListFilesDB(String folderPath)
	{
		long count = 0L;
		BlockDb lfdb = initListFilesBlockDB();
		FolderIterator it = null;
		try
		{
			it = FolderIterator.getInstance(folderPath);
			while (it.hasNext())
			{
				String fileName = (String)it.next();
				File f = new File(folderPath, fileName);
				// Entries that vanish between listing and checking are skipped.
				if (!PlatformFileUtil.exists3(f))
				{
					continue;
				}
				// The key sorts folders before files and ignores case; the name is stored again in
				// the value because the key only holds the lower-cased form.
				lfdb.put(new ShowSystemFiles$ListFileKey(PlatformFileUtil.isDirectory2(f), fileName), new IBptree$SimpleValue(fileName));
				count++;
				// The mask tests the low 12 bits, so begin runs after every 4096 entries.
				if ((count & 0xFFF) == 0)
				{
					// Every 4096 entries
					lfdb.begin();
				}
			}
		}
		finally
		{
			if (it != null)
			{
				it.close();
			}
		}
		return lfdb;
	}

	/**
	 * Initialize the temp listFile BDB.
	 * @return listFileDB BDB table
	 */
	private BlockDb initListFilesBlockDB()
	{
		String LIST_FILE_DB_NAME_PREFIX = "listFileTemp_";
		int BPTREE_DB_DEFAULT_LEVEL_BITS = 7;
		int BPTREE_DB_DEFAULT_VERSION_MAJOR = 2;
		int BPTREE_DB_DEFAULT_VERSION_MINOR = 1;
		int BPTREE_DB_DEFAULT_VERSION_RELEASE = 32;
		// The degree is derived as 32 / 2 = 16.
		int BPTREE_DB_DEFAULT_DEGREE = BPTREE_DB_DEFAULT_VERSION_RELEASE / 2;

		// The timestamp down to milliseconds makes each listing's database name distinct; two
		// listings in the same millisecond would get the same name.
		String LIST_FILE_DB = LIST_FILE_DB_NAME_PREFIX + DateUtil.format(new Date(), "yyyy-MM-dd-HH-mm-ss.SSS", Locale.US);

		BlockDb listFilesDB = new BlockDb(ServerContext.getTempDir(), ServerContext.getDbCache(), LIST_FILE_DB, ShowSystemFiles$ListFileKey.class,
				IBptree$SimpleValue.class, false, true, "rw",
				128, BPTREE_DB_DEFAULT_DEGREE, (short)BPTREE_DB_DEFAULT_VERSION_RELEASE, 12,
				(byte)BPTREE_DB_DEFAULT_LEVEL_BITS, BPTREE_DB_DEFAULT_VERSION_MAJOR, BPTREE_DB_DEFAULT_VERSION_MINOR);

		return listFilesDB;
	}

	/**
	 * Setup the first, current, last page, jump to page range and some flags for the display.
	 * @param gForm
	 * @param index
	 * @param count
	 */
	private void setPagination(EditSystemDiagnosisForm gForm, long index, long count)
	{
		long showSize = gForm.getShowSize();
		long first, current, last;

		// A negative count marks that a last page exists; its magnitude is the real total.
		if (count < 0)
		{
			count = -count;
			gForm.setHasLast(true);
		}
		else
		{
			gForm.setHasLast(false);
		}

		// An index of -1 selects the last page; otherwise the 1-based index becomes 0-based, never
		// below 0.
		current = gForm.getIndex() == -1L ? getLastPage(count, showSize) : Math.max(gForm.getIndex() - 1, 0);
		first = getFirstPage(gForm, current);
		last = getStopPage(gForm, first, count, showSize);

		if (gForm.getHasLast())
		{
			gForm.setHasNext(true);
		}

		gForm.setIndex(index);
		gForm.setPageStart(first);
		gForm.setPageCurrent(current);
		gForm.setPageStop(last);
		gForm.setShowSize(showSize);

		gForm.setLastPage(getLastPage(count, showSize));
	}

	private void setParentDirs(EditSystemDiagnosisForm gForm, boolean isParent)
	{
		if (isParent)
		{
			gForm.setParentDirs(getParentDirs(Util.getDecodedPath(gForm.getHome()), Util.getDecodedPath(gForm.getParentDir())));
		}
		else
		{
			gForm.setParentDirs(new ArrayList<EditSystemDiagnosisForm$ParentDirBean>());
		}
	}

	private ArrayList<EditSystemDiagnosisForm$ParentDirBean> getParentDirs(String start, String parent)
	{
		NodeCursor queue;
		String first;
		ArrayList<EditSystemDiagnosisForm$ParentDirBean> parentDirs = new ArrayList<EditSystemDiagnosisForm$ParentDirBean>();

		if (start == null || "".equals(start))
		{
			return parentDirs;
		}

		if (parent == null || "".equals(parent))
		{
			return parentDirs;
		}

		if (start.equals(parent))
		{
			return parentDirs;
		}

		queue = new DefaultPathQueue();
		queue.add(parent);

		String path = PlatformFileUtil.getParentPath(parent);
		// The walk collects the folders from the current one up to, but not including, the home;
		// it also stops at the filesystem root when the parent path is null.
		while (path != null && !start.equals(path))		// stop at start folder
		{
			queue.add(path);
			path = PlatformFileUtil.getParentPath(path);
		}

		while ((first = (String)queue.poll()) != null)
		{
			parentDirs.add(new EditSystemDiagnosisForm$ParentDirBean(first, PlatformFileUtil.getLastPathComponent(first)));
		}
		return parentDirs;
	}

	/**
	 * Initialize the UpBean.
	 *
	 * @param gForm - Form object to store the data of up folder
	 * @param isParent - Flag to check if it's showing parent folder
	 * @param parentDir - Current Folder path
	 */
	private void setUp(EditSystemDiagnosisForm gForm, boolean isParent, String parentDir, String homeDir)
	{
		if (isParent)
		{
			// At the home folder the up link points at the home itself, so it can never leave the
			// selected home.
			if (parentDir.equals(homeDir))
			{
				gForm.setUp(new EditSystemDiagnosisForm$UpBean(parentDir));		// parent of home is home
			}
			else
			{
				gForm.setUp(new EditSystemDiagnosisForm$UpBean(PlatformFileUtil.getParentPath(parentDir)));
			}
		}
		else
		{
			gForm.setUp(new EditSystemDiagnosisForm$UpBean(""));
		}
	}

	/**
	 * Get the index value.
	 * @param gForm
	 * @return
	 */
	private long getIndex(EditSystemDiagnosisForm gForm)
	{
		long index = gForm.getIndex() == -1L ? -1L : Math.max(gForm.getIndex()-1, 0);
		return index;
	}

	private long getStartIndex(long index, long showSize)
	{
		return index == -1L ? -1L : index * showSize;
	}

	/**
	 * Get the first page number of jump up page range for pagination.
	 * @param gForm EditSystemDiagnosisForm
	 * @param current the current page number
	 * @return the first page number for display
	 * <br> You can see the following table for more values of first page base on the current index:
	 * <table border='1' width='60%'>
	 * <tr><td>Index</td><td>First Page</td></tr>
	 * <tr><td>0</td><td>0</td></tr>
	 * <tr><td>1</td><td>0</td></tr>
	 * <tr><td>2</td><td>0</td></tr>
	 * <tr><td>9</td><td>0</td></tr>
	 * <tr><td>10</td><td>10</td></tr>
	 * <tr><td>11</td><td>10</td></tr>
	 * <tr><td>19</td><td>10</td></tr>
	 * <tr><td>20</td><td>20</td></tr>
	 * </table>
	 */
	private long getFirstPage(EditSystemDiagnosisForm gForm, long current)
	{
		// Pages are grouped in blocks of ten: page 23 gives a block start of 20, and a previous
		// link appears only from page 10 on.
		long first = current - (current % 10L);
		if (first > 9L)
		{
			gForm.setHasPrev(true);
		}
		else
		{
			gForm.setHasPrev(false);
		}
		return first;
	}

	/**
	 * Calculate the last page number.
	 * @param count - Total number of entries
	 * @param showSize - number of entries displayed per page
	 * @return the last page number
	 */
	private long getLastPage(long count, long showSize)
	{
		// The result is 0-based: 120 entries at 50 per page give (70 % 50 > 0) so 70 / 50 + 1 = 2,
		// meaning pages 0 to 2. A count of 0 gives -1.
		return ((count-showSize) % showSize)> 0 ? ((count-showSize)/showSize)+1 : ((count-showSize)/showSize);
	}

	/**
	 * Get the last page number of jump up page range for pagination.
	 * @param gForm
	 * @param first the first page number
	 * @param count the total result count
	 * @param size the size of an entry page range
	 * @return the stop page number for display
	 */
	private long getStopPage(EditSystemDiagnosisForm gForm, long first, long count, long size)
	{
		// A block shows at most ten pages; if ten or more remain beyond the block start, the range
		// stops at first + 9 and a next link is shown.
		long diff = getLastPage(count, size) - first;

		if (diff >= 10L)
		{
			// At least 10 more pages
			gForm.setHasNext(true);
			return (first + 9L);
		}
		else
		{
			gForm.setHasNext(false);
			return (first + diff);
		}
	}

	private void validateFilePath(EditSystemDiagnosisForm gForm)
	throws InvalidFileException, IOException
	{
		String home = gForm.getDecodedHome();
		// Both the selected home and the shown folder must lie inside an allowed home; otherwise
		// an InvalidFileException is thrown.
		if (!hasAccessPrivilege(home))
		{
			throw new InvalidFileException(" No privilege to access the selected home.", home);
		}

		String parentDir = Util.getDecodedPath(gForm.getParentDir());
		if (!hasAccessPrivilege(parentDir))
		{
			throw new InvalidFileException(" No privilege to access the selected parent directory.", parentDir);
		}
	}

	/**
	 * Check if the path is in App Home, System Home or a user home path.
	 *
	 * @param path - Path to be checked
	 * @return true if path is in any of the home paths; otherwise return false
	 */
	private boolean hasAccessPrivilege(String path) throws IOException
	{
		if (path == null || "".equals(path))
		{
			return false;
		}
		// The trailing separator is added before the paths are made canonical.
		if (!path.endsWith(File.separator))
		{
			path += File.separator;		// to prevent "testfix" from being pick up
		}
		// Path to be validated
		String srcPath = null;
		try
		{
			// Canonical paths resolve ".." and links, so the prefix test below compares real
			// locations; a path that cannot be resolved is refused.
			srcPath = new File(path).getCanonicalPath();
		}
		catch (IOException ioe)
		{
			return false;
		}

		String appPath = ServerContext.appHome.getCanonicalPath();
		String systemPath = ServerContext.getSystemHome().getCanonicalPath();

		// Check if the src path is in application home path
		if (appPath.equals(srcPath) || srcPath.startsWith(appPath + File.separator))
		{
			return true;
		}

		// Check if the src path is in system home path
		if (systemPath.equals(srcPath) || srcPath.startsWith(systemPath + File.separator))
		{
			return true;
		}

		// Check if the src path is in any user home path
		EditServerConfigForm srvForm = ServerContext.getServerConfigForm();
		Iterator<EditServerConfigForm$HomeBean> it = srvForm.getUserHomesCol().iterator();
		while(it.hasNext())
		{
			EditServerConfigForm$HomeBean homeBean = (EditServerConfigForm$HomeBean)it.next();

			String newPath = new File(homeBean.getPath()).getCanonicalPath();
			if(newPath.equals(srcPath) || srcPath.startsWith(newPath + File.separator))
			{
				return true;
			}
		}
		return false;
	}

}
