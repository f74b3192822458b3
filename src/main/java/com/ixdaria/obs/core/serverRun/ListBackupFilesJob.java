package com.ixdaria.obs.core.serverRun;

import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerXmlConfig;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.core.util.CloudBackupUtil; // CommandLineUtil (in no file) -> the 007 server-run jobs' child-process helper (buildJvmArgs/runCommand/encrypt)
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obs.api.json.v2.user.backupSet.CloseBackupIndex;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class ListBackupFilesJob extends AbstractServerRunJob
{
	/**
	 * Heap limits in MB for the child process. A DebugFlags value below zero falls back to 512 and
	 * 128, but 0 is taken as given.
	 */
	private static long maxMemoryMb = DebugFlags.listFilesMaxMemoryMb > -1 ? DebugFlags.listFilesMaxMemoryMb : 512;

	private static long minMemoryMb = DebugFlags.listFilesMinMemoryMb > -1 ? DebugFlags.listFilesMinMemoryMb : 128;

	private final String indexId;

	private final String viewKey;

	private final String path;

	public ListBackupFilesJob(User user, BackupSet backupSet, String viewKey, String path, String indexId, boolean isManualStart, JobType jobType)
	{
		super(user, backupSet, ServerJob.LIST_FILES.getName(), DateUtil.formatTime(System.currentTimeMillis()), isManualStart, jobType);

		this.viewKey = viewKey;
		this.path = path;
		this.indexId = indexId;
	}

	@Override
	public void run()
	{
		start();
	}

	public void start()
	{
		try
		{
			launchListProcess();
		}
		catch (Throwable t)
		{
			DestinationManager.getInstance().log("Unable to run list backup files job", t, SystemLog.Type.SystemError);
		}
	}

	/**
	 * The child process is not cancelled from here.
	 */
	@Override
	public void interrupt()
	{
	}

	/**
	 * Runs ListBackupFiles in a separate JVM whose temp directory is per backup set.
	 */
	private void launchListProcess()
	{
		// start process
		User u = getUser();
		String language = ServerConfig.useDefaultLanguage() ? WebResources.getLanguageMessage("en", ReportUtil.getBrandingProperties(u.getOwner()), "jsp.obs.access.user.backupSets.destination.CBS") : CbsConfig.removeBuiltInLanguages().getDestinationName(u.getOwner(), u.getLanguage()); // LanguageResolver (in no file) -> the 007 server-run jobs' lang (DataIntegrityCheckJob, BackupRunJob)
		CloudBackupUtil.runCommand(CloudBackupUtil.buildJvmArgs(minMemoryMb, maxMemoryMb, u.getTempDir() + File.separator + getBackupSetId(), // temp dir
				null, "-Dcom.ixdaria.obcs.sch.serverinit=" + (JobType.SERVERINIT.equals(getJobType())), // system properties
				"ListBackupFiles", ServerConfig.appHome, ServerContext.getBinDirectory().getAbsolutePath(), // ListBackupFiles reads APP_HOME (a folder) first, not the class path; binDirPath
				language, CloudBackupUtil.encrypt(u.getName()), CloudBackupUtil.encrypt(u.getHomeDir()), CloudBackupUtil.encrypt(u.getAccessToken()),
				CloudBackupUtil.encrypt(u.getPassword()), // passcode
				u.getClientType(), ServerXmlConfig.bindAddress, ServerXmlConfig.runOnServerPort, // ConfigLoader (in no file) -> the server address and run-on-server port the 007 jobs pass after the client type
				getBackupSetId(), viewKey, // view key
				(path == null || path.isEmpty() ? "0" : path), // path, default to root
				u.getHomeDir(), CloudBackupUtil.encrypt(indexId), CloudBackupUtil.encrypt(u.getApiSecretKey())),
				getUserName(), getOwner(), com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemError, DebugFlags.jobClassDebug, getBackupSet().getName(), getBackupSetId(), getJobId());

		// close the list index
		String viewIndexKey = getBackupSetId() + "+" + viewKey + "+view";
		CloseBackupIndex.closeIndexFromSeparateProcess(indexId, viewIndexKey);
	}

	/**
	 * Forward JSON to Java process via socket and output the result accordingly.
	 *
	 * @param outStream
	 *            {@link OutputStream} to write the result to
	 * @param json
	 *            {@link JSONObject} to be sent
	 * @param localPort
	 *            Port number of the local socket
	 */
	/** The 007 callers' name of pipeJsonToSocket. */
	public static void sendRequest(OutputStream outStream, JSONObject json, int localPort)
	{
		pipeJsonToSocket(outStream, json, localPort);
	}

	@SneakyThrows
	public static void pipeJsonToSocket(OutputStream outStream, JSONObject json, int localPort)
	{
		// Loopback only. Each read waits up to 120000 ms, and a timeout is rethrown unchecked
		// through SneakyThrows.
		Socket socket = new Socket("127.0.0.1", localPort);
		socket.setSoTimeout(120000); // 2 min timeout
		try
		{
			InputStream fromSocket = null;
			OutputStream toSocket = null;
			try
			{
				fromSocket = socket.getInputStream();
				toSocket = socket.getOutputStream();
				// The caller's stream is flushed but never closed, so the caller keeps ownership
				// of it.
				BufferedOutputStream out = new BufferedOutputStream(outStream);

				toSocket.write(json.toString().getBytes(StandardCharsets.UTF_8));
				toSocket.flush();
				// Half-closing the output sends EOF, so the peer sees the full request while the
				// socket stays open for the reply.
				socket.shutdownOutput();

				byte buffer[] = new byte[8 * 1024];
				int read = 0;
				// Copies in 8 KB chunks until the peer closes its side.
				while ((read = fromSocket.read(buffer)) != -1)
				{
					out.write(buffer, 0, read);
				}
				out.flush();
			}
			finally
			{
				if (toSocket != null)
				{
					toSocket.close();
				}
				if (fromSocket != null)
				{
					fromSocket.close();
				}
			}
		}
		finally
		{
			socket.close();
		}
	}

}
