/*
 * Restores server configuration from encrypted disaster-recovery archives fetched over HTTPS from
 * the license hosts. recover sets the shared recoveryDir field and hands off to applyRestore.
 * applyRestore clears that directory, downloads and decrypts the dated main archive and/or
 * per-sub-admin branding archives, then takes one of two paths. For "download" it streams a
 * filtered archive back through the HTTP response. For "overwrite" it unzips, checks the platform,
 * copies the selected files into the live conf, policies and profile locations, and restarts.
 * Branding JSON files are merged with ROOT.json content before they are written back.
 */
package com.ixdaria.cbs.system.advanced;

import com.ixdaria.afc.AfcDefaults;
import com.ixdaria.afc.acp.brand.BrandingJsonWriter;
import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.cbs.ServerSettings;
import com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles;
import com.ixdaria.afc.acp.brand.cbs.helpSettings.HelpSettings;
import com.ixdaria.afc.acp.brand.cbs.reportSettings.ReportSettings;
import com.ixdaria.afc.acp.brand.obc.ClientSettings;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean;
import com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.bfs.rps.FileList;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.CryptoFileReader;
import com.ixdaria.afc.io.StreamReader;
import com.ixdaria.afc.net.HttpClient2;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.FolderSync;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.ZipUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.LicenseConnector;
import com.ixdaria.cbs.ObsXmlConfig;
import com.ixdaria.cbs.ServletLogger;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.InitFile2;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.DbsConstant.UserProfile;
import com.ixdaria.obs.core.job.ConfigurationArchivalJob;
import com.ixdaria.obx.cxp.cloud.ProxySettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.w3c.dom.Element;

/**
 * Holds per-restore state in recoveryDir, so two restores running on one instance at the same time
 * would share that directory.
 */
public class RecoverConfiguration 
{
	private ServletLogger log = CbsConfig.getLogger();
	
	/**
	 * Scratch directory under the OBS home that holds downloaded archives, their decrypted
	 * replacements and extracted trees; every helper except cleanUp reads this field, so it must
	 * be set before they run.
	 */
	private File recoveryDir;

	public void recover(EditRestoreSettingBean bean, HttpServletRequest request, HttpServletResponse response)
	{
		CbsConfig.getLogger().logError("Starting configuration recovery", Type.AutoSaveConfigInfo);
		try
		{			
			// Assigned before applyRestore because downloadArchive, decryptFile, unzipArchive,
			// checkCrossPlatform and overwriteFiles all resolve their paths from this field.
			recoveryDir = new File(ServerConfig.getObsHomeDir(), "recovery");

			applyRestore(bean, request, response);
		}
		catch (Exception e)
		{
			CbsConfig.getLogger().logError("Failed to restore/download file due to: " + e.getMessage(), Type.AutoSaveConfigError);
		}
		finally {
			CbsConfig.getLogger().logError("Finished configuration recovery", Type.AutoSaveConfigInfo);
		}
	}
	
	/**
	 * Stages branding into tmpDir. When a main archive is given, it is extracted first, so its
	 * conf/Branding is present. Per-sub-admin archives chosen for the recovery date then replace
	 * that folder; each one is extracted in turn, so a later archive overwrites same-named files
	 * from an earlier one. With no matching archives and no Branding folder yet, the dated main
	 * archive is fetched and extracted instead.
	 */
	private void restoreBrandingArchives(File tmpDir, File confArchive, EditRestoreSettingBean bean) throws IOException
	{
		if (confArchive != null)
		{
			unzipFile(confArchive, tmpDir);
		}
		
		File     brandingDir      = new File(tmpDir, "conf/Branding");
		String   backupDate       = bean.getRecoveryDate();
		// Converts the user-entered date from its display format to yyyy-MM-dd, the form
		// filterArchivals compares entry dates against as strings.
		String   formateedBkpDate = DateUtil.format(DateUtil.parse(backupDate, bean.getDisplayDateFormat()), "yyyy-MM-dd");
		
		// Keeps at most one archive per sub-admin: the first entry in that group's list dated on
		// or before the recovery date.
		List<ArchivalEntry> finalEntryList = filterArchivals(groupArchivals(CbsConfig.getConfigBean().getBrandingArchival()), formateedBkpDate);

		if (!finalEntryList.isEmpty())
		{
			// Clear the branding directory before extracting the archives into it
			FileUtil.deleteTree(brandingDir);
			for (ArchivalEntry entry: finalEntryList)
			{
				// Each entry gets its own download, named after the entry's sub-admin and id, then
				// is decrypted in place in recoveryDir.
				File archive = decryptFile(downloadArchive(bean, entry));
				
				InputStream is = null;
				try
				{
					is = new FileInputStream(archive);
					ZipUtil.unzip(is, brandingDir);

					if (DebugFlags.configurationArchivalDebug)
					{
						CbsConfig.getLogger().logError("[Debug:ConfigurationArchival] " + "[unzipFile] Unzipped file '" + archive.getAbsolutePath() + "'", Type.AutoSaveConfigInfo);
					}
				}
				finally
				{
					if (is != null)
					{
						is.close();
					}
				}
				
				// The decrypted zip is removed once extracted, so it does not remain in
				// recoveryDir, where checkCrossPlatform counts entries.
				FileUtil.delete(archive);
			}
		}
		else if (!brandingDir.exists())
		{
		    // Branding-only restores with no dated branding archives fall back to the main archive
		    // so that its conf/Branding can be staged.
		    File archive = decryptFile(downloadArchive(bean, null));
		    
		    if (archive != null)
		    {
		    	unzipFile(archive, tmpDir);
		    }
		}
	}
	
