/*
 * Merges several FileIterator2 sources into one ordered stream of BackupFile records. The
 * constructor seeds a working set called heap with the first file of each source. findNextFile
 * takes the front entry, refills from the same source and drops files that fail the filters. It
 * gathers consecutive files that share a key (hashed path, else path) in filesByDifferentJobs, and
 * drains that group one entry per call once a new key appears or the sources run dry. hasNext
 * caches the found file so that nextFile and next hand out each file only once.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * An iterator of BackupFile objects.  Implements the iterator pattern.  The purpose
 * of this class is to merge the files returned by several source iterators, always
 * taking the smallest entry of the sources next.  Entries of the same file in different
 * backup jobs are collected before one of them is returned.
 *
 */
public class BackupFileIterator2 implements Iterator
{
	/**
	 * the list of source iterators to merge
	 */
	private ArrayList sources;

	private long timeLimit;

	/**
	 * files whose backup job is later than this job (other than "Current") are skipped
	 */
	private String jobId;

	/**
	 * When true, the job filter is always applied, a group may return more than one unlinked
	 * directory, and the rest of a group is dropped after each pass.
	 */
	private boolean allJobs;

	/**
	 * Holds at most one SourceEntry per source, because an entry is added back only after the
	 * previous entry from that source was removed; the entry's index tells which source to refill
	 * from.
	 */
	private ClassCache heap;

	/**
	 * Key of the group being collected; it starts empty, so the first kept file always counts as a
	 * new key.
	 */
	private String lastKey;
	private BackupFile result;
	private String fileType;  // the values possible are "DIR" or "FILE"
	private FileStore fileStore;

	/**
	 * Versions of one key gathered from different jobs, ordered by Comparators.BY_NAME, and
	 * drained one per call once a new key shows up.
	 */
	ClassCache filesByDifferentJobs = new ClassCache(Comparators.BY_NAME);
	/**
	 * Kept across calls while forceAdvance is set: the file that opened a new key waits here until
	 * the old group is drained, then starts the next group.
	 */
	private BackupFile smallestFile = null;
	/**
	 * While true, findNextFile takes nothing from the sources and only drains the current group.
	 */
	private boolean forceAdvance = false;
	/**
	 * The first entry returned from a group gets pending false, and every later one gets pending
	 * true.
	 */
	private boolean firstInBatch = true;
	private boolean dirSeen = false;
	/**
	 * Set when a source yields a non-directory while only directories are listed; that source is
	 * then not refilled, and the loop ends once the group is empty.
	 */
	private boolean skipRemaining = false;
	private boolean includeOlder;
	private BackupFile peekedFile = null;
	private BackupFile lastFile = null;
	private ArrayList groupLinks = new ArrayList();

	public BackupFileIterator2( ArrayList sources, FileStore fileStore, String jobId, String fileType, boolean allJobs, boolean includeOlder )
	{
		this.sources = sources;
		this.timeLimit = timeLimit;
		this.jobId = jobId;
		this.allJobs = allJobs;

		heap = new ClassCache( Comparators.BY_KEY );

		int sourceIndex = 0;
		for( Iterator iter = sources.iterator(); iter.hasNext(); )
		{
			FileIterator2 it = (FileIterator2)iter.next();
			if( it.hasNext() )
			{
				BackupFile bf = it.nextFile();

				SourceEntry entry = new SourceEntry( sourceIndex, bf );

				heap.add( entry );
			}
			sourceIndex++;
		}

		this.fileType = fileType;
		this.fileStore = fileStore;
		this.includeOlder = includeOlder;

		lastKey = "";
	}

	/**
	 * Calls findNextFile at most once per file: the found file stays in peekedFile until nextFile
	 * takes it, so repeated hasNext calls do not advance.
	 */
	public boolean hasNext()
	{
		if( peekedFile != null )
			return true;

		peekedFile = findNextFile();

		if( peekedFile != null )
			return true;

		return false;
	}

