/*
 * Records quota-exceeded notices as marker files named by the user name, a '+', a type string and
 * ".log". Saving registers a marker through the file cache. Listing parses names back and returns
 * those at least five minutes old unless the debug flag is set. Removal deletes the listed entries
 * that match a user, and logs delete failures instead of throwing them.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.FileCache;
import com.ixdaria.cbs.NamedRange;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.DbsConstant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class PendingQuotaExceededStore
{

	public static Collection<PendingQuotaExceededEntry> listPendingQuotaExceeded()
	{
		String rootDir = getQuotaExceededDir().getPath();
		FileCache fc = ServerContext.getFileCache();

		if (DebugFlags2.hasQuotaExceededMin)
		{
			ServerContext.getSystemLog().log("Listing pending emails in " + rootDir, "", "", SystemLog.Type.EmailReportInfo);
		}

		Collection c = fc.listFiles2(rootDir);
		if (c.isEmpty())
		{
			return new ArrayList();
		}

		ArrayList current = new ArrayList();
		for (Iterator j = c.iterator(); j.hasNext(); )
		{
			NamedRange p = (NamedRange)j.next();
			PendingQuotaExceededEntry e = parseQuotaExceededEntry(p);

			if (DebugFlags2.hasQuotaExceededMin)
				ServerContext.getSystemLog().log("Found pending file " + p.getPath(), e.getUserName(), "", SystemLog.Type.EmailReportInfo);
			// With the debug flag set, every marker is returned at once. Otherwise a marker must
			// have aged 300000 ms, which is five minutes.
			if ((DebugFlags2.hasQuotaExceededMin) || (p.getStart() + 300000L <= System.currentTimeMillis()))
			{
				if (DebugFlags2.hasQuotaExceededMin) {
					ServerContext.getSystemLog().log("Found pending user " + e.getUserName(), e.getUserName(), "", SystemLog.Type.EmailReportInfo);
				}
				current.add(e);
			}

		}

		return current;
	}

	/**
	 * For example, "a+b+x.log" gives user "a+b" and type "x". The name "u+.log" written by
	 * addPendingQuotaExceeded gives type "". A name without '+' throws.
	 */
	private static PendingQuotaExceededEntry parseQuotaExceededEntry(NamedRange p)
	{
		String filename = p.getName();
		int iNext = 0;

		// The type follows the last '+', so a user name may itself contain '+'.
		String baseName = StringUtil.rTrim(filename, ".log");
		int iSep = baseName.lastIndexOf('+');
		String[] tokens = (iSep < 0) ? new String[] { baseName } : new String[] { baseName.substring(0, iSep), baseName.substring(iSep + 1) };

		if (tokens.length < 2) {
			throw sneakyThrow(new BackupSetException("[PendingEmail.QuotaExceeded.parse] Filename '" + filename + "' corrupted."));
		}
		String userName = tokens[(iNext++)];
		String sQuotaPerGBCount = tokens[(iNext++)];

		return new PendingQuotaExceededEntry(userName, sQuotaPerGBCount, p.getPath());
	}

	/**
	 * The user name is not encoded, so a name containing '+' still parses back correctly, because
	 * the type is taken after the last '+'.
	 */
	public static String buildQuotaExceededFileName(String userName, String type)
	{
		return userName + "+" + type + ".log";
	}

	public static void savePendingQuotaExceeded(String userName, String type)
	{
		File rootDir = getQuotaExceededDir();
		File f = new File(rootDir, buildQuotaExceededFileName(userName, type));
		FileCache fc = ServerContext.getFileCache();
		String fPath = f.getPath();
		// A cached marker gets a fresh time, which restarts its five-minute wait. Otherwise the
		// parent is marked dirty if it is uncached, and the path is evicted.
		if (fc.isCached(fPath)) {
			fc.setTime(fPath, System.currentTimeMillis());
		} else {
			String dirPath = PlatformFileUtil.getParentPath(fPath);
			if (!fc.isCached(dirPath))
			{
				fc.markDirty(dirPath);
			}

			fc.evict(fPath);
		}
	}

	/**
	 * Entries come from the filtered listing, so markers younger than five minutes are not removed
	 * unless the debug flag is set.
	 */
	public static void removePendingQuotaExceeded(String userName)
	{
		for (PendingQuotaExceededEntry entry: BroadcastMessageService.getPendingQuotaExceeded())
		{
			if ((entry != null) && (entry.getUserName().equals(userName)))
			{
				deleteQuotaExceeded(entry);
			}
		}
	}

	/**
	 * An IOException from the delete is logged and swallowed, and the marker stays on disk.
	 */
	public static void deleteQuotaExceeded(PendingQuotaExceededEntry entry)
	{
		try
		{
			ServerContext.getFileCache().delete(entry.getPath());
		}
		catch (IOException e) {
			ServerContext.getSystemLog().log("[Pending quota exceeded report]", e, entry.getUserName(), "", SystemLog.Type.EmailReportError);

			e.printStackTrace();
		}
	}

	private static File getQuotaExceededDir()
	{
		String path = com.ixdaria.obs.core.ServerContext.getSystemDir().getAbsolutePath() + File.separator + DbsConstant.PENDING_QUOTA_EXCEEDED_DIR;
		return new File(path);
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