	/**
	 * Splits each configured name on "_" and groups the resulting entries by the first field. A
	 * name with four fields, such as "s_x_y_z", joins group "s" as ArchivalEntry("s","x","y","z").
	 * Each group is an EntryList built with ArchivalEntry.comparator, and that comparator decides
	 * the order filterArchivals walks.
	 */
	public static Map<String, List<ArchivalEntry>> groupArchivals(List<String> entryList)
	{
		Map<String, List<ArchivalEntry>> lfEntries = new HashMap<String, List<ArchivalEntry>>();

		for (String entry: entryList)
		{
			String[] param = StringUtil.split(entry, "_");
			// Names with fewer or more than four fields are skipped, including any whose parts
			// themselves contain an underscore.
			if (param.length != 4)
			{
				continue;					
			}

			String subAdmin = param[0];
			if (lfEntries.containsKey(subAdmin))
			{
				List<ArchivalEntry> entries = lfEntries.get(subAdmin);
				entries.add(new ArchivalEntry(param[0], param[1], param[2], param[3]));
			}
			else
			{
				List<ArchivalEntry> entries = new EntryList<ArchivalEntry>(ArchivalEntry.comparator);
				entries.add(new ArchivalEntry(param[0], param[1], param[2], param[3]));
				lfEntries.put(subAdmin, entries);
			}
		}

		return lfEntries;
	}

	/**
	 * Returns the first entry in each group whose date string is not after backupDate, so the
	 * result has at most one entry per sub-admin. Groups where every entry is later contribute
	 * nothing. A null or empty map, or a null or empty date, gives an empty list, and the caller
	 * then takes the fallback branch.
	 */
	public static List<ArchivalEntry> filterArchivals(Map<String, List<ArchivalEntry>> groupedEntryList, String 
		backupDate)
	{
		List<ArchivalEntry> finalEntryList = new LinkedList<ArchivalEntry>();
		if (groupedEntryList == null || groupedEntryList.size() == 0 || backupDate == null || "".equals(backupDate))
		{
			return finalEntryList;
		}
		Iterator<Map.Entry<String, List<ArchivalEntry>>> it = groupedEntryList.entrySet().iterator();
		while (it.hasNext())
		{
			Map.Entry pair = (Map.Entry)it.next();
			List<ArchivalEntry> entries = (List<ArchivalEntry>)pair.getValue();
			for (ArchivalEntry entry : entries)
			{
				// String comparison orders zero-padded yyyy-MM-dd values the same way as
				// chronological order; compareTo returning 0 (same day) or a positive value (entry
				// earlier) accepts the entry.
				if (backupDate.compareTo(entry.getDate()) >= 0)
				{
					finalEntryList.add(entry);
					break;
				}
			}
		}
		return finalEntryList;
	}
	
	/**
	 * Fails with the archive path in the message when the file is absent; otherwise extracts into
	 * tmpDir and closes the stream even if extraction throws.
	 */
	private void unzipFile(File arc, File tmpDir) throws IOException
	{
		if (!FileUtil.exists(arc))
		{
			throw new IOException("File is not existed, cannot unzip, path: " + arc.getPath());
		}
		
		InputStream is = null;
		try
		{
			is = new FileInputStream(arc);
			ZipUtil.unzip(is, tmpDir);

			if (DebugFlags.configurationArchivalDebug)
			{
				CbsConfig.getLogger().logError("[Debug:ConfigurationArchival] " + "[unzipFile] Unzipped file '" + arc.getAbsolutePath() + "'", Type.AutoSaveConfigInfo);
			}
		}
		finally
		{
			if (is != null)
			{
				is.close();
			}
		}
	}

	// Remove the extracted files that are not selected for restore
	private void cleanUnwantedFiles(File tmpDir, EditRestoreSettingBean bean)
	{
		// Only top-level entries of the extracted conf folder are filtered; a rejected directory
		// such as Branding is removed with its whole subtree.
		File tmpConfDir = new File(tmpDir, ServerConfig.confDir.getName());
		File tmpPoliciesDir = new File(tmpDir, "policies");
		
		File[] tmpConfFiles = tmpConfDir.listFiles(); 
		
		// listFiles gives null when the extracted tree has no conf folder; the method then returns
		// early, and the policies folder is kept even if policies were not selected.
		if (tmpConfFiles == null)
		{
			return;
		}
			
		for (File confFile : tmpConfFiles)
		{
			if (!isRestorable(confFile.getName(), bean))
			{
				FileUtil.deleteTree(confFile);
			}
		}
		
		if (!bean.getRestorePolicy() && FileUtil.exists(tmpPoliciesDir))
		{
			FileUtil.deleteTree(tmpPoliciesDir);
		}
	}
	
