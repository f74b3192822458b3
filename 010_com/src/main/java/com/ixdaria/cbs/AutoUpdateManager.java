/*
 * Shares one open autoUpdate BdbTempTable across callers through a lock-guarded reference count.
 * getAutoUpdateBlockDB opens the table on the first reference, and releaseAutoUpdateBlockDB closes
 * it when the count returns to zero, so every get must be paired with one release, usually in a
 * finally block. The table stores user names, each as both key and value. rewriteAutoUpdateFile
 * copies the server's auto update file line by line to a writer. On the way it drops some product
 * entries, fills in edition names and, for each entry, rewrites include-users to "*" or empty
 * depending on the table and the requesting user. readProductVersion scans the same file for a
 * product's version attribute.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.acp.brand.IConstant$SupportedLanguages;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.BdbTempTable;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import lombok.SneakyThrows;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;

/**
 * Managing the autoUpdate BDB
 */
public class AutoUpdateManager implements com.ixdaria.afc.acp.brand.IConstant
{
	/**
	 * Number of successful get calls not yet released; it is read and written only under lock, and
	 * it is back to zero after the last release closes the table.
	 */
	private static volatile int iBdbRefCount = 0;
	/**
	 * The shared table; a get that finds the count at zero replaces it with a fresh instance, and
	 * after the last release it still refers to the closed instance.
	 */
	private static volatile BdbTempTable autoUpdateBlockDB = null;
	private static final Object lock = new Object();

	/**
	 * Return true if autoUpdate.bdb exists, false otherwise.
	 * 
	 * @return true if autoUpdate.bdb exists, false otherwise.
	 */
	public boolean autoUpdateDbExists()
	{
		return LocalFileUtil.exists2(new File(ServerContext.DB_HOME, "autoUpdate.bdb"));
	}

	/**
	 * Returns the shared table and counts one more reference; the first caller after the count
	 * reaches zero constructs a new table with fixed options, and later callers get that same
	 * instance. If the constructor throws, the exception reaches the caller before any reference
	 * is counted. Each successful call needs exactly one matching releaseAutoUpdateBlockDB.
	 */
	public BdbTempTable getAutoUpdateBlockDB()
	{
		synchronized (lock)
		{
			if (DebugConfig.debugAutoUpdate)
			{
				ServerContext.getSystemLogger().log("[Debug:AutoUpdate] [getAutoUpdateBlockDB] Thread name '" + Thread.currentThread().getName() + "' Before increment, iBdbRefCount " + iBdbRefCount , "", "", SystemLog.Type.SystemInfo);
			}

			if (iBdbRefCount == 0)
			{
				autoUpdateBlockDB = new BdbTempTable(ServerContext.getDbEnvironment(),
					                   ServerContext.DB_HOME,
				                          "autoUpdate",
						      IBptree$SimpleKey.class,
				             IBptree$SimpleValue.class,
					                      false,
					                       true,
					                       "rw",
					                       128,
							       16,
							       (short) 32,
							       12,
							       (byte) 7,
							       2,
							       1);

				iBdbRefCount++;

				if (DebugConfig.debugAutoUpdate)
				{
					ServerContext.getSystemLogger().log("[Debug:AutoUpdate] [getAutoUpdateBlockDB] Thread name '" + Thread.currentThread().getName() + "' After increment by creating new BDB instance, iBdbRefCount " + iBdbRefCount , "", "", SystemLog.Type.SystemInfo);
				}
				return autoUpdateBlockDB;
			}
			else
			{
				iBdbRefCount++;
				if (DebugConfig.debugAutoUpdate)
				{
					ServerContext.getSystemLogger().log("[Debug:AutoUpdate] [getAutoUpdateBlockDB] Thread name '" + Thread.currentThread().getName() + "' After increment by reusing BDB instance, iBdbRefCount " + iBdbRefCount , "", "", SystemLog.Type.SystemInfo);
				}
				return autoUpdateBlockDB;
			}
		}
	}

