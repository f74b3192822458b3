/*
 * Keeps the list of users whose client software auto-updates, and rewrites the auto-update
 * configuration file for an admin. collectUsers fills the CbsDB list, either from a legacy block
 * table that is then renamed, or from every known user; addUser and deleteUser change the same
 * list. updateConfig copies ServerContext.autoUpdateConfigFile line by line to a Writer. In each
 * recognised product block it rewrites the edition name, sets include-users and empties
 * exclude-users. Blocks marked 5.5.x.x compatible are dropped unless both JVM update archives
 * exist, and getVersion reads a product's version attribute from the same file.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.cbsdb.CbsDB;
import com.ixdaria.obs.core.cxp.User;
import lombok.SneakyThrows;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.sql.SQLException;
import java.util.Iterator;

public class AutoUpdateManager implements IConstant
{
	private static final Object lock = new Object();

	private BlockDB2 openAutoUpdateTable()
	{
		// Opens the legacy "autoUpdate" block table under ServerContext.dbHome in "rw" mode; the
		// caller owns the handle and must close it.
		return new BlockDB2(ServerContext.getLfsManager(), ServerContext.dbHome, "autoUpdate", IBptree$SimpleKey.class,
					 IBptree$SimpleValue.class, false, true, "rw", 128, 16, (short)32,
					 12, (byte)7, 2, 1);
	}

	public void collectUsers(CbsDB cbsDb, File autoUpdateFile, boolean convert)
	{
		// When convert is true the legacy table is the source; otherwise every user from the user
		// manager is added.
		if (convert)
		{
			BlockDB2 autoUpdateTable = null;
			try
			{
				autoUpdateTable = openAutoUpdateTable();
				Iterator i = autoUpdateTable.iterateAll();

				IBptree$SimpleValue value;
				String userId;

				while(i.hasNext())
				{
					// Each table value holds a user id, which is mapped to a user name before it
					// is stored; null values and null ids are skipped.
					value = (IBptree$SimpleValue)i.next();
					if (value == null)
					{
						continue;
					}

					userId = value.getStringValue();
					if (userId == null)
					{
						continue;
					}
					else
					{
						cbsDb.addAutoUpdateUser(ServerContext.getUserManager().getUserName(userId));
					}
				}
			}
			finally
			{
				// The table is closed even if iteration or an insert throws, and it is always
				// closed before the rename below.
				if (autoUpdateTable != null)
				{
					autoUpdateTable.close();
					autoUpdateTable = null;
				}
			}

			// Reached only when the loop finished without an exception; for example /db/autoUpdate
			// becomes /db/autoUpdate.bak.
			FileUtil.renameTo(autoUpdateFile, new File(autoUpdateFile.getAbsolutePath() + ".bak"));
		}
		else
		{
			// An empty user list adds nothing.
			java.util.List<User> users = ServerContext.getUserManager().getUsers();

			for(User user : users)
			{
				cbsDb.addAutoUpdateUser(user.getName());
			}
		}
	}

	public void addUser(String userId)
	{
		CbsConfig.getCbsDb().addAutoUpdateUser(userId);

		if (DebugFlags.autoUpdateDebug)
		{
			String msg =
				"[" + "Debug" + ":AutoUpdate] [addUser] Added '" + userId + "' to auto update table";
			ServerContext.getSystemLog().log(msg, "", "", SystemLog.Type.SystemInfo);
		}
	}

	public void deleteUser(String userId)
	{
		try
		{
			// The returned count tells whether a row was removed; zero means the user was not in
			// the list.
			if (CbsConfig.getCbsDb().removeAutoUpdateUser(userId) > 0)
			{
				if (DebugFlags.autoUpdateDebug)
				{
					String msg = "[" + "Debug" + ":AutoUpdate] [deleteUser] Deleted '" + userId +
								 "' from auto update table";
					ServerContext.getSystemLog().log(msg, "", "", SystemLog.Type.SystemInfo);
				}
			}
			else
			{
				if (DebugFlags.autoUpdateDebug)
				{
					String msg = "[" + "Debug" + ":AutoUpdate] [deleteUser] No '" + userId +
								 "' in auto update table";
					ServerContext.getSystemLog().log(msg, "", "", SystemLog.Type.SystemInfo);
				}
			}
		}
		catch(Exception e) // CbsDB.removeAutoUpdateUser throws its SQLException undeclared (@SneakyThrows)
		{
			if (DebugFlags.autoUpdateDebug)
			{
				String msg = "[" + "Debug" + ":AutoUpdate] [deleteUser] Failed to delete '" + userId +
							 "' from auto update table, reason = '" + e.getMessage() + "'";
				ServerContext.getSystemLog().log(msg, "", "", SystemLog.Type.SystemInfo);
			}
		}
	}

	public boolean isConfigPresent()
	{
		// Checks only that the file exists, not that it holds any AutoUpdate block.
		return FileUtil.exists(ServerContext.autoUpdateConfigFile);
	}

	public String getAcbVersion()
	{
		return getVersion("<AutoUpdate product=\"acb\"");
	}

	public String getObmVersion()
	{
		return getVersion("<AutoUpdate product=\"obm\"");
	}

	/**
	 * Lets an IOException from opening or reading the file escape undeclared.
	 */
	@SneakyThrows
	private String getVersion(String productNode)
	{
		String version = "";

		BufferedReader br = null;
		try
		{
			br = new BufferedReader(new InputStreamReader(new FileInputStream(ServerContext.autoUpdateConfigFile)));

			String buffer = "";

			while((buffer = br.readLine()) != null)
			{
				// The first line with both the product node and a version attribute wins. For
				// example, `<AutoUpdate product="acb" version="6.1">` leaves tempStr as `6.1">`,
				// the quote sits at 3, and the result is "6.1". With no match the result is "".
				if (buffer.contains(productNode) && buffer.contains("version=\""))
				{
					int pos = buffer.indexOf("version=\"");
					int end = pos + "version=\"".length();
					String tempStr = buffer.substring(end);

					pos = tempStr.indexOf("\"");
					version = tempStr.substring(0, pos);
					break;
				}
			}
		}
		finally
		{
			if (br != null)
			{
				br.close();
				br = null;
			}
		}

		return version;
	}

	/**
	 * Returns true once the whole file has been copied, and IOExceptions propagate. The reader is
	 * closed here, but the writer stays open for the caller.
	 */
	public boolean updateConfig(Admin admin, String encoding, Writer writer, String autoUpdateFile)
		throws IOException
	{
		BufferedReader fr = null;
		try
		{
			fr = new BufferedReader(new InputStreamReader(new FileInputStream(ServerContext.autoUpdateConfigFile)));

			String buf = null;
			// While this is set, lines up to and including the next </AutoUpdate> are dropped, so
			// a skipped block leaves only one blank line in the output.
			boolean skipUntilEndConfig = false;

			while((buf = fr.readLine()) != null)
			{
				if (skipUntilEndConfig)
				{

					if (buf.contains("</AutoUpdate>"))
					{
						skipUntilEndConfig = false;
					}
					continue;
				}

				// Never use user exclude list
				if (buf.contains("<AutoUpdate product=\"acb\""))
				{
					if (needsJvmUpdate(buf))
					{
						// required jvm update jars are missing, skip this config
						writer.write("\r\n");
						skipUntilEndConfig = true;
						continue;
					}

					// The opening line is written with its new edition name. rewriteProductBlock
					// then reads the rest of the block from the same reader, so the outer loop
					// resumes after the block's closing tag.
					buf = applyEditionName(admin, encoding, CustomProperties$BrandingInfo.ACB_FULL_NAME_SYSTEM, buf);
					writer.write(buf + "\r\n");
					rewriteProductBlock(admin, "ACB", encoding, buf, fr, writer, autoUpdateFile);
				}
				else if (buf.contains("<AutoUpdate product=\"obm\""))
				{
					if (needsJvmUpdate(buf))
					{
						// required jvm update jars are missing, skip this config
						writer.write("\r\n");
						skipUntilEndConfig = true;
						continue;
					}

					buf = applyEditionName(admin, encoding, CustomProperties$BrandingInfo.OBM_FULL_NAME_SYSTEM, buf);
					writer.write(buf + "\r\n");
					rewriteProductBlock(admin, "OBM", encoding, buf, fr, writer, autoUpdateFile);
				}
				else if (buf.contains("<AutoUpdate product=\"auaacb\""))
				{
					if (needsJvmUpdate(buf))
					{
						// required jvm update jars are missing, skip this config
						writer.write("\r\n");
						skipUntilEndConfig = true;
						continue;
					}

					buf = applyEditionName(admin, encoding, CustomProperties$BrandingInfo.ACB_FULL_NAME_SYSTEM, buf);
					writer.write(buf + "\r\n");
					rewriteProductBlock(admin, "ACB", encoding, buf, fr, writer, autoUpdateFile);
				}
				else if (buf.contains("<AutoUpdate product=\"auaobm\""))
				{
					if (needsJvmUpdate(buf))
					{
						// required jvm update jars are missing, skip this config
						writer.write("\r\n");
						skipUntilEndConfig = true;
						continue;
					}

					buf = applyEditionName(admin, encoding, CustomProperties$BrandingInfo.OBM_FULL_NAME_SYSTEM, buf);
					writer.write(buf + "\r\n");
					rewriteProductBlock(admin, "OBM", encoding, buf, fr, writer, autoUpdateFile);
				}
				else
				{
					writer.write(buf + "\r\n");
				}
			}
			return true;
		}
		finally
		{
			if (fr != null)
			{
				fr.close();
				fr = null;
			}
		}
	}

	private void rewriteProductBlock(Admin admin, String product, String encoding, String productBuf, BufferedReader fr,
									 Writer writer, String autoUpdateFile) throws IOException
	{
		String buf;
		// Lines are copied unchanged until the closing tag, which is written too; only lines with
		// an include-users attribute are rewritten. If the file ends first, the loop simply stops.
		while ((buf = fr.readLine()) != null)
		{
			if (buf.contains("</AutoUpdate>"))
			{
				writer.write(buf + "\r\n");
				break;
			}

			if (!buf.contains("include-users=\""))
			{
				writer.write(buf + "\r\n");
				continue;
			}

			// Without a user key the include list is emptied rather than left as it was.
			if (autoUpdateFile == null || "".equals(autoUpdateFile))
			{
				writeIncludeLine(buf, writer, "");
			}
			else
			{
				writeUserLine(admin, product, encoding, buf, writer, autoUpdateFile);
			}
		}
	}

	/**
	 * Keeps the text through the opening quote, puts in content, and keeps the rest from the
	 * closing quote on. For example, `<U include-users="a,b"/>` with "*" gives `<U
	 * include-users="*"/>` plus CRLF. This is where rewritten include lines get their line break.
	 */
	private String replaceIncludeUsers(String buf, String content)
	{
		String ret = "";
		String includeToken = "include-users=\"";
		int pos = buf.indexOf(includeToken);
		int end = pos + includeToken.length();

		String bufStart = buf.substring(0, end);
		String bufEnd = buf.substring(end);

		end = bufEnd.indexOf("\"");
		bufEnd = bufEnd.substring(end);

		ret = bufStart + content + bufEnd + "\r\n";

		return ret;
	}

	/**
	 * Empties the value of an exclude-users attribute the same way; a line without one is kept
	 * as it is.
	 */
	private String clearExcludeUsers(String buf)
	{
		String ret = "";
		String excludeToken = "exclude-users=\"";
		int pos = buf.indexOf(excludeToken);
		if (pos == -1)
		{
			return buf;
		}
		int end = pos + excludeToken.length();

		String bufStart = buf.substring(0, end);
		String bufEnd = buf.substring(end);

		end = bufEnd.indexOf("\"");
		bufEnd = bufEnd.substring(end);

		// For example, `exclude-users="c" x` becomes `exclude-users="" x`.
		ret = bufStart + bufEnd;

		return ret;
	}

	private void writeUserLine(Admin admin, String product, String encoding, String buf, Writer writer,
							   String autoUpdateFile) throws IOException
	{
		String suffix = admin != null ? admin.getName() : null; // getUserIdResolver().getAdminSuffix (in no file) -> the name of the admin updateConfig runs for (appendAdminSuffix takes an admin name)
		// The user key is the autoUpdateFile value with the admin's name added as a suffix, or
		// with a null suffix when no admin is given.
		String userId = UserKeyBuilder.appendAdminSuffix(autoUpdateFile, suffix);

		com.ixdaria.obs.core.cxp.User u;
		try
		{
			u = ServerContext.getUserManager().getUser(userId);
		}
		catch (Exception e)
		{
			// Any failure in the user lookup empties the include list instead of aborting the
			// rewrite.
			writeIncludeLine(buf, writer, "");
			return;
		}

		// "*" is written only when the user's client type matches the block's product ("ACB" or
		// "OBM") and CbsDB reports auto update enabled; every other case gives an empty list.
		if (product.equals(u.getClientType()))
		{
			boolean enabled;
			try
			{
				enabled = CbsConfig.getCbsDb().hasUserEnabledAutoUpdate(u.getName());
			}
			catch (SQLException e) // a failed lookup leaves the list empty
			{
				enabled = false;
			}
			if (enabled)
			{
				writeIncludeLine(buf, writer, "*");
			}
			else
			{
				writeIncludeLine(buf, writer, "");
			}
		}
		else
		{
			writeIncludeLine(buf, writer, "");
		}
	}

	/**
	 * Rewrites include-users first, then empties exclude-users on the same line; the line break
	 * comes from replaceIncludeUsers.
	 */
	private void writeIncludeLine(String buf, Writer writer, String users) throws IOException
	{
		buf = replaceIncludeUsers(buf, users);
		buf = clearExcludeUsers(buf);
		writer.write(buf);
	}

	private boolean hasWinJvmUpdate()
	{
		return FileUtil.exists(new File(ServerContext.autoUpdateDir, "jvmupdate-160u23-win.zip"));
	}

	private boolean hasLinuxJvmUpdate()
	{
		return FileUtil.exists(new File(ServerContext.autoUpdateDir, "jvmupdate-160u23-linux.zip"));
	}

	/**
	 * True only when the line declares compatible="5.5.x.x" and at least one of the two JVM update
	 * archives is missing from ServerContext.autoUpdateDir.
	 */
	private boolean needsJvmUpdate(String buf)
	{
		// only 5.5.x.x compatible configs depend on the jvm update jars
		if (!buf.contains("compatible=\"5.5.x.x\""))
		{
			return false;
		}

		// has jvm update jar(s)
		if (hasWinJvmUpdate() && hasLinuxJvmUpdate())
		{
			return false;
		}

		return true;
	}

	private String applyEditionName(Admin admin, String encoding, CustomProperties$BrandingInfo brand, String productBuf)
	{
		// Lines without an edition-name attribute are returned unchanged, so no branding lookup is
		// made for them.
		if (productBuf == null || !productBuf.contains("edition-name=\""))
		{
			return productBuf;
		}

		// The branding value is fetched in English for the given admin and encoding.
		String name = CbsConfig.removeBuiltInLanguages().getBrandingValue(admin, encoding, brand, IConstant.SupportedLanguages.ENGLISH.getAbbrev(), true);

		String token = "edition-name=\"";
		int pos = productBuf.indexOf(token);
		int end = pos + token.length();

		String start = productBuf.substring(0, end);
		String tmp = productBuf.substring(end);

		end = tmp.indexOf("\"");
		String tmp2 = tmp.substring(end);

		// Only the first edition-name value is replaced; for example, `edition-name="Old"` with a
		// branding value of "Pro" gives `edition-name="Pro"`.
		return start + name + tmp2;
	}
}