	@SneakyThrows
	private void applyRestore(EditRestoreSettingBean bean, HttpServletRequest request, HttpServletResponse response)
	{
		// Removes any recovery directory left by an earlier run, including one from a run that
		// failed before its final cleanup, so old extracts cannot mix with this one.
		cleanUp();
		
		boolean canRestore = canRestore(bean);
		File arc = null;
		
		// recovery/temp is used only for branding staging and for filtering downloads; the
		// overwrite path without staging extracts straight into recoveryDir.
		File tmpDir = new File(recoveryDir, "temp");
		
		// The main archive is fetched only when conf restore is selected; decryptFile returns the
		// same path, now holding the plaintext zip.
		if (bean.getRestoreConf())
		{
			arc = downloadArchive(bean, null);
			arc = decryptFile(arc);
		}
		
		if (bean.getRestoreBranding())
		{
			restoreBrandingArchives(tmpDir, arc, bean);
		}

		// True only when all nine restore flags are set; in that case a download sends the whole
		// archive without filtering.
		boolean isAllRestore = bean.getRestoreConf() && bean.getRestoreServerCfg()
				&& bean.getRestoreObsCfg()
				&& bean.getRestoreRpsCfg() && bean.getRestoreRdrCfg()
				&& bean.getRestoreObsUsr() && bean.getRestoreBranding()
				&& bean.getRestorePolicy() && bean.getRestoreCerts();
	
		if ("download".equals(bean.getRestoreType()))
		{
			// arc is still null here when conf restore was not selected, so the main archive is
			// fetched just for the download.
			if (arc == null)
			{
				arc = decryptFile(downloadArchive(bean, null));
			}
			
			if (!isAllRestore)
			{
				// If branding staging already created tmpDir, its content is used as is rather
				// than re-extracting the archive over it.
				if (!FileUtil.exists(tmpDir) && FileUtil.exists(arc))
				{
					unzipFile(arc, tmpDir);
				}

				cleanUnwantedFiles(tmpDir, bean);
				
				// Merging also fills each extracted branding JSON with ROOT.json's files and
				// messages; the list of names it collects is not used on this path.
				File brandingDirToMerge = new File(tmpDir + File.separator + ServerConfig.confDir.getName(), "Branding");

				if (FileUtil.exists(brandingDirToMerge))
				{
					mergeBrandingFiles(brandingDirToMerge, new ArrayList<String>());
				}
			}
		
			if (FileUtil.exists(tmpDir))
			{
				FolderSync.sync(tmpDir, arc, "", true);
			}
			
			// The length header and attachment name come from arc, for example "dr-yyyy-MM-dd.zip"
			// for a main archive.
			response.setContentType("application/octet-stream");
			response.setContentLength((int)arc.length());
			response.setHeader("Content-Disposition","attachment; filename=\"" + arc.getName() + "\"");
		
			OutputStream output = new BufferedOutputStream(response.getOutputStream());
			
			try
			{
				InputStream input = new FileInputStream(arc.getPath());
				try
				{
					// Copies the archive to the response in 8 KB chunks; the finally blocks close
					// the file first and then flush and close the response stream.
					byte[] buffer = new byte[8192];
					int count = 0;
					
					while ((count = input.read(buffer, 0, buffer.length)) > 0)
					{
						output.write(buffer, 0, count);
					}
				}
				finally
				{
					if (input != null)
					{
						input.close();
					}
				}
			}
			finally
			{
				if (output != null)
				{
					output.flush();
					output.close();
				}
			}
		}
		else if ("overwrite".equals(bean.getRestoreType()))
		{
			// Staged content from the branding step is copied into recoveryDir, the location that
			// checkCrossPlatform and overwriteFiles read; temp is then removed, so
			// checkCrossPlatform does not see it as an extra top-level entry.
			if (FileUtil.exists(tmpDir))
			{
				FileUtil.copy(tmpDir, tmpDir.getParentFile());
				FileUtil.deleteTree(tmpDir);
			}
			else
			{
				if (arc == null)
				{
					arc = decryptFile(downloadArchive(bean, null));
				}
				unzipArchive(canRestore, arc);
			}

			// Runs before any live file is written, so an archive from the other platform family
			// throws here and nothing is overwritten.
			checkCrossPlatform(canRestore, request);

			overwriteFiles(canRestore, bean);
			
			// The restart comes last, after every selected file has been copied; it receives the
			// user and server-config flags.
			ServerConfig.restartCbs(bean.getRestoreObsUsr(), bean.getRestoreServerCfg(), request);
		}

		// canRestore is always true, so this clears the recovery directory. It is not reached when
		// an earlier step throws; the next run's cleanUp handles the leftovers.
		cleanUpIf(canRestore);
	}

	/**
	 * Builds the path from the OBS home directly rather than from recoveryDir, so it gives the
	 * same directory even before the field is set.
	 */
	private void cleanUp()
	{
		File dir = new File(ServerConfig.getObsHomeDir(), "recovery");
		if (FileUtil.exists(dir))
		{
			FileUtil.deleteTree(dir);
			if (DebugFlags.configurationArchivalDebug)
			{
				CbsConfig.getLogger().logError("[Debug:ConfigurationArchival] " + "[cleanUp] Delete directory '" + dir.getAbsolutePath() + "'", Type.AutoSaveConfigInfo);
			}
		}
	}

	/**
	 * Without an entry, it requests the dated main archive "dr-<date>.zip" using the ID and Date
	 * parameters. With an entry, it requests "<subAdmin>_<id>.zip" and adds the entry's SubAdmin,
	 * LastModified and Date. Hosts are tried in listed order, and the first complete download ends
	 * the loop. If every host fails, the last recorded error is thrown.
	 */
	@SneakyThrows
	private File downloadArchive(EditRestoreSettingBean bean, ArchivalEntry entry)
	{
		if (!FileUtil.exists(recoveryDir))
		{
			FileUtil.mkdirs(recoveryDir);
		}
		
		String backupDate = bean.getRecoveryDate();
		String formattedBkpDate = DateUtil.format(DateUtil.parse(backupDate, bean.getDisplayDateFormat()), "yyyy-MM-dd");
		
		HttpClient2 hc = LicenseConnector.createConnection("https", CbsConfig.getConfigBean().getProxySettings(CbsConfig.getConfigBean().getAutoSaveUseProxy()),
															300000, true);
		
		if (DebugFlags.configurationArchivalDebug && CbsConfig.getConfigBean().getAutoSaveUseProxy())
		{
			ProxySettings proxy = CbsConfig.getConfigBean().getProxySettings(true);
			
			String screenMessage = proxy.isEnabled()  ? "Attempting to connect license server through proxy host'" + proxy.getHost() + "' with port '" + proxy.getPort() + "'"
																: "Proxy is not configured properly, using plain connection instead";
			
			CbsConfig.getLogger().logError("[Debug:ConfigurationArchival] " + screenMessage, Type.AutoSaveConfigInfo);
		}
		
		// Server ID is the host id and serial number joined with no separator.
		String id = ServerConfig.getServerIdentity().getHostId() + ServerConfig.getServerIdentity().getSerialNumber();
		
		Map<String, String> param = new HashMap<String, String>(3);
		param.put("ID", id);

		String arcName = "dr-" + formattedBkpDate + ".zip";
		
		if (entry != null)
		{
			param.put("SubAdmin", entry.getSubAdmin());
			param.put("LastModified", entry.getLastModified());
			arcName = entry.getSubAdmin() + '_' + entry.getId() + ".zip";
			param.put("Date", entry.getDate());
		}
		else
		{
			param.put("Date", formattedBkpDate);
		}

		InputStream is = null;
		OutputStream os = null;
		StreamReader sr = null;
		IOException ioe = null;
		File arc = new File(recoveryDir, arcName);
		
		for (String host : LicenseConnector.licenseHosts)
		{
			String url = "https://" + host + ":443/als/GetDrFile.do";
			
			try
			{
				is = null;
				is = new BufferedInputStream(hc.doGetUrl(url, param, false), 8192);
				sr = new StreamReader(is);
				os = new FileOutputStream(arc);
				byte[] buf = new byte[8192];
				int len;
				while ((len = sr.read(buf, 0, 8192)) != -1)
					os.write(buf, 0, len);
				// Clears any error recorded for an earlier host, so a later success is not
				// reported as a failure.
				ioe = null;
				break;
			}
			catch (IOException e)
			{
				// A failed connection, or a local file error such as access denied, file in use or
				// path missing, is recorded and the next host is tried without reading a response
				// body.
				if (is == null || e.getMessage().contains("(Access is denied)") || e.getMessage().contains("(The process cannot access the file because it is being used by another process)") || e.getMessage().contains("(The system cannot find the path specified)"))
				{
					ioe = new IOException("[RecoverConfiguration.getConfigurationFromLicenseServer] " + e.getMessage());
					continue;
				}
				BufferedReader br = null;
				try
				{
					// Reads the response as text to pull out a server error; a body of "<err>No
					// file</err>" splits into "" and "No file</err>", giving the message "No
					// file".
					br = new BufferedReader(new InputStreamReader(is));
					StringBuilder sb = new StringBuilder();
					String line;
					while ((line = br.readLine()) != null)
						sb.append(line);
					String html = sb.toString();
					if (html.contains("<err>"))
					{
						String errMsg = html.split("<err>")[1].replaceFirst("</err>", "");
						ioe = new IOException("[RecoverConfiguration.getConfigurationFromLicenseServer] " + errMsg);
						continue;
					}
					// A body under 1000 characters becomes the error text; a longer one is
					// replaced by the exception message. The loop then moves on to the next host
					// either way.
					ioe = new IOException("[RecoverConfiguration.getConfigurationFromLicenseServer] " + (html.length() < 1000 ? html : e.getMessage()));
				}
				finally
				{
					if (br != null)
						br.close();
				}
			}
			finally
			{
				// Each attempt closes its streams and flushes the output file; a later attempt
				// reopens arc, so a partial file from a failed host is overwritten.
				if (is != null)
					is.close();
				if (os != null)
				{
					os.flush();
					os.close();
				}
				if (sr != null)
					sr.close();
			}
		}
			
		// Reached with a non-null error only when no host completed a download.
		if (ioe != null)
			throw ioe;
			
		if (DebugFlags.configurationArchivalDebug)
		{
			CbsConfig.getLogger().logError("[Debug:ConfigurationArchival] " + "[getConfigurationFromLicenseServer] Downloaded encrypted file '" + arc.getAbsolutePath() + "'" + " from ALS", Type.AutoSaveConfigInfo);
		}
		return arc;
	}
	
