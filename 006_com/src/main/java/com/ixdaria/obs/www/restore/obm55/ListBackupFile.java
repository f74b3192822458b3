/*
 * Serves a gzip-compressed UTF-8 listing of backup files for restore. execute authenticates the
 * user and builds a BackupFileFilter, which does pattern matching only when useMatching is "F". It
 * then picks one of three listers: whole backup set when BJOB is absent, by job when VIEW is
 * BACKUP_JOBS, otherwise point-in-time. Each lister turns START_PT/LIST_AMT or
 * START_PAGE/ROWS_PER_PAGE into a start index and amount and fetches a full cursor, a range or a
 * whole collection from BfsManager. The result goes to the iterator writers or the collection
 * writers, which select entries by LIST_TYPE and mostly end with an ITEM_COUNT element; errors go
 * out as an Err element between the same start and end tags.
 */
package com.ixdaria.obs.www.restore.obm55;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileList;
import com.ixdaria.afc.bfs.basic.RestoreXmlWriter;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.cbs.CbsComparators;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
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

public class ListBackupFile extends AbstractRestore
{
	/**
	 * Start index used whenever START_PT is missing or empty.
	 */
	public static final String DEFAULT_START_POINT = "0";

	/**
	 * LIST_AMT value that means no limit; it also selects the full-cursor path in every lister.
	 */
	public static final String DEFAULT_LIST_ALL = "-1";

	// marks a paging parameter that was not given
	public static final long UNAVAILABLE = -9223372036854775808L;

	@Override
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		DbsManager dbs;
		String sLoginName;
		String sPassword;
		String bsetName;
		String jobName;
		String dir;
		String startPoint;
		String listAmount;
		String type;
		String view;
		final String ownerAuth;
		dbs = ServerContext.getDbsManager();
		sLoginName = request.getParameter("LOGIN");
		sPassword = request.getParameter("PWD");
		bsetName = request.getParameter("BSET");
		jobName = request.getParameter("BJOB");
		dir = request.getParameter("DIR");
		startPoint = request.getParameter("START_PT");
		listAmount = request.getParameter("LIST_AMT");
		type = request.getParameter("LIST_TYPE");
		view = request.getParameter("VIEW");

		ownerAuth = ServerContext.getInstance().resolveServerHost(request.getServerName(), sLoginName);
		// The body is gzip data, not text, hence the binary content type.
		response.setContentType("application/octet-stream");

