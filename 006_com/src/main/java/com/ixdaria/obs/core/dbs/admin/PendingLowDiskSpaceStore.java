/*
 * Records low-disk-space notices as marker files named by the Base64 of the UTF-8 user name, a
 * '+', the percentage and ".log". savePendingLowDiskSpace registers a marker through the file
 * cache. listPendingLowDiskSpace parses the names back and returns those at least five minutes
 * old. A corrupt name is rethrown unchecked through sneakyThrow and aborts the whole listing.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.FileCache;
import com.ixdaria.cbs.NamedRange;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.DbsConstant;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class PendingLowDiskSpaceStore
{


	public static Collection<PendingEmail> listPendingLowDiskSpace()
	{
		String rootDir = getLowDiskSpaceDir().getPath();
		FileCache fc = ServerContext.getFileCache();

		if (DebugFlags2.hasLowDiskSpaceMin)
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
			PendingEmail e = parseLowDiskSpaceEntry(p);

			if (DebugFlags2.hasLowDiskSpaceMin)
			{
				ServerContext.getSystemLog().log("Found pending file " + p.getPath(), "", "", SystemLog.Type.EmailReportInfo);
			}

			// With the debug flag set, every marker is returned at once. Otherwise a marker saved
			// at time T is returned from T + 300000 ms onward.
			if ((DebugFlags2.hasLowDiskSpaceMin) || (p.getStart() + 300000L <= System.currentTimeMillis()))
			{
				current.add(e);
			}

		}

		return current;
	}

	/**
	 * The name needs at least two tokens. Token 0 is decoded from Base64 as a UTF-8 user name, and
	 * token 1 must parse as an int. Any later tokens are ignored.
	 */
	private static PendingEmail parseLowDiskSpaceEntry(NamedRange p)
	{
		String filename = p.getName();
		int iNext = 0;

		String[] tokens = StringUtil.split(StringUtil.rTrim(filename, ".log"), "+");

		if (tokens.length < 2) {
			throw sneakyThrow(new BackupSetException("[PendingEmail.LowDiskSpace.parse] Filename '" + filename + "' corrupted."));
		}
		String userName;
		try
		{
			userName = new String(Base64Codec.decode(tokens[(iNext++)]), "UTF8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw sneakyThrow(e);
		}

		int pct;
		try
		{
			pct = Integer.parseInt(tokens[(iNext++)]);
		}
		catch (NumberFormatException nfe)
		{
			throw sneakyThrow(new BackupSetException("[PendingEmail.LowDiskSpace.parse] Filename '" + filename + "' corrupted."));
		}

		return new PendingEmail(userName, pct, p.getPath());
	}

	/**
	 * The same user and percentage always give the same name, so saving again only touches the
	 * existing marker.
	 */
	public static String buildLowDiskSpaceFileName(String userName, int pct)
	{
		try
		{
			return Base64Codec.encode(userName.getBytes("UTF8")) + "+" + pct + ".log";
		}
		catch (UnsupportedEncodingException e)
		{
			throw sneakyThrow(e);
		}
	}

	public static void savePendingLowDiskSpace(String userName, int pct)
	{
		File rootDir = getLowDiskSpaceDir();
		File f = new File(rootDir, buildLowDiskSpaceFileName(userName, pct));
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

	private static File getLowDiskSpaceDir()
	{
		String path = com.ixdaria.obs.core.ServerContext.getSystemDir().getAbsolutePath() + File.separator + DbsConstant.PENDING_LOW_DISK_SPACE_DIR;
		return new File(path);
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// Generic erasure removes the cast, so the original exception is thrown unchanged. The
		// RuntimeException return type only lets callers write "throw sneakyThrow(...)".
		throw (T) thrown;
	}
}