	/**
	 * Releases a reference; the shared instance is closed when the last reference is released.
	 */
	public void releaseAutoUpdateBlockDB(BdbTempTable iAutoUpdateBlockDB)
	{
		// A null handle stands for a get that never succeeded, so nothing is decremented; this
		// lets callers release unconditionally in finally.
		if (iAutoUpdateBlockDB == null)
		{
			return;
		}

		synchronized (lock)
		{
			iBdbRefCount--;
			if (iBdbRefCount == 0)
			{
				if (DebugConfig.debugAutoUpdate)
				{
					ServerContext.getSystemLogger().log("[Debug:AutoUpdate] [getAutoUpdateBlockDB] Thread name '" + Thread.currentThread().getName() + "' Close BDB instance, iBdbRefCount " + iBdbRefCount , "", "", SystemLog.Type.SystemInfo);
				}
				// Closes the handle passed in, which is the shared instance as long as callers
				// pair gets and releases; the static field stays set until the next get replaces
				// it.
				iAutoUpdateBlockDB.close();
			}
			else
			{
				if (DebugConfig.debugAutoUpdate)
				{
					ServerContext.getSystemLogger().log("[Debug:AutoUpdate] [getAutoUpdateBlockDB] Thread name '" + Thread.currentThread().getName() + "' Not close BDB instance, iBdbRefCount " + iBdbRefCount , "", "", SystemLog.Type.SystemInfo);
				}
			}
		}
	}

	/**
	 * Stores the user name as both key and value, so a later lookup by the same name through
	 * hasUserInBlockDB or containsUserKey finds it.
	 */
	public void addUserToBlockDB(String iUser)
	{
		BdbTempTable autoUpdateBlockDB = getAutoUpdateBlockDB();
		try
		{
			IBptree$SimpleValue lvValue = new IBptree$SimpleValue<String>(iUser);
			// The key is built from the value's string form, so key and stored value hold the same
			// name.
			IBptree$SimpleKey lvKey = new IBptree$SimpleKey(lvValue.getStringValue());
			autoUpdateBlockDB.put(lvKey, lvValue);
			if (DebugConfig.debugAutoUpdate)
			{
				ServerContext.getSystemLogger().log("[Debug:AutoUpdate] [addUser] Added '" + iUser + "' to '" + autoUpdateBlockDB.getName() + "'", "", "", SystemLog.Type.SystemInfo);
			}
		}
		finally
		{
			releaseAutoUpdateBlockDB(autoUpdateBlockDB);
		}
	}
	
	public void deleteUserFromBlockDB(String iUser)
	{
		BdbTempTable autoUpdateBlockDB = getAutoUpdateBlockDB();
		try
		{
			// Checking first means a missing user is only logged, not removed; a BdbException from
			// either call is swallowed and logged only when debugging is on.
			if (autoUpdateBlockDB.containsKey(new IBptree$SimpleKey(iUser)))
			{
				autoUpdateBlockDB.remove(new IBptree$SimpleKey(iUser));
				if (DebugConfig.debugAutoUpdate)
				{
					ServerContext.getSystemLogger().log("[Debug:AutoUpdate] [deleteUser] Deleted '" + iUser + "' from '" + autoUpdateBlockDB.getName() + "'", "", "", SystemLog.Type.SystemInfo);
				}
			}
			else if (DebugConfig.debugAutoUpdate)
			{
				ServerContext.getSystemLogger().log("[Debug:AutoUpdate] [deleteUser] No '" + iUser + "' in '" + autoUpdateBlockDB.getName() + "'", "", "", SystemLog.Type.SystemInfo);
			}
		}
		catch (BdbException e)
		{
			if (DebugConfig.debugAutoUpdate)
			{
				ServerContext.getSystemLogger().log("[Debug:AutoUpdate] [deleteUser] Failed to delete '" +
						iUser + "' from '" + 
						autoUpdateBlockDB.getName() + "'" +
					", reason = '" + e.getMessage() + "'", "", "", SystemLog.Type.SystemInfo);
			}
		}
		finally
		{
			releaseAutoUpdateBlockDB(autoUpdateBlockDB);
		}
	}

