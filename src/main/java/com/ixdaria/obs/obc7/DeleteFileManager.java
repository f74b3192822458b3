/*
 * Deletes paths in the background. addDeleteEntry puts paths on a static queue, and run hands each
 * one to a fresh thread running DeleteFileManager$1. When the queue is empty, run waits on a
 * shared monitor that addDeleteEntry notifies. Pending paths are saved to delete.log by execute
 * and stop, and run reloads them at start, deleting the file once it has been read. deletePath
 * removes the local tree first and then the matching replica copy.
 */
package com.ixdaria.obs.obc7;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.local.ReplicateConfig;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.ObsJob;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;

public class DeleteFileManager extends ObsJob
{
	/**
	 * Static, so every instance and caller shares one FIFO queue; it is unbounded, so offer always
	 * succeeds.
	 */
	private final static LinkedBlockingQueue<String> deleteQueue = new LinkedBlockingQueue<String>();
	/**
	 * Monitor used for the wait in run and the notify in addDeleteEntry.
	 */
	private final static Object lock = new Object();

	private FutureTask<String> currentTask = null;

	/**
	 * Holds one pending path per line.
	 */
	private final static File logFile = new File(ServerConfig.systemDir, "delete.log");
	/**
	 * Static and volatile, so a stop on any instance ends the run loop of all instances; nothing
	 * shown resets it.
	 */
	private static volatile boolean stopped = false;

	@Override
	public boolean isEnabled()
	{
		return false;
	}

	@Override
	public boolean isScheduledTime()
	{
		return false;
	}

	@Override
	public void execute()
	{
		// As a scheduled job, this only snapshots the queue to delete.log; it deletes nothing.
		saveQueue();
	}

	/**
	 * Delete item from replica backup.
	 *
	 * @param sPath the parent folder path
	 * @param name  the file name to delete
	 */
	private static void deleteFromReplica(String sPath, String name)
	{
		// With replication disabled, no replica work is done.
		if (!ServerConfig.getSystemSettings().isEnableReplication())
		{
			return;
		}

		String sReplicateFilePath = "";
		try
		{
			ReplicateConfig config = ServerConfig.createAdHocReplicateConfig((User)null, sPath, name);
			CloudStorage replicaCloudManager = config.getCloudManagerDest(); // getCloudManager: the built destination-manager acquire

			try
			{
				// The replica path is resolved with an empty name and trimmed of trailing "/", so
				// "root/user/a/" becomes "root/user/a" before the tree delete.
				sReplicateFilePath = ReplicateConfig.resolveUserPath(config, ""); // getReplicatePath: the built user path of the replica ({root}/user/{login}/)
				sReplicateFilePath = StringUtil.rTrim(sReplicateFilePath, "/");
				replicaCloudManager.deleteTree(sReplicateFilePath); // delete(path, true) -> deleteTree(path): the built recursive delete
			}
			finally
			{
				// The destination manager is released and the config stopped even when the delete
				// fails.
				config.freeCloudManagerDest(replicaCloudManager);
				config.stop(); // getContext().release() + close(): the built stop() saves the state and shuts the replay manager and replayer
			}
		}
		catch (Exception e)
		{
			// Failures are logged and not rethrown; the logged path is "" if the failure came
			// before the path was resolved.
			String ssMsg = "[DeleteFileManager.delete] Failed to delete '" + sReplicateFilePath + "', error=" + e.getMessage();
			ServerConfig.getSystemLogger().logError(ssMsg, e, name, "", SystemLog.Type.FileServiceError);
		}
	}

