// Written for this build (in no file; S38-SD2): the branding archive writer obs.www.user.DownloadFile calls.
package com.ixdaria.cbs.core.util;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;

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
}
