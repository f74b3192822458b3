/*
 * Builds an offline installer archive for one admin and streams it to an output stream. The
 * constructor fixes the request, the admin (the logged-in one, or else the one found for the
 * request's server name) and an optional platform filter. writeInstaller first calls
 * collectEntries to open one stream per component per platform, plus the online installer. It then
 * calls writeArchive to pack those streams as ZIP or TAR_GZ, chosen by the installer's extension.
 * Entry streams are owned by this class and are closed in a finally block once writing ends.
 */
package com.ixdaria.cbs.download.offline;

import com.ixdaria.afc.ProductVersion; // Platforms (in no file): its ALL = the client major versions whose download folders obs.www.user.DownloadFile reads
import com.ixdaria.afc.acp.ws.IConstant.DownloadFile;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.util.NamedStream;
import com.ixdaria.cbs.core.util.ZipFileUtil;
import com.ixdaria.cbs.core.util.ZipFileUtil.ArchiveFormat;

import jakarta.servlet.http.HttpServletRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class OfflineInstallerPackager implements IConstant
{
	private String serverName;
	private Admin admin;
	private HttpServletRequest request;
	/**
	 * When non-null, only the platform equal to this name is packaged; null packages every
	 * platform in ProductVersion.MAJOR_VERSIONS.
	 */
	private final String filterName;

	public OfflineInstallerPackager(HttpServletRequest request, String filterName)
	{
		serverName = request.getServerName();
		// The logged-in admin takes priority; with nobody logged in, the admin is looked up by the
		// host name the request was sent to.
		Admin admin = AccountManager.getCurrentAdmin(request);
		if (admin == null)
			admin = BrandingManager.findAdmin(serverName);
		this.admin = admin;
		this.request = request;
		this.filterName = filterName;
	}
	
	public void writeInstaller(IConstant$OfflineInstaller oi, OutputStream outputStream) throws FileNotFoundException
	{
		if (oi == null || outputStream == null)
			return;
		
		// Starts as an empty list so the finally block always receives a non-null list, even when
		// collectEntries throws before returning.
		ArrayList<NamedStream> entries = new ArrayList<NamedStream>();
		try
		{
			entries = this.collectEntries(oi);
			this.writeArchive(oi, entries, outputStream);
		}
		finally
		{
			// Entries hold open file or in-memory streams; they are closed here only after the
			// archive is written, whether or not writing failed.
			this.closeStreams(entries);
		}
	}

	private void closeStreams(ArrayList<NamedStream> entries)
	{
		if (entries == null)
			return;
		
		for (NamedStream entry : entries)
		{
			// Entries built by createEntry always carry a stream, but this check keeps closing
			// tolerant of a null one.
			if (entry.getStream() == null)
				continue;

			try
			{
				entry.getStream().close();
			}
			catch (Exception ex)
			{
				// nothing we can do about this
			}
		}
	}

	private void writeArchive(IConstant$OfflineInstaller oi
						   , ArrayList<NamedStream> entries
						   , OutputStream outputStream
					 )
	{
		if (oi == null || entries == null || outputStream == null)
			return;

		// The installer's extension picks the format; an unrecognised extension gives null, and
		// then nothing is written and the output stream stays empty.
		ArchiveFormat fmt = ArchiveFormat.getArchiveFormat(oi.getExt());
		if (fmt == null)
			return;

		switch(fmt)
		{
			case ZIP:
				ZipFileUtil.writeZip(entries, outputStream);
				break;
			case TAR_GZ:
				ZipFileUtil.writeTarGz(entries, outputStream);
				break;
			// Any other format is ignored in the same way as an unknown extension.
			default:
		}
		return;
	}

	private ArrayList<NamedStream> collectEntries(IConstant$OfflineInstaller oi) throws FileNotFoundException
	{
		ArrayList<NamedStream> entries = new ArrayList<NamedStream>();
		if (oi == null)
			return entries;
		
		// Shared across all platform iterations so the version entry is packed once in total.
		boolean isVersionFileAdded = false;

		for (String platform : ProductVersion.MAJOR_VERSIONS)
		{
			// Example: with filterName set to one platform, every other platform is skipped, so
			// only that platform's components are packed.
			if (filterName != null && !filterName.equals(platform))
				continue;
			
			for (IConstant$Component comp : oi.getComponents())
			{
				InputStream stream;
				// Generated components are built in memory from the admin's settings; the others
				// are read from the per-platform download location.
				if (comp.isGenerate())
				{
					stream = this.openComponentStream(comp, platform);
				}
				else
				{
					stream = this.openServerFile(comp.getInContextPath(), comp.getFileName(), platform);
					// A missing file gives null. Only the two properties components fall back to
					// generated content; any other missing file is dropped by createEntry below.
					if (stream == null)
					{
						// fall back to the generated default content when no file exists
						if (
								comp == IConstant$Component.PROPERTIES_COMMON_TAR_GZ
							|| comp == IConstant$Component.PROPERTIES_WIN_TAR_GZ
							)
							stream = this.openComponentStream(comp, platform);
					}
				}


				// The archive name depends on the platform passed in; a null stream or an empty
				// name yields no entry, and the component is skipped.
				NamedStream entry = this.createEntry(stream, comp.getArchiveEntryName(platform));
				if (entry == null)
					continue;
				
				// all platforms have the version.txt, need only one of it
				if (IConstant$Component.VERSION_TXT.getFileName().equals(comp.getFileName()))
				{
					// The first platform that yields a version entry supplies it; later platforms'
					// version entries are not added.
					if (!isVersionFileAdded)
					{
						isVersionFileAdded = true;
						entries.add(entry);
					}
				}
				else
					entries.add(entry);
			}
		}

		// After all platforms, the online installer is appended once through the request-based
		// download lookup; a null file or empty name leaves it out.
		NamedStream entry = createEntry(this.openDownloadFile(oi.getOnlineInstaller()), oi.getOnlineInstallerName());
		if (entry != null)
			entries.add(entry);
		
		return entries;
	}
	
	private NamedStream createEntry(InputStream stream, String name)
	{
		// Returning null for null or empty input lets callers drop missing files just by skipping
		// null entries.
		if (stream == null || name == null || "".equals(name))
			return null;
		
		NamedStream entry = new NamedStream();
		entry.setStream(stream);
		entry.setName(name);
		
		return entry;
	}

	private InputStream openDownloadFile(DownloadFile dedFile) throws FileNotFoundException
	{
		File f = com.ixdaria.cbs.DownloadFile.getDownloadFile(request, dedFile, "");
		// Existence is not checked here, so a File that does not exist makes FileInputStream throw
		// FileNotFoundException, which ends the whole packaging call.
		return (f == null) ? null : new FileInputStream(f);
	}

	private InputStream openServerFile(String downloadRoot, String fileName, String platform) throws FileNotFoundException
	{
		File f = com.ixdaria.obs.www.user.DownloadFile.getDownloadFile(downloadRoot, fileName, admin, platform);
		// A file that does not exist maps to null, so the caller can fall back to generated
		// content or skip the entry.
		return (f == null || !f.exists()) ? null : new FileInputStream(f);
	}

	/**
	 * param carries the platform, and only the properties generators use it; components outside
	 * the listed cases return null and are then skipped by createEntry.
	 */
	private InputStream openComponentStream(IConstant$Component comp, String param)
	{
		InputStream stream = null;
		switch (comp)
		{
			case VERSION_TXT :
				stream = this.openVersionStream();
				break;
			case PROPERTIES_COMMON_TAR_GZ :
			case PROPERTIES_WIN_TAR_GZ :
				stream = this.generatePropertiesStream(comp, param);
				break;
			case APP_INST_COMMON_OBM_TAR_GZ :
			case APP_INST_COMMON_ACB_TAR_GZ:
				stream = this.generateAppSettingsStream(comp);		
				break;
			default:
		}

		return stream;
	}

	private InputStream generateAppSettingsStream(IConstant$Component comp)
	{
		// The settings are rendered fully into memory and returned as a byte stream, so closing it
		// later is harmless and no file is involved.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		com.ixdaria.obs.www.user.DownloadFile.writeAppSettings(comp.getFileName(), admin, bos);
		return new ByteArrayInputStream(bos.toByteArray());
	}

	private InputStream generatePropertiesStream(IConstant$Component comp, String param)
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		com.ixdaria.obs.www.user.DownloadFile.writeProperties(comp.getFileName(), admin, bos, param);
		return new ByteArrayInputStream(bos.toByteArray());
	}

	private InputStream openVersionStream()
	{
		// The version text is a fixed string, the same for every platform and admin; getBytes uses
		// the platform default charset.
		return new ByteArrayInputStream("10.3.0.0".getBytes());
	}
}