	/**
	 * Opens and releases the table around a single lookup; containsUserKey does the same lookup on
	 * a handle the caller already holds.
	 */
	public boolean hasUserInBlockDB(String iUser)
	{
		BdbTempTable autoUpdateBlockDB = getAutoUpdateBlockDB();
		try
		{
			return autoUpdateBlockDB.containsKey(new IBptree$SimpleKey(iUser));	
		}
		finally
		{
			releaseAutoUpdateBlockDB(autoUpdateBlockDB);
		}
	}


	/**
	 * Takes no reference of its own; a null handle, as left when opening fails in
	 * rewriteAutoUpdateFile, counts as not present.
	 */
	public boolean containsUserKey(BdbTempTable iAutoUpdateBlockDB, String iUserKey)
	{
		if (iAutoUpdateBlockDB == null)
		{
			return false;
		}
		return iAutoUpdateBlockDB.containsKey(new IBptree$SimpleKey(iUserKey));
	}

	/**
	 * Return true if the auto update file exists
	 * 
	 * @return true if the auto update file exists, false otherwise.
	 */
	public boolean autoUpdateFileExists()
	{
		return LocalFileUtil.exists2(ServerContext.AUTO_UPDATE_FILE);
	}

	public String getAcbVersion()
	{
		return readProductVersion("<AutoUpdate product=\"acb\"");
	}

	public String getObmVersion()
	{
		return readProductVersion("<AutoUpdate product=\"obm\"");
	}

	/**
	 * Returns the value of version=" on the first line that contains both the product prefix and
	 * that attribute, or an empty string when no line matches. For example, the line <AutoUpdate
	 * product="acb" version="6.1.0"> gives 6.1.0: the text after version=" is cut at its next
	 * quote. An IOException from opening or reading escapes unchecked through SneakyThrows, and a
	 * line with no closing quote makes substring throw.
	 */
	@SneakyThrows
	private String readProductVersion(String iProduct)
	{
		BufferedReader lvBR = null;
		String lvVersion = "";
		try
		{
			lvBR = new BufferedReader(new InputStreamReader(new FileInputStream(ServerContext.AUTO_UPDATE_FILE)));
			String lvLine = "";
			while ( (lvLine = lvBR.readLine()) != null)
			{
				if ((lvLine.indexOf(iProduct) >= 0) && (lvLine.indexOf("version=\"") >= 0))
				{
					lvVersion = lvLine.substring(lvLine.indexOf("version=\"") + "version=\"".length());
					lvVersion = lvVersion.substring(0, lvVersion.indexOf("\""));
					break;
				}
			}
		}
		finally
		{
			if (lvBR != null)
			{
				lvBR.close();
			}
		}
		return lvVersion;
	}