	public BackupFile nextFile()
	{
		if( hasNext() )
		{
			lastFile = peekedFile;
			peekedFile = null;
			return lastFile;
		}
		else
			return null;
	}

	public Object next()
	{
		return nextFile();
	}

	public void remove()
	{
		// DO NOTHING
	}

	public void finalize() throws Throwable
	{
		super.finalize();
	}
	
	public BackupFile findNextFile()
	{
		result = null;

		// keeps its value from the previous round while forceAdvance is set
		boolean discard = false;

		// Runs until a file is found or both the sources and the group are empty; a pass that only
		// collects a file returns nothing and loops again.
		while( ( result == null ) && ( ( heap.size() > 0 ) || ( filesByDifferentJobs.size() > 0 ) ) )
		{
			// With no source entries left, a non-empty group can only be drained, so forceAdvance
			// is switched on.
			if( ( heap.size() == 0 ) && ( filesByDifferentJobs.size() > 0 ) )
				forceAdvance = true;

			if( ! forceAdvance )
			{
				discard = false;

				SourceEntry pe = (SourceEntry)heap.get( 0 );
				smallestFile = pe.getFile();

				if( Comparators.debug )
					System.out.println( "bfSmallest path = " + smallestFile.getPath() + ", backup job = " + smallestFile.getBackupJob() + ", in job = " + smallestFile.getInJob() );

				heap.remove( 0 );
				int index = pe.getIndex();
				FileIterator2 fcIt = (FileIterator2)sources.get( index );
				// The refill happens before the filters run, so a discarded file still advances
				// its source.
				if( fcIt.hasNext() )
				{
					BackupFile bf = fcIt.nextFile();
					if( "DIR".equals( fileType ) &&
							(! bf.isDir()) )
					{
						// a file while listing directories only
						skipRemaining = true;
					}
					else
					{
						// create a new entry
						SourceEntry newPe = new SourceEntry( index, bf );

						heap.add( newPe );
					}
				}

				// rules for discard:
				// - deleted files
				// - only include things which are complete
				// - only include written files, unless older ones are included
				// - do not include CDP journals
				// - orphans
				if( smallestFile.isDeleted() ||
						(! smallestFile.isCompleted()) ||
						smallestFile.isCdp() ||
						( (! smallestFile.isWritten()) && (! includeOlder) ) ||
						smallestFile.isOrphan() )
				{
					discard = true;
				}

				if( ( ( "FILE".equals( fileType ) ) && smallestFile.isDir() ) )
					discard = true;

				// A directory of the "Current" job whose in-job sorts after jobId by string order
				// is skipped outright: continue bypasses both grouping and the end check below.
				if( smallestFile.isDir() &&
						smallestFile.getBackupJob().equals( "Current" ) )
				{
					String fileInJob = smallestFile.getInJob();

					if( (! fileInJob.equals( "Current" )) && (fileInJob.compareTo( jobId ) > 0) )
						continue;
				}
			}

			// A discarded file is handled only when a group must be drained; smallestFile is
			// cleared first so that the discarded file never joins a group.
			if( (! discard) || forceAdvance )
			{
				if( discard )
					smallestFile = null;

				String keyValue = null;
				if( ! discard )
				{
					if( smallestFile != null )
					{
						// The grouping key is the hashed path, falling back to the plain path when
						// the hashed path is null or empty.
						keyValue = smallestFile.getHashedPath();
						if( (keyValue == null) || (keyValue.length() == 0) )
							keyValue = smallestFile.getPath();
					}
				}

				// A new key, no key or a pending drain flushes the group instead of adding to it.
				// Example: for files keyed a, a, b, the two a versions form a group; when b
				// arrives, the first eligible a is returned, the next call drains the other a, and
				// only then does b start a group.
				if( (keyValue == null) || (! keyValue.equals( lastKey )) || forceAdvance )
				{
					forceAdvance = true;

					// seenLinks is the same list as groupLinks, so link keys stay recorded across
					// calls until the group empties.
					ArrayList seenLinks = groupLinks;
					// At most one entry is returned per pass; the finally block removes every
					// visited entry, whether it was skipped or returned.
					for( Iterator i = filesByDifferentJobs.iterator(); i.hasNext() && (result == null); )
					{
						BackupFile test = (BackupFile)i.next();

						try
						{
							// Unless allJobs is set, only one unlinked directory is returned per
							// group.
							if( (! allJobs) &&
									test.isDir() &&
									(! test.isLinked()) &&
									dirSeen )
							{
								continue;
							}

							if( firstInBatch )
							{
								test.setPending( false );
								firstInBatch = false;
							}
							else
								test.setPending( true );

							if( allJobs || jobId.length() > 0 )
							{
								String fileBackupJob = test.getBackupJob();

								// String order decides: an entry whose backup job sorts after
								// jobId is dropped unless that job is "Current".
								if( (fileBackupJob.compareTo( jobId ) > 0) && (! fileBackupJob.equals( "Current" )) )
									continue;
							}

							// Of the linked entries that share a link key, only the first is
							// returned.
							if( test.isLinked() )
							{
								if( seenLinks.contains( test.getLinkKey() ) )
									continue;

								seenLinks.add( test.getLinkKey() );
							}

							if( test.isShared() || test.isCdp() )
							{
								// Get the source
								try
								{
									// A failed source lookup is ignored, and the entry is still
									// returned without a source path.
									test.setSource( fileStore.getSource( test.getSourceId() ).getPath() );
								}
								catch (IOException e)
								{
								}
							}

							// this is the result
							result = test;
							lastKey = keyValue;

							if( test.isDir() && (! test.isLinked()) )
								dirSeen = true;
						}
						finally
						{
							i.remove();
						}

						break;
					}

					if( allJobs )
						filesByDifferentJobs.clear();

					// Once the group is empty, the waiting file starts the next group, normal
					// reading from the sources resumes and the per-group flags are reset.
					if( filesByDifferentJobs.size() == 0 )
					{
						if( smallestFile != null )
						{
							boolean worked = filesByDifferentJobs.add( smallestFile );

							if( Comparators.debug )
							{
								if( worked )
									System.out.println( "SSL is empty. Added backup file path = " + smallestFile.getPath() + ", backup job = " + smallestFile.getBackupJob() + ", in job = " + smallestFile.getInJob() + " into sslFilesByDifferentJobs" );
								else
									System.out.println( "SSL is empty. FAILED to add backup file path = " + smallestFile.getPath() + ", backup job = " + smallestFile.getBackupJob() + ", in job = " + smallestFile.getInJob() + " into sslFilesByDifferentJobs" );
							}

							forceAdvance = false;
							smallestFile = null;
						}
						firstInBatch = true;
						dirSeen = false;
						groupLinks.clear();
					}
				}
				else
				{
					// Same key as the previous file: the file is added to the group and nothing is
					// returned on this pass.
					boolean worked = filesByDifferentJobs.add( smallestFile );

					if( Comparators.debug )
					{
						if( worked )
							System.out.println( "Added backup file path = " + smallestFile.getPath() + ", backup job = " + smallestFile.getBackupJob() + ", in job = " + smallestFile.getInJob() + " into sslFilesByDifferentJobs" );
						else
							System.out.println( "FAILED to add backup file path = " + smallestFile.getPath() + ", backup job = " + smallestFile.getBackupJob() + ", in job = " + smallestFile.getInJob() + " into sslFilesByDifferentJobs" );
					}

					smallestFile = null;
				}

				lastKey = keyValue;
			}

			// Ends the search when the sources are exhausted or cut short and nothing is left to
			// drain.
			if( ( ( skipRemaining ) || ( heap.isEmpty() ) ) && ( filesByDifferentJobs.isEmpty() ) ) break;
		}

		if( Comparators.debug && (result != null) )
			System.out.println( "returning backup file path = " + result.getPath() + ", backup job = " + result.getBackupJob() + ", in job = " + result.getInJob() );

		return result;
	}

} // end class BackupFileIterator2