	/**
	 * Reads arc through CryptoFileReader from offset 0 and writes the plaintext to "<name>.tmp" in
	 * recoveryDir. The original file is then replaced by the .tmp file, so the returned File has
	 * the same path as its argument but now holds the decrypted zip. Callers therefore can
	 * reassign arc to the result without tracking a second name.
	 */
	private File decryptFile(File arc) throws IOException
	{
		File tmpDir = recoveryDir;
		File tmpArc = new File(tmpDir, arc.getName() + ".tmp");
		
	    OutputStream out = null;
	    
	    CryptoFileReader reader = null;
	    
	    try
	    {
			out = new FileOutputStream(tmpArc);
			
			CryptoSettings crypto = new CryptoSettings();
			crypto.f("CRYPTO_KEY_PLACEHOLDER");
			crypto.a("CRYPTO_SECRET_PLACEHOLDER");
			
			int off = 0;
			reader = new CryptoFileReader(arc.getAbsolutePath(), off, crypto);
			
			byte[] buffer = new byte[8192];
			
			int count = 0;
			
			while ((count = reader.read(buffer)) != -1)
			{
				out.write(buffer, 0, count);
			}
	    }
		finally
		{
			if (reader != null)
			{
				reader.close();
			}
			
			if (out != null)
			{
				out.close();
			}
		}
		
		String path = arc.getAbsolutePath();
		// The encrypted file is deleted first so its name is free for the rename of the decrypted
		// copy.
		FileUtil.delete(arc);
		arc = new File(path);
		FileUtil.renameTo(tmpArc, arc);
		
		if (DebugFlags.configurationArchivalDebug)
		{
			CbsConfig.getLogger().logError("[Debug:ConfigurationArchival] " + "[decryptFile] Decrypted file '" + arc.getAbsolutePath() + "'", Type.AutoSaveConfigInfo);
		}
		
		return arc;
	}
	
	/**
	 * Extracts into recoveryDir itself, next to the downloaded zip, which is why later steps skip
	 * ".zip" and ".tmp" names there; it does nothing when canRestore is false.
	 */
	private void unzipArchive(boolean canRestore, File arc) throws IOException
	{
		if (!canRestore)
		{
			return;
		}
		
		File tmpDir = recoveryDir;
		
		InputStream is = null;
		
		try
		{
			is  =  new FileInputStream(arc);
			ZipUtil.unzip(is, tmpDir);
			
			if (DebugFlags.configurationArchivalDebug)
			{
				CbsConfig.getLogger().logError("[Debug:ConfigurationArchival] " + "[unzipFile] Unzipped file '" + arc.getAbsolutePath() + "'", Type.AutoSaveConfigInfo);
			}
		}
		finally
		{
			if (is != null)
			{
				is.close();
			}
		}
	}
	
