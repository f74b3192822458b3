/*
 * Drives Exchange mailbox backup work through native MAPI calls: exporting a message to a .msg
 * file, listing users, and loading a message's properties into a BackupFile. Each public operation
 * runs directly when there is no retry controller, or otherwise as a MapiCallback under
 * ProgressRetryController. Its *Locked variant brackets the work with sessionContext.begin/end and
 * interrupts the session when the callback judges an error trusted. Paths are split on
 * backslashes, and the segment at the user index chooses between a public folder branch and a
 * per-user branch. The per-user branch borrows a native mailbox pointer from mailboxCache through
 * a TicketHolder and releases it in finally, so idle mailboxes can be closed when evicted or by
 * closeAllMailboxes.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.util.ChainedIOException;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.StringUtil;
import com.renronor.share.ShareException;
import lombok.SneakyThrows;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MapiExMessageBackupManager implements MapiConfig
{
	/**
	 * Both are derived once in the static block below, in milliseconds, and
	 * ProgressRetryController uses them as its retry limit and interval.
	 */
	static final long maxRetryTime;
	static final long retryInterval2;

	private static long mapiRecreateInterval = 10 * 1000L;
	private static int debugLogControl2 = 0;

	/**
	 * Parses the MapiConfig strings: a null, empty, non-numeric, zero or negative value keeps the
	 * default, and parse failures are only printed in debug mode. For example maxRetryMinutes "10"
	 * gives 600000 ms and retryInterval "30" gives 30000 ms, while unset values give 300000 and
	 * 60000.
	 */
	static
	{
		long tmpTime = 0L;
		if (maxRetryMinutes != null && !"".equals(maxRetryMinutes))
		{
			try
			{
				tmpTime = Long.parseLong(maxRetryMinutes);
			}
			catch (NumberFormatException nfe)
			{
				if (mapiDebug)
					nfe.printStackTrace();
			}
		}
		maxRetryTime = (tmpTime > 0L ?
			tmpTime * 60L * 1000L :
			300L * 1000L); // default 5 minutes

		tmpTime = 0L;
		if (retryInterval != null && !"".equals(retryInterval))
		{
			try
			{
				tmpTime = Long.parseLong(retryInterval);
			}
			catch (NumberFormatException nfe)
			{
				if (mapiDebug)
					nfe.printStackTrace();
			}
		}
		retryInterval2 = (tmpTime > 0L ?
			tmpTime * 1000L :
			60L * 1000L); // default 1 minute

		if (mapiDebug)
			logMessage("static", "Max Retry Time=" + maxRetryTime + ", Retry Interval=" + retryInterval2);

		// managerRecreateInterval is in seconds: "5" makes 5000 ms, and anything not positive
		// leaves the 10000 ms default.
		if (managerRecreateInterval != null && !"".equals(managerRecreateInterval))
		{
			try
			{
				int i = Integer.parseInt(managerRecreateInterval);
				if (i > 0)
				{
					mapiRecreateInterval = i * 1000L;
				}
			}
			catch (NumberFormatException nfe)
			{
				if (mapiDebug)
					nfe.printStackTrace();
			}
		}

		if (mapiDebug)
			logMessage("static", "MAPI manager recreate interval=" + mapiRecreateInterval);

		// Unlike the settings above, any integer is accepted here, including zero or a negative
		// value.
		if (debugLogControl != null && !"".equals(debugLogControl))
		{
			try
			{
				debugLogControl2 = Integer.parseInt(debugLogControl);
			}
			catch (NumberFormatException nfe)
			{
				if (mapiDebug)
					nfe.printStackTrace();
			}
		}
		if (mapiDebug)
			logMessage("static", "Debug Log Control=" + debugLogControl2);
	}

	final native boolean f();
	final native boolean g();
	private native boolean a(int iRid, int iNewRid);
	public native long a(
		long sessionPtr,
		long privateStorePtr,
		String sServerDN,
		String sExaadminExePath);
	native LongId b(String sServerDN, boolean isPublicStoreNeeded);
	native boolean b(long ptr);
	public native void a(
		String sServerDN,
		String sMailboxDN,
		String content,
		String destination,
		boolean remote);
	native LongId c(long ptr);
	native LongId d(long ptr);
	private native void a(long sessionPtr, long pStore, String uid);
	private native String e(long ptr);
	private native void a(
		long sessionPtr,
		long privateStorePtr,
		String sUserDN,
		long userMailboxPtr,
		String sSubtreePath,
		int cb,
		byte[] rgb,
		String sContentPath);
	private native ExchangeMessage a(
		long sessionPtr,
		long privateStorePtr,
		String sUserDN,
		long userMailboxPtr,
		String sSubtreePath,
		int cb,
		byte[] rgb,
		String exType,
		String mailID,
		boolean isFile);
	private native boolean f(long ptr);
	public native void a(long ptr);
	native String g(long ptr);
	final native boolean j(String subtreePath);

	/**
	 * Set hostname for current client machine.
	 */
	public native void a(String sHost);

	private static long lastCheckTime = -1L;
	private static long lastReloadTime = -1;
	private static long lastCloseTime = -1;
	private static long lastOpenTime = -1;

	/**
	 * open and close delegate to the lifecycle object, which calls this manager's f() and g()
	 * respectively.
	 */
	public void open()
	{
		lifecycle.open(this);
	}

	public void close()
	{
		lifecycle.close(this);
	}

	/**
	 * Per-user save: borrows a ticket on the user's cached mailbox pointer and passes it, with the
	 * converted subtree path and the entry id bytes, to the native call. The ticket is released in
	 * finally so the pointer counts as idle again even when the native call throws.
	 */
	private void saveToMessage(
			LongId psession_ptr,
			LongId privateStorePtr,
			String sServerDN,
			String sUserDN,
			String sSubtreePath,
			CbLpbValue cbLpbValue,
			String sContentPath)
					throws MailboxUnavailableException
	{
		if (mapiDebug){
			logMessage("saveToMessage", "Session " +
				"ptr=" + psession_ptr.getValue() +
				", Private Store ptr=" + privateStorePtr.getValue() +
				", DecodedUser=" + sUserDN +
				", Path=" + sSubtreePath +
				", DestPath=" + sContentPath +
				", sLocalHost=" + localHost);
		}

		TicketHolder ticketHolder = getUserMailboxTicket(
			psession_ptr, privateStorePtr, sServerDN, sUserDN);
		try
		{
			a(
				psession_ptr.getValue(),
				privateStorePtr.getValue(),
				sUserDN,
				ticketHolder.getPtr(),
				toSubtreePath(sSubtreePath),
				cbLpbValue.getCb(),
				cbLpbValue.getBytes(),
				sContentPath);
		}
		finally
		{
			ticketHolder.release();
		}
	}

	/**
	 * Public folder save: no mailbox is opened, so the native call gets an empty user DN and a
	 * mailbox pointer of 0.
	 */
	private void SaveToMessage(
		LongId psession_ptr,
		LongId privateStorePtr,
		String sSubtreePath,
		CbLpbValue cbLpbValue,
		String sContentPath)
	{
		a(
				psession_ptr.getValue(),
				privateStorePtr.getValue(),
				"",
				0,
				toSubtreePath(sSubtreePath),
				cbLpbValue.getCb(),
				cbLpbValue.getBytes(),
				sContentPath);
	}

	@SneakyThrows
	private void SaveMessage(
			LongId psession_ptr,
			LongId privateStorePtr,
			LongId publicStorePtr,
			String sServerDN,
			String sSubtreePath,
			CbLpbValue cbLpbValue,
			String sContentPath)
	{
		final String[] path = StringUtil.split(sSubtreePath, "\\");
		final int mailboxIndex = getUserIndex();

		if (path.length <= mailboxIndex)
			throw new ExchangeException("[MAPIExMessageBackupManager] invalid path syntax");

		if (getFolderKeyword().equals(path[mailboxIndex])) {
			SaveToMessage(
				psession_ptr,
				privateStorePtr,
				sSubtreePath,
				cbLpbValue,
				sContentPath);
		}
		else {
			final int subtreeIndex = getSubtreeIndex();

			if (path.length <= subtreeIndex)
				throw new ExchangeException("[MAPIExMessageBackupManager] invalid path syntax");

			final String sUserDN = UrlCodec.decode(path[subtreeIndex]);

			// The per-user branch opens the mailbox on publicStorePtr, which exportMessageLocked
			// fills from sessionContext.storePtr.
			saveToMessage(
				psession_ptr,
				publicStorePtr,
				sServerDN,
				sUserDN,
				sSubtreePath,
				cbLpbValue,
				sContentPath);
		}
	}

	private String saveMessageFile(
			LongId psession_ptr,
			LongId privateStorePtr,
			LongId publicStorePtr,
			String sServerDN,
			String stroreName,
			CbLpbValue cbLpbValue,
			String contentPath,
			String destMsgFileName) {
		// Builds the destination file name, which is also the return value: targetPath "out" and
		// name "m1" give "out\m1.msg".
		destMsgFileName = contentPath + "\\" + destMsgFileName + ".msg";
		SaveMessage(psession_ptr, privateStorePtr, publicStorePtr, sServerDN, stroreName, cbLpbValue, destMsgFileName);
		return destMsgFileName;
	}

	/**
	 * Public entry point for exporting one message by entry id. Under a retry controller the
	 * callback hands itself to exportMessageLocked, so a trusted error can interrupt the session
	 * before the controller retries.
	 */
	public String exportMessage(
		final String storeName,
		final String mailId,
		final String targetPath,
		final String destMsgFileName)
		throws ChainedIOException, ShareException
	{
		if (retryController == null) {
			return exportMessageLocked(storeName, mailId, targetPath, destMsgFileName, null);
		}
		else {
			return retryController.runAfterWait(
					"MAPIExMessageBackupManager.saveToMessage",
					new MapiCallback<String>()
					{
						public String doInMapi()
								throws ChainedIOException, ShareException
						{
							return exportMessageLocked(storeName, mailId, targetPath,
									destMsgFileName, this);
						}
					});
		}
	}

	private String exportMessageLocked(
			String storeName,
			String mailId,
			String targetPath,
			String destMsgFileName,
			MapiCallback<String> callback)
	{
		// begin and end pair by the same name, and end sits in finally so it runs on both success
		// and failure.
		sessionContext.begin("saveToMessage");
		try {
			return saveMessageFile(sessionContext.sessionPtr, sessionContext.privateStorePtr,
					sessionContext.storePtr, sessionContext.serverDN, storeName,
					new CbLpbValue(mailId), targetPath, destMsgFileName);
		} catch (Throwable t) {
			// Only interrupts when running under the retry controller; the direct path just
			// rethrows.
			if (callback != null && callback.isTrustError(t)) sessionContext.interrupt();
			throw t;
		} finally {
			sessionContext.end("saveToMessage");
		}
	}

	private String toSubtreePath(String sSubtreePath)
	{
		final String[] path = StringUtil.split(sSubtreePath, "\\");
		final int mailboxIndex = getUserIndex();
		final String folderKeyword = getFolderKeyword();

		if (path.length > mailboxIndex)
		{
			if (folderKeyword.equals(path[mailboxIndex])){
				String tmpStr = "IPM_SUBTREE";

				for (int i = getFolderIndex() + 1; i < path.length; i++) tmpStr = (tmpStr + "\\" + path[i]);

				return tmpStr;
			}

			int subtreeIndex = getSubtreeIndex();

			if (path.length > subtreeIndex)
			{
				String tmpStr = "@PR_IPM_SUBTREE_ENTRYID";
				for (int i = (subtreeIndex + 1); i < path.length; i++)
				{
					tmpStr = (tmpStr + "\\" + path[i]);
				}
				return tmpStr;
			}
		}

		return sSubtreePath;
	}

	/**
	 * Synchronized, so listings do not overlap on one manager. Every failure reaches the caller as
	 * ExchangeException; other exceptions are rewrapped with only their message, losing the
	 * original stack.
	 */
	public synchronized void listUsers() throws ExchangeException
	{
		try
		{
			if (retryController == null)
				listUsersLocked(null);
			else
			{
				retryController.runAfterWait(
					"MAPIExMessageBackupManager.listUsers",
					new MapiCallback<Void>()
					{
						public Void doInMapi() throws Throwable
						{
							listUsersLocked(this);
							return null;
						}
					});
			}
		}
		catch (Throwable e)
		{
			if (e instanceof ExchangeException)
				throw (ExchangeException) e;
			else
				throw new ExchangeException(e.getMessage());
		}
	}

	private void listUsersLocked(MapiCallback<Void> retryTask) throws ExchangeException2 {
		sessionContext.begin("listUsers");
		try {
			listUsersByMapi(
				sessionContext.sessionPtr, sessionContext.storePtr, sessionContext.serverDN);
		} catch (Throwable e) {
			if (retryTask != null && retryTask.isTrustError(e))
				sessionContext.interrupt();
			throw e;
		} finally {
			sessionContext.end("listUsers");
		}
	}

	/**
	 * With a PowerShell helper, databases are listed with an empty filter and passed to
	 * updateEntry: all of them in a public folder session, only active ones otherwise. Without the
	 * helper, the native call receives the session pointer, the store pointer and the server DN.
	 */
	private void listUsersByMapi(LongId sessionPtr, LongId storePtr, String sServerDN) throws ExchangeException2
	{
		final String methodName = "listUsers";
		if (powerShellHelper != null)
		{
			if (mapiDebug)
			{
				logMessage(methodName, "List Users by Powershell");
			}

			List<DatabaseEntry> listTmp = powerShellHelper.listDatabases("");
			for (DatabaseEntry entry : listTmp)
			{
				if (isPublicFolderSession())
				{
					powerShellHelper.updateEntry(this, entry.getDisplayName());
					continue;
				}

				if (entry.isActive())
				{
					powerShellHelper.updateEntry(this, entry.getDisplayName());
				}
			}
		}
		else
		{
			if (mapiDebug)
			{
				logMessage(methodName, "List Users by mapi");
			}

			a(sessionPtr.getValue(), storePtr.getValue(), sServerDN);
		}
	}

	/**
	 * Synchronized so two callers on this manager can't open the same user's mailbox at once. An
	 * empty user DN yields a holder with no pointer, whose getPtr() is -1. A cache hit reuses the
	 * pointer, and a miss opens it natively and caches it. The returned holder has already
	 * reserved a ticket, so callers must call release().
	 */
	private synchronized TicketHolder getUserMailboxTicket(
			LongId psession_ptr,
			LongId privateStorePtr,
			String sServerDN,
			String sUserDN)
					throws MailboxUnavailableException
	{
		String methodName = "getUserMailboxPtrTicket";
		if (mapiDebug)
			logMessage(methodName, "Get ticket for User Mailbox - sServerDN=" + (sServerDN != null ? sServerDN : "null") + ", sUserDN=" + (sUserDN != null ? sUserDN : "null"));

		MailboxPointer ptrObject = null;
		if ((!"".equals(sUserDN)))
		{
			Object cacheObject = mailboxCache.get(sUserDN);
			if (cacheObject != null)
			{
				ptrObject = (MailboxPointer) cacheObject;
				if (mapiDebug)
				{
					logMessage(methodName,
						"User Mailbox (" + sUserDN + ") Ptr Object found in cache - Ptr=" +
						ptrObject.getPtr());
				}
			}
			else
			{
				long userMailboxPtr = -1;
				String errMsg = null;
				try
				{
					userMailboxPtr = a(
						psession_ptr.getValue(), privateStorePtr.getValue(), sServerDN, sUserDN);
				}
				catch (Throwable e)
				{
					// A failed open frees one idle cached mailbox, then falls through with the
					// pointer still -1 so the exception below carries the error text.
					errMsg = describeError(e);
					closeCachedUserMailbox(1);
					if (mapiDebug)
						e.printStackTrace();
				}
				// -1 covers both a native call that threw and a native call that returned -1.
				if (userMailboxPtr == -1)
				{
					if (mapiDebug)
					{
						logMessage(methodName, "Cannot open User Mailbox (" + sUserDN + ")");
					}

					throw new MailboxUnavailableException(sUserDN + (errMsg != null ? ". Error = " + errMsg : ""));
				}

				ptrObject = new MailboxPointer(this, userMailboxPtr);
				cacheUserMailbox(sUserDN, ptrObject);
			}
		}

		TicketHolder retVal = new TicketHolder(this, ptrObject);
		if (mapiDebug)
			logMessage(methodName, "Return ticket (ID=" + retVal.ticketId + ") for User Mailbox (" + sUserDN + ").");

		return retVal;
	}

	/**
	 * Keeps the rule that a mailbox pointer is closed only when it has no outstanding tickets. The
	 * loop treats a non-null return from put as the entry pushed out. An idle entry is closed and
	 * the loop ends; a busy one is put back, which may push out another entry, until put returns
	 * null or an idle entry is closed. Null or empty DNs are not cached.
	 */
	private void cacheUserMailbox(String sUserDN, MailboxPointer ptrObject)
	{
		if (mapiDebug)
			logMessage(
				"cacheUserMailbox",
				"Cache User Mailbox - " +
					"sUserDN=" + (sUserDN != null ? sUserDN : "null") + ", " +
					"Ptr=" + (ptrObject != null ? ptrObject.getPtr() : "null"));

		if ((sUserDN == null) || ("".equals(sUserDN)))
			return;

		CacheEntry2<String, MailboxPointer> swappedOutEntry = mailboxCache.put(sUserDN, ptrObject);
		while (swappedOutEntry != null)
		{
			String sSwappedOutUserDN = swappedOutEntry.getKey();
			MailboxPointer swappedOutPtrObject = swappedOutEntry.getValue();

			if (mapiDebug)
				logMessage(
					"cacheUserMailbox",
					"Swapped Out User Mailbox - " +
						"sUserDN=" + (sSwappedOutUserDN != null ? sSwappedOutUserDN : "null") + ", " +
						"Ptr=" + (swappedOutPtrObject != null ? swappedOutPtrObject.getPtr() : "null"));

			if (!swappedOutPtrObject.hasTickets())
			{
				// The swapped out User Mailbox is no longer in use. Close it.
				closeUserMailbox(sSwappedOutUserDN, swappedOutPtrObject.getPtr());
				return;
			}

			// When the entry pushed out is the user just added, waiting 1 s gives its ticket
			// holders a chance to release before it is put back.
			if (sUserDN.equals(sSwappedOutUserDN))
			{
				if (mapiDebug)
					logMessage("cacheUserMailbox", "Going to sleep 1000 ms. Reason: sUserDN.equals(sSwappedOutUserDN)");

				new IdleTask().sleep(1000L);
			}

			if (mapiDebug)
				logMessage(
					"cacheUserMailbox",
					"Swapped Out User Mailbox is in use, put it back to cache - " +
						"sUserDN=" + (sSwappedOutUserDN != null ? sSwappedOutUserDN : "null") + ", " +
						"Ptr=" + (swappedOutPtrObject != null ? swappedOutPtrObject.getPtr() : "null"));

			swappedOutEntry = mailboxCache.put(sSwappedOutUserDN, swappedOutPtrObject);
		}
	}

	/**
	 * iCount -1 means close every idle mailbox; any other count at or below zero, or an empty
	 * cache, returns at once. Busy entries are skipped. If the target is not met, the method
	 * sleeps 1 s and calls itself for the remainder, so asking for 3 and closing 1 retries with 2.
	 * With -1 it repeats until the cache is empty.
	 */
	protected void closeCachedUserMailbox(int iCount)
	{
		int iCacheSize = mailboxCache.size();
		if (mapiDebug)
			logMessage(
				"closeCachedUserMailbox",
				"Close Count=" + (iCount == -1 ? "ALL" : iCount) + ", Cache Size=" + iCacheSize);

		if ((iCacheSize == 0) || iCount != -1 && iCount <= 0)
		{
			if (mapiDebug)
				logMessage(
					"closeCachedUserMailbox",
					"RETURN! Reason: iCacheSize == 0 || (iCount != -1 && iCount <= 0)");
			return;
		}

		int iClosedCount = 0;
		for (Iterator iterator = mailboxCache.entries().iterator(); iterator.hasNext();)
		{
			CacheEntry2<String, MailboxPointer> cacheEntry =
				(CacheEntry2<String, MailboxPointer>) iterator.next();

			String sUserDN = cacheEntry.getKey();
			MailboxPointer ptrObject = cacheEntry.getValue();

			if (!ptrObject.hasTickets())
			{
				// The cached User Mailbox is no longer in use. Close it.
				iterator.remove();
				closeUserMailbox(sUserDN, ptrObject.getPtr());
				iClosedCount++;

				if (mapiDebug)
					logMessage(
						"closeCachedUserMailbox",
						"Closed User Mailbox - " +
						"sUserDN=" + sUserDN + ", " +
						"Ptr=" + ptrObject.getPtr() + ", " +
						"Closed Count=" + iClosedCount);

				if ((iCount != -1) && (iCount == iClosedCount))
				{
					if (mapiDebug)
						logMessage(
							"closeCachedUserMailbox",
							"Completed (" + (iCount == -1 ? "ALL" : iCount) + ")! Reason: iCount != -1 && iCount == iClosedCount");

					return;
				}
			}
		}

		if ((mailboxCache.size() > 0) && ((iCount == -1) || iCount > iClosedCount))
		{
			if (mapiDebug)
				logMessage("closeCachedUserMailbox", "Going to sleep 1000 ms.");

			new IdleTask().sleep(1000L);

			closeCachedUserMailbox(
				iCount == -1 ? -1 : iCount - iClosedCount);
		}

		if (mapiDebug)
			logMessage(
				"closeCachedUserMailbox",
				"Completed (" + (iCount == -1 ? "ALL" : iCount) + ")! Reason: EOM; Cache Size: " + mailboxCache.size());
	}

	public void closeAllMailboxes()
	{
		closeCachedUserMailbox(-1);
	}

	private void closeUserMailbox(String sUserDN, long userDNPtr)
	{

		if (mapiDebug)
			logMessage("closeUserMailbox", "Close User Mailbox - sUserDN=" + sUserDN + ", Ptr=" + userDNPtr);

		f(userDNPtr);
	}

	/**
	 * Results are memoised in resolvedNameMap, fallbacks included. A known user gets its name, or
	 * the DN's common name when the name is blank, joined with its sort key; an unknown DN gets
	 * only the common name. getUserInfoMap lists users first if its map is empty.
	 */
	public String resolveUserName(String sUserDN) throws ExchangeException
	{
		HashMap userMap = getResolvedNameMap();
		if (userMap.containsKey(sUserDN))
		{
			return (String) userMap.get(sUserDN);
		}
		String sResolvedName;
		HashMap userInfoMap = getUserInfoMap();
		if (userInfoMap.containsKey(sUserDN))
		{
			ExchangeItem userInfo = (ExchangeItem) userInfoMap.get(sUserDN);
			String sName = userInfo.getName();
			if ((sName == null) || ("".equals(sName.trim())))
			{
				sName = ExchangeFolder.extractCommonName(sUserDN);
			}
			sResolvedName = joinNameWithDomain(sName, userInfo.getSortKey());
		}
		else
		{
			sResolvedName = ExchangeFolder.extractCommonName(sUserDN);
		}
		putResolvedName(sUserDN, sResolvedName);
		return sResolvedName;
	}

	/**
	 * A name with domain "corp" gives "Name (corp)"; a null or empty domain gives the name alone.
	 */
	public static String joinNameWithDomain(String sName, String sDomainName)
	{
		return sName + (sDomainName != null && !"".equals(sDomainName) ? " (" + sDomainName + ")" : "");
	}

	/**
	 * Returns the label of the VERSIONS option with this id, or "" when none matches.
	 */
	public static String lookupDisplayName(String sId)
	{
		int locationIndex = LocationOption.findIndex(MapiExMessageBackupManager.VERSIONS, sId);
		if (locationIndex != -1)
		{
			return MapiExMessageBackupManager.VERSIONS[locationIndex].getLabel();
		}
		return "";
	}

	public boolean isPublicFolderSession()
	{
		return isPublicFolderKey(sessionPath);
	}

	/**
	 * Active databases are searched before passive ones, so a key present in both resolves to the
	 * active entry; an unmatched key is returned unchanged.
	 */
	public String resolveDisplayName(String sKey)
	{
		List<DatabaseEntry> activePdags = powerShellHelper.getActiveDatabases();
		String sResult;
		for (DatabaseEntry entry : activePdags)
		{
			sResult = entry.getComponentName(); // the database GUID (its VSS component name)

			if (sKey.equals(sResult))
			{
				return entry.getDisplayName();
			}
		}

		List<DatabaseEntry> passivePdags = powerShellHelper.getPassiveDatabases();
		for (DatabaseEntry entry : passivePdags)
		{
			sResult = entry.getComponentName(); // the database GUID (its VSS component name)

			if (sKey.equals(sResult))
			{
				return entry.getDisplayName();
			}
		}

		return sKey;
	}

	boolean initialized;
	/**
	 * Keyed by user DN; a value's pointer must stay open while it holds tickets.
	 */
	private Cache2<String, MailboxPointer> mailboxCache;
	private HashMap<String, ExchangeItem> userInfoMap;
	private HashMap<String, String> resolvedNameMap;

	private HashMap<String, ExchangeItem> getUserInfoMap() throws ExchangeException
	{
		if (userInfoMap.isEmpty())
		{
			listUsers();
		}

		return userInfoMap;
	}

	private HashMap<String, String> getResolvedNameMap()
	{
		return resolvedNameMap;
	}

	private void putResolvedName(String sMailBoxName, String sResolvedName)
	{
		resolvedNameMap.put(sMailBoxName, sResolvedName);
	}

	private MsExchangePsManager powerShellHelper;
	private String sessionPath;
	private String localHost;
	private SessionLifecycle lifecycle;
	private ProgressRetryController retryController;
	private SessionContext sessionContext;

	/**
	 * Only Exchange 2010 paths qualify. Starting from the second segment, the first one named
	 * "Public Folder" or "Public Folder Store" decides, and the result is true only if another
	 * segment follows it: S\Public Folder\A is true, S\Public Folder is false.
	 */
	public static boolean hasPublicFolderRoot(String sSubtreePath, boolean isVersion2010)
	{
		if (!isVersion2010)
		{
			return false;
		}

		String[] path = StringUtil.split(sSubtreePath, "\\");

		for (int i = 1; i < path.length; i++)
		{
			String id = path[i];

			if ("Public Folder".equals(id) || "Public Folder Store".equals(id))
			{
				return path.length > i + 1;
			}
		}

		return false;
	}

	private int getUserIndex()
	{
		return getUserSegmentIndex(sessionPath);
	}

	private int getSubtreeIndex()
	{
		return getFolderSegmentIndex(sessionPath);
	}

	private String getFolderKeyword()
	{
		return getFolderSegmentName(sessionPath);
	}

	public static boolean isPublicFolderKey(String sKey)
	{
		return MsExchangePsManager.isDagType(sKey);
	}

	/**
	 * DAG session paths use the helper's LEVEL_LOW and LEVEL_HIGH indexes; other paths use
	 * mailboxIndex and folderIndex.
	 */
	public static int getUserSegmentIndex(String sSessionPath)
	{
		return (isPublicFolderPathStatic(sSessionPath)) ? MsExchangePsManager.LEVEL_LOW : (mailboxIndex);
	}
	public static int getFolderSegmentIndex(String sSessionPath)
	{
		return (isPublicFolderPathStatic(sSessionPath)) ? MsExchangePsManager.LEVEL_HIGH : folderIndex;
	}

	/**
	 * True when the system property equals "true" ignoring case, or when SystemInfo reports
	 * running as the local system.
	 */
	public static final boolean runByScheduler =
		"true".equalsIgnoreCase(System.getProperty("com.ixdaria.obcs.sch.scheduler")) || SystemInfo.isRunByLocalSystem();

	public static boolean disabledFlag = false;

	/**
	 * These are computed once at class initialisation, in declaration order: base 0 gives mailbox
	 * 1, folder 2 and public store 2. Assigning userIndexBase later does not update the others.
	 */
	public static int userIndexBase = 0;
	public static int mailboxIndex = (1 + userIndexBase);
	public static int folderIndex = (1 + mailboxIndex);
	public static int publicStoreIndex = folderIndex;

	public static MapiExMessageBackupManager instance = null;
	private static String emptyString = "";

	/**
	 * DAG sessions look for "Public Folder", others for "Public Folder Store".
	 */
	public static String getFolderSegmentName(String sSessionPath)
	{
		return (isPublicFolderPathStatic(sSessionPath) ? "Public Folder" : "Public Folder Store");
	}

	public static boolean isPublicFolderPathStatic(String sSessionPath)
	{
		return ExchangeVersionUtil.isDag(sSessionPath);
	}

	/**
	 * Same retry pattern as listUsers. FileNotFoundException and ExchangeException pass through
	 * unchanged; other failures become ExchangeException with their message.
	 */
	public void loadMailProperties(final BackupFile mailboxFile)
		throws ExchangeException, FileNotFoundException
	{
		try
		{
			if (retryController == null)
				loadMailPropertiesLocked(mailboxFile, null);
			else
			{
				retryController.runAfterWait(
					"MAPIExMessageBackupManager.loadMailProperties",
					new MapiCallback<Void>()
					{
						public Void doInMapi() throws Throwable
						{
							loadMailPropertiesLocked(mailboxFile, this);
							return null;
						}
					});
			}
		}
		catch (Throwable e)
		{
			if (e instanceof FileNotFoundException)
			{
				throw (FileNotFoundException) e;
			}

			if (e instanceof ExchangeException)
			{
				throw (ExchangeException) e;
			}

			throw new ExchangeException(e.getMessage());
		}
	}

	private void loadMailPropertiesLocked(BackupFile mailboxFile, MapiCallback<Void> retryTask) {
		sessionContext.begin("loadMailProperties");
		try {
			applyMailProperties(
				sessionContext.sessionPtr, sessionContext.privateStorePtr,
				sessionContext.storePtr, sessionContext.serverDN, mailboxFile);
		} catch (Throwable t) {
			if (retryTask != null && retryTask.isTrustError(t))
				sessionContext.interrupt();
			throw t;
		} finally {
			sessionContext.end("loadMailProperties");
		}
	}

	/**
	 * Only messages whose type contains "IPM.Note" are read; other files are left unchanged. The
	 * message is fetched by its entry id and its fields are copied into the backup file's setters,
	 * with numbers stored as decimal strings.
	 */
	private void applyMailProperties(
			LongId sessionPtr,
			LongId privateStorePtr,
			LongId storePtr,
			String serverDN,
			BackupFile mailboxFile)
	{
		String exchangeEntryId = null;

		final String exType = mailboxFile.getExtType();

		if (exType.indexOf("IPM.Note") == -1)
		{
			return;
		}
		else
		{
			// Get exchange message to set the properties in back file.
			exchangeEntryId = mailboxFile.getExMailId();
		}
		final CbLpbValue cbLpbValue = new CbLpbValue(exchangeEntryId);

		final ExchangeMessage message = getMapiNode(
			sessionPtr, privateStorePtr, storePtr, serverDN, mailboxFile.getFullPath(),
			cbLpbValue, exType, mailboxFile.getExMailSubject(), !mailboxFile.isDir());
		String sourceServerName = null;
		sourceServerName = message.getParentPath(); // the serialized message properties as text (006 MAPIMailNode.getNodeProperties)

		mailboxFile.setExMailFrom(message.getSubject());
		mailboxFile.setExMailTo(message.getMessageId());
		mailboxFile.setExMailReceivedDate(Long.toString(message.getSize()));
		mailboxFile.setExMailSentDate(Long.toString(message.getUid()));
		mailboxFile.setLastModified(Long.toString(message.getDate()));

		if (isPublicFolderSession())
		{
			if (("MAILBOX_DATABASE_TYPE".equals(exType)) || ("PUBLIC_FOLDER_DATABASE_TYPE".equals(exType)))
			{
				sourceServerName = SystemInfo.getLocalhostName();
			}
		}

		mailboxFile.setFilePermission(sourceServerName);
	}

	/**
	 * Same routing as SaveMessage, but returns the message the native call produces. The per-user
	 * branch passes storePtr both for the ticket and as the store value, and releases the ticket
	 * in finally.
	 */
	@SneakyThrows
	private ExchangeMessage getMapiNode(
		LongId sessionPtr, LongId privateStorePtr, LongId storePtr,
		String serverDN, String sSubtreePath, CbLpbValue cbLpbValue,
		String exType, String mailId, boolean isFile)
	{
		final String methodName = "getMapiNode";
		final String[] path = StringUtil.split(sSubtreePath, "\\");
		final int mailboxIndex = getUserIndex();

		if (path.length <= mailboxIndex)
			throw new ExchangeException("[MAPIExMessageBackupManager." + methodName + "] invalid path syntax");

		ExchangeMessage mapiNode;
		if (getFolderKeyword().equals(path[mailboxIndex]))
		{
			mapiNode = a(
				sessionPtr.getValue(),
				privateStorePtr.getValue(), "", 0,
				toSubtreePath(sSubtreePath),
				cbLpbValue.getCb(),
				cbLpbValue.getBytes(),
				exType, mailId, isFile);
		}
		else
		{
			int subtreeIndex = getSubtreeIndex();

			if (path.length <= subtreeIndex)
				throw new ExchangeException("[MAPIExMessageBackupManager." + methodName + "] invalid path syntax");

			final String sUserDN = UrlCodec.decode(path[subtreeIndex]);
			final long storePtrValue = storePtr.getValue();
			final TicketHolder ticketHolder = getUserMailboxTicket(
				sessionPtr, storePtr, serverDN, sUserDN);

			try
			{
				mapiNode = a(
					sessionPtr.getValue(),
					storePtrValue,
					sUserDN,
					ticketHolder.getPtr(),
					toSubtreePath(sSubtreePath),
					cbLpbValue.getCb(),
					cbLpbValue.getBytes(),
					exType, mailId, isFile);
			}
			finally
			{
				ticketHolder.release();
			}
		}
		return mapiNode;
	}

	/**
	 * Exchange 2010 or later selects the 2010 wrapper executable.
	 */
	static String getWrapperExe(String serverVersion)
	{
		return ExchangeVersionUtil.isExchange2010OrLater(serverVersion) ? "MAPIWrapper2010.exe" : "MAPIWrapper.exe";
	}

	/**
	 * Debug output goes to standard out, prefixed with a log timestamp and the method name.
	 */
	protected static void logMessage(String methodName, String message)
	{
		System.out.println(DateUtil.getLogTime() + " [MAPIEXMessageBackupManager][" + methodName + "] " + message);
	}

	/**
	 * Empty messages count as missing. Message "x" with cause "y" gives "x (y)"; if only one is
	 * present, that one is returned; if neither is, null.
	 */
	protected static String describeError(Throwable t)
	{
		if (t == null)
			return null;

		String msg = t.getMessage();
		if ((msg != null) && ("".equals(msg)))
			msg = null;
		String causeMsg = (t.getCause() != null ? t.getCause().getMessage() : null);
		if ((causeMsg != null) && ("".equals(causeMsg)))
			causeMsg = null;

		if ((msg != null) && (causeMsg != null))
			return msg + " (" + causeMsg + ")";
		else if (msg != null)
			return msg;
		else if (causeMsg != null)
			return causeMsg;

		return null;
	}

	private int getPublicStoreIndex()
	{
		return publicStoreIndex;
	}

	/**
	 * DAG sessions start folder segments after publicStoreIndex (2), others after the user index
	 * (1); toSubtreePath copies from the next segment on.
	 */
	private int getFolderIndex()
	{
		return (isPublicFolderPathStatic(sessionPath) ? getPublicStoreIndex() : getUserIndex());
	}
}
