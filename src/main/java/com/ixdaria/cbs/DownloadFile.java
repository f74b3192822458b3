/*
 * Serves downloadable files for any request under "/cbs/download/", with GET and POST handled
 * alike. A name that matches an offline installer is streamed by OfflineInstallerPackager. Any
 * other name is matched against IConstant.DownloadFile entries, either by the entry's plain
 * filename or by a per-host name that getFilename builds from the entry name, server port, host,
 * protocol and owner ID. getDownloadFile then picks the file from a branded owner directory or
 * falls back to the default admin and ServerContext.DOWNLOAD_DIR. When the OBM_SPK entry is
 * requested with a dlName starting "obm-synology7", updateDSM7Installer first builds the
 * OBM_DSM7_SPK package from it.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.obc.Version;
import com.ixdaria.afc.acp.ws.IConstant;
import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.console.LineCommand;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.download.offline.IConstant$OfflineInstaller;
import com.ixdaria.cbs.download.offline.OfflineInstallerPackager; // OfflineInstallerWriter (in no file) -> the 007 packager: same (request, major version) and write -> writeInstaller
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.sql.SQLException;
import java.util.Collection;

import lombok.SneakyThrows;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class DownloadFile extends HttpServlet implements com.ixdaria.afc.acp.ws.IConstant
{
	/**
	 * Chosen only when the request name is exactly "cbs.mib"; that check runs after the lookup
	 * loop and replaces whatever file the loop picked.
	 */
	private static final File cbsMibFile = new File(ServerContext.DOWNLOAD_DIR, "cbs.mib");

	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			File file = null;
			String fileName = null;

			String requestURI = request.getRequestURI();
			// Runs before the prefix is cut, so a URI holding "../" or "..\" throws
			// IllegalArgumentException, which the catch below turns into a 500 response.
			checkInvalidChar(requestURI);
			// For "/cbs/download/x.zip" this gives "x.zip"; a URI shorter than the prefix throws,
			// and the catch below handles it.
			String requestedName = requestURI.substring("/cbs/download/".length());
			String dlName = request.getParameter("dlName"); // This is the new name of the file provided from the client.
			// Read here but only used by the offline installer branch.
			String majorVer = request.getParameter("majorVer");

			// Offline version of the OBM installer
			IConstant$OfflineInstaller offlineInstaller = IConstant$OfflineInstaller.getOfflineInstaller(requestedName);
			// The offline branch sets its own headers and no Content-Length, because the packager
			// produces the bytes while writing.
			if (offlineInstaller != null)
			{
				fileName = offlineInstaller.getFileName();
				response.setContentType("application/octet-stream");
				response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
				OfflineInstallerPackager writer = new OfflineInstallerPackager(request, majorVer);
				writer.writeInstaller(offlineInstaller, response.getOutputStream());
			}
			else
			{
				// Entries are checked in enum order and the first match wins; the loop stops at
				// OBC_LOG_ZIP, so that entry and all later ones are never matched here.
				for (IConstant.DownloadFile entry : IConstant.DownloadFile.values())
				{
					if (entry.equals(IConstant.DownloadFile.OBC_LOG_ZIP))
					{
						// entries from OBC_LOG_ZIP onward are not looked up
						break;
					}
					else if (entry.equals(IConstant.DownloadFile.OBC_WIN_EXE))
					{
						// OBC_WIN_EXE use for download ACB_WIN_EXE and OBM_WIN_EXE too
						continue;
					}
					else if (entry.getFilename().equals(requestedName))
					{
						// ACB_WIN_EXE and OBM_WIN_EXE names are served from the OBC_WIN_EXE file,
						// while the requested entry still decides the download name below.
						if (IConstant.DownloadFile.ACB_WIN_EXE.getFilename().equals(entry.getFilename()) || IConstant.DownloadFile.OBM_WIN_EXE.getFilename().equals(entry.getFilename()))
						{
							file = getDownloadFile(request, IConstant.DownloadFile.OBC_WIN_EXE, "");
						}
						else
						{
							file = getDownloadFile(request, entry, "");
						}

						// CBS_WIN_ZIP, CBS_NIX_TAR_GZ, UBS_ISO and UBS_IMG keep their plain names;
						// every other entry is renamed to the per-host form built by getFilename.
						if (isAppend(requestedName))
						{
							// append port and protocol
							fileName = getFilename(request, entry);
						}
						else
						{
							fileName = entry.getFilename();
						}
						break;
					}
					else if (requestedName.startsWith(entry.getName()) && requestedName.endsWith(entry.getExt()))
					{
						String dlFileName = getFilename(request, entry);
						// Append the domain name, port and protocol to the entry's name
						if (dlFileName.equals(requestedName))
						{
							if (IConstant.DownloadFile.ACB_WIN_EXE.getFilename().equals(entry.getFilename()) || IConstant.DownloadFile.OBM_WIN_EXE.getFilename().equals(entry.getFilename()))
							{
								file = getDownloadFile(request, IConstant.DownloadFile.OBC_WIN_EXE, "");
							}
							else
							{
								file = getDownloadFile(request, entry, "");

								// dlName comes from the client, so it alone selects the DSM7
								// package, which lives in the same directory as the resolved
								// OBM_SPK file.
								if (entry == IConstant.DownloadFile.OBM_SPK && dlName != null && dlName.startsWith("obm-synology7"))
								{
									File obm7Spk = new File(file.getParent(), IConstant.DownloadFile.OBM_DSM7_SPK.getFilename());

									// The package is built only when it is missing or not a
									// regular file; an existing copy is reused as it is.
									if (!FileUtil.exists(obm7Spk) || !FileUtil.isFile(obm7Spk))
									{
										updateDSM7Installer(ServerContext.HOME_DIR, obm7Spk.getParentFile(), ServerContext.DSM7_WORK_DIR);
									}
									file = obm7Spk;
								}
							}
							// The requested name is kept as the download name because it already
							// equals the generated per-host name.
							fileName = requestedName;
							break;
						}
					}
				}

				if ("cbs.mib".equals(requestedName))
				{
					file = cbsMibFile.getAbsoluteFile();
					fileName = "cbs.mib";
				}

				// For an unmatched name, the request is logged and returns with no body and the
				// default status.
				if (file == null || fileName == null)
				{
					ServerContext.getSystemLog().log("[DownloadFile] Failed to find out the requested file name '" + requestURI + "'", "", "", SystemLog.Type.GUIConfigInfo);
					return;
				}

				response.setContentType("application/octet-stream");
				response.setContentLength((int)file.length());
				// A client-supplied dlName overrides the attachment name; an empty value counts as
				// absent.
				if (dlName == null || "".equals(dlName))
				{
					dlName = fileName;
				}
				response.setHeader("Content-Disposition", "attachment; filename=\"" + dlName + "\"");
			}

			OutputStream out = null;
			try
			{
				// The wrapper is closed in the finally block, so it is closed even when the write
				// throws.
				out = new FlushOnCloseOutputStream(response.getOutputStream());
				ListMerger.write(file, out);
			}
			finally
			{
				if (out != null)
				{
					out.close();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Status and headers can be reset only before the response is committed; once bytes
			// have gone out, the download just ends early.
			if (!response.isCommitted())
			{
				response.reset();
				response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
			new ActionMessages().add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
		}
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
	{
		doPost(request, response);
	}

	/**
	 * Returns false only for the four entries whose plain filename must be kept; every other name
	 * gets the per-host form.
	 */
	private boolean isAppend(String requestedFilename)
	{
		if (IConstant.DownloadFile.CBS_WIN_ZIP.getFilename().equals(requestedFilename) ||
			IConstant.DownloadFile.CBS_NIX_TAR_GZ.getFilename().equals(requestedFilename) ||
			IConstant.DownloadFile.UBS_ISO.getFilename().equals(requestedFilename) ||
			IConstant.DownloadFile.UBS_IMG.getFilename().equals(requestedFilename))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * Uses the session admin, or the admin found by server host when there is no session, and
	 * passes the HTTP protocol name to the main resolver.
	 */
	public static File getDownloadFile(HttpServletRequest request, IConstant.DownloadFile fileSetting, String subDir)
	{
		Admin admin = AccountManager.getSessionAdmin(request);
		if (admin == null)
		{
			admin = AdminFinder.findByHost(request.getServerName());
		}
		return getDownloadFile(admin, subDir, fileSetting, DownloadFile$Protocol.HTTP.getName()); // afc.Constants.DEFAULT_PROTOCOL (in no file) -> the protocol DownloadFile$Protocol.getProtocol falls back to
	}

	/**
	 * Returns null for the six listed entries, so getDownloadFile yields null for them unless a
	 * branded copy applies; otherwise the path is resolved under ServerContext.DOWNLOAD_DIR.
	 */
	public static File getDefaultDownloadFile(IConstant.DownloadFile fileSetting, String filepath)
	{
		if (fileSetting == IConstant.DownloadFile.CBS_WIN_ZIP ||
			fileSetting == IConstant.DownloadFile.CBS_NIX_TAR_GZ ||
			fileSetting == IConstant.DownloadFile.UBS_IMG ||
			fileSetting == IConstant.DownloadFile.UBS_ISO ||
			fileSetting == IConstant.DownloadFile.PROPERTIES_COMMON_TAR_GZ ||
			fileSetting == IConstant.DownloadFile.PROPERTIES_WIN_TAR_GZ)
		{
			return null;
		}
		else
		{
			return new File(ServerContext.DOWNLOAD_DIR, filepath);
		}
	}

	/**
	 * Resolves which physical file to serve for an admin. If the admin's branded versions do not
	 * count as branded, the default admin is used instead. The branded owner directory is used
	 * only when branding applies, and any non-null result that does not exist throws.
	 */
	public static File getDownloadFile(Admin admin, String subDir, IConstant.DownloadFile fileSetting, String protocol)
	{
		boolean isSubscriptionCobranding = false;
		// Cobranding counts only when subscriptions are enabled, the admin is a top-level reseller
		// system user and their subscription settings allow it.
		if (ServerConfig.isSubscriptionEnabled() && admin.isTopLevelResellerSysUser() && admin.getSubscriptionSettings().isCobranding())
		{
			isSubscriptionCobranding = true;
		}

		Version[] brandedVersion = (admin != null ? admin.getBrandedVersion(fileSetting) : new Version[0]);
		if (!Admin.isBranded(brandedVersion))
		{
			admin = AccountManager.getDefaultAdmin();
			brandedVersion = (admin != null ? admin.getBrandedVersion(fileSetting) : new Version[0]);
		}

		File file = null;
		// Reached as null only when no admin was passed and AccountManager has no default admin
		// either.
		if (admin == null)
		{
			throw new RuntimeException("[DownloadFile.getDownloadFile] Admin not found.");
		}

		// With subDir "x" and filename "f.zip" this gives "x/f.zip" on a "/" separator system; a
		// null or empty subDir gives just "f.zip".
		String origFilepath = (subDir == null || "".equals(subDir) ? fileSetting.getFilename() : subDir + File.separator + fileSetting.getFilename());

		// Under subscriptions, branded files are used only for cobranding admins or for OBM_QPKG,
		// whatever the branding state.
		if (Admin.isBranded(brandedVersion) && (!ServerConfig.isSubscriptionEnabled() || isSubscriptionCobranding || fileSetting == IConstant.DownloadFile.OBM_QPKG))
		{
			BrandingSettings brandingSettings;
			try
			{
				brandingSettings = admin.getBrandingSettings(true);
			}
			catch (Exception e)
			{
				throw new RuntimeException("[DownloadFile.getDownloadFile] Failed to get branding settings from database.", e);
			}

			boolean isMSPBranding = brandingSettings.isMasterServer();

			file = new File(getDownloadDir(admin), origFilepath);

			// A non-master admin-role admin falls back to the default file when no branded copy
			// exists, and the outdated check runs only when one does. In the other case the
			// outdated check always runs and there is no fallback, so a missing branded file
			// throws below.
			if (!isMSPBranding && admin.isAdminRole())
			{
				if (FileUtil.exists(file))
				{
					if (Admin.isBrandedFileInvalid(brandedVersion, true, false))
					{
						throw new RuntimeException("[DownloadFile.getDownloadFile] Branded files outdated.");
					}
				}
				else
				{
					file = getDefaultDownloadFile(fileSetting, origFilepath);
				}
			}
			else
			{
				if (Admin.isBrandedFileInvalid(brandedVersion, true, false))
				{
					throw new RuntimeException("[DownloadFile.getDownloadFile] Branded files outdated.");
				}
			}
		}
		else
		{
			file = getDefaultDownloadFile(fileSetting, origFilepath);
		}

		// A null file passes through unchanged, and doPost then logs it as not found.
		if (file != null && !FileUtil.exists(file))
		{
			// Reach here only when file not found.
			throw new RuntimeException("[DownloadFile.getDownloadFile] File not found: " + file.getAbsolutePath());
		}

		return file;
	}

	/**
	 * Gives the Installers directory under the system dir, then the owner name, or "ROOT" for a
	 * null admin or an empty owner name.
	 */
	public static File getDownloadDir(Admin admin)
	{
		File installer = new File(DestinationManager.getSystemDir(), "Installers");
		if (admin == null)
		{
			return new File(installer, "ROOT");
		}

		String owner = AdminFinder.getOwnerName(admin);
		owner = ("".equals(owner) ? "ROOT" : owner);
		installer = new File(installer, owner);

		return installer;
	}

	/**
	 * Rewrites the INFO file in the folder. Each "package=" line records the name between the
	 * first character after "package=" and the last quote, so package="abc" gives abc. The next
	 * "dsmuidir=" line is replaced with "abc:obm/wui"; a dsmuidir line with no pending package is
	 * dropped. Every "os_min_ver=" line is dropped and a single one is appended at the end.
	 */
	@SneakyThrows
	private static void updateDSM7INFOFile(File dnspkgfolder)
	{
		File file = new File(dnspkgfolder, "INFO");
		StringBuilder buffer = new StringBuilder();
		BufferedReader reader = null;
		try
		{
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"));

			String line;
			String packageName = null;

			while ((line = reader.readLine()) != null)
			{
				if (line.startsWith("package="))
				{
					// find out package name
					int endIdx = line.lastIndexOf('"');
					// A value without quotes makes lastIndexOf return -1, and substring then
					// throws.
					packageName = line.substring("package=".length() + 1, endIdx);
				}
				else if (line.startsWith("dsmuidir="))
				{
					if (packageName == null)
					{
						continue;
					}
					line = "dsmuidir=\"" + packageName + ":obm/wui\"";
					// Clearing the name stops a second dsmuidir line from being rewritten and
					// stops the line from being appended again at the end.
					packageName = null;
				}
				else if (line.startsWith("os_min_ver="))
				{
					continue;
				}
				buffer.append(line);
				buffer.append('\n');
			}

			if (packageName != null)
			{
				// dsmuidir need to be appended
				buffer.append("dsmuidir=\"").append(packageName).append(":obm/wui\"\n");
			}
			// No newline here; writeDSM7File adds the final one.
			buffer.append("os_min_ver=\"7.0-40000\"");
		}
		finally
		{
			if (reader != null)
			{
				reader.close();
			}
		}

		// delete and create new INFO file
		FileUtil.delete(file);
		writeDSM7File(file, buffer.toString());
	}

	@SneakyThrows
	private static void writeDSM7File(File file, String commandLines)
	{
		FileOutputStream fos = null;
		BufferedWriter bw = null;
		try
		{
			fos = new FileOutputStream(file);
			bw = new BufferedWriter(new OutputStreamWriter(fos));
			bw.write(commandLines);
			bw.newLine();
		}
		catch (FileNotFoundException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			try
			{
				if (bw != null)
				{
					bw.close();
				}
				if (fos != null)
				{
					fos.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Must run before the archive is updated, because the update steps add "conf/privilege" by its
	 * path relative to the work directory.
	 */
	private static void writeDSM7PrivilegeFile(File dnspkgfolder)
	{
		File confFolder = new File(dnspkgfolder, "conf");
		FileUtil.mkdirs(confFolder, true);
		File file = new File(confFolder, "privilege");
		FileUtil.delete(file);
		StringBuilder commandLines = new StringBuilder();
		commandLines.append("{\n");
		commandLines.append("\"defaults\": { \"run-as\": \"package\" }\n");
		commandLines.append("}");

		writeDSM7File(file, commandLines.toString());
	}

	/**
	 * A nonzero exit code prints the combined command output to standard output and then throws an
	 * IOException, which callers receive unchecked.
	 */
	@SneakyThrows
	@SuppressWarnings("unchecked")
	private static void exeCmd(String[] cmds, File workdirectory)
	{
		LineCommand.Output out = CommandExecutor.execute(cmds, null, workdirectory);
		if (out.getExitCode() != 0)
		{
			for (String msg : (Collection<String>) (Collection) out.getCombineMessages())
			{
				System.out.println(msg);
			}
			throw new IOException("[DownloadFile.exeCmd] Failed to run " + ArrayUtils.toString(cmds));
		}
	}

	/**
	 * Builds OBM_DSM7_SPK from a fresh copy of OBM_SPK. INFO is extracted into workdirectory,
	 * rewritten, and put back into the archive, and conf/privilege is added, all with relative
	 * paths so the entries are stored as "INFO" and "conf/privilege". Windows uses 7za from the
	 * home util/bin folder. The listed systems update with "tar -u". Others try delete-and-append
	 * first.
	 */
	public static void updateDSM7Installer(File obcHomefolder, File despath, File workdirectory)
	{
		File supkDSM6 = new File(despath, IConstant.DownloadFile.OBM_SPK.getFilename());
		File supkDSM7 = new File(despath, IConstant.DownloadFile.OBM_DSM7_SPK.getFilename());

		// remove old file and create a new copy
		FileUtil.delete(supkDSM7);
		FileUtil.copy(supkDSM6, supkDSM7);
		writeDSM7PrivilegeFile(workdirectory);

		if (SystemInfo.IS_WINDOWS)
		{
			File utilFolder = new File(obcHomefolder, "util");
			File binFolder = new File(utilFolder, "bin");
			File zipExe = new File(binFolder, "7za.exe");
			// extract INFO to working directory
			exeCmd(new String[] {zipExe.getAbsolutePath(), "e", "-ttar", supkDSM7.getAbsolutePath(), "INFO", "-y"}, workdirectory);
			updateDSM7INFOFile(workdirectory);
			exeCmd(new String[] {zipExe.getAbsolutePath(), "d", "-ttar", supkDSM7.getAbsolutePath(), "INFO"}, workdirectory);
			exeCmd(new String[] {zipExe.getAbsolutePath(), "a", "-ttar", supkDSM7.getAbsolutePath(), "INFO"}, workdirectory);
			exeCmd(new String[] {zipExe.getAbsolutePath(), "a", "-ttar", supkDSM7.getAbsolutePath(), "conf/privilege"}, workdirectory);
		}
		else
		{
			if (SystemInfo.IS_AHSAYUBS || SystemInfo.IS_FREEBSD || SystemInfo.IS_SUN_OS)
			{
				exeCmd(new String[] {"tar", "-f", supkDSM7.getAbsolutePath(), "--extract", "INFO"}, workdirectory);
				updateDSM7INFOFile(workdirectory);
				exeCmd(new String[] {"tar", "-f", supkDSM7.getAbsolutePath(), "-u", "--no-fflags", "INFO"}, workdirectory);
				exeCmd(new String[] {"tar", "-f", supkDSM7.getAbsolutePath(), "-u", "--no-fflags", "conf/privilege"}, workdirectory);
			}
			else
			{
				try
				{
					exeCmd(new String[] {"tar", "-f", supkDSM7.getAbsolutePath(), "--extract", "INFO"}, workdirectory);
					updateDSM7INFOFile(workdirectory);
					exeCmd(new String[] {"tar", "-f", supkDSM7.getAbsolutePath(), "--delete", "INFO"}, workdirectory);
					exeCmd(new String[] {"tar", "-f", supkDSM7.getAbsolutePath(), "--append", "INFO"}, workdirectory);
					exeCmd(new String[] {"tar", "-f", supkDSM7.getAbsolutePath(), "--append", "conf/privilege"}, workdirectory);
				}
				catch (Exception e)
				{
					// Any failure may leave the archive half edited, so it is copied fresh again
					// before the "-u" route is retried; a second failure propagates.
					FileUtil.delete(supkDSM7);
					FileUtil.copy(supkDSM6, supkDSM7);
					exeCmd(new String[] {"tar", "-f", supkDSM7.getAbsolutePath(), "--extract", "INFO"}, workdirectory);
					updateDSM7INFOFile(workdirectory);
					exeCmd(new String[] {"tar", "-f", supkDSM7.getAbsolutePath(), "-u", "--no-fflags", "INFO"}, workdirectory);
					exeCmd(new String[] {"tar", "-f", supkDSM7.getAbsolutePath(), "-u", "--no-fflags", "conf/privilege"}, workdirectory);
				}
			}
		}
	}

	/**
	 * Builds name-port-host-protocol-ownerID then "O" and the extension. The session admin is
	 * replaced by its owner admin when it has an owner; with no session admin, the host admin's ID
	 * is used. Any exception falls back to the plain filename.
	 */
	private static String getFilename(HttpServletRequest request, IConstant.DownloadFile file)
	{
		try
		{
			// append port and protocol and user no.
			String protocolName = DownloadFile$Protocol.getProtocol(request.getScheme()).getName();
			String key = request.getServerPort() + "-" + request.getServerName() + "-" + protocolName;

			Admin admin = AccountManager.getSessionAdmin(request);
			if (admin != null && admin.getOwner() != null && !"".equals(admin.getOwner()))
			{
				admin = AccountManager.getOwnerAdmin(admin.getOwner());
			}
			String owner = (admin == null ? AdminFinder.findByHost(request.getServerName()).getID() : admin.getID());

			return file.getName() + "-" + key + "-" + owner + "O" + file.getExt();
		}
		catch (Exception e)
		{
			return file.getFilename();
		}
	}

	/**
	 * Returns "" when no looked-up entry has this exact filename, which includes OBC_WIN_EXE and
	 * everything from OBC_LOG_ZIP on.
	 */
	public static String getFilename(HttpServletRequest request, String requestedFilename)
	{
		for (IConstant.DownloadFile entry : IConstant.DownloadFile.values())
		{
			if (entry.equals(IConstant.DownloadFile.OBC_LOG_ZIP))
			{
				// entries from OBC_LOG_ZIP onward are not looked up
				break;
			}
			if (entry.equals(IConstant.DownloadFile.OBC_WIN_EXE))
			{
				// exclude OBC_WIN_EXE as it can use for download ACB and OBM installer as well
				continue;
			}
			if (requestedFilename.equals(entry.getFilename()))
			{
				return getFilename(request, entry);
			}
		}
		return "";
	}

	/**
	 * Splits at the first dot, so "a.tar.gz" becomes "a" plus ".tar.gz"; a name without a dot
	 * makes substring throw. Unlike getFilename, it has no fallback on exceptions.
	 */
	public static String getDLFilename(HttpServletRequest request, String fileName)
	{
		if (request == null || fileName == null)
		{
			return fileName;
		}

		String name = fileName.substring(0, fileName.indexOf("."));
		String ext = fileName.substring(fileName.indexOf("."), fileName.length());

		// append port and protocol and user no.
		String protocolName = DownloadFile$Protocol.getProtocol(request.getScheme()).getName();
		String key = request.getServerPort() + "-" + request.getServerName() + "-" + protocolName;

		Admin admin = AccountManager.getSessionAdmin(request);
		if (admin != null && admin.getOwner() != null && !"".equals(admin.getOwner()))
		{
			admin = AccountManager.getOwnerAdmin(admin.getOwner());
		}
		String owner = (admin == null ? AdminFinder.findByHost(request.getServerName()).getID() : admin.getID());

		return name + "-" + key + "-" + owner + "O" + ext;
	}

	/**
	 * Only the literal sequences "../" and "..\" are rejected, anywhere in the URI.
	 */
	public static void checkInvalidChar(String requestURI)
	{
		if (requestURI.contains("..\\") || requestURI.contains("../"))
		{
			throw new IllegalArgumentException("[DownloadFile.checkInvalidChar] Invalid requestURI, '../' or '..\\' is not allowed to be used in downloading files.");
		}
	}
}
