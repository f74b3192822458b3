package com.ixdaria.cbs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixdaria.afc.cloud.AccessInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.local.LocalDiskManager;

/** Another host's file that cannot be read does not count as that host running the job. */
class CloudIpcThreadTest
{
	@TempDir
	Path dest;

	@Test
	void unreadableHostFileIsNotRunning() throws Exception
	{
		LocalDiskManager m = new LocalDiskManager(new AccessInfo(dest.toString(), dest.toString()), dest.resolve("work").toFile(), null, new CloudOptions())
		{
			@Override
			public InputStream getInputStream(String sPath, String sName) throws CloudException
			{
				if ("runningHOSTB".equals(sName))
					throw new IllegalStateException("unreadable");
				return super.getInputStream(sPath, sName);
			}
		};
		m.mkdirs("ipc");
		try (OutputStream out = m.getOutputStream("ipc", "runningHOSTB"))
		{
			out.write("[LAST_MODIFIED=1][JOB_ID=job1]".getBytes("UTF-8"));
		}
		CloudIpcThread ipc = new CloudIpcThread(m, "ipc", "HOSTA", "job1", "HOSTA", "t", Locale.ENGLISH, null);

		assertTrue(ipc.isHeartbeatDue(System.currentTimeMillis()));
	}
}
