package com.ixdaria.cbs;

import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.db.bdb.BdbStorageException;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.util.PlatformFileUtil;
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
 * Helper for the auto-update user list and the auto-update index file.
 *
 * <ul>
 *   <li>{@code autoUpdate.bdb} stores the auto-update users (key = user name,
 *       value = user name).
 *   <li>{@code ServerContext.liveUpdateIndexFile} is rewritten line by line to
 *       set the {@code include-users} attribute of the OBM/ACB AutoUpdate blocks.
 * </ul>
 */
public class AutoUpdateManager
{
	
	public AutoUpdateManager()
	{
	}
	
	/**
	 * Checks whether the {@code autoUpdate.bdb} file exists in the CBS config dir.
	 */
	public boolean hasAutoUpdateDb()
	{
		return PlatformFileUtil.exists3(new File(ServerContext.confDir, "autoUpdate.bdb"));
	}
	
	/**
	 * Opens the {@code autoUpdate.bdb}. The caller must call
	 * {@link BlockDb#rollback()} when done.
	 */
	public BlockDb openAutoUpdateDb()
	{
		// Opens in "rw" mode, which creates the database when it does not exist;
		// ensureAutoUpdateDb depends on this.
		return new BlockDb(
			ServerContext.getDbDir(), ServerContext.confDir, "autoUpdate",
			IBptree$SimpleKey.class, IBptree$SimpleValue.class,
			false, true,
			"rw", // open mode: read-write
			128, 16, (short) 32,
			12, (byte) 7, 2,
			1);
	}
	
	public void ensureAutoUpdateDb()
	{
		// When the file already exists, nothing is opened.
		if (hasAutoUpdateDb()) return;
		
		BlockDb bdb = null;
		try
		{
			bdb = openAutoUpdateDb();
		}
		finally
		{
			// When opening throws, bdb is still null here, so only an opened database is closed.
			if (bdb != null) bdb.rollback();
		}
	}
	
	/**
	 * Adds {@code userName} to the auto-update list.
	 */
	public void addUser(String userName)
	{
		BlockDb bdb = openAutoUpdateDb();
		try
		{
			IBptree$SimpleValue value = new IBptree$SimpleValue(userName);
			// The key and the value are both the user name, so each user has one entry and adding
			// the same user twice does not duplicate it.
			IBptree$SimpleKey key = new IBptree$SimpleKey(value.getStringValue());
			bdb.put(key, value);
			if (DebugFlags2.autoUpdateDebug)
			{
				ServerContext.getSystemLog().log("[Debug:AutoUpdate] [addUser] Added '"
						+ userName + "' to '" + bdb.getName() + "'", "", "", SystemLog.Type.SystemInfo);
			}
		}
		finally
		{
			// Every method closes through rollback in finally, so the database is released even
			// when a put or lookup throws.
			bdb.rollback();
		}
	}
	
	public void deleteUser(String userName)
	{
		BlockDb bdb = openAutoUpdateDb();
		try
		{
			if (bdb.containsKey(new IBptree$SimpleKey(userName)))
			{
				bdb.remove(new IBptree$SimpleKey(userName));
				
				if (DebugFlags2.autoUpdateDebug)
				{
					ServerContext.getSystemLog().log("[Debug:AutoUpdate] [deleteUser] Deleted '"
							+ userName + "' from '" + bdb.getName() + "'", "", "", SystemLog.Type.SystemInfo);
				}
			}
			else
			{
				if (DebugFlags2.autoUpdateDebug)
				{
					ServerContext.getSystemLog().log("[Debug:AutoUpdate] [deleteUser] No '"
							+ userName + "' in '" + bdb.getName() + "'", "", "", SystemLog.Type.SystemInfo);
				}
			}
		}
		catch (BdbStorageException e)
		{
			// Storage failures during delete are swallowed and only logged when debugging is on;
			// the caller is never told.
			if (DebugFlags2.autoUpdateDebug)
			{
				ServerContext.getSystemLog().log("[Debug:AutoUpdate] [deleteUser] Failed to delete '"
						+ userName + "' from '" + bdb.getName() + "', reason = '"
						+ e.getMessage() + "'", "", "", SystemLog.Type.SystemInfo);
			}
		}
		finally
		{
			bdb.rollback();
		}
	}
	
	public boolean hasUser(String userName)
	{
		BlockDb bdb = openAutoUpdateDb();
		try
		{
			return bdb.containsKey(new IBptree$SimpleKey(userName));
		}
		finally
		{
			bdb.rollback();
		}
	}
	
