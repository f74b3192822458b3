/*
 * Serves a restore request by streaming a gzip-compressed UTF-8 listing of a user's backed-up
 * files. execute reads the request parameters, looks up the user, builds a match filter, and picks
 * one of three listings: the files of one backup job, a point-in-time view of a job, or every file
 * in the backup set. Each listing either walks a store cursor or a single page query and writes
 * entries straight from an iterator, or loads a whole collection, sorts it by name and slices it
 * in memory by start point and amount. Every entry is written through
 * UserBackupSearcher.writeBackupFile, usually followed by an ITEM_COUNT element, and errors appear
 * inline as an Err element between the start and end tags.
 */
package com.ixdaria.obs.www.restore.obm6;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileList;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CbsComparators;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.bfs.UserBackupSearcher;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action that writes its whole response body itself, so execute hands back no forward.
 */
public class ListBackupFile extends AbstractRestore
{
	/**
	 * Start index used whenever START_PT is missing or empty.
	 */
	public static final String DEFAULT_START_POINT = "0";

	/**
	 * Same value as the "-1" literal that the listing methods compare LIST_AMT against to mean
	 * "list every item".
	 */
	public static final String DEFAULT_LIST_ALL = "-1";

	/**
	 * Marks START_PAGE or ROWS_PER_PAGE as not supplied. Paging applies only when neither of them
	 * holds this value.
	 */
	public static final long UNAVAILABLE = Long.MIN_VALUE;

	/**
	 * Lets the checked exceptions rethrown from the catch block, or thrown by close, leave execute
	 * without being declared.
	 */
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		String login = request.getParameter("LOGIN");
		String subAdminHostName = Util.getSubAdminHostName(request);
		// The owner name feeds both the user lookup and the owner-suffixed login that the error
		// log records.
		String ownerName = ServerContext.getUserAccessManager().getOwnerName(subAdminHostName, login);

