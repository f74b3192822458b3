package com.ixdaria.cbs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.OutputStream;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixdaria.afc.cloud.AccessInfo;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.sharepoint.IpcThread;

/** The running status message describes the job this host's status file holds. */
class CloudBackupIpcThreadTest
{
	@TempDir
	Path dest;

	@Test
	void runningStatusMessageDescribesTheHostStatusFile() throws Exception
	{
		LocalDiskManager m = new LocalDiskManager(new AccessInfo(dest.toString(), dest.toString()), dest.resolve("work").toFile(), null, new CloudOptions());
		m.mkdirs("ipc");
		String status = "[BSET_NAME=Docs][ACTION=BACKUP][RUN_BY=SCHEDULER][LAST_MODIFIED=1][JOB_ID=job1]";
		try (OutputStream out = m.getOutputStream("ipc", "backupHOSTA"))
		{
			out.write(status.getBytes("UTF-8"));
		}
		CloudBackupIpcThread ipc = new CloudBackupIpcThread(m, "ipc", "HOSTA", "10.0.0", "job1", "[BSET_NAME=Docs][ACTION=BACKUP]", Locale.ENGLISH, null);

		assertEquals(IpcThread.describeStatus(Locale.ENGLISH, status), ipc.getRunningStatusMessage());
	}
}