	/**
	 * Streams AUTO_UPDATE_FILE to iOS with CRLF line endings and returns true once the file has
	 * been read to its end. Lines outside the four recognised product entries are copied as they
	 * are. When useBlockDBmethod is set, the table is opened once and shared by all entries; a
	 * failure to open is logged and leaves the handle null, and then every user filter writes an
	 * empty include list.
	 */
	public boolean rewriteAutoUpdateFile(String iLoginName, Writer iOS, boolean useBlockDBmethod, String iOwner)
		throws IOException
	{
		BdbTempTable autoUpdateBlockDB = null;
		BufferedReader lvBR = null;
		try
		{
			// True while the lines of a skipped entry are being dropped, up to and including the
			// line holding </AutoUpdate>.
			boolean lvCheckingLicenseKey = false;
			lvBR = new BufferedReader(new InputStreamReader(new FileInputStream(ServerContext.AUTO_UPDATE_FILE)));
			String lvLine = "";
			if (useBlockDBmethod)
			{
				try
				{
					autoUpdateBlockDB = getAutoUpdateBlockDB();
				}
				catch (Exception e)
				{
					ServerContext.getSystemLogger().log(e.getMessage(), e, "", "", SystemLog.Type.SystemError);
				}
			}

			try
			{
				while ( (lvLine = lvBR.readLine()) != null)
				{
					// skip the lines of an entry until its closing tag
					if (lvCheckingLicenseKey)
					{
						if (lvLine.contains("</AutoUpdate>"))
						{
							lvCheckingLicenseKey = false;
						}
						continue;
					}

					// The acb and auaacb entries are handled alike, as are obm and auaobm; the two
					// products differ only in the branding used for edition-name and in the client
					// type, ACB or OBM, passed on to the user filter.
					if (lvLine.indexOf("<AutoUpdate product=\"acb\"") != -1)
					{
						if (shouldSkipEntry(lvLine))
						{
							lvCheckingLicenseKey = true;
							// A skipped entry leaves a blank line in place of its opening line;
							// its remaining lines are then dropped by the lvCheckingLicenseKey
							// branch.
							iOS.write("\r\n");
							continue;
						}
						
						// write the template to iOS
						lvLine = applyEditionName(iLoginName, CustomProperties$BrandingInfo.ACB_FULL_NAME_SYSTEM, lvLine);  
						iOS.write(lvLine + "\r\n");

						// Consumes the rest of this entry through its closing line, so the outer
						// loop resumes after the entry.
						copyAutoUpdateEntry("ACB", iLoginName, useBlockDBmethod, lvLine, lvBR, iOS, iOwner, autoUpdateBlockDB);
					}
					else if (lvLine.indexOf("<AutoUpdate product=\"obm\"") != -1)
					{
						if (shouldSkipEntry(lvLine))
						{
							lvCheckingLicenseKey = true;
							iOS.write("\r\n");
							continue;
						}
						
						// write the template to iOS
						lvLine = applyEditionName(iLoginName, CustomProperties$BrandingInfo.OBM_FULL_NAME_SYSTEM, lvLine);
						iOS.write(lvLine + "\r\n");

						copyAutoUpdateEntry("OBM", iLoginName, useBlockDBmethod, lvLine, lvBR, iOS, iOwner, autoUpdateBlockDB);
					}
					else if (lvLine.indexOf("<AutoUpdate product=\"auaacb\"") != -1)
					{
						if (shouldSkipEntry(lvLine))
						{
							lvCheckingLicenseKey = true;
							iOS.write("\r\n");
							continue;
						}
						
						// write the template to iOS
						lvLine = applyEditionName(iLoginName, CustomProperties$BrandingInfo.ACB_FULL_NAME_SYSTEM, lvLine);  
						iOS.write(lvLine + "\r\n");

						copyAutoUpdateEntry("ACB", iLoginName, useBlockDBmethod, lvLine, lvBR, iOS, iOwner, autoUpdateBlockDB);
					}
					else if (lvLine.indexOf("<AutoUpdate product=\"auaobm\"") != -1)
					{
						if (shouldSkipEntry(lvLine))
						{
							lvCheckingLicenseKey = true;
							iOS.write("\r\n");
							continue;
						}
						
						// write the template to iOS
						lvLine = applyEditionName(iLoginName, CustomProperties$BrandingInfo.OBM_FULL_NAME_SYSTEM, lvLine);
						iOS.write(lvLine + "\r\n");

						copyAutoUpdateEntry("OBM", iLoginName, useBlockDBmethod, lvLine, lvBR, iOS, iOwner, autoUpdateBlockDB);
					}
					else
					{
						iOS.write(lvLine + "\r\n");
					}
				} // while
			}
			finally
			{
				try
				{
					// Runs even when writing fails, so the reference taken above is given back;
					// release ignores a null handle.
					releaseAutoUpdateBlockDB(autoUpdateBlockDB);
				}
				catch (Exception e)
				{
					ServerContext.getSystemLogger().log(e.getMessage(), e, "", "", SystemLog.Type.SystemError); 
				}
			}
		}
		finally
		{
			if (lvBR != null)
			{
				lvBR.close();
			}
		}
		return true;
	}

