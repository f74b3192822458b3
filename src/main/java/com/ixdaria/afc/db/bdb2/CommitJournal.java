package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Interruptible;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * class for committing a journal file
 *
 */

public class CommitJournal implements IBptreeConstants, Interruptible
{
	private static final boolean debug =
			"true".equalsIgnoreCase(System.getProperty(CommitJournal.class.getName() + ".debug"));

	// attributes
	private BlockFile blockFile;
	private String tableName;
	private int bufferSize;
	private int bufferCount;
	private long commitTimeout;
	private boolean recover;

	/**
	 * constructor initializing attributes
	 * 
	 * @param blockFile - block file
	 * @param tableName - table name
	 * @param bufferSize - buffer size
	 * @param bufferCount - buffer count
	 * @param commitTimeout - commit timeout
	 * @param recover - whether to recover the file header when no journal matches
	 */
	public CommitJournal(BlockFile blockFile, String tableName, int bufferSize, int bufferCount, long commitTimeout, boolean recover)
	{
		this.blockFile = blockFile;
		this.tableName = tableName;
		this.bufferSize = bufferSize;
		this.bufferCount = bufferCount;
		this.commitTimeout = commitTimeout;
		this.recover = recover;
	}

	/**
	 * Commits the journal file covering the next sequence number to commit, then deletes the journal files whose
	 * sequences are all committed.
	 */
	@Override
	public void run()
	{
		List details = new ArrayList();
		try
		{
			blockFile.setCommitting(true);
			BlockDBConfig dbconf = blockFile.getConfig();
			FileHeader fhead = blockFile.getFileHeader();
			EntryList jconfs = dbconf.getJournalConfigs();

			//
			// to decide the journal file to commit
			//

			long lLastCommittedSeq = fhead.getLastCommittedSeq((byte) 0);
			long lMinSeq = Long.MAX_VALUE;
			long lMaxSeq = -1;
			long lCommitSeq = lLastCommittedSeq + 1;
			BlockDBConfig$JournalConfigEntry jceCommit = null;
			JournalHeader header = null;

			for (int i = 0; i < jconfs.size(); i++)
			{
				BlockDBConfig$JournalConfigEntry jce = (BlockDBConfig$JournalConfigEntry) jconfs.get(i);
				if (jce.getSnapshot() == 0)
				{
					String path = jce.getPath().replace("${table-name}", dbconf.getTableName());
					File file = new File(path);

					// skip missing or empty journal file
					if (!file.exists() || file.length() == 0)
						continue;

					JournalFile jfile = new JournalFile(path, jce.getNumber(), blockFile, tableName, bufferSize, bufferCount);
					try
					{
						JournalHeader jhead = jfile.getHeader();

						// ------------------------------------
						// to compute the min and max sequence of all avaliable journals
						// ------------------------------------

						if (jhead.getFirstSeq() < lMinSeq)
							lMinSeq = jhead.getFirstSeq();
						if (jhead.getLastSeq() > lMaxSeq)
							lMaxSeq = jhead.getLastSeq();

						// ------------------------------------
						// only journals covering the next seq to commit are candidates
						// ------------------------------------

						if (lCommitSeq >= jhead.getFirstSeq() && lCommitSeq <= jhead.getLastSeq())
						{
							// ------------------------------------
							// if the first jce is chosen
							// ------------------------------------

							if (header == null)
							{
								header = jhead;
								jceCommit = jce;
							}
							else
							{
								// ------------------------------------
								// same range: prefer the journal file modified earlier
								// ------------------------------------

								if (jhead.getFirstSeq() == header.getFirstSeq() && jhead.getLastSeq() == header.getLastSeq())
								{
									File fFirst = new File(jceCommit.getPath().replace("${table-name}", dbconf.getTableName()));
									long lFirstModif = FileUtil.lastModified(fFirst);
									File fLast = new File(jce.getPath().replace("${table-name}", dbconf.getTableName()));
									long lLastModif = FileUtil.lastModified(fLast);
									if (lLastModif < lFirstModif) // compare last modified time
									{
										header = jhead;
										jceCommit = jce;
									}
								}
								// ------------------------------------
								// otherwise prefer the journal with both lower start and end seq
								// ------------------------------------

								if (jhead.getFirstSeq() < header.getFirstSeq() && jhead.getLastSeq() < header.getLastSeq())
								{
									header = jhead;
									jceCommit = jce;
								}
							}
						}

						// gather entries
						details.add(new CommitJournal$JournalFileDetail(jce, path, file, jfile, jhead));
					}
					finally
					{
						jfile.close();
					}
				}
			}

			// commit if found
			if (jceCommit != null)
			{
				String path = jceCommit.getPath().replace("${table-name}", dbconf.getTableName());
				JournalFile jfile = new JournalFile(path, jceCommit.getNumber(), blockFile, tableName, bufferSize, bufferCount);
				try
				{
					jfile.commit(lCommitSeq, commitTimeout);
					// ------------------------------------
					// refresh the header of the journal file currently in use
					// ------------------------------------
					int idx = jconfs.indexOf(
							new BlockDBConfig$JournalConfigEntry((byte) 0, blockFile.getJournal()
									.getFileNum(), ""));
					if (idx >= 0)
					{
						BlockDBConfig$JournalConfigEntry jconf =
								(BlockDBConfig$JournalConfigEntry) jconfs.get(idx);

						for (Iterator iter = details.iterator(); iter.hasNext();)
						{
							CommitJournal$JournalFileDetail jdetail =
									(CommitJournal$JournalFileDetail) iter.next();
							if (jdetail.configEntry.equals(jconf))
							{
								jdetail.header = blockFile.getJournal().getHeader();
								break;
							}
						}
					}
				}
				finally
				{
					jfile.close();
				}
			}
			else
			{
				if (recover && lCommitSeq != lMaxSeq + 1)
				{
					if (debug)
						System.out.println("[CommitJournal.run] Failed to locate any journal file that matched next seq # to commit: "
								+ lCommitSeq + ", where in journal files, min. seq # " + lMinSeq
								+ " and max. seq # " + lMaxSeq);

					try
					{
						// lets the catch below stand where the calls do not declare the exception
						if (false) throw (BptreeException) null;
						fhead.setLastCommittedSeq((byte) 0, lMaxSeq);
						fhead.setPendingSeq((byte) 0, -1L);
						blockFile.saveForJournal(fhead);
						fhead.setModified(true);
					}
					catch (BptreeException e)
					{
						String msg =
								"[CommitJournal.run] Failed in recover B2B with last sequence # "
										+ lMaxSeq + ", " + e.getMessage();
						throw new RuntimeException(msg, e);
					}
				}
			}

			lLastCommittedSeq = fhead.getLastCommittedSeq((byte) 0);
			if (debug)
				System.out.println("[CommitJournal.run] lLastCommittedSeq = "
						+ lLastCommittedSeq);

			// ------------------------------------
			// delete committed journal files based on seq#
			// ------------------------------------

			boolean isDeleted = false;

			for (Iterator iter = details.iterator(); iter.hasNext();)
			{
				CommitJournal$JournalFileDetail jdetail = (CommitJournal$JournalFileDetail) iter.next();
				if (lLastCommittedSeq > jdetail.header.getFirstSeq() && lLastCommittedSeq > jdetail.header.getLastSeq())
				{
					if (debug)
						System.out.println("[CommitJournal.run] To delete committed journal file: ["
								+ jdetail.path + "], start seq #: " + jdetail.header.getFirstSeq() + ", end seq #: "
								+ jdetail.header.getLastSeq());
					jconfs.remove(jdetail.configEntry);
					isDeleted = true;
					try
					{
						jdetail.file.delete();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				else
					if (debug)
						System.out.println("[CommitJournal.run] Journal file: [" + jdetail.path
								+ "] is not deleted, start seq #: " + jdetail.header.getFirstSeq() + ", end seq #: "
								+ jdetail.header.getLastSeq());
			}

			// ------------------------------------
			// update configuration file if deleted
			// ------------------------------------

			if (isDeleted)
				dbconf.save();
		}
		catch (IOException ioe)
		{
			throw new RuntimeException("[CommitJournal.run] error", ioe);
		}
		finally
		{
			details.clear();
			blockFile.setCommitting(false);
		}
	}

	@Override
	public void interrupt()
	{
		System.out.println("[CommitJournal.interrupt] Interrupted.");
	}
}
