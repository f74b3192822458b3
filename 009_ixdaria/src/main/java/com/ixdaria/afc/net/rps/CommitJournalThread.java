package com.ixdaria.afc.net.rps;

import com.ixdaria.afc.db.bdb2.BlockDB;
import com.ixdaria.afc.db.bdb2.BlockDBConfig;
import com.ixdaria.afc.db.bdb2.IBlockDB;
import com.ixdaria.afc.net.rps.ReplicationSystem.HomeMappingBean;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ThreadSleeper;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

/**
 * Thread that periodically commits the block databases under the replication directories.
 */
public class CommitJournalThread implements ReplicationService, Runnable
{
	/**  the thread sleeper for the thread in nap */
	private ThreadSleeper idleTimer = new ThreadSleeper();

	/**  true when the thread is asked to stop */
	private boolean stopRequested = false;

	/**  the ReplicationConfig object contains setting for all storage nodes in the replication system */
	private ReplicationConfig config;

	/**  the ReplicationLogger object that stores logs for all nodes in the replication system */
	private ReplicationLogger logger;

	/** true if the thread has stopped */
	private boolean finished = false;


	/**
	 * Constructor.
	 *
	 * @param config the configuration object that encapsulates all storage node settings
	 * @param logger the logger of the replication system.
	 *
	 * @see com.ixdaria.afc.net.rps.ReplicationConfig
	 */
	public CommitJournalThread(ReplicationConfig config, ReplicationLogger logger)
	{
		this.config = config;
		this.logger = logger;

		if (DEBUG)
			logger.logDebug("Starting CommitJournalThread");
	}

	/**
	 * Callback implementation of the <code>Runnable</code> interface.
	 */
	public void run()
	{
		if (DEBUG)
			logger.logDebug("[CommitJournalThread] Started");

		try
		{
			// The stop flag is checked only between passes, so a pass in progress finishes first.
			while (!stopRequested)
			{
				// perform committed cached data to database
				Collection<HomeMappingBean> homeMaps = config.getHomeMappings();
				Iterator<HomeMappingBean> mapIter = homeMaps.iterator();

				while (mapIter.hasNext())
				{
					HomeMappingBean homeMap = mapIter.next();
					// Expected layout is <RPS dir>/<folder>/files/<account>/ with the database
					// files in each account directory. Missing directories are skipped.
					File file2Check = new File(homeMap.getRPSDir());

					if (!FileUtil.exists(file2Check))
					{
						continue;
					}

					File[] rpsFolders = file2Check.listFiles();
					for (File rpsFolder : rpsFolders)
					{
						File filesFolder = new File(rpsFolder, "files");
						if (!FileUtil.exists(filesFolder))
						{
							continue;
						}

						File[] accounts = filesFolder.listFiles();
						for (File f : accounts)
						{
							if (f.isDirectory())
							{
								if (DEBUG)
									logger.logDebug("[CommitJournalThread] Started to commit '" + f.getAbsolutePath() + "'");

								// start to commit IDB files
								commitDb(new File(f, "index.xml"));
								commitDb(new File(f, "r-index.xml"));
								commitDb(new File(f, "bid2d.xml"));
								commitDb(new File(f, "fid2bid.xml"));
								commitDb(new File(f, "mb2bid.xml"));
								commitDb(new File(f, "mb2fid.xml"));
								commitDb(new File(f, "mqf2fid.xml"));
								commitDb(new File(f, "ref.xml"));
								commitDb(new File(f, "tfid.xml"));
								// end of committing IDB files
							}
						}
					}
				}

				Collection<HomeMappingBean> gnoMaps = config.getGnoMappings();
				Iterator<HomeMappingBean> gnoIter = gnoMaps.iterator();
				while (gnoIter.hasNext())
				{
					HomeMappingBean gnoMap = gnoIter.next();
					File file2Check = new File(gnoMap.getRPSDir());

					if (!FileUtil.exists(file2Check))
					{
						continue;
					}

					// start to commit IDB files
					commitDb(new File(file2Check, "bid2d.xml"));
					commitDb(new File(file2Check, "fid2bid.xml"));
					commitDb(new File(file2Check, "mb2bid.xml"));
					commitDb(new File(file2Check, "mb2fid.xml"));
					commitDb(new File(file2Check, "mqf2fid.xml"));
					commitDb(new File(file2Check, "ref.xml"));
					commitDb(new File(file2Check, "tfid.xml"));
					// end of committing IDB files
				}

				// Thread sleep to wait another commit
				idleTimer.sleep(300000L);
			}
		}
		catch (Exception e)
		{
			// An exception escaping a pass ends the thread; nothing restarts it.
			logger.logError("[CommitJournalThread] Error = '" + e.getMessage() + "'");
		}
		finally
		{
			// Set in finally so shutdown stops waiting even after an error.
			finished = true;

			if (DEBUG)
				logger.logDebug("[CommitJournalThread] Ended");
		}
	}

	/**
	 * Perform a commit data to the IDB
	 *
	 * @param fdbName data file name.
	 */
	private void commitDb(File fdbName)
	{
		// A missing file is not an error; nothing is opened.
		if (!FileUtil.exists(fdbName))
		{
			return;
		}

		try
		{
			IBlockDB fdb = null;
			BlockDBConfig dbCfg = new BlockDBConfig(fdbName.getAbsolutePath());
			// The database home is the directory holding the file.
			File db2Home = new File(FileUtil.getParent(fdbName.getAbsolutePath()));

			try
			{
				// Opened read-write only for this commit and closed in finally, even if commit
				// throws.
				fdb = new BlockDB(null, dbCfg, db2Home
				                                  , dbCfg.getDbName()
				                                  ,false
				                                  ,true
				                                  ,"rw"
				                                  ,128
				                                  ,256
				                                  ,(short)32
				                                  ,18
				                                  ,(byte)10
				                                  ,4
				                                  ,1
				                                  ,2000
				                                  ,-500
				                                  );

				fdb.commit();

				if (DEBUG)
					logger.logDebug("[CommitJournalThread.commit] Committed data in '" + fdbName.getAbsolutePath() + "'");
			}
			finally
			{
				if (fdb != null)
				{
					fdb.close();
				}
			}
		}
		catch (Exception e)
		{
			// Logged per file, so one failure stops neither the other files nor the pass.
			String msg = "[CommitJournalThread] Failed to commit data in '" + fdbName.getAbsolutePath() + "', error '" + e.getMessage() + "'";

			if(DEBUG)
			{
				msg += " class = " + e.getClass();

				// print out stack trace
				StackTraceElement[] elements = e.getStackTrace();
				for (StackTraceElement element : elements)
				{
					String stackTrace = element.getClassName() + "." + element.getMethodName();
					msg += ", " + stackTrace;
				}
			}

			logger.logError(msg);
		}
	}

	/**
	 * Interrupt the <code>idle</code> thread sleeper and then stop the thread manually.
	 */
	public void shutdown()
	{
		// Interrupt the idle thread sleeper
		stopRequested = true;
		// Wakes the run loop so it sees the stop flag now rather than after the full sleep.
		idleTimer.interrupt();

		if (DEBUG)
			logger.logDebug("[CommunitJournalThread.interrupt] idle is interrupted.");

		// Wait for the thread to finish
		while (!finished)
		{
			// Blocks until run has ended, checking every 200 ms. If run never started, finished
			// stays false and this never returns.
			final ThreadSleeper ZZZ = new ThreadSleeper();
			while (!finished)
			{
				ZZZ.sleep(200);

				if (DEBUG)
					logger.logDebug("[CommunitJournalThread.interrupt] Waiting for thread to end...");
			}
		}
	}
}