	/**
	 * Copies lines after an entry's opening line up to and including the first line containing
	 * </AutoUpdate>. Each include-users line is rewritten: to * when the block method is off, to
	 * empty when no owner is given, and otherwise as applyUserFilter decides. If the input ends
	 * first, the entry is written without a closing line.
	 */
	private void copyAutoUpdateEntry(String iProduct, String iLoginName, boolean useBlockDBmethod, String iLine, BufferedReader iBR, Writer iOS, String iOwner, BdbTempTable autoUpdateBlockdb)
			throws IOException
	{
		String lvLine;
		while ((lvLine = iBR.readLine()) != null)
		{
			if (lvLine.indexOf("</AutoUpdate>") != -1)
			{
				iOS.write(lvLine + "\r\n");
				break;
			}
			else if (lvLine.indexOf("include-users=\"") != -1)
			{
				if (useBlockDBmethod)
				{
					if (iOwner == null || "".equals(iOwner))
					{
						// no owner specified, include no users
						writeIncludeUsers(lvLine, iOS, "");
					}
					else
					{
						applyUserFilter(iProduct, iLoginName, lvLine, iOS, iOwner, autoUpdateBlockdb);
					}
				}
				else
				{
					// include all users
					writeIncludeUsers(lvLine, iOS, "*");
				}
			}
			else
			{
				iOS.write(lvLine + "\r\n");
			}
		}
	}

	/**
	 * Replaces the text between include-users=" and the next quote, then appends CRLF, which is
	 * why writeIncludeUsers writes the result without adding a line ending. For example,
	 * include-users="a,b" exclude-users="c" with * becomes include-users="*" exclude-users="c"
	 * plus CRLF. The line must contain include-users=" followed by a closing quote.
	 */
	private String replaceIncludeUsers(String iLine, String iReplacement)
	{
		int lvIdx = iLine.indexOf("include-users=\"") + "include-users=\"".length();
		String lvBeforeUserString = iLine.substring(0, lvIdx);
		iLine = iLine.substring(lvIdx);
		lvIdx = iLine.indexOf("\"");
		String lvAfterUserString = iLine.substring(lvIdx);
		iLine = lvBeforeUserString + iReplacement + lvAfterUserString + "\r\n";
		return iLine;
	}

	private String clearExcludeUsers(String iLine)
	{
		// clear the value of exclude-users, leaving exclude-users=""
		if (iLine.indexOf("exclude-users=\"") == -1)
		{
			return iLine;
		}

		// Splitting at the closing quote keeps that quote in the tail, so joining head and tail
		// leaves the two quotes side by side; a line with no closing quote makes substring throw.
		int lvIdx = iLine.indexOf("exclude-users=\"") + "exclude-users=\"".length();
		String lvBeforeUserString = iLine.substring(0, lvIdx);
		iLine = iLine.substring(lvIdx);
		lvIdx = iLine.indexOf("\"");
		String lvAfterUserString = iLine.substring(lvIdx);
		iLine = lvBeforeUserString + lvAfterUserString;
		return iLine;
	}

	/**
	 * Does nothing when autoUpdate.bdb already exists; otherwise it takes and releases one
	 * reference, so the table is opened in rw mode if no one holds it, and the count ends where it
	 * started.
	 */
	public void checkAutoUpdateBlockDB()
	{
		if (autoUpdateDbExists())
		{
			return;
		}
		BdbTempTable autoUpdateBlockDB = null;
		try
		{
			autoUpdateBlockDB = getAutoUpdateBlockDB();
		}
		finally
		{
			releaseAutoUpdateBlockDB(autoUpdateBlockDB);
		}
	}