	public boolean hasAutoUpdateXml()
	{
		return PlatformFileUtil.exists3(ServerContext.liveUpdateIndexFile);
	}
	
	public String getAcbVersion()
	{
		return findVersion("<AutoUpdate product=\"acb\"");
	}
	
	public String getObmVersion()
	{
		return findVersion("<AutoUpdate product=\"obm\"");
	}
	
	/**
	 * Lets an IOException from opening or reading the file pass through without being declared.
	 */
	@SneakyThrows
	private String findVersion(String product)
	{
		BufferedReader rdr = null;
		String version = "";
		try
		{
			rdr = new BufferedReader(new InputStreamReader(new FileInputStream(ServerContext.liveUpdateIndexFile)));
			String line = "";
			while ((line = rdr.readLine()) != null)
			{
				// Takes the version from the first line that holds both the product tag and a
				// version attribute. For example, version="1.2" gives 1.2; a missing closing quote
				// throws StringIndexOutOfBoundsException.
				if (line.indexOf(product) != -1 && line.indexOf("version=\"") != -1)
				{
					version = line.substring(line.indexOf("version=\"") + "version=\"".length());
					version = version.substring(0, version.indexOf("\""));
					break;
				}
			}
		}
		finally
		{
			if (rdr != null) rdr.close();
		}
		return version;
	}
	
	/**
	 * Writes the auto-update index in {@code liveUpdateIndexFile} to {@code wtr},
	 * rewriting the {@code include-users} attribute of the OBM/ACB AutoUpdate
	 * blocks. When {@code authenticate} is false, {@code "*"} is written.
	 * 
	 * @param userName The user name
	 * @param wtr Writer Print writer
	 * @param authenticate boolean
	 * @param acct The account name
	 * @return boolean
	 * @throws IOException Unable to read data
	 */
	public boolean rewriteXml(String userName, Writer wtr, boolean authenticate, String acct)
		throws IOException
	{
		BufferedReader rdr = null;
		boolean write = true;
		try
		{
			rdr = new BufferedReader(new InputStreamReader(new FileInputStream(ServerContext.liveUpdateIndexFile)));
			String line;
			while ((line = rdr.readLine()) != null)
			{
				// While write is false, the rest of a block that needs a JVM update is dropped, up
				// to and including its closing tag.
				if (!write)
				{
					// Skip everything up to </AutoUpdate>
					if (line.contains("</AutoUpdate>"))
					{
						write = true;
					}
					continue;
				}
				
				if (line.indexOf("<AutoUpdate product=\"acb\"") != -1)
				{
					if (needsJvmUpdate(line))
					{
						// The block's opening line is replaced with an empty line, so the whole
						// block is removed from the output.
						wtr.write("\r\n");
						write = false;
					}
					else
					{
						wtr.write(line + "\r\n");
						copyUsersBlock("ACB", userName, authenticate, line, rdr, wtr, acct);
					}
				}
				else if (line.indexOf("<AutoUpdate product=\"obm\"") != -1)
				{
					if (needsJvmUpdate(line))
					{
						wtr.write("\r\n");
						write = false;
					}
					else
					{
						wtr.write(line + "\r\n");
						copyUsersBlock("OBM", userName, authenticate, line, rdr, wtr, acct);
					}
				}
				else if (line.indexOf("<AutoUpdate product=\"auaacb\"") != -1)
				{
					if (needsJvmUpdate(line))
					{
						wtr.write("\r\n");
						write = false;
					}
					else
					{
						wtr.write(line + "\r\n");
						copyUsersBlock("ACB", userName, authenticate, line, rdr, wtr, acct);
					}
				}
				else if (line.indexOf("<AutoUpdate product=\"auaobm\"") != -1)
				{
					if (needsJvmUpdate(line))
					{
						wtr.write("\r\n");
						write = false;
					}
					else
					{
						wtr.write(line + "\r\n");
						copyUsersBlock("OBM", userName, authenticate, line, rdr, wtr, acct);
					}
				}
				else
				{
					wtr.write(line + "\r\n");
				}
			}
		}
		finally
		{
			if (rdr != null) rdr.close();
		}
		return true;
	}
	