		GZIPOutputStream osResponse = null;
		Writer w = null;
		try
		{
			osResponse = new GZIPOutputStream(response.getOutputStream());
			w = new OutputStreamWriter(osResponse, "UTF8");

			// The start tag is written before authentication so that an error reply still lands
			// between the start and end tags.
			writeStartTag(w);

			// A failed authentication throws, and the catch block reports it as an Err element.
			User user = dbs.authenticate(sLoginName, sPassword, ownerAuth);

			// Absent matching parameters default to empty strings so the filter never receives
			// null from them.
			String useMatching = "";
			String matchPattern = "";
			String matchType = "";
			String matchTarget = "";

			Locale locale = getLocale(request);
			BackupFileFilter filter = null;

			if (request.getParameter("useMatching") != null)
			{
				useMatching = request.getParameter("useMatching");
			}

			if (request.getParameter("matchPattern") != null)
			{
				matchPattern = request.getParameter("matchPattern");
			}

			if (request.getParameter("matchType") != null)
			{
				matchType = request.getParameter("matchType");
			}

			if (request.getParameter("matchTarget") != null)
			{
				matchTarget = request.getParameter("matchTarget");
			}

			// Only the exact value "F" turns on matching; the backup set is looked up because the
			// filter also takes the set's type.
			if ("F".equals(useMatching))
			{
				BackupSet bset = user.getBackupSet(bsetName);
				filter = new BackupFileFilter(true, matchPattern, matchType, matchTarget, locale, bset.getType());
			}
			else
			{
				filter = new BackupFileFilter();
			}

			String iStartPage = request.getParameter("START_PAGE");
			String iListAmount = request.getParameter("ROWS_PER_PAGE");

			getVersion(request);

			// A missing or empty BJOB lists the whole backup set; with a job, VIEW chooses between
			// the job view and the point-in-time view.
			if (jobName == null || "".equals(jobName))
			{
				listBackupFileAll(user.getHomeDir(), user.getLongLoginName(), bsetName, dir, w, startPoint, listAmount, type, filter, iStartPage, iListAmount);
			}
			else
			{
				if (view != null && "BACKUP_JOBS".equals(view))
				{
					listBackupFileJobs(user.getHomeDir(), bsetName, jobName, dir, w, startPoint, listAmount, type, filter, iStartPage, iListAmount);
				}
				else
				{
					listBackupFilePIT(user.getHomeDir(), bsetName, jobName, dir, w, startPoint, listAmount, type, filter, iStartPage, iListAmount);
				}
			}
		}
		catch (Exception e)
		{
			ServerContext.getInstance();
			ServerContext.getSystemLog().log(e, UserAccessManager.appendOwnerSuffix(sLoginName, ownerAuth), "", SystemLog.Type.V6ServiceError);
			// Error text is written through the writer so it follows any text already buffered
			// there.
			w.write("<Err>");
			String s = e.getMessage();
			if (s == null)
			{
				w.write(e.getClass().getName());
			}
			else
			{
				w.write(s);
			}
			w.write("</Err>");
		}
		finally
		{
			// Runs on both success and error so every reply is closed by the end tag; closing the
			// writer first pushes its buffered characters into the gzip stream.
			writeEndTag(w);
			if (w != null)
			{
				w.close();
			}

			if (osResponse != null)
			{
				osResponse.close();
			}
		}