	@Override
	public void run()
	{
		if(DebugFlags.obcRequestDebug)
		{
			System.out.println("[Start][DeleteFileManager.run]");
		}

		loadQueue();

		// Polling and waiting happen under the same monitor that addDeleteEntry needs for notify,
		// so an entry offered just after poll returns null still gets its notify once wait has
		// begun.
		while (!stopped)
		{
			String sPath = null;
			synchronized (lock)
			{
				sPath = deleteQueue.poll();
				if (sPath == null)
				{
					if(DebugFlags.obcRequestDebug)
					{
						System.out.println("[DeleteFileManager.run] sPath == null");
					}
					try
					{
						// An interrupt is swallowed, and the loop rechecks stopped and polls
						// again.
						lock.wait();
					}
					catch (InterruptedException e)
					{
					}
					continue;
				}
			}

			if(DebugFlags.obcRequestDebug)
			{
				System.out.println("[DeleteFileManager.run] sPath = " + sPath);
			}

			// run does not wait for the deletion to finish, so several paths can be deleted at the
			// same time.
			startDeleteThread(sPath);
		}

		if(DebugFlags.obcRequestDebug)
		{
			System.out.println("[End][DeleteFileManager.run]");
		}
	}

	private void startDeleteThread(String sPath)
	{
		Callable<Object> f = Executors.callable(new DeleteFileManager$1(this, sPath), null);

		// currentTask holds the task only until the thread is started, and is null again right
		// after.
		currentTask = new FutureTask(f);
		Thread deleteThread = new Thread(currentTask, "[DeleteFileManager.delete]");
		deleteThread.start();
		currentTask = null;
	}

	protected void deletePath(String sPath)
	{
		// A suffix after the last "+" is ignored when naming the replica item, for example
		// "/x/abc+5" gives "/x/abc", while the local delete uses the full sPath.
		int iSplit = sPath.lastIndexOf("+");
		String sPathNoSuffix = iSplit > -1 ? sPath.substring(0, iSplit) : sPath;

		String sItem = FileUtil.getName(sPathNoSuffix);
		String sItemParent = FileUtil.getParent(sPathNoSuffix);

		FileUtil.deleteTree(sPath);
		deleteFromReplica(sItemParent, sItem);
	}

	public static void addDeleteEntry(String sPath)
	{
		// Null and empty paths are dropped without being queued.
		if(sPath == null || sPath.isEmpty())
		{
			return;
		}
		if(DebugFlags.obcRequestDebug)
		{
			System.out.println("[Start][DeleteFileManager.addDeleteEntry] sPath = " + sPath);
		}

		deleteQueue.offer(sPath);

		synchronized (lock)
		{
			lock.notify();
		}
	}

	private synchronized void saveQueue()
	{
		// The log is rewritten from scratch each time; iteration does not remove entries, so the
		// queue keeps them.
		FileUtil.delete(logFile);
		BufferedWriter bw = null;
		try
		{
			bw = new BufferedWriter(new FileWriter(logFile));
			for(String sPath: deleteQueue)
			{
				bw.write(sPath);
				bw.newLine();
			}
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(bw != null)
			{
				try
				{
					bw.close();
				}
				catch(IOException se)
				{
					se.printStackTrace();
				}
			}
		}
	}

	private synchronized void loadQueue()
	{
		if(!FileUtil.exists(logFile))
		{
			return;
		}

		BufferedReader br = null;
		try
		{
			br = new BufferedReader(new FileReader(logFile));
			String sPath = null;

			while ((sPath = br.readLine()) != null)
			{
				// Blank lines are skipped; the file is deleted after reading so the same entries
				// are not loaded twice.
				if ("".equals(sPath))
				{
					continue;
				}
				deleteQueue.offer(sPath);
			}
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(br != null)
			{
				try { br.close(); } catch(IOException se) { se.printStackTrace(); }
			}
		}

		FileUtil.delete(logFile);
	}

	@Override
	public synchronized void stop()
	{
		// A run thread blocked in wait sees this flag only after it next wakes, for example after
		// an addDeleteEntry notify.
		stopped = true;
		if (currentTask != null)
		{
			currentTask.cancel(true);
		}
		// Paths still queued are written to delete.log for the next run.
		saveQueue();
	}
}