	/**
	 * Copies lines from {@code rdr} to {@code wtr} until (and including)
	 * {@code </AutoUpdate>}. Lines that carry the {@code include-users}
	 * attribute are re-written via {@code writeIncludeUsers}.
	 * All other lines are copied as-is.
	 */
	private void copyUsersBlock(String product, String userName, boolean authenticate,
		String currentLine, BufferedReader rdr, Writer wtr, String acct)
		throws IOException
	{
		String line;
		while ((line = rdr.readLine()) != null)
		{
			// The closing tag ends the block; without it, copying continues to the end of the
			// input.
			if (line.indexOf("</AutoUpdate>") != -1)
			{
				wtr.write(line + "\r\n");
				break;
			}
			if (line.indexOf("include-users=\"") == -1)
			{
				wtr.write(line + "\r\n");
				continue;
			}
			
			if (authenticate)
			{
				// With authentication but no account, the included users are left empty.
				if (acct != null && !"".equals(acct))
				{
					writeUserAccess(product, userName, line, wtr, acct);
				}
				else
				{
					writeIncludeUsers(line, wtr, "");
				}
			}
			else
			{
				writeIncludeUsers(line, wtr, "*");
			}
		}
	}
	
	/**
	 * Replaces the value of the {@code include-users} attribute in {@code line}
	 * with {@code users} and appends a line break.
	 */
	private String setIncludeUsers(String line, String users)
	{
		int idx = line.indexOf("include-users=\"") + "include-users=\"".length();
		String tmp = line.substring(0, idx);
		line = line.substring(idx);
		// Keeps everything from the closing quote on. For example, include-users="a,b" x with
		// users "*" becomes include-users="*" x.
		line = line.substring(line.indexOf("\""));
		tmp += users + line + "\r\n";
		return tmp;
	}
	
	/**
	 * Empties the value of the {@code exclude-users} attribute in {@code line}.
	 */
	private String clearExcludeUsers(String line)
	{
		// A line without exclude-users is kept as it is.
		if (line.indexOf("exclude-users=\"") == -1)
		{
			return line;
		}
		int idx = line.indexOf("exclude-users=\"") + "exclude-users=\"".length();
		String tmp = line.substring(0, idx);
		line = line.substring(idx);
		line = line.substring(line.indexOf("\""));
		// The line break added by setIncludeUsers is still in line here.
		tmp += line;
		return tmp;
	}
	
	/**
	 * Writes the {@code include-users} attribute for the user resolved from
	 * {@code userName} and {@code acct}: {@code "*"} when the user has the
	 * given client type and has shared users, {@code ""} otherwise.
	 */
	private void writeUserAccess(String product, String userName, String line, Writer wtr, String acct)
		throws IOException
	{
		User user = null;
		// A user that cannot be loaded, or whose client type does not match the product, gets an
		// empty include list.
		String key = ServerContext.getUserAccessManager().getAdminLoginUrl(userName, acct);
		key = ServerContext.getUserAccessManager().appendOwnerSuffix(acct, key);
		try
		{
			user = ServerContext.getUserManager().getUser(key);
		}
		catch (Exception e)
		{
			// User cannot be loaded
			writeIncludeUsers(line, wtr, "");
			return;
		}
		
		if (product.equals(user.getClientType()))
		{
			if (ServerContext.getSharedUserAccessManager().hasSharedUsers(user.getLongLoginName()))
			{
				writeIncludeUsers(line, wtr, "*");
			}
			else
			{
				writeIncludeUsers(line, wtr, "");
			}
		}
		else
		{
			writeIncludeUsers(line, wtr, "");
		}
	}
	
	private void writeIncludeUsers(String line, Writer wtr, String users)
		throws IOException
	{
		line = setIncludeUsers(line, users);
		// Users have been set, need to clear exclude
		line = clearExcludeUsers(line);
		wtr.write(line);
	}
	
	/**
	 * Checks whether the Windows JVM update zip exists in the live update directory.
	 */
	private boolean hasWinJvmZip()
	{
		return PlatformFileUtil.exists3(new File(ServerContext.liveUpdateDir,
			"jvmupdate-160u23-win.zip"));
	}
	
	private boolean hasLinuxJvmZip()
	{
		return PlatformFileUtil.exists3(new File(ServerContext.liveUpdateDir,
			"jvmupdate-160u23-linux.zip"));
	}
	
	private boolean needsJvmUpdate(String line)
	{
		// Only blocks marked compatible 5.5.x.x are checked, and they are dropped unless both the
		// Windows and the Linux JVM zips are present.
		if (!line.contains("compatible=\"5.5.x.x\"")) return false;
		if (hasWinJvmZip() && hasLinuxJvmZip()) return false;
		return true;
	}
}
