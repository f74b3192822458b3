// Written for this build, in no 007 file: the commit-journal task ReceiveHandler starts beside its LogFileRedoThread
// (ctor(ReplicationSettings, RedoEventSource), run, stop). Its work is that of the 009 twin CommitJournalThread (the
// same task on the 009 ReplicationConfig/ReplicationLogger types): every five minutes each account's block databases
// under the receiver's home mappings are opened and committed. The twin's second pass over its "gno" mappings has no
// counterpart in the 007 settings (ReplicationSettings holds home and receive mappings only) and is not carried.
// stop() is LogFileRedoThread's (interrupt the idle wait, then wait for run to end).
package com.ixdaria.afc.net.rps;

import com.ixdaria.afc.db.bdb2.BlockDB;
import com.ixdaria.afc.db.bdb2.BlockDBConfig;
import com.ixdaria.afc.db.bdb2.IBlockDB;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;

import java.io.File;
import java.util.List;

/**
 * Periodically commits the block databases under the replication directories.
 */
public class CommitJournalTask implements RedoConfig, Runnable
{
	/** The block databases of an account directory, committed in this order (009 twin). */
	private static final String[] ACCOUNT_DB_FILES = { "index.xml", "r-index.xml", "bid2d.xml", "fid2bid.xml", "mb2bid.xml", "mb2fid.xml", "mqf2fid.xml", "ref.xml", "tfid.xml" };

	private final IdleTask idleTimer = new IdleTask();
	private boolean stopRequested = false;
	private boolean ended = false;

	private final ReplicationSettings state;
	private final RedoEventSource logger;

	public CommitJournalTask(ReplicationSettings state, RedoEventSource logger)
	{
		this.state = state;
		this.logger = logger;

		if (debugEnabled)
			logger.fireInfo("Starting CommitJournalTask");
	}

	@Override
	public void run()
	{
		if (debugEnabled)
			logger.fireInfo("[CommitJournalTask] Started");

		try
		{
			// The stop flag is checked between passes, so a pass in progress finishes first.
			while (!stopRequested)
			{
				List<ReplicationSystem$HomeMappingBean> homeMaps = state.getHomeMappings();
				for (int i = 0; homeMaps != null && i < homeMaps.size(); i++)
				{
					// Layout: <RPS dir>/<folder>/files/<account>/ with the database files in each
					// account directory. Missing directories are skipped.
					File rpsDir = new File(homeMaps.get(i).getRPSDir());
					if (!FileUtil.exists(rpsDir))
						continue;

					File[] rpsFolders = rpsDir.listFiles();
					for (int j = 0; rpsFolders != null && j < rpsFolders.length; j++)
					{
						File filesFolder = new File(rpsFolders[j], "files");
						if (!FileUtil.exists(filesFolder))
							continue;

						File[] accounts = filesFolder.listFiles();
						for (int k = 0; accounts != null && k < accounts.length; k++)
						{
							if (!accounts[k].isDirectory())
								continue;
							if (debugEnabled)
								logger.fireInfo("[CommitJournalTask] Started to commit '" + accounts[k].getAbsolutePath() + "'");
							for (String dbFile : ACCOUNT_DB_FILES)
								commitDb(new File(accounts[k], dbFile));
						}
					}
				}

				// wait for the next pass
				idleTimer.reset();
				idleTimer.sleep(300000L);
			}
		}
		catch (Exception e)
		{
			// An exception escaping a pass ends the task; nothing restarts it.
			logger.fireError("[CommitJournalTask] Error = '" + e.getMessage() + "'");
		}
		finally
		{
			ended = true;

			if (debugEnabled)
				logger.fireInfo("[CommitJournalTask] Ended");
		}
	}

	/**
	 * Opens the block database described by the given file read-write, commits it and closes it. A
	 * missing file is skipped; a failure is logged for that file alone.
	 */
	private void commitDb(File dbFile)
	{
		if (!FileUtil.exists(dbFile))
			return;

		try
		{
			BlockDBConfig dbCfg = new BlockDBConfig(dbFile.getAbsolutePath());
			// The database home is the directory holding the file.
			File dbHome = new File(FileUtil.getParent(dbFile.getAbsolutePath()));
			IBlockDB db = null;
			try
			{
				db = new BlockDB(null, dbCfg, dbHome, dbCfg.getTableName(), false, true, "rw", 128, 256, (short) 32, 18, (byte) 10, 4, 1, 2000, -500);
				db.commit();

				if (debugEnabled)
					logger.fireInfo("[CommitJournalTask.commit] Committed data in '" + dbFile.getAbsolutePath() + "'");
			}
			finally
			{
				if (db != null)
					db.close();
			}
		}
		catch (Exception e)
		{
			logger.fireError("[CommitJournalTask] Failed to commit data in '" + dbFile.getAbsolutePath() + "', error '" + e.getMessage() + "'");
		}
	}

	/**
	 * Interrupts the idle wait and blocks, polling every 200 ms, until run() has ended.
	 */
	public void stop()
	{
		stopRequested = true;
		idleTimer.interrupt();
		if (debugEnabled)
			logger.fireInfo("[CommitJournalTask.stop] idle is interrupted.");
		while (!ended)
		{
			IdleTask idle = new IdleTask();
			while (!ended)
			{
				idle.sleep(200);
				if (debugEnabled)
					logger.fireInfo("[CommitJournalTask.stop] Waiting for thread to end...");
			}
		}
	}
}