		return null;
	}

	/**
	 * Lists the files of one backup job, either all of them through a cursor or one range, and
	 * never marks entries with point-in-time data.
	 */
	private void listBackupFileJobs(String userHome, String bsetName, String jobName, String dir, Writer w, String startPoint, String listAmount, String type, BackupFileFilter filter, String iStartPage, String iListAmount) throws IOException
	{

		BfsManager bfs = ServerContext.getBfsManager();

		if (startPoint == null || "".equals(startPoint))
		{
			startPoint = DEFAULT_START_POINT;
		}
		long lstartIndex = Long.parseLong(startPoint);

		// An absent, empty or "-1" LIST_AMT becomes -1 here.
		long llistAmount = (listAmount != null && !"".equals(listAmount) && !DEFAULT_LIST_ALL.equals(listAmount)) ? Long.parseLong(listAmount) : -1;

		long lstartPage;
		long llistAmountPerPage;
		lstartPage = (iStartPage != null && !"".equals(iStartPage)) ? Long.parseLong(iStartPage) : UNAVAILABLE;
		llistAmountPerPage = (iListAmount != null && !"".equals(iListAmount)) ? Long.parseLong(iListAmount) : UNAVAILABLE;

		// A null LIST_TYPE is treated as not directory-only.
		boolean dirOnly = "DIR".equalsIgnoreCase(type);

		String mode = "";

		Iterator it = null;
		BlockDb bdb = null;
		long totalListAmount = 0;

		// Page parameters override START_PT/LIST_AMT only when both are given; for example
		// START_PAGE=3 and ROWS_PER_PAGE=50 give start index (3-1)*50 = 100 and amount 50. A
		// negative row count resets the start to 0 and is passed on as the amount.
		if (lstartPage != UNAVAILABLE && llistAmountPerPage != UNAVAILABLE)
		{
			if (llistAmountPerPage < 0)
			{
				lstartIndex = 0;
			}
			else
			{
				lstartIndex = (lstartPage - 1) * llistAmountPerPage;
			}
			llistAmount = llistAmountPerPage;
		}

		try
		{
			// With LIST_AMT "-1" a BlockDb cursor over the whole job is read, and its size is
			// reported as the total; the cursor is flushed in finally.
			if (DEFAULT_LIST_ALL.equals(listAmount))
			{
				bdb = bfs.listBackupFileByJob(userHome, bsetName, jobName, dir, filter, mode, dirOnly);
				it = bdb.iterateAll();
				totalListAmount = bdb.size();
			}
			else
			{
				// Without full page parameters the range result is written as returned, with its
				// total count.
				if (lstartPage == UNAVAILABLE || llistAmountPerPage == UNAVAILABLE)
				{
					// The range call does the paging itself, and its total count, not the number
					// of entries returned, becomes ITEM_COUNT.
					BackupFileList l = bfs.listBackupFileByJobRange(userHome, bsetName, jobName, dir, filter, lstartIndex, llistAmount, mode, dirOnly);
					Collection c = l.getFiles();

					listBackupFile(w, bsetName, c.iterator(), type, l.getTotalCount(), false);
					return;
				}
				else
				{
					BackupFileList l = bfs.listBackupFileByJobRange(userHome, bsetName, jobName, dir, filter, lstartIndex, llistAmount, mode, dirOnly);
					it = l.getFiles().iterator();
					totalListAmount = l.getTotalCount();
				}
			}

			listBackupFile(w, bsetName, it, type, totalListAmount, false);
		}
		finally
		{
			if (bdb != null)
				bdb.flush();
		}
	}

	/**
	 * Lists files at a point in time with the same page arithmetic as the job view, and writes
	 * entries with point-in-time data shown.
	 */
	private void listBackupFilePIT(String userHome, String bsetName, String jobName, String dir, Writer w, String startPoint, String listAmount, String type, BackupFileFilter filter, String iStartPage, String iListAmount) throws IOException
	{

		BfsManager bfs = ServerContext.getBfsManager();

		if (startPoint == null || "".equals(startPoint))
		{
			startPoint = DEFAULT_START_POINT;
		}
		long lstartIndex = Long.parseLong(startPoint);

		long llistAmount = (listAmount != null && !"".equals(listAmount) && !DEFAULT_LIST_ALL.equals(listAmount)) ? Long.parseLong(listAmount) : -1;

		long lstartPage;
		long llistAmountPerPage;
		lstartPage = (iStartPage != null && !"".equals(iStartPage)) ? Long.parseLong(iStartPage) : UNAVAILABLE;
		llistAmountPerPage = (iListAmount != null && !"".equals(iListAmount)) ? Long.parseLong(iListAmount) : UNAVAILABLE;

		boolean dirOnly = "DIR".equalsIgnoreCase(type);

		String mode = "";

		Iterator it = null;
		BlockDb bdb = null;
		long totalListAmount = 0;

		if (lstartPage != UNAVAILABLE && llistAmountPerPage != UNAVAILABLE)
		{
			if (llistAmountPerPage < 0)
			{
				lstartIndex = 0;
			}
			else
			{
				lstartIndex = (lstartPage - 1) * llistAmountPerPage;
			}
			llistAmount = llistAmountPerPage;
		}

		try
		{
			if (DEFAULT_LIST_ALL.equals(listAmount))
			{
				bdb = bfs.iterateBackupFilesChecked(userHome, bsetName, jobName, dir, filter, mode, dirOnly);
				it = bdb.iterateAll();
				totalListAmount = bdb.size();
			}
			else
			{
				if (lstartPage == UNAVAILABLE || llistAmountPerPage == UNAVAILABLE)
				{
					// Without both page parameters, the whole filtered collection is fetched, and
					// the collection writers apply the raw START_PT and LIST_AMT strings
					// themselves.
					Collection l = bfs.listBackupFilesByFilter(userHome, bsetName, jobName, dir, filter);
					listBackupFile(w, bsetName, l, startPoint, listAmount, type, true);
					return;
				}
				else
				{
					BackupFileList l = bfs.listBackupFileRange(userHome, bsetName, jobName, dir, filter, lstartIndex, llistAmount, mode, dirOnly);
					it = l.getFiles().iterator();
					totalListAmount = l.getTotalCount();
				}
			}

			listBackupFile(w, bsetName, it, type, totalListAmount, true);
		}
		finally
		{
			if (bdb != null)
				bdb.flush();
		}

	}

	/**
	 * Lists the whole backup set directory, optionally logging the paging inputs when restore
	 * debugging is on.
	 */
	private void listBackupFileAll(String userHome, String loginName, String bsetName, String dir, Writer w, String startPoint, String listAmount, String type, BackupFileFilter filter, String iStartPage, String iListAmount) throws IOException
	{
		if (DebugFlags2.restoreDebug)
		{
			ServerContext.getSystemLog().log("Before listing files, Start Point = " + startPoint + ", List Amount = " + listAmount + ", type = " + type + ", start page = " + iStartPage + ", rows per page = " + iListAmount, loginName, "", SystemLog.Type.V6ServiceInfo);
		}

		BfsManager bfs = ServerContext.getBfsManager();

		if (startPoint == null || "".equals(startPoint))
		{
			startPoint = DEFAULT_START_POINT;
		}
		long lstartIndex = Long.parseLong(startPoint);

		long llistAmount = (listAmount != null && !"".equals(listAmount) && !DEFAULT_LIST_ALL.equals(listAmount)) ? Long.parseLong(listAmount) : -1;

		long lstartPage;
		long ltmpStartPage;
		long llistAmountPerPage;
		ltmpStartPage = (iStartPage != null && !"".equals(iStartPage)) ? Long.parseLong(iStartPage) : UNAVAILABLE;
		// START_PAGE is one-based and is made zero-based here: 3 becomes 2, while 0, negatives and
		// the UNAVAILABLE marker stay as they are, so pages 0 and 1 both start at index 0.
		lstartPage = (ltmpStartPage > 0) ? ltmpStartPage - 1 : ltmpStartPage;
		llistAmountPerPage = (iListAmount != null && !"".equals(iListAmount)) ? Long.parseLong(iListAmount) : UNAVAILABLE;

		boolean dirOnly = "DIR".equalsIgnoreCase(type);

		String sortMode = "";

		Iterator it = null;
		BlockDb bdb = null;
		long totalListAmount = 0;

		if (lstartPage != UNAVAILABLE && llistAmountPerPage != UNAVAILABLE)
		{
			// A START_PT of -1 is not replaced by the page-derived index, though the page size
			// still becomes the amount.
			if (lstartIndex == -1)
			{
				// a start index of -1 is kept as given
			}
			else if (llistAmountPerPage < 0)
			{
				lstartIndex = 0;
			}
			else
			{
				// Example: zero-based page 2 with 50 rows gives start index 100, matching the
				// other listers for START_PAGE=3.
				lstartIndex = (lstartPage) * llistAmountPerPage;
			}
			llistAmount = llistAmountPerPage;
		}

		try
		{
			if (DebugFlags2.restoreDebug)
			{
				ServerContext.getSystemLog().log("Listing files, Start index = " + lstartIndex + ", List Amount = " + llistAmount, loginName, "", SystemLog.Type.V6ServiceInfo);
			}

			if (DEFAULT_LIST_ALL.equals(listAmount))
			{
				bdb = bfs.openBackupFileCursorFlag(userHome, bsetName, dir, filter, sortMode, "", dirOnly);
				it = bdb.iterateAll();
				totalListAmount = bdb.size();
			}
			else
			{
				if (lstartPage == UNAVAILABLE || llistAmountPerPage == UNAVAILABLE)
				{
					// This path lists the set directory with the filter; paging and type
					// selection happen in the collection writers.
					Collection l = bfs.listBackupFileSetFiltered(userHome, bsetName, dir, filter);
					// Here showPointInTime is false and paging uses START_PT and LIST_AMT in the
					// collection writers.
					listBackupFile(w, bsetName, l, startPoint, listAmount, type, false);
					return;
				}
				else
				{
					BackupFileList l = bfs.listBackupFileRangeDefault(userHome, bsetName, dir, filter, lstartIndex, llistAmount, sortMode, dirOnly);
					it = l.getFiles().iterator();
					totalListAmount = l.getTotalCount();
				}
			}

			listBackupFile(w, bsetName, it, type, totalListAmount, false);
		}
		finally
		{
			if (bdb != null)
				bdb.flush();
		}

	}

	/**
	 * Chooses an iterator writer by LIST_TYPE, ignoring case. An empty or null type writes entries
	 * without an ITEM_COUNT, and an unknown type writes nothing. The total passed in comes from
	 * the caller's source, not from counting what is written.
	 */
	private void listBackupFile(Writer w, String bsetName, Iterator it, String type, long totalListAmount, boolean showPointInTime) throws IOException
	{
		if (type == null || "".equals(type))
		{
			listBackupFile(w, bsetName, it, showPointInTime);
		}
		else if (type.equalsIgnoreCase("ALL"))
		{
			listBackupFileTypeAll(w, bsetName, it, totalListAmount, showPointInTime);
		}
		else if (type.equalsIgnoreCase("DIR"))
		{
			listBackupFileTypeDir(w, bsetName, it, totalListAmount, showPointInTime);
		}
		else if (type.equalsIgnoreCase("FILE"))
		{
			listBackupFileTypeFile(w, bsetName, it, totalListAmount, showPointInTime);
		}
	}

	/**
	 * Writes only non-directory entries, and checksum files are not excluded on this path; entries
	 * use the prefix form of the entry writer.
	 */
	private void listBackupFileTypeFile(Writer w, String bsetName, Iterator it, long totalListAmount, boolean showPointInTime) throws IOException
	{
		BackupFile file;
		while (it.hasNext())
		{
			file = (BackupFile) it.next();

			if (file.isDir())
			{
				continue;
			}

			RestoreXmlWriter.writeFileEntryPrefix(w, bsetName, file, true, showPointInTime, "");
		}

		w.write("<ITEM_COUNT COUNT=\"" + totalListAmount + "\" />");
	}

	/**
	 * Writes only directory entries; the count written after them is the caller's total, not the
	 * number of directories.
	 */
	private void listBackupFileTypeDir(Writer w, String bsetName, Iterator it, long totalListAmount, boolean showPointInTime) throws IOException
	{
		BackupFile file;
		while (it.hasNext())
		{
			file = (BackupFile) it.next();

			if (!file.isDir())
			{
				continue;
			}

			RestoreXmlWriter.writeFileEntryFlags(w, bsetName, file, true, showPointInTime);
		}

		w.write("<ITEM_COUNT COUNT=\"" + totalListAmount + "\" />");
	}

	/**
	 * Writes every entry except checksum pair and link checksum files, followed by the caller's
	 * total.
	 */
	private void listBackupFileTypeAll(Writer w, String bsetName, Iterator it, long totalListAmount, boolean showPointInTime) throws IOException
	{
		BackupFile file;
		while (it.hasNext())
		{
			file = (BackupFile) it.next();

			if (!file.isChecksumPairFile() && !file.isLinkChecksumFile())
			{
				RestoreXmlWriter.writeFileEntryFlags(w, bsetName, file, true, showPointInTime);
			}
		}

		w.write("<ITEM_COUNT COUNT=\"" + totalListAmount + "\" />");
	}

	private void listBackupFile(Writer w, String bsetName, Iterator it, boolean showPointInTime) throws IOException
	{
		BackupFile file;
		while (it.hasNext())
		{
			file = (BackupFile) it.next();

			if (file.isChecksumPairFile() || file.isLinkChecksumFile())
			{
				continue;
			}

			RestoreXmlWriter.writeFileEntryFlags(w, bsetName, file, true, showPointInTime);
		}
	}

	/**
	 * Sorts the collection in place by file name before selecting by LIST_TYPE, so the collection
	 * must be a List. Paging then works on positions in this sorted order.
	 */
	private void listBackupFile(Writer w, String bsetName, Collection collection, String startPoint, String listAmount, String type, boolean showPointInTime) throws IOException
	{
		Collections.sort((List) collection, CbsComparators.backupFileNameComparator);
		if (type == null || "".equals(type))
		{
			listBackupFile(w, bsetName, collection, showPointInTime);
		}
		else if (type.equalsIgnoreCase("ALL"))
		{
			listBackupFileTypeAll(w, bsetName, collection, startPoint, listAmount, showPointInTime);
		}
		else if (type.equalsIgnoreCase("DIR"))
		{
			listBackupFileTypeDir(w, bsetName, collection, startPoint, listAmount, showPointInTime);
		}
		else if (type.equalsIgnoreCase("FILE"))
		{
			listBackupFileTypeFile(w, bsetName, collection, startPoint, listAmount, showPointInTime);
		}
	}

	/**
	 * Writes all non-checksum entries with no paging and no ITEM_COUNT.
	 */
	private void listBackupFile(Writer w, String bsetName, Collection collection, boolean showPointInTime) throws IOException
	{
		Iterator it = collection.iterator();
		BackupFile file;
		while (it.hasNext())
		{
			file = (BackupFile) it.next();

			if (file.isChecksumPairFile() || file.isLinkChecksumFile())
			{
				continue;
			}

			RestoreXmlWriter.writeFileEntryFlags(w, bsetName, file, true, showPointInTime);
		}
	}

	/**
	 * Pages over the sorted collection, using the position of every element, checksum files
	 * included, as its index.
	 */
	private void listBackupFileTypeAll(Writer w, String bsetName, Collection collection, String startPoint, String listAmount, boolean showPointInTime) throws IOException
	{
		long counter = 0;

		if (startPoint == null || "".equals(startPoint))
		{
			startPoint = DEFAULT_START_POINT;
		}
		long lstartIndex = Long.parseLong(startPoint);

		// A missing or "-1" LIST_AMT means the whole collection; any other negative amount makes
		// the page branch write nothing.
		long llistAmount = (listAmount != null && !"".equals(listAmount) && !DEFAULT_LIST_ALL.equals(listAmount)) ? Long.parseLong(listAmount) : collection.size();

		// Example: with 10 elements, START_PT=4 and LIST_AMT=3, indexes 4, 5 and 6 are written,
		// counting only entries that pass the checksum test. A start index beyond the size writes
		// every non-checksum entry instead.
		if (collection.size() >= lstartIndex)
		{
			Iterator it = collection.iterator();
			// The loop runs exactly size times, so the iterator's next is called once for each
			// element.
			for (long index = 0; index < collection.size(); index++)
			{
				BackupFile file = (BackupFile) it.next();

				if (file.isChecksumPairFile() || file.isLinkChecksumFile())
				{
					continue;
				}

				if (counter < llistAmount && llistAmount >= 0 && index >= lstartIndex)
				{
					RestoreXmlWriter.writeFileEntryFlags(w, bsetName, file, true, showPointInTime);
					counter++;
				}
			}
		}
		else
		{
			Iterator it = collection.iterator();
			BackupFile file;
			while (it.hasNext())
			{
				file = (BackupFile) it.next();

				if (file.isChecksumPairFile() || file.isLinkChecksumFile())
				{
					continue;
				}

				RestoreXmlWriter.writeFileEntryFlags(w, bsetName, file, true, showPointInTime);
			}
		}

		// The count is the full collection size, including skipped checksum entries.
		w.write("<ITEM_COUNT COUNT=\"" + collection.size() + "\" />");
	}

	/**
	 * Pages over directories while counting every directory seen, so ITEM_COUNT is the number of
	 * directories, not the number written.
	 */
	private void listBackupFileTypeDir(Writer w, String bsetName, Collection collection, String startPoint, String listAmount, boolean showPointInTime) throws IOException
	{
		long counter = 0;
		long totalDirSize = 0;

		if (startPoint == null || "".equals(startPoint))
		{
			startPoint = DEFAULT_START_POINT;
		}
		long lstartIndex = Long.parseLong(startPoint);

		long llistAmount = (listAmount != null && !"".equals(listAmount) && !DEFAULT_LIST_ALL.equals(listAmount)) ? Long.parseLong(listAmount) : collection.size();

		if (collection.size() >= lstartIndex)
		{
			Iterator it = collection.iterator();
			for (long index = 0; index < collection.size(); index++)
			{
				BackupFile file = (BackupFile) it.next();

				if (!file.isDir())
				{
					continue;
				}

				// The index counts files as well as directories, so START_PT refers to positions
				// in the full sorted collection, not among directories.
				if (counter < llistAmount && llistAmount >= 0 && index >= lstartIndex)
				{
					RestoreXmlWriter.writeFileEntryFlags(w, bsetName, file, true, showPointInTime);
					counter++;
				}

				totalDirSize++;
			}
		}
		else
		{
			Iterator it = collection.iterator();
			BackupFile file;
			while (it.hasNext())
			{
				file = (BackupFile) it.next();

				if (!file.isDir())
				{
					continue;
				}

				RestoreXmlWriter.writeFileEntryFlags(w, bsetName, file, true, showPointInTime);
				// In the out-of-range branch every directory written is counted.
				totalDirSize++;
			}
		}

		w.write("<ITEM_COUNT COUNT=\"" + totalDirSize + "\" />");
	}

	/**
	 * Mirrors the directory variant for non-directory entries, counting every file into
	 * ITEM_COUNT; checksum files are not excluded here.
	 */
	private void listBackupFileTypeFile(Writer w, String bsetName, Collection collection, String startPoint, String listAmount, boolean showPointInTime) throws IOException
	{
		long counter = 0;
		long totalFileSize = 0;

		if (startPoint == null || "".equals(startPoint))
		{
			startPoint = DEFAULT_START_POINT;
		}
		long lstartIndex = Long.parseLong(startPoint);

		long llistAmount = (listAmount != null && !"".equals(listAmount) && !DEFAULT_LIST_ALL.equals(listAmount)) ? Long.parseLong(listAmount) : collection.size();

		if (collection.size() >= lstartIndex)
		{
			Iterator it = collection.iterator();
			for (long index = 0; index < collection.size(); index++)
			{
				BackupFile file = (BackupFile) it.next();

				if (file.isDir())
				{
					continue;
				}

				// Example: with LIST_AMT=2 and START_PT=0, the first two files are written, while
				// every later file still adds to the total.
				if (counter < llistAmount && llistAmount >= 0 && index >= lstartIndex)
				{
					RestoreXmlWriter.writeFileEntryFlags(w, bsetName, file, true, showPointInTime);
					counter++;
				}

				totalFileSize++;
			}

		}
		else
		{
			Iterator it = collection.iterator();
			BackupFile file;
			while (it.hasNext())
			{
				file = (BackupFile) it.next();

				if (file.isDir())
				{
					continue;
				}

				RestoreXmlWriter.writeFileEntryFlags(w, bsetName, file, true, showPointInTime);
				// As in the directory variant, this branch counts every file written.
				totalFileSize++;
			}
		}

		w.write("<ITEM_COUNT COUNT=\"" + totalFileSize + "\" />");
	}
}