		response.setContentType("application/octet-stream");
		GZIPOutputStream gzout = null;
		OutputStreamWriter out = null;
		try
		{
			// Creating the gzip stream writes its header to the response at once, so a failure
			// here or on the next line leaves out null.
			gzout = new GZIPOutputStream(response.getOutputStream());
			out = new OutputStreamWriter(gzout, "UTF8");

			// The start tag goes out first so that an Err element from the catch block and the end
			// tag from the finally block both land inside the same envelope.
			writeStartTag(out);

			DbsManager dbsManager = ServerContext.getDbsManager();

			String pwd = request.getParameter("PWD");
			String backupSetName = request.getParameter("BSET");
			String backupJob = request.getParameter("BJOB");
			String dir = request.getParameter("DIR");
			String startPoint = request.getParameter("START_PT");
			String listAmount = request.getParameter("LIST_AMT");
			String listType = request.getParameter("LIST_TYPE");
			String view = request.getParameter("VIEW");

			// A failed login or lookup throws here and is reported through the catch block as an
			// Err element.
			User user = dbsManager.getUser(login, pwd, ownerName);

			// Search by pattern and type
			String useMatching = "";
			String matchPattern = "";
			String matchType = "";
			String matchTarget = "";
			Locale locale = getLocale(request);

			// Each match parameter falls back to an empty string, so the filter below never
			// receives null.
			if(request.getParameter("useMatching") != null)
			{
				useMatching = request.getParameter("useMatching");
			}

			if(request.getParameter("matchPattern") != null)
			{
				matchPattern = request.getParameter("matchPattern");
			}

			if(request.getParameter("matchType") != null)
			{
				matchType = request.getParameter("matchType");
			}

			if(request.getParameter("matchTarget") != null)
			{
				matchTarget = request.getParameter("matchTarget");
			}

			BackupFileFilter backupFileFilter = null;
			// Only "F" turns pattern matching on. That filter needs the backup set's type, so the
			// set is looked up first. Any other value gets the default filter.
			if("F".equals(useMatching))
			{
				BackupSet bset = user.getBackupSet(backupSetName);
				backupFileFilter = new BackupFileFilter(true, matchPattern, matchType, matchTarget, locale, bset.getType());
			}
			else
			{
				backupFileFilter = new BackupFileFilter();
			}

			String startPage = request.getParameter("START_PAGE");
			String rowsPerPage = request.getParameter("ROWS_PER_PAGE");
			String version = getVersion(request);
			// Both flags travel down to writeBackupFile, which shapes each entry for clients at or
			// above these run versions.
			boolean runVersion680 = ObcRequest.isRunVersionLaterOrEqual(version, "6.8.0.0");
			boolean runVersion672 = ObcRequest.isRunVersionLaterOrEqual(version, "6.7.2.9");

			// A non-empty BJOB with VIEW other than "ALL" selects a per-job listing: VIEW
			// "BACKUP_JOBS" lists the job's own files, and any other VIEW, null included, lists
			// the point-in-time view. Every other case lists the whole set.
			if(backupJob != null && !"".equals(backupJob) && (view == null || !"ALL".equals(view)))
			{
				if(view != null && "BACKUP_JOBS".equals(view)) //List files in a particular backup job
				{
					listBackupFileJobs(user, backupSetName, backupJob, dir, out,
							startPoint, listAmount, listType, backupFileFilter, startPage, rowsPerPage, runVersion680, runVersion672);
				}
				else
				{
					listBackupFilePIT(user, backupSetName, backupJob, dir, out,
							startPoint, listAmount, listType, backupFileFilter, startPage, rowsPerPage, runVersion680, runVersion672);
				}
			}
			else
			{
				if(backupJob == null)
				{
					// An absent job becomes an empty name so that the cursor and page queries of
					// the whole-set listing never receive null.
					backupJob = "";
				}

				listBackupFileAll(user, backupSetName, dir, out,
					startPoint, listAmount, listType, backupFileFilter, startPage, rowsPerPage, backupJob, runVersion680, runVersion672);
			}
		}
		catch (Exception e)
		{
			ServerContext.getUserAccessManager();
			// The log entry carries the login suffixed with the owner, so entries for the same
			// login under different owners stay apart.
			String ownerAppendedLogin = UserAccessManager.appendOwnerSuffix(login,ownerName);
			ServerContext.getSystemLog().logException(e, ownerAppendedLogin, "", SystemLog.Type.V6ServiceError);
			// Without a writer no envelope has been started, so the exception is rethrown to the
			// container instead of being written as an Err element.
			if(out == null)
			{
				throw e;
			}
			out.write("<Err>");
			// The message is XML-escaped. When it is null, the exception's class name is written
			// instead, so the Err element is never empty.
			String errMsg = e.getMessage();
			if(errMsg == null)
			{
				out.write(e.getClass().getName());
			}
			else
			{
				out.write(StringUtil.escapeXML(errMsg));
			}
			out.write("</Err>");
		}
		finally
		{
			// The nested finally blocks close gzout even when writeEndTag or out.close throws, so
			// the compressor is released on every path.
			try
			{
				if(out != null)
				{
					try
					{
						writeEndTag(out);
					}
					finally
					{
						out.close();
					}
				}
			}
			finally
			{
				if(gzout != null)
				{
					gzout.close();
				}
			}
		}
		// Returning null tells Struts that no view should render, because the response is already
		// complete.
		return(null);
	}

	/**
	 * Lists the entries of one backup job in three modes. LIST_AMT of "-1" walks a cursor over
	 * every match. START_PAGE together with ROWS_PER_PAGE fetches one page from the store.
	 * Otherwise the whole job list is loaded, then sorted and sliced in memory by start point and
	 * amount.
	 */
	private void listBackupFileJobs(User user, String backupSetName, String backupJob,
		String dir, OutputStreamWriter out, String start, String length, String listType,
		BackupFileFilter backupFileFilter, String startPage, String rowsPerPage, boolean runVersion680, boolean runVersion672) throws IOException
	{
		String userHome = user.getHomeDir();
		BfsManager bfsManager = ServerContext.getBfsManager();

		if(start == null || "".equals(start))
		{
			start = DEFAULT_START_POINT;
		}
		// A non-numeric START_PT throws NumberFormatException here, and execute reports it as an
		// Err element.
		long startLong = Long.parseLong(start);

		long listAmountLong;
		if(length != null && !"".equals(length) && !"-1".equals(length))
		{
			listAmountLong = Long.parseLong(length);
		}
		else
		{
			// A missing, empty or "-1" amount all end up as -1 here.
			listAmountLong = -1; //By default, set a negative indicant for length.
		}

		long startPageNum = 0;
		if(startPage != null && !"".equals(startPage))
		{
			startPageNum = Long.parseLong(startPage);
		}
		else
		{
			startPageNum = UNAVAILABLE;
		}

		long rowsPerPageLong = 0;
		if(rowsPerPage != null && !"".equals(rowsPerPage))
		{
			rowsPerPageLong = Long.parseLong(rowsPerPage);
		}
		else
		{
			rowsPerPageLong = UNAVAILABLE;
		}

		// A null LIST_TYPE falls through to the untyped listing.
		boolean isDir = "DIR".equalsIgnoreCase(listType);

		BackupFileList backupFileList = null;
		Iterator backupFileListIterator = null;
		long totalFiles = 0;
		BlockDb dbCursor = null;
		try
		{
			// Paging overrides the start point and list amount
			if(UNAVAILABLE != startPageNum && UNAVAILABLE != rowsPerPageLong)
			{
				// Page numbers are one-based on this path. For example, page 3 with 20 rows gives
				// start 40 and amount 20. A negative row count forces start 0.
				startLong = rowsPerPageLong < 0 ? 0 : (startPageNum - 1) * rowsPerPageLong;
				listAmountLong = rowsPerPageLong;
			}

			// The raw string is tested, so "-1" selects the cursor even when paging values are
			// present. The cursor is given no start or amount, so it covers every match.
			if(("-1").equals(length))
			{
				//List all items, not limited by start point.
				dbCursor = bfsManager.getBackupJobFileCursor(userHome, backupSetName, backupJob, dir, backupFileFilter, "", isDir);
				backupFileListIterator = dbCursor.iterator();
				// The cursor's count becomes the ITEM_COUNT that the typed writers emit.
				totalFiles = dbCursor.getCount();
			}
			else
			{
				if(UNAVAILABLE == startPageNum || UNAVAILABLE == rowsPerPageLong)
				{
					// List an amount of items, limited by start point
					backupFileList = bfsManager.getBackupJobFileList(userHome, backupSetName, backupJob, dir, backupFileFilter, "");
					// The raw start and length strings are passed on rather than the parsed longs,
					// and the collection overload parses them again. The return skips the iterator
					// writer below so entries are not written twice.
					listBackupFile(user, out, backupSetName, backupFileList.getFiles(), start, length, listType, false, runVersion680, runVersion672);
					return;
				}
				// The store applies the filter, start and amount itself and reports the total
				// number of matches, which is used for ITEM_COUNT.
				backupFileList = bfsManager.getBackupJobFilePage(userHome, backupSetName, backupJob, dir, backupFileFilter, startLong, listAmountLong, "", isDir);
				backupFileListIterator = backupFileList.getFiles().iterator();
				totalFiles = backupFileList.getTotalCount();
			}
			listBackupFile(user, out, backupSetName, backupFileListIterator, listType, totalFiles, false, dir,
					runVersion680, runVersion672);
		}
		finally
		{
			// Only the cursor path holds a resource. It is closed here whether writing succeeds or
			// throws.
			if(dbCursor != null)
			{
				dbCursor.close();
			}
		}
	}

	/**
	 * Mirrors listBackupFileJobs but queries the point-in-time view of the job, and passes isPIT
	 * true so each entry is written as a point-in-time entry.
	 */
	private void listBackupFilePIT(User user, String backupSetName, String backupJob,
		String dir, OutputStreamWriter out, String start, String length, String listType,
		BackupFileFilter backupFileFilter, String startPage, String rowsPerPage, boolean runVersion680, boolean runVersion672) throws IOException
	{
		String userHome = user.getHomeDir();
		BfsManager bfsManager = ServerContext.getBfsManager();

		if(start == null || "".equals(start))
		{
			start = DEFAULT_START_POINT;
		}
		long startLong = Long.parseLong(start);

		long listAmountLong;
		if(length != null && !"".equals(length) && !"-1".equals(length))
		{
			listAmountLong = Long.parseLong(length);
		}
		else
		{
			listAmountLong = -1; //By default, set a negative indicant for length.
		}

		long startPageNum = 0;
		if(startPage != null && !"".equals(startPage))
		{
			startPageNum = Long.parseLong(startPage);
		}
		else
		{
			startPageNum = UNAVAILABLE;
		}

		long rowsPerPageLong = 0;
		if(rowsPerPage != null && !"".equals(rowsPerPage))
		{
			rowsPerPageLong = Long.parseLong(rowsPerPage);
		}
		else
		{
			rowsPerPageLong = UNAVAILABLE;
		}

		boolean isDir = "DIR".equalsIgnoreCase(listType);

		BackupFileList backupFileList = null;
		Iterator backupFileListIterator = null;
		long totalFiles = 0;

		BlockDb dbCursor = null;

		try
		{
			// Paging overrides the start point and list amount
			if(UNAVAILABLE != startPageNum && UNAVAILABLE != rowsPerPageLong)
			{
				startLong = rowsPerPageLong < 0 ? 0 : (startPageNum - 1) * rowsPerPageLong;
				listAmountLong = rowsPerPageLong;
			}

			if(("-1").equals(length))
			{
				//List all items, not limited by start point.
				dbCursor = bfsManager.getPitFileCursor(userHome, backupSetName, backupJob, dir, backupFileFilter, "", isDir);
				// Entries are read lazily from the open cursor, so it must stay open until
				// listBackupFile below has finished. The finally block closes it only after that.
				backupFileListIterator = dbCursor.iterator();
				totalFiles = dbCursor.getCount();
			}
			else
			{
				if(UNAVAILABLE == startPageNum || UNAVAILABLE == rowsPerPageLong)
				{
					// List an amount of items, limited by start point
					listBackupFile(user, out, backupSetName, bfsManager.getPitFiles(userHome, backupSetName, backupJob, dir, backupFileFilter), start, length, listType, true, runVersion680, runVersion672);
					return;
				}
				backupFileList = bfsManager.getPitFilePage(userHome, backupSetName, backupJob, dir, backupFileFilter, startLong, listAmountLong, "", isDir);
				backupFileListIterator = backupFileList.getFiles().iterator();
				totalFiles = backupFileList.getTotalCount();
			}
			listBackupFile(user, out, backupSetName, backupFileListIterator, listType, totalFiles, true, dir,
					runVersion680, runVersion672);
		}
		finally
		{
			if(dbCursor != null)
			{
				dbCursor.close();
			}
		}
	}

	/**
	 * Lists the whole backup set, optionally narrowed to the named job (empty when BJOB was
	 * absent), using the same three modes as the per-job listings. Its paging differs: the page
	 * number is made zero-based before the start is computed, and a START_PT of "-1" keeps the
	 * start as given.
	 */
	private void listBackupFileAll(User user, String backupSetName,
			String dir, OutputStreamWriter out, String start, String length, String listType,
			BackupFileFilter backupFileFilter, String startPage, String rowsPerPage, String backupJobName, boolean runVersion680, boolean runVersion672) throws IOException
	{
		// With restore debugging on, the raw paging inputs are logged before they are parsed.
		if(DebugFlags2.restoreDebug)
		{
			ServerContext.getSystemLog().log("Before listing files, Start Point = " + start + ", List Amount = " + length + ", type = " + listType +
				", start page = " + startPage + ", rows per page = " + rowsPerPage, user.getLongLoginName(), "",
				SystemLog.Type.V6ServiceInfo);
		}

		String userHome = user.getHomeDir();
		BfsManager bfsManager = ServerContext.getBfsManager();

		if(start == null || "".equals(start))
		{
			start = DEFAULT_START_POINT;
		}
		long startLong = Long.parseLong(start);

		long listAmountLong;
		if(length != null && !"".equals(length) && !"-1".equals(length))
		{
			listAmountLong = Long.parseLong(length);
		}
		else
		{
			listAmountLong = -1; //By default, set a negative indicant for length.
		}

		long startPageNum = 0;
		if(startPage != null && !"".equals(startPage))
		{
			startPageNum = Long.parseLong(startPage);
			if(startPageNum > 0)
			{
				// Example: page 1 becomes index 0 and page 4 becomes index 3. Zero or negative
				// pages are left unchanged.
				startPageNum = startPageNum - 1; //Convert the 1-based page number to a 0-based page index.
			}
		}
		else
		{
			startPageNum = UNAVAILABLE;
		}

		long rowsPerPageLong = 0;
		if(rowsPerPage != null && !"".equals(rowsPerPage))
		{
			rowsPerPageLong = Long.parseLong(rowsPerPage);
		}
		else
		{
			rowsPerPageLong = UNAVAILABLE;
		}

		boolean isDir = "DIR".equalsIgnoreCase(listType);

		BackupFileList backupFileList = null;
		Iterator backupFileListIterator = null;
		long totalFiles = 0;
		BlockDb dbCursor = null;
		try
		{
			// Paging overrides the start point and list amount
			if(UNAVAILABLE != startPageNum && UNAVAILABLE != rowsPerPageLong)
			{
				// Example: START_PAGE 3 (index 2) with 25 rows per page gives start 50. A START_PT
				// of "-1" keeps start at -1, and the amount still becomes the row count.
				if(startLong != -1)
				{
					startLong = rowsPerPageLong < 0 ? 0 : (startPageNum) * rowsPerPageLong;
				}
				listAmountLong = rowsPerPageLong;
			}

			if(DebugFlags2.restoreDebug)
			{
				ServerContext.getSystemLog().log("Listing files, Start index = " + startLong + ", List Amount = " + listAmountLong,
					user.getLongLoginName(), "", SystemLog.Type.V6ServiceInfo);
			}

			if("-1".equals(length))
			{
				//List all items, not limited by start point.
				dbCursor = bfsManager.getFileCursor(userHome, backupSetName, dir, backupFileFilter, backupJobName, "", isDir);
				backupFileListIterator = dbCursor.iterator();
				totalFiles = dbCursor.getCount();
			}
			else
			{
				if(UNAVAILABLE == startPageNum || UNAVAILABLE == rowsPerPageLong)
				{
					//List an amount of items, limited by start point. The whole list is retrieved and sorted before presenting it.
					listBackupFile(user, out, backupSetName, bfsManager.listFiles(user.getHomeDir(), backupSetName, dir), start, length, listType, false, runVersion680, runVersion672);
					return;
				}
				// The page query receives the job name, which may be empty, so the page and its
				// total count cover only that job's entries when one is given.
				backupFileList = bfsManager.getFilePage(user.getHomeDir(), backupSetName, dir, backupFileFilter, startLong, listAmountLong, "", isDir, "", backupJobName);
				backupFileListIterator = backupFileList.getFiles().iterator();
				totalFiles = backupFileList.getTotalCount();
			}
			listBackupFile(user, out, backupSetName, backupFileListIterator, listType, totalFiles, false, dir,
					runVersion680, runVersion672);
		}
		finally
		{
			if(dbCursor != null)
			{
				dbCursor.close();
			}
		}
	}

	/**
	 * Chooses a writer from LIST_TYPE, compared case-insensitively. ALL, DIR and FILE write
	 * entries and then ITEM_COUNT. A null or empty type writes entries without ITEM_COUNT. Any
	 * other value writes nothing at all.
	 */
	private void listBackupFile(User user, OutputStreamWriter out,
			String backupSetName, Iterator backupFileListIterator, String listType, long totalFiles, boolean isPIT, String bjoblistFullPath,
			boolean runVersion680, boolean runVersion672) throws IOException
	{
		if(listType != null && !"".equals(listType))
		{
			if(listType.equalsIgnoreCase("ALL"))
			{
				listBackupFileTypeAll(user, out, backupSetName, backupFileListIterator, totalFiles, isPIT, bjoblistFullPath,
						runVersion680, runVersion672);
			}
			else if(listType.equalsIgnoreCase("DIR"))
			{
				listBackupFileTypeDir(user, out, backupSetName, backupFileListIterator, totalFiles, isPIT, bjoblistFullPath,
						runVersion680, runVersion672);
			}
			else if(listType.equalsIgnoreCase("FILE"))
			{
				listBackupFileTypeFile(user, out, backupSetName, backupFileListIterator, totalFiles, isPIT, bjoblistFullPath,
						runVersion680, runVersion672);
			}
		}
		else
		{
			listBackupFile(user, out, backupSetName, backupFileListIterator, isPIT, bjoblistFullPath,
					runVersion680, runVersion672);
		}
	}

	/**
	 * Writes only non-directory entries. ITEM_COUNT reports the total supplied by the caller, not
	 * the number written here.
	 */
	private void listBackupFileTypeFile(User user, OutputStreamWriter out,
			String backupSetName, Iterator backupFileListIterator, long totalFiles, boolean isPIT, String bjoblistFullPath,
			boolean runVersion680, boolean runVersion672) throws IOException
	{
		while(backupFileListIterator.hasNext())
		{
			BackupFile backupInfo = (BackupFile)backupFileListIterator.next();
			if(backupInfo.isDir())
			{
				continue;
			}

			UserBackupSearcher.writeBackupFile(out, backupSetName, backupInfo, false,
					false, false, isPIT, false, bjoblistFullPath, null, new ArrayList(), "", true, runVersion680, runVersion672);
		}
		out.write("<ITEM_COUNT COUNT=\""+totalFiles+"\" />");
	}

	/**
	 * Writes only directory entries. ITEM_COUNT again reports the caller's total rather than the
	 * number written.
	 */
	private void listBackupFileTypeDir(User user, OutputStreamWriter out,
			String backupSetName, Iterator backupFileListIterator, long totalFiles, boolean isPIT, String bjoblistFullPath,
			boolean runVersion680, boolean runVersion672) throws IOException
	{
		while(backupFileListIterator.hasNext())
		{
			BackupFile backupInfo = (BackupFile)backupFileListIterator.next();
			if(!backupInfo.isDir())
			{
				continue;
			}

			UserBackupSearcher.writeBackupFile(out, backupSetName, backupInfo, false,
					false, false, isPIT, false, bjoblistFullPath, null, new ArrayList(), "", true, runVersion680, runVersion672);
		}
		out.write("<ITEM_COUNT COUNT=\""+totalFiles+"\" />");
	}

	/**
	 * Writes every entry except checksum-pair and link-checksum files, directories included, then
	 * the caller's total.
	 */
	private void listBackupFileTypeAll(User user, OutputStreamWriter out,
			String backupSetName, Iterator backupFileListIterator, long totalFiles, boolean isPIT, String bjoblistFullPath,
			boolean runVersion680, boolean runVersion672) throws IOException
	{
		while(backupFileListIterator.hasNext())
		{
			BackupFile backupInfo = (BackupFile)backupFileListIterator.next();
			if(backupInfo.isChecksumPairFile() || backupInfo.isLinkChecksumFile())
			{
				continue;
			}

			UserBackupSearcher.writeBackupFile(out, backupSetName, backupInfo, false,
					false, false, isPIT, false, bjoblistFullPath, null, new ArrayList(), "", true, runVersion680, runVersion672);
		}
		out.write("<ITEM_COUNT COUNT=\""+totalFiles+"\" />");
	}

	/**
	 * Applies the same skip rule as the ALL writer but emits no ITEM_COUNT. bjoblistFullPath
	 * carries the requested directory through to each entry.
	 */
	private void listBackupFile(User user, OutputStreamWriter out,
			String backupSetName, Iterator backupFileListIterator, boolean isPIT, String bjoblistFullPath,
			boolean runVersion680, boolean runVersion672) throws IOException
	{
		while(backupFileListIterator.hasNext())
		{
			BackupFile backupInfo = (BackupFile)backupFileListIterator.next();
			if(backupInfo.isChecksumPairFile() || backupInfo.isLinkChecksumFile())
			{
				continue;
			}

			UserBackupSearcher.writeBackupFile(out, backupSetName, backupInfo, false,
					false, false, isPIT, false, bjoblistFullPath, null, new ArrayList(), "", true, runVersion680, runVersion672);
		}
	}

	/**
	 * Collection path: sorts the list in place by file name and then dispatches like the iterator
	 * overload. The cast requires a List, otherwise ClassCastException is thrown.
	 */
	private void listBackupFile(User user, OutputStreamWriter out,
			String backupSetName, Collection backupFileListIterator, String startPoint, String listAmount, String listType, boolean isPIT,
			boolean runVersion680, boolean runVersion672) throws IOException
	{
		// Sort the file list before presenting it
		Collections.sort((List)backupFileListIterator, CbsComparators.backupFileNameComparator);
		if(listType != null && !"".equals(listType))
		{
			if(listType.equalsIgnoreCase("ALL"))
			{
				listBackupFileTypeAll(user, out, backupSetName, backupFileListIterator, startPoint, listAmount, isPIT,
						runVersion680, runVersion672);

			}
			else if(listType.equalsIgnoreCase("DIR"))
			{
				listBackupFileTypeDir(user, out, backupSetName, backupFileListIterator, startPoint, listAmount, isPIT,
						runVersion680, runVersion672);

			}
			else if(listType.equalsIgnoreCase("FILE"))
			{
				listBackupFileTypeFile(user, out, backupSetName, backupFileListIterator, startPoint, listAmount, isPIT,
						runVersion680, runVersion672);
			}
		}
		else
		{
			listBackupFile(user, out, backupSetName, backupFileListIterator, isPIT,
					runVersion680, runVersion672);
		}
	}

	/**
	 * Untyped collection writer: it skips checksum entries and writes an empty bjoblistFullPath
	 * for each entry.
	 */
	private void listBackupFile(User user, OutputStreamWriter out,
			String backupSetName, Collection backupFileListIterator, boolean isPIT,
			boolean runVersion680, boolean runVersion672) throws IOException
	{
		for(Iterator it = backupFileListIterator.iterator(); it.hasNext();)
		{
			BackupFile backupInfo = (BackupFile)it.next();
			if(backupInfo.isChecksumPairFile() || backupInfo.isLinkChecksumFile())
			{
				continue;
			}

			UserBackupSearcher.writeBackupFile(out, backupSetName, backupInfo, false,
					false, false, isPIT, false, "", null, new ArrayList(), "", true, runVersion680, runVersion672);
		}
	}

	/**
	 * Slices the sorted list by position. Checksum entries still occupy positions but are never
	 * written. Example: 30 entries, start 10, amount 5 writes the non-checksum entries from
	 * position 10 on until 5 have been written. ITEM_COUNT is the full list size, checksum entries
	 * included.
	 */
	private void listBackupFileTypeAll(User user, OutputStreamWriter out,
			String backupSetName, Collection backupFileListIterator, String startPoint, String listAmount, boolean isPIT,
			boolean runVersion680, boolean runVersion672) throws IOException
	{
		long i = 0;
		long part = 0;

		if(startPoint == null || "".equals(startPoint))
		{
			startPoint = DEFAULT_START_POINT;
		}
		long startLong = Long.parseLong(startPoint);

		long listAmountLong;
		if(listAmount != null && !"".equals(listAmount) && !"-1".equals(listAmount))
		{
			listAmountLong = Long.parseLong(listAmount);
		}
		else
		{
			// With no limit given, the amount equals the list size, which no slice can exceed.
			listAmountLong = backupFileListIterator.size(); //By default, list all items.
		}

		BackupFile backupInfo;

		// A start beyond the list size takes the else branch, which writes every eligible entry
		// with no slicing.
		if(backupFileListIterator.size() >= startLong)
		{
			for(Iterator it = backupFileListIterator.iterator();
				i < backupFileListIterator.size();
				i ++)
			{
				backupInfo = (BackupFile)it.next();
				// The listAmountLong >= 0 guard means a negative LIST_AMT other than "-1" writes
				// nothing, while ITEM_COUNT is still emitted.
				if(!backupInfo.isChecksumPairFile() && !backupInfo.isLinkChecksumFile() &&
					part < listAmountLong && listAmountLong >= 0 && i >= startLong)
				{
					UserBackupSearcher.writeBackupFile(out, backupSetName, backupInfo, false,
						false, false, isPIT, false, "", null, new ArrayList(), "", true, runVersion680, runVersion672);
					part ++;
				}
			}
		}
		else
		{
			for(Iterator it = backupFileListIterator.iterator();
				i < backupFileListIterator.size();
				i ++)
			{
				backupInfo = (BackupFile)it.next();
				if(!backupInfo.isChecksumPairFile() && !backupInfo.isLinkChecksumFile())
				{
					UserBackupSearcher.writeBackupFile(out, backupSetName, backupInfo, false,
						false, false, isPIT, false, "", null, new ArrayList(), "", true, runVersion680, runVersion672);
				}
			}
		}
		out.write("<ITEM_COUNT COUNT=\""+backupFileListIterator.size()+"\" />");
	}

	/**
	 * Slices directories by their position in the whole sorted list, not by their rank among
	 * directories. Example: 10 entries with directories at positions 1, 4 and 7, start 2 and
	 * amount 1 writes only position 4, and ITEM_COUNT is 3.
	 */
	private void listBackupFileTypeDir(User user, OutputStreamWriter out,
			String backupSetName, Collection backupFileListIterator,  String startPoint, String listAmount, boolean isPIT,
			boolean runVersion680, boolean runVersion672) throws IOException
	{
		long dirCount = 0;
		long i = 0;
		long part = 0;
		long limit = 0;

		if(startPoint == null || "".equals(startPoint))
		{
			startPoint = DEFAULT_START_POINT;
		}
		long startLong = Long.parseLong(startPoint);

		long listAmountLong;
		if(listAmount != null && !"".equals(listAmount) && !"-1".equals(listAmount))
		{
			listAmountLong = Long.parseLong(listAmount);
		}
		else
		{
			listAmountLong = backupFileListIterator.size(); //By default, list all items.
		}

		BackupFile backupInfo;

		if(backupFileListIterator.size() >= startLong)
		{
			for(Iterator it = backupFileListIterator.iterator();
					i < backupFileListIterator.size();
					i ++)
			{
				backupInfo = (BackupFile)it.next();
				if(backupInfo.isDir())
				{
					// Every directory is counted, including those outside the window, so
					// ITEM_COUNT is the total number of directories in the list.
					dirCount ++;
					if(part < listAmountLong && listAmountLong >= 0 && i >= startLong)
					{
						UserBackupSearcher.writeBackupFile(out, backupSetName, backupInfo, false,
							false, false, isPIT, false, "", null, new ArrayList(), "", true, runVersion680, runVersion672);
						part ++;
					}
				}
			}
		}
		else
		{
			for(Iterator it = backupFileListIterator.iterator();
					i < backupFileListIterator.size();
					i ++)
			{
				backupInfo = (BackupFile)it.next();
				if(backupInfo.isDir())
				{
					UserBackupSearcher.writeBackupFile(out, backupSetName, backupInfo, false,
						false, false, isPIT, false, "", null, new ArrayList(), "", true, runVersion680, runVersion672);
					// On this branch ITEM_COUNT becomes the full list size once any directory is
					// written, and stays 0 when the list holds none.
					dirCount = backupFileListIterator.size();
				}
			}
		}
		out.write("<ITEM_COUNT COUNT=\""+dirCount+"\" />");
	}

	/**
	 * Same scheme as the directory slice but for non-directories. Example: entries dir, a, b, c
	 * with start 2 and amount 1 writes only b (position 2) and reports ITEM_COUNT 3.
	 */
	private void listBackupFileTypeFile(User user, OutputStreamWriter out,
			String backupSetName, Collection backupFileListIterator, String startPoint, String listAmount, boolean isPIT,
			boolean runVersion680, boolean runVersion672) throws IOException
	{
		long fileCount = 0;
		long i = 0;
		long part = 0;
		long limit = 0;

		if(startPoint == null || "".equals(startPoint))
		{
			startPoint = DEFAULT_START_POINT;
		}
		long startLong = Long.parseLong(startPoint);

		long listAmountLong;
		if(listAmount != null && !"".equals(listAmount) && !"-1".equals(listAmount))
		{
			listAmountLong = Long.parseLong(listAmount);
		}
		else
		{
			listAmountLong = backupFileListIterator.size(); //By default, list all items.
		}

		BackupFile backupInfo;

		if(backupFileListIterator.size() >= startLong)
		{
			for(Iterator it = backupFileListIterator.iterator();
					i < backupFileListIterator.size();
					i ++)
			{
				backupInfo = (BackupFile)it.next();
				if(!backupInfo.isDir())
				{
					// Every non-directory is counted, whether or not it falls in the window.
					fileCount ++;
					if(part < listAmountLong && listAmountLong >= 0 && i >= startLong)
					{
						UserBackupSearcher.writeBackupFile(out, backupSetName, backupInfo, false,
							false, false, isPIT, false, "", null, new ArrayList(), "", true, runVersion680, runVersion672);
						part ++;
					}
				}
			}
		}
		else
		{
			for(Iterator it = backupFileListIterator.iterator();
					i < backupFileListIterator.size();
					i ++)
			{
				backupInfo = (BackupFile)it.next();
				if(backupInfo.isDir())
				{
					continue;
				}
				UserBackupSearcher.writeBackupFile(out, backupSetName, backupInfo, false,
					false, false, isPIT, false, "", null, new ArrayList(), "", true, runVersion680, runVersion672);
				// On this branch ITEM_COUNT becomes the full list size once any file is written,
				// and stays 0 when only directories are present.
				fileCount = backupFileListIterator.size();
			}
		}
		out.write("<ITEM_COUNT COUNT=\""+fileCount+"\" />");
	}
}
