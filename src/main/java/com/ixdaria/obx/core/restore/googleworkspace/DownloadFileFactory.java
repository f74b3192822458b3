/*
 * Creates streaming ArchiveDownloadFile restorers for file entries only, returning null for
 * anything else. Each restorer gets a distinct temporary name from a shared atomic counter
 * (0.atmp, 1.atmp, and so on), even when calls come from several threads.
 */
package com.ixdaria.obx.core.restore.googleworkspace;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

public class DownloadFileFactory
{
	private final AtomicLong counter = new AtomicLong(0L);

	private String nextTempFileName()
	{
		return counter.getAndIncrement() + ".atmp";
	}

	public FileRestorer createDownload(RestoreContext ctx, RestoreFile rfile, Consumer<InputStream> consumer)
	{
		if (!rfile.isFile())
			return null;

		return new ArchiveDownloadFile(ctx, rfile, nextTempFileName(), consumer);
	}
}