	/**
	 * Writes * into include-users only for the single user resolved from iLoginName and iOwner,
	 * and only when that user's client type equals iProduct and the user's long login name is a
	 * key in the table. A failed user lookup, another client type or an absent key each give an
	 * empty list. For example, an OBM user under an ACB entry gets an empty list even when listed
	 * in the table.
	 */
	private void applyUserFilter(String iProduct, String iLoginName, String iLine, Writer iOS, String iOwner, BdbTempTable iAutoUpdateBlockDB)
	      	throws IOException
	{
		String lvIncludeUserName = ServerContext.getAccountUtil().getLoginName(iLoginName, iOwner);
		ServerContext.getAccountUtil();
		String lvIncludeUserKey = AccountUtil.getUserKey(iOwner, lvIncludeUserName);
		User lvUser = null;
		try
		{
			lvUser = ServerContext.getUserManager().getUser(lvIncludeUserKey);
		}
		catch (Exception e){
			writeIncludeUsers(iLine, iOS, "");  // user does not exist
			return;
		}
		if (!iProduct.equals(lvUser.getClientType()))
		{
			writeIncludeUsers(iLine, iOS, "");
			return;
		}

		if (ServerContext.getAutoUpdateManager().containsUserKey(iAutoUpdateBlockDB, lvUser.getLongLoginName()))
		{
			writeIncludeUsers(iLine, iOS, "*");
		}
		else
		{
			writeIncludeUsers(iLine, iOS, "");
		}
		return;
	}

	private void writeIncludeUsers(String iLine, Writer iOS, String iReplacement)
		throws IOException
	{
		// put the 'included' users in the auto update entry
		iLine = replaceIncludeUsers(iLine, iReplacement);
		// clear the exclude users in auto update entry
		iLine = clearExcludeUsers(iLine);
		iOS.write(iLine);
	}

	private boolean hasJvmWinUpdate()
	{
		return LocalFileUtil.exists2(new File(ServerContext.UPDATE_DIR, "jvmupdate-160u23-win.zip"));
	}

	private boolean hasJvmLinuxUpdate()
	{
		return LocalFileUtil.exists2(new File(ServerContext.UPDATE_DIR, "jvmupdate-160u23-linux.zip"));
	}

	/**
	 * Entries without compatible="5.5.x.x" on their opening line are kept; entries with it are
	 * kept only when both update zip files checked below exist in UPDATE_DIR.
	 */
	private boolean shouldSkipEntry(String iLine)
	{
		if (!iLine.contains("compatible=\"5.5.x.x\""))
		{
			return false;
		}
		
		if (hasJvmWinUpdate() && hasJvmLinuxUpdate())
		{
			return false;
		}
		
		return true; 
	}

	/**
	 * When the line has edition-name=", replaces its value up to the next quote with the English
	 * edition name looked up for iLoginName and the given branding; a null line, or one without
	 * the attribute, is returned as it is.
	 */
	private String applyEditionName(String iLoginName, CustomProperties$BrandingInfo iBrandingInfo, String iLine)
	{
		if (iLine != null && iLine.contains("edition-name=\""))
		{
			String lvEditionName = CbsContext.getInstance().getEditionName(iLoginName, iBrandingInfo, IConstant$SupportedLanguages.ENGLISH.getAbbrev(), true);  
			int lvIdx = iLine.indexOf("edition-name=\"") + "edition-name=\"".length();
			String lvBeforeEditionName = iLine.substring(0, lvIdx);
			iLine = iLine.substring(lvIdx);
			lvIdx = iLine.indexOf("\"");
			String lvAfterEditionName = iLine.substring(lvIdx);
			iLine = lvBeforeEditionName + lvEditionName + lvAfterEditionName;
		}
		return iLine;
	}
}