	/**
	 * Exact, case-sensitive match against each element; an empty array gives false.
	 */
	private boolean arrayContains(String target, String[] arr)
	{
		for (String item : arr)
		{
			if (target.equals(item))
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Decides whether a top-level conf entry belongs to a selected category. A name that appears
	 * in several groups is restorable when the flag of any of those groups is set. users.xml is
	 * kept out of the data group and follows only the user flag. Branding and certificate
	 * directories match by the names of CbsConfig's own directories. A name in no group is never
	 * restorable.
	 */
	private boolean isRestorable(String fileName, EditRestoreSettingBean bean)
	{
		if (arrayContains(fileName, ConfigurationArchivalJob.optionFileNames) && bean.getRestoreServerCfg())
		{
			return true;
		}
		else if (arrayContains(fileName, ConfigurationArchivalJob.dataFileNames) && !fileName.equals("users.xml") && bean.getRestoreObsCfg())
		{
			return true;
		}
		else if (arrayContains(fileName, ConfigurationArchivalJob.arsFileNames) && bean.getRestoreRpsCfg())
		{
			return true;
		}
		else if (arrayContains(fileName, ConfigurationArchivalJob.rdrFileNames) && bean.getRestoreRdrCfg())
		{
			return true;
		}
		else if (fileName.equals("users.xml") && bean.getRestoreObsUsr())
		{
			return true;
		}
		else if (StringUtil.isEqual(CbsConfig.brandingDir.getName(), fileName) && bean.getRestoreBranding())
		{
			return true;
		}
		else if (StringUtil.isEqual(CbsConfig.certDir.getName(), fileName) && bean.getRestoreCerts())
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Copies the extracted content into live locations in four ordered steps: conf files, the
	 * policies tree, recovered profile files, then branding. An IOException or SecurityException
	 * during a copy becomes an IOException tagged with this method's name. An exception stops the
	 * remaining steps, so the files already copied stay in place.
	 */
	private void overwriteFiles(boolean canRestore, EditRestoreSettingBean bean) throws IOException
	{		
		if (!canRestore)
		{
			return;
		}
		
		File tmpDir = recoveryDir;
		File confDir = ServerConfig.confDir;

		File tmpConfDir = new File(tmpDir, confDir.getName());
		
		// Step 1. Apply options and data files
		{
			// Only restorable top-level names are copied, each onto the same name in the live conf
			// folder.
			for (String fileName : tmpConfDir.list())
			{
				if (isRestorable(fileName, bean))
				{
					File srcFile = new File(tmpConfDir, fileName);
					File targetFile = new File(confDir, fileName);
					
					FileUtil.copy(srcFile, targetFile);
					
					if (DebugFlags.configurationArchivalDebug)
					{
						CbsConfig.getLogger().logError("[Debug:ConfigurationArchival] " + "[overwriteFiles] Copied file from '" + srcFile.getAbsolutePath() + "' to '" + targetFile.getAbsolutePath() + "'", Type.AutoSaveConfigInfo);
					}
				}
			}
		}
		
		// Step 2. Apply archival policy
		ArrayList<String> userList = ConfigurationArchivalJob.getUserNames();
		
		// The policy home comes from the restored obs.xml; a missing or empty value falls back to
		// the server's default policies directory.
		String policiesDirPath = readArchivalPolicyHome(tmpConfDir);
		File targetPoliciesDir;
		
		if (policiesDirPath == null || "".equals(policiesDirPath))
		{
			targetPoliciesDir = ServerConfig.getPoliciesDir();
		}
		else
		{
			targetPoliciesDir = new File(policiesDirPath);
		}
		
		// The extracted policies folder is found by the target folder's last name; a target of
		// "/data/pol" is looked up as recoveryDir/pol.
		File tmpPoliciesDir = new File(tmpDir, targetPoliciesDir.getName());
		
		if (bean.getRestorePolicy())
		{
			if (!FileUtil.exists(targetPoliciesDir))
			{
				try
				{
					FileUtil.mkdirs(targetPoliciesDir);
				}
				catch (SecurityException e)
				{
					throw new IOException("[RecoverConfiguration.overwriteFiles] " + e.getMessage());
				}
			}
			
			for (String entryName : tmpPoliciesDir.list())
			{
				// For an entry named after a current user, only that user's db profile XML is
				// copied and the rest of its folder is skipped; every other entry is copied whole.
				if (containsName(userList, entryName))
				{
					File userPoliciesDir = new File(targetPoliciesDir, entryName);
					File userDbDir = new File(userPoliciesDir, "db");
					
					// The live db folder is created first so the profile copy has a parent
					// directory.
					if (!FileUtil.exists(userDbDir))
					{
						FileUtil.mkdirs(userDbDir);
					}
					
					File srcProfileFile = new File(userDbDir, UserProfile.PROFILE_XML.getFileName());
					File tmpUserPoliciesDir = new File(tmpPoliciesDir, entryName);
					File tmpUserDbDir = new File(tmpUserPoliciesDir, "db");
					File tmpProfileFile = new File(tmpUserDbDir, UserProfile.PROFILE_XML.getFileName());
					
					if (FileUtil.exists(tmpProfileFile))
					{
						try
						{
							FileUtil.copy(tmpProfileFile, srcProfileFile);
						}
						catch (IOException e)
						{
							throw new IOException("[RecoverConfiguration.overwriteFiles] " + e.getMessage());
						}
						
						if (DebugFlags.configurationArchivalDebug)
						{
							CbsConfig.getLogger().logError("[Debug:ConfigurationArchival] " + "[overwriteFiles] Copied file from '" + tmpProfileFile.getAbsolutePath() + "' to '" + srcProfileFile.getAbsolutePath() + "'", Type.AutoSaveConfigInfo);
						}
					}
					continue;
				}
				
				File srcFile = new File(tmpPoliciesDir, entryName);
				File targetFile = new File(targetPoliciesDir, entryName);
				
				try
				{
					FileUtil.copy(srcFile, targetFile);
				}
				catch (IOException e)
				{
					throw new IOException("[RecoverConfiguration.overwriteFiles] " + e.getMessage());
				}
				
				if (DebugFlags.configurationArchivalDebug)
				{
					CbsConfig.getLogger().logError("[Debug:ConfigurationArchival] " + "[overwriteFiles] Copied file from '" + srcFile.getAbsolutePath() + "' to '" + targetFile.getAbsolutePath() + "'", Type.AutoSaveConfigInfo);
				}
			}
		}
		
		// Step 3. Apply user profiles
		{
			// Profile.recovery files are searched for under every top-level entry except conf,
			// policies and leftover .zip or .tmp files.
			if (bean.getRestoreObsUsr())
			{
				ArrayList<String> profileList = new ArrayList<String>();
				for (String userName : tmpDir.list())
				{
					if (!userName.equals(tmpConfDir.getName()) && !userName.equals(tmpPoliciesDir.getName()) && !userName.endsWith(".zip") && !userName.endsWith(".tmp")) // skip the conf and policies directories and archive files
					{
						collectRecoveryProfiles(tmpDir, userName, profileList);
					}
				}
				
				for (String profilePath : profileList)
				{
					// Removes the recoveryDir prefix and one separator;
					// "/h/recovery/X/Profile.recovery" under "/h/recovery" becomes
					// "X/Profile.recovery". FileList.decodePath then maps this name to the path
					// that is used as the target.
					String relativePath = profilePath.substring(tmpDir.getAbsolutePath().length() + File.separator.length());
					if (DebugFlags.configurationArchivalDebug)
					{
						CbsConfig.getLogger().logError("[Debug:ConfigurationArchival] " + relativePath, Type.AutoSaveConfigInfo);
					}
					
					relativePath = FileList.decodePath(relativePath);
					if (DebugFlags.configurationArchivalDebug)
					{
						CbsConfig.getLogger().logError("[Debug:ConfigurationArchival] " + relativePath, Type.AutoSaveConfigInfo);
					}
					
					// A decoded path containing "/" gets a leading separator, so it resolves from
					// the filesystem root instead of the working directory.
					if (relativePath.contains("/"))
					{
						relativePath = File.separator + relativePath;
					}
					
					File targetFile = new File(relativePath);
					if (DebugFlags.configurationArchivalDebug)
					{
						CbsConfig.getLogger().logError("[Debug:ConfigurationArchival] " + targetFile.getPath(), Type.AutoSaveConfigInfo);
					}
					
					File srcFile = new File(profilePath);
					if (DebugFlags.configurationArchivalDebug)
					{
						CbsConfig.getLogger().logError("[Debug:ConfigurationArchival] " + srcFile.getPath(), Type.AutoSaveConfigInfo);
					}			
					
					try
					{
						FileUtil.copy(srcFile, targetFile);
					}
					catch (IOException e)
					{
						throw new IOException("[RecoverConfiguration.overwriteFiles] " + e.getMessage());
					}
					catch (SecurityException e)
					{
						throw new IOException("[RecoverConfiguration.overwriteFiles] " + e.getMessage());
					}
					
					if (DebugFlags.configurationArchivalDebug)
					{
						CbsConfig.getLogger().logError("[Debug:ConfigurationArchival] " + "[overwriteFiles] Copied file from '" + srcFile.getAbsolutePath() + "' to '" + targetFile.getAbsolutePath() + "'", Type.AutoSaveConfigInfo);
					}
				}
			}
		}
		
		// Step 4. Apply branding files
		{
			// When the live Branding folder is missing, the method returns; this is safe to do
			// only because branding is the final step.
			if (bean.getRestoreBranding())
			{
				File brandingDir = new File(confDir, "Branding");
				if (!brandingDir.exists())
				{
					return;
				}
				
				List<String> deletedBrandings = new ArrayList<String>();
				// Every .json name found, ROOT included, is collected without its extension and
				// passed to the branding registry's deleteBrandings after merging.
				mergeBrandingFiles(brandingDir, deletedBrandings);
				CbsConfig.getBrandingRegistry().deleteBrandings(deletedBrandings);
			}
		}
	}
	
	/**
	 * Loads ROOT.json as the root settings, or fresh default settings when it is absent. Every
	 * other .json file the iterator returns is read, has the root's file lists and messages merged
	 * into it, and is rewritten in place. ROOT.json itself is never rewritten. Each .json base
	 * name is added to deletedBrandings before parsing, so a file that does not parse as
	 * BrandingSettings is still listed.
	 */
	@SneakyThrows
	private void mergeBrandingFiles(File brandingDir, List<String> deletedBrandings)
	{
		BrandingSettings rootBrandingSettings = null;
		File rootJson = new File(brandingDir, "ROOT.json");
		
		if (FileUtil.exists(rootJson))
		{
			InputStream is = new FileInputStream(rootJson);
			try
			{
				rootBrandingSettings = new BrandingSettings();
				Key key = new BrandingJsonWriter().read(rootBrandingSettings, is);
				// When read returns something other than BrandingSettings, the instance passed to
				// read is kept as the root.
				if (key instanceof BrandingSettings)
					rootBrandingSettings = (BrandingSettings)key;
			}
			finally
			{
				is.close();
			}
		} 
		else
		{
			rootBrandingSettings = BrandingManager.newBrandingSettings("", AfcDefaults.DEFAULT);
		}
		
		FolderIterator fi = FolderIterator.getInstance(brandingDir.getPath());
		try
		{		
			while (fi.hasNext())
			{
				ChildFile cf = (ChildFile)fi.next();
				String fileName = cf.getName();
				
				if (!fileName.endsWith(".json"))
				{
					continue;
				}
				deletedBrandings.add(fileName.substring(0, fileName.lastIndexOf(".json")));	
				if ((rootBrandingSettings != null) && !("ROOT.json".equals(fileName)))
				{
					File jsonFile = new File(cf.getPath());
					
					InputStream is = new FileInputStream(jsonFile);
					BrandingSettings brandingSettings = null;
					try
					{
						BrandingSettings jsonBs = new BrandingSettings();
						Key key2 = new BrandingJsonWriter().read(jsonBs, is);
						if (key2 instanceof BrandingSettings)
						{
							brandingSettings = (BrandingSettings)key2;
						}
						else
						{
							// Skips a file that does not parse as BrandingSettings; the finally
							// still closes its stream.
							continue;
						}
					}
					finally
					{
						is.close();
					}
					
					mergeBrandingSettings(rootBrandingSettings, brandingSettings);
					// The old file is deleted before the merged settings are written to the same
					// path.
					FileUtil.delete(jsonFile);
					CbsWebUtil.writeJson(new BrandingJsonWriter().toJson(brandingSettings), jsonFile);
				}
			}
		}
		finally
		{
			fi.close();
		}
	}
	
	/**
	 * Merges six root file lists (server, help, report, server custom files, client custom files,
	 * digital signature) and two custom-property lists into the original settings. A pair is
	 * merged only when both of its lists are non-null. The original is changed in place, and root
	 * is only read.
	 */
	private void mergeBrandingSettings(BrandingSettings rootBrandingSettings, BrandingSettings originalBrandingSettings)
	{
		ServerSettings originalServerSettings = originalBrandingSettings.getServerSettings();
		HelpSettings originalHelpSettings = originalServerSettings.getHelpSettings();
		ReportSettings originalReportSettings = originalServerSettings.getReportSettings();
		CustomFiles originalCustomFiles = originalServerSettings.getCustomFiles();
		ClientSettings originalClientSettings = originalBrandingSettings.getClientSettings();
		com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles originalClientCustomFiles = originalClientSettings.getCustomFiles();
		DigitalSignature originalDigitalSignature = originalClientSettings.getDigitalSignature();
			
		ServerSettings rootServerSettings = rootBrandingSettings.getServerSettings();
		HelpSettings rootHelpSettings = rootServerSettings.getHelpSettings();
		ReportSettings rootReportSettings = rootServerSettings.getReportSettings();
		CustomFiles rootCustomFiles = rootServerSettings.getCustomFiles();
		ClientSettings rootClientSettings = rootBrandingSettings.getClientSettings();
		com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles rootClientCustomFiles = rootClientSettings.getCustomFiles();
		DigitalSignature rootDigitalSignature = rootClientSettings.getDigitalSignature();
		
		// Merge fileList
		List<FileBean> originalFileList = originalServerSettings.getFileList();
		List<FileBean> rootFileList = rootServerSettings.getFileList();
		
		if ((originalFileList != null) && (rootFileList != null))
		{
			mergeFileList(originalFileList, rootFileList);
			originalServerSettings.setFileList(originalFileList);
		}
		
		List<FileBean> originalHelpFileList = originalHelpSettings.getFileList();
		List<FileBean> rootHelpFileList = rootHelpSettings.getFileList();
		
		if ((originalHelpFileList != null) && (rootHelpFileList != null))
		{
			mergeFileList(originalHelpFileList, rootHelpFileList);
			originalHelpSettings.setFileList(originalHelpFileList);
		}
		
		List<FileBean> originalReportFileList = originalReportSettings.getFileList();
		List<FileBean> rootReportFileList = rootReportSettings.getFileList();
		
		if ((originalReportFileList != null) && (rootReportFileList != null))
		{
			mergeFileList(originalReportFileList, rootReportFileList);
			originalReportSettings.setFileList(originalReportFileList);
		}
		
		List<FileBean> originalCustomFileList = originalCustomFiles.getFileList();
		List<FileBean> rootCustomFileList = rootCustomFiles.getFileList();
		
		if ((originalCustomFileList != null) && (rootCustomFileList != null))
		{
			mergeFileList(originalCustomFileList, rootCustomFileList);
			originalCustomFiles.setFileList(originalCustomFileList);
		}
		
		List<FileBean> originalClientCustomFileList = originalClientCustomFiles.getFileList();
		List<FileBean> rootClientCustomFileList = rootClientCustomFiles.getFileList();
		
		if ((originalClientCustomFileList != null) && (rootClientCustomFileList != null))
		{
			mergeFileList(originalClientCustomFileList, rootClientCustomFileList);
			originalClientCustomFiles.setFileList(originalClientCustomFileList);
		}

		List<FileBean> originalDigitalSignatureList = originalDigitalSignature.getFileList();
		List<FileBean> rootDigitalSignatureList = rootDigitalSignature.getFileList();
		
		if ((originalDigitalSignatureList != null) && (rootDigitalSignatureList != null))
		{
			mergeFileList(originalDigitalSignatureList, rootDigitalSignatureList);
			originalDigitalSignature.setFileList(originalDigitalSignatureList);
		}

		// Merge customProperties
		List<CustomPropertiesBean> originalServerCustomPropertiesList = originalServerSettings.getCustomProperties().getBeanList();
		List<CustomPropertiesBean> rootServerCustomPropertiesList = rootServerSettings.getCustomProperties().getBeanList();
		
		if ((originalServerCustomPropertiesList != null) && (rootServerCustomPropertiesList != null))
		{
			mergeCustomProperties(originalServerCustomPropertiesList, rootServerCustomPropertiesList);
		}
		
		List<CustomPropertiesBean> originalClientCustomPropertiesList = originalClientSettings.getCustomProperties().getBeanList();
		List<CustomPropertiesBean> rootClientCustomPropertiesList = rootClientSettings.getCustomProperties().getBeanList();
		
		if ((originalClientCustomPropertiesList != null) && (rootClientCustomPropertiesList != null))
		{
			mergeCustomProperties(originalClientCustomPropertiesList, rootClientCustomPropertiesList);
		}

	}
	
	/**
	 * Appends each inserted bean whose type and path are not already present. Paths are compared
	 * after backslashes become forward slashes, so ("img","a\b.png") counts as a duplicate of
	 * ("img","a/b.png"). Beans appended earlier in the loop are checked too, so duplicates within
	 * the inserted list are also added once. The same bean objects are shared with the root list.
	 */
	private void mergeFileList(List<FileBean> originalFileList, List<FileBean> insertedFileList)
	{
		for (FileBean insertedFileBean: insertedFileList)
		{
			String insertedFileBeanType = insertedFileBean.getType();
			String insertedFileBeanPath = insertedFileBean.getPath();
			insertedFileBeanPath = insertedFileBeanPath.replaceAll("\\\\", "/"); // Normalize path separators
			
			String itrFileBeanType;
			String itrFileBeanPath;
			boolean isBrandingDuplicate = false;
			
			for (FileBean itrFileBean: originalFileList)
			{
				itrFileBeanType = itrFileBean.getType();
				itrFileBeanPath = itrFileBean.getPath();
				itrFileBeanPath = itrFileBeanPath.replaceAll("\\\\", "/"); // Normalize path separators
				
				if (insertedFileBeanType.equals(itrFileBeanType) && (insertedFileBeanPath.equals(itrFileBeanPath)))
				{
					isBrandingDuplicate = true;				
					break;
				}
			}
			if (!isBrandingDuplicate)
			{
				originalFileList.add(insertedFileBean);
			}
		}
	}
	
	/**
	 * For each original property, the first inserted property with the same key adds its messages
	 * for languages the original lacks. An original with "en" merged with a root holding "en" and
	 * "fr" gains only "fr". Keys present only in the root are not added, and a null message list
	 * on either side skips that key.
	 */
	private void mergeCustomProperties(List<CustomPropertiesBean> originalCustomPropertiesList, List<CustomPropertiesBean> insertedCustomPropertiesList)
	{
		for (CustomPropertiesBean itrCustomPropertiesBean: originalCustomPropertiesList)
		{
			String itrKey = itrCustomPropertiesBean.getKey();
			
			for (CustomPropertiesBean insertedCustomPropertiesBean: insertedCustomPropertiesList)
			{
				String insertedKey = insertedCustomPropertiesBean.getKey();
				
				if (itrKey.equals(insertedKey))
				{
					List<MessageBean> itrMessageBeanList = itrCustomPropertiesBean.getMessageBeanList();
					List<MessageBean> insertedMessageBeanList = insertedCustomPropertiesBean.getMessageBeanList();
					
					if ((itrMessageBeanList == null) || (insertedMessageBeanList == null))
					{
						continue;
					}
					
					for (MessageBean insertedMessageBean: insertedMessageBeanList)
					{
						String insertedMessageBeanLanguageName = insertedMessageBean.getLanguageName();
						
						boolean isBrandingDuplicate = false;
						for (MessageBean itrMessageBean: itrMessageBeanList)
						{
							String itrLanguageName = itrMessageBean.getLanguageName();
							if (insertedMessageBeanLanguageName.equals(itrLanguageName))
							{
								isBrandingDuplicate = true;
								break;
							}
						}
						
						if (!isBrandingDuplicate)
						{
							itrMessageBeanList.add(insertedMessageBean);
						}
					}
					
					itrCustomPropertiesBean.setMessageBeanList(itrMessageBeanList);
					break;
				}
			}
		}
	}
	
	/**
	 * Walks depth-first from tmpDir/subDirName and adds the absolute path of every file named
	 * Profile.recovery; every other child is descended into as a directory.
	 */
	private void collectRecoveryProfiles(File tmpDir, String subDirName, ArrayList<String> profileList)
	{
		File targetDir = new File(tmpDir, subDirName);
		
		for (String childName : targetDir.list())
		{
			if ("Profile.recovery".equals(childName))
			{
				File targetFile = new File(targetDir, childName);
				profileList.add(targetFile.getAbsolutePath());
			}
			else
			{
				collectRecoveryProfiles(targetDir, childName, profileList);
			}
		}
	}

	/**
	 * Deletes the recovery directory only when canRestore is true.
	 */
	private void cleanUpIf(boolean canRestore)
	{
		if (!canRestore)
		{
			return;
		}
		cleanUp();
	}
	
	/**
	 * Returns true for any bean, so the canRestore guards in the helpers always let them run.
	 */
	private boolean canRestore(EditRestoreSettingBean bean)
	{
		return true;
	}
	
	private boolean containsName(ArrayList<String> userNameList, String nameToSearch)
	{
		return userNameList.contains(nameToSearch);
	}
	
	/**
	 * Checks the top-level names in recoveryDir against the current platform. With a "/"
	 * separator, an entry named "conf" must be present. Otherwise a name containing "%3A" or equal
	 * to "_" must be present. On no match, every non-.zip entry is deleted and the method throws
	 * with the localized cross-platform message, which recover logs; the overwrite is therefore
	 * not attempted.
	 */
	private void checkCrossPlatform(boolean canRestore, HttpServletRequest request) throws IOException
	{
		if (!canRestore)
		{
			return;
		}
		
		File tmpDir = recoveryDir;
		File[] archivesToCheck = tmpDir.listFiles();
		
		boolean isSameOS = false;
		
		// With exactly three top-level entries, the method returns without checking names.
		if (archivesToCheck.length == 3)
		{
			return;
		}
		
		// Look for an entry name that matches the encoding used on the current platform
		for (File fileFile : archivesToCheck)
		{
			String fileName = fileFile.getName();
			
			if (File.separator.contains("/"))
			{
				if (DebugFlags.configurationArchivalDebug)
				{
					CbsConfig.getLogger().logError("[Debug:ConfigurationArchival] " + "[checkCrossPlatform] " +"OS: Non-Windows, File: '" + fileName + "'", Type.AutoSaveConfigInfo);
				}
				
				if ("conf".equals(fileName))
				{
					isSameOS = true;
					break;
				}
			}
			else
			{
				if (DebugFlags.configurationArchivalDebug)
				{
					CbsConfig.getLogger().logError("[Debug:ConfigurationArchival] " + "[checkCrossPlatform] OS: Windows, File: '" + fileName + "'", Type.AutoSaveConfigInfo);
				}
				
				if (fileName.contains("%3A"))
				{
					isSameOS = true;
					break;
				}
				else if (fileName.equals("_"))
				{
					isSameOS = true;
					break;
				}
			}
		}
		
		if (!isSameOS)
		{
			for (File fileFile : archivesToCheck)
			{
				String fileName = fileFile.getName();
				
				if (!fileName.endsWith(".zip"))
				{
					File toDelete = new File(tmpDir, fileName);
					FileUtil.deleteTree(toDelete);
				}
			}
			
			String crossPlatformMsg = WebResources.getRequestMessage(request, "jsp.system.config.configuration.jsp.ConfigurationRecovery.CrossPlatformMsg");
		
			throw new IOException("[RecoverConfiguration.checkCrossPlatform] " + crossPlatformMsg);
		}
	}
	
	/**
	 * Parses the obs.xml from the extracted conf folder and returns its policy home. It returns
	 * null when that file is absent, and any parse failure is rethrown as an IOException with this
	 * method's tag.
	 */
	private String readArchivalPolicyHome(File tmpConfDir) throws IOException
	{
		File obsXml = new File(tmpConfDir, "obs.xml");
		
		if (!obsXml.exists())
		{
			return null;
		}
		
		InputStream is = null;
		ObsXmlConfig config = new ObsXmlConfig();
		
		try
		{
			is = new FileInputStream(obsXml);
			
			Element root = InitFile2.parseXml(is).getDocumentElement();
			root.normalize();
			// The root's first child's next sibling is the node handed to ObsXmlConfig.parseRoot.
			config.parseRoot(root.getFirstChild().getNextSibling());

			return config.getPolicyHome();
		}
		catch (Exception e)
		{
			throw new IOException("[RecoverConfiguration.getArchivalPolicyHomePath] " + e.getMessage());
		}
		finally
		{
			if (is != null)
			{
				is.close();
			}
		}
	}
}
