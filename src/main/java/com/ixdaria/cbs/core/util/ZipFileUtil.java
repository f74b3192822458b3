// Written for this build (in no file): the branding archive writer obs.www.user.DownloadFile calls;
// ArchiveFormat/writeZip/writeTarGz: the offline installer archives 007 OfflineInstallerPackager writes.
package com.ixdaria.cbs.core.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import lombok.SneakyThrows;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;

/**
 * Writes in-memory entries as a gzip-compressed tar archive (the callers' files are named
 * "properties-win.tar.gz", "properties-common.tar.gz" and the app-install ".tar.gz" components).
 */
public class ZipFileUtil
{
	/**
	 * Writes the entries under dir ("" for the archive root, else e.g. "bin": each entry is dir/name) to out,
	 * in list order. Entries with no content (their file was gone) are left out. The archive is finished but
	 * out stays open: the caller owns it (a servlet response or a file it closes). IOException passes undeclared.
	 */
	@SneakyThrows(IOException.class)
	public static void writeArchive(List<ZipFileBean> entries, String dir, OutputStream out)
	{
		GzipCompressorOutputStream gzip = new GzipCompressorOutputStream(out);
		TarArchiveOutputStream tar = new TarArchiveOutputStream(gzip);
		tar.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);
		String prefix = (dir == null || "".equals(dir)) ? "" : (dir.endsWith("/") ? dir : dir + "/");
		for (ZipFileBean bean : entries)
		{
			byte[] content = bean.getContent();
			if (content == null)
			{
				continue;
			}
			TarArchiveEntry entry = new TarArchiveEntry(prefix + bean.getName());
			entry.setSize(content.length);
			entry.setModTime(new Date(bean.getLastModified()));
			tar.putArchiveEntry(entry);
			tar.write(content);
			tar.closeArchiveEntry();
		}
		tar.finish();
		gzip.finish();
		out.flush();
	}

	/** The archive kinds of the offline installers (007 OfflineInstallerPackager), by the package name's extension. */
	public enum ArchiveFormat
	{
		ZIP("zip"), TAR_GZ("tar.gz");

		private final String ext;

		ArchiveFormat(String ext)
		{
			this.ext = ext;
		}

		/** The format of the extension ("zip", "tar.gz"; case ignored), null for any other. */
		public static ArchiveFormat getArchiveFormat(String ext)
		{
			for (ArchiveFormat format : values())
			{
				if (format.ext.equalsIgnoreCase(ext))
				{
					return format;
				}
			}
			return null;
		}
	}

	/**
	 * Writes the named streams to out as a zip archive, in list order, each under its name. Entries
	 * without a stream are left out. The archive is finished but out stays open, as writeArchive.
	 */
	@SneakyThrows(IOException.class)
	public static void writeZip(List<NamedStream> entries, OutputStream out)
	{
		ZipOutputStream zip = new ZipOutputStream(out);
		for (NamedStream entry : entries)
		{
			if (entry.getStream() == null)
			{
				continue;
			}
			zip.putNextEntry(new ZipEntry(entry.getName()));
			entry.getStream().transferTo(zip);
			zip.closeEntry();
		}
		zip.finish();
		out.flush();
	}

	/**
	 * Writes the named streams to out as a gzip-compressed tar archive, in list order, each under its
	 * name (a tar entry needs its size first: a file's is its length, any other stream is read whole).
	 * Entries without a stream are left out. The archive is finished but out stays open, as writeArchive.
	 */
	@SneakyThrows(IOException.class)
	public static void writeTarGz(List<NamedStream> entries, OutputStream out)
	{
		GzipCompressorOutputStream gzip = new GzipCompressorOutputStream(out);
		TarArchiveOutputStream tar = new TarArchiveOutputStream(gzip);
		tar.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);
		for (NamedStream entry : entries)
		{
			InputStream in = entry.getStream();
			if (in == null)
			{
				continue;
			}
			TarArchiveEntry tarEntry = new TarArchiveEntry(entry.getName());
			if (in instanceof FileInputStream)
			{
				tarEntry.setSize(((FileInputStream) in).getChannel().size());
				tar.putArchiveEntry(tarEntry);
				in.transferTo(tar);
			}
			else
			{
				byte[] content = in.readAllBytes();
				tarEntry.setSize(content.length);
				tar.putArchiveEntry(tarEntry);
				tar.write(content);
			}
			tar.closeArchiveEntry();
		}
		tar.finish();
		gzip.finish();
		out.flush();
	}
}
