/*
 * Accumulates backup job statistics as entries are planned, sent and finished, and on each
 * periodic tick turns them into progress for the backup event and, for remote products, into a
 * BackupProgress record sent to the server. The recordEntry methods build planned totals,
 * addSentBytes tracks transfers and fills an 8-slot ring of recent samples, and updateEntry counts
 * finished entries and dedupe byte figures. doAction2 advances the ring, derives percent, speed
 * and remaining bytes, and throttles server sends by an interval the server returns; postStop2
 * sends the final report. Counters lock the instance, progressInfo locks itself, and doAction2
 * takes the instance lock first.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.PeriodicAction;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.BackupFileLocal$UploadType;
import com.ixdaria.sharepoint.BackupProgress;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.ByteCounters;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.sharepoint.FileChangeType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.cbs.QuotaExceededReporter;
import com.ixdaria.sharepoint.SizeInfo;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.sharepoint.TaskContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Keep track of all statistic information for backup job. Report statistics according to predefined interval.
 * Update and save backup progress on server according to predefined interval.
 */
public class BackupStatistics extends PeriodicAction
{
	
	// property propName of listing interval
	public static final String listingIntervalProperty = System
	        .getProperty( "com.ixdaria.obx.core.backup.file.BackupStatistics.log.listing.interval" );

	/**
	 * Enabled only when the system property equals "true", ignoring case; it makes
	 * updateProgressInfo queue a debug line that flushMessages later writes to the event.
	 */
	public static final boolean progressUploadSizeDebug = "true".equalsIgnoreCase(
	        System.getProperty( "com.ixdaria.obx.core.backup.file.BackupStatistics.progressInfoUploadSize.debug" ) );

	/**
	 * Lowercase extensions matched by isMediaFile; the static block sorts the array because that
	 * lookup uses binary search.
	 */
	private static final String[] mediaExtensions =
	{
		"aac", "aifc", "avi", "asf", "divx", "gif", "ivf", "jfif", "jpeg", "jpg", "m4v", "mov", "mp3", "mpg",
		"m1v", "mp2", "mp2v", "mpa", "mpe", "mpeg", "mpv2", "qt", "png", "ra", "rm", "rv", "smil", "snd", "ssm",
		"wm", "wma", "wmd", "wmp", "wmv", "wmz",

		"gz", "zip", "bz2", "rar", "3gp", "7z", "ac3", "amr", "flac", "flv", "m4a", "mka", "mkv", "mp4",
		"mts", "ogg", "rmvb", "swf", "vob", "webm", "wim", "xz"
	};

	static
	{
		Arrays.sort( mediaExtensions );

		// listing interval is given in seconds, default is 10 minutes
		long interval = 0L;
		// A value such as "30" yields 30000 ms; zero, a negative number or unparsable text keeps
		// interval at 0 and selects the fallback below.
		if ( listingIntervalProperty != null )
		{
			try
			{
				interval = Integer.parseInt( listingIntervalProperty );
			}
			catch ( NumberFormatException e )
			{
				// keep the default
			}
		}
		if ( interval > 0L )
			listingIntervalMs = 1000L * interval;
		else
			listingIntervalMs = 600000L;
	}

	/**
	 * Has no initializer, so the value assigned by the static block above is kept even though this
	 * declaration comes later in the source.
	 */
	private static long listingIntervalMs;

	/**
	 * Minimum gap between server progress sends in doAction2; after each server call it is
	 * replaced by the interval the server returns, falling back to 10000.
	 */
	private int progressUpdateIntervalMs = 10000;

	/**
	 * Ring of 8 per-tick samples indexed by slotIndex; -1 marks a slot never filled, which
	 * computeSlotAverage skips. addSentBytes adds a long through compound assignment, which
	 * narrows it to int.
	 */
	protected int[] slotBytes = new int[8];

	/**
	 * Sent-file counts per slot, filled alongside slotBytes by addSentBytes.
	 */
	protected int[] slotCounts = new int[8];

	/**
	 * Per-slot values added by addSlotPercent and averaged by computeSlotAverage(true) into the
	 * speed that doAction2 reports.
	 */
	protected int[] slotPercents = new int[8];

	/**
	 * Advanced and wrapped by doAction2; adders write into the slot it points at.
	 */
	protected int slotIndex = 0;

	protected BackupTimestamp event = null;

	private BackupSet backupSet;

	protected AbstractCommandInfo session = null;

	/**
	 * Serves both as the record sent to the server and as the lock guarding it; only the
	 * constructor assigns it.
	 */
	protected volatile BackupProgress progressInfo;

	private int regularFileCount = 0;

	private long regularBytes = 0;

	private int regularDoneCount = 0;

	private long fileSentCount = 0;

	private long fileSentBytes = 0;

	private int dirCount = 0;

	private int dirEntryCount = 0;

	private int linkFileCount = 0;

	private int linkFileEntryCount = 0;

	private int linkDirCount = 0;

	private int linkDirEntryCount = 0;

	private int specialFileCount = 0;

	private long specialFileBytes = 0;

	private int specialCount = 0;

	private long specialSizeBytes = 0;

	private long specialBytes = 0;

	private int specialDirCount = 0;

	private int specialDirEntryCount = 0;

	private int specialLinkFileCount = 0;

	private int specialLinkFileEntryCount = 0;

	private int specialLinkDirCount = 0;

	private int specialLinkDirEntryCount = 0;

	private int entryCount = 0;

	private long entryBytes = 0;

	private int itemCount = 0;

	private long entrySentCount = 0;

	private long entrySentBytes = 0;

	private int streamCount = 0;

	private long streamBytes = 0;

	private int metadataCount = 0;

	private long metadataBytes = 0;

	private int revisionCount = 0;

	private long revisionBytes = 0;

	private int listCount = 0;

	private long listSize = 0;

	private long listBytes = 0;

	private int aclCount = 0;

	private long aclBytes = 0;

	private int versionCount = 0;

	private long versionSize = 0;

	private long versionBytes = 0;

	/**
	 * By adjusting doneWork and totalWork, we can adjust the relative weight of different parts of backup.
	 * The reported work percentage is calculated from these 2 values.
	 */
	private long totalWork = 0;

	private long doneWork = 0;

	private long uploadBytes = 0;

	private long downloadBytes = 0;

	private long uploadBytesSkipped = 0;

	private long downloadBytesSkipped = 0;

	/**
	 * Tracks the current amount of pending unused block bytes
	 */
	private long pendingBytes = 0;

	/**
	 * Number of completed entries counted by countCompleted().
	 */
	private long completedCount = 0;

	/**
	 * Start of the job in milliseconds, used by computeRate for the whole-run rate reported at the
	 * end.
	 */
	private long startTime;

	private final ArrayList visitedDirs = new ArrayList( 200 ); // used only by recordEntry

	private final ArrayList dirPaths = new ArrayList( 200 ); // used only by updateEntry

	// Logging information for listing file contents
	private long lastLogTime = -1L;

	private String logFilePath = null; // null indicates no logging

	/**
	 * Debug lines queued by updateProgressInfo under the progressInfo lock and drained by
	 * flushMessages, which doAction2 and postStop2 call after leaving that lock.
	 */
	private final ConcurrentLinkedQueue<String> pendingMessages = new ConcurrentLinkedQueue<>();

	public BackupStatistics( AbstractCommandInfo session, BackupTimestamp event, BackupSet backupSet,
	        String clientName )
	{
		super( 500 );
		// event and backupSet are required because doAction2, sendTotals and isCountedEntry use
		// them without further checks.
		if ( event == null )
			throw new RuntimeException( "[BackupStatistics.<init>] Backup Set Event cannot be null." );
		this.event = event;

		if ( backupSet == null )
			throw new RuntimeException( "[BackupStatistics.<init>] Backup Set cannot be null." );
		this.backupSet = backupSet;

		this.session = session;

		String timeStr = event.getBackupTime();
		// The progress record comes from the session, keyed by the event's backup time, the backup
		// set ID and the client name, with job type "backup".
		progressInfo = session.getProgressInfo( event, backupSet.getID(), timeStr, clientName, "backup" );
		startTime = System.currentTimeMillis();
		// Marks every slot unfilled (-1) so that early averages use only ticks that have seen
		// data.
		for ( int i = 0; i < slotBytes.length; i++ )
		{
			slotBytes[i] = -1;
			slotCounts[i] = -1;
			slotPercents[i] = -1;
		}
	}

	/**
	 * Adjusts planned bytes without touching counts: new-type entries go to regularBytes,
	 * update-type entries to entryBytes, and any other type is ignored. Both feed getTotalBytes.
	 */
	public synchronized void addBytesByType( BackupFileLocal$UploadType fileChangeType, long increment )
	{
		if ( fileChangeType.isNewType() )
			regularBytes += increment;
		else if ( fileChangeType.isUpdateType() ) entryBytes += increment;
	}

	/**
	 * Shorthand for recordEntryWithSizes with oldSize and size both 0.
	 */
	public synchronized void recordEntry( BackupFileLocal entry, boolean increment )
	{
		recordEntryWithSize( entry, increment, 0 );
	}

	/**
	 * Shorthand for recordEntryWithSizes with oldSize 0.
	 */
	public synchronized void recordEntryWithSize( BackupFileLocal entry, boolean increment, long size )
	{
		recordEntryWithSizes( entry, increment, 0, size );
	}

	/**
	 * Adds an entry to the planned totals (increment true) or withdraws it, choosing counters by
	 * upload type and, for new and delete types, by stat type code: "LD" link dirs, "LF" link
	 * files, "D" dirs, anything else files. Delete types go to the special counters, copy types to
	 * stream, move types to acl and update-header types to revision counters. For regular, update
	 * and special files, isCountedEntry decides whether the count changes; the bytes always
	 * change.
	 */
	public synchronized void recordEntryWithSizes( BackupFileLocal entry, boolean increment, long oldSize,
	        long size )
	{
		// Returns early for any entry whose full path is already recorded, so a directory with a
		// non-empty index link is counted only once however often it is visited. The instance lock
		// is taken before the visitedDirs lock.
		synchronized ( visitedDirs )
		{
			if ( visitedDirs.contains( entry.getFullPath() ) )
				return;
			else if ( entry.isDir() && !"".equals( entry.getIndexLink() ) )
				visitedDirs.add( entry.getFullPath() );
		}

		// count different types of files differently
		BackupFileLocal$UploadType fileChangeType = entry.getUploadType();
		String typeCode = entry.getStatFileType();
		if ( fileChangeType.isNewType() )
		{
			if ( "LD".equals( typeCode ) )
				if ( increment )
					linkDirCount++;
				else
					linkDirCount--;
			else if ( "LF".equals( typeCode ) )
				if ( increment )
					linkFileCount++;
				else
					linkFileCount--;
			else if ( "D".equals( typeCode ) )
				if ( increment )
					dirCount++;
				else
					dirCount--;
			else
			{
				if ( increment )
				{
					// A checksum pair file first contributes its guessed checksum size; a later
					// call with increment false adds size minus that guess, e.g. a guess of 40 and
					// an actual 64 leave 40 + 24 = 64 in regularBytes.
					if ( entry.isChecksumPairFile() )
						regularBytes += entry.getGuessChecksumSize();
					else
					{
						if ( isCountedEntry( entry ) ) regularFileCount++;
						regularBytes += entry.getFileSize();
					}
				}
				else
				{
					if ( entry.isChecksumPairFile() )
						regularBytes += size - entry.getGuessChecksumSize();
					else
					{
						if ( isCountedEntry( entry ) ) regularFileCount--;
						regularBytes -= entry.getFileSize();
					}
				}
			}
		}
		else if ( fileChangeType.isUpdateType() )
		{
			if ( increment )
			{
				if ( isCountedEntry( entry ) ) entryCount++;
				entryBytes += entry.getFileSize();
			}
			else
			{
				// Here a decrement acts as a size correction: entryBytes moves by size minus
				// oldSize, so oldSize 100 and size 0 remove 100, and only a new size of 0 drops
				// the entry from entryCount.
				if ( isCountedEntry( entry ) && size == 0 ) entryCount--;
				entryBytes += size - oldSize;
			}
		}
		else if ( fileChangeType.isDeleteType() )
		{
			if ( "LD".equals( typeCode ) )
				if ( increment )
					specialLinkDirCount++;
				else
					specialLinkDirCount--;
			else if ( "LF".equals( typeCode ) )
				if ( increment )
					specialLinkFileCount++;
				else
					specialLinkFileCount--;
			else if ( "D".equals( typeCode ) )
				if ( increment )
					specialDirCount++;
				else
					specialDirCount--;
			else
			{
				if ( increment )
				{
					if ( isCountedEntry( entry ) ) specialFileCount++;
					specialFileBytes += entry.getFileSize();
				}
				else
				{
					if ( isCountedEntry( entry ) ) specialFileCount--;
					specialFileBytes -= entry.getFileSize();
				}
			}
		}
		else if ( fileChangeType.isCopyType() )
		{
			if ( increment )
			{
				streamCount++;
				streamBytes += entry.getFileSize();
			}
			else
			{
				streamCount--;
				streamBytes -= entry.getFileSize();
			}
		}
		else if ( fileChangeType.isMoveType() )
		{
			if ( increment )
			{
				aclCount++;
				aclBytes += entry.getFileSize();
			}
			else
			{
				aclCount--;
				aclBytes -= entry.getFileSize();
			}
		}
		else if ( fileChangeType.isUpdateHeaderType() )
		{
			if ( increment )
			{
				revisionCount++;
				revisionBytes += entry.getFileSize();
			}
			else
			{
				revisionCount--;
				revisionBytes -= entry.getFileSize();
			}
		}
	}

	/**
	 * Feeds computeSlotAverage(true), whose result doAction2 reports as the event speed.
	 */
	public synchronized void addSlotPercent( int increment )
	{
		// Adds to the current slot; doAction2 moves to the next slot.
		slotPercents[slotIndex] += increment;
	}

	/**
	 * Records bytes and files actually sent, only for plain files that are not file-system
	 * objects: new types into the file totals, update types into the entry totals, and both into
	 * the current slot so computeSlotAverage(false) sees the recent rate.
	 */
	public synchronized void addSentBytes( BackupFileLocal backupFile, long sentCount, long sentSize )
	{
		BackupFileLocal$UploadType fileChangeType = backupFile.getUploadType();
		if ( fileChangeType.isNewType() )
		{
			if ( backupFile.isFile() && !backupFile.isFileSystemObject() )
			{
				fileSentCount += sentCount;
				fileSentBytes += sentSize;

				slotBytes[slotIndex] += sentSize;
				slotCounts[slotIndex] += sentCount;
			}
		}
		else if ( fileChangeType.isUpdateType() )
		{
			if ( backupFile.isFile() && !backupFile.isFileSystemObject() )
			{
				entrySentCount += sentCount;
				entrySentBytes += sentSize;

				slotBytes[slotIndex] += sentSize;
				slotCounts[slotIndex] += sentCount;
			}
		}
	}

	/**
	 * Reverses addSentBytes for the same entries but leaves the slot arrays alone, so samples
	 * already taken for the averages keep the removed amounts.
	 */
	public synchronized void removeSentBytes( BackupFileLocal backupFile, long sentCount, long sentSize )
	{
		BackupFileLocal$UploadType fileChangeType = backupFile.getUploadType();
		if ( fileChangeType.isNewType() )
		{
			if ( backupFile.isFile() && !backupFile.isFileSystemObject() )
			{
				fileSentCount -= sentCount;
				fileSentBytes -= sentSize;
			}
		}
		else if ( fileChangeType.isUpdateType() )
		{
			if ( backupFile.isFile() && !backupFile.isFileSystemObject() )
			{
				entrySentCount -= sentCount;
				entrySentBytes -= sentSize;
			}
		}
	}

	/**
	 * Counts an entry as finished; shorthand for updateEntry with increment true.
	 */
	public synchronized void addEntry( BackupFileLocal entry )
	{
		updateEntry( entry, true );
	}

	/**
	 * Counts finished entries (increment true) or withdraws them, mirroring recordEntryWithSizes
	 * but into the done counters summed by getDoneCount, getDirCount and getLinkCount. New-type
	 * files and update, copy, move and update-header entries also move their dedupe data, dedupe
	 * original and zero-data sizes into the download, upload and pending totals and then call
	 * countCompleted. Delete types change only the special counters.
	 */
	public synchronized void updateEntry( BackupFileLocal backupFile, boolean increment )
	{
		// Unlike recordEntryWithSizes, a decrement removes a tracked directory again and never
		// returns early; only the increment path skips a path already tracked. isDirTracked reads
		// this same list.
		synchronized ( dirPaths )
		{
			if ( increment )
			{
				if ( dirPaths.contains( backupFile.getFullPath() ) )
					return;
				else if ( backupFile.isDir() && !"".equals( backupFile.getIndexLink() ) )
					dirPaths.add( backupFile.getFullPath() );
			}
			else
			{
				if ( backupFile.isDir() && !"".equals( backupFile.getIndexLink() ) )
					dirPaths.remove( backupFile.getFullPath() );
			}
		}

		BackupFileLocal$UploadType fileChangeType = backupFile.getUploadType();
		String typeCode = backupFile.getStatFileType();
		if ( fileChangeType.isNewType() )
		{
			if ( "LD".equals( typeCode ) )
				if ( increment )
					linkDirEntryCount++;
				else
					linkDirEntryCount--;
			else if ( "LF".equals( typeCode ) )
				if ( increment )
					linkFileEntryCount++;
				else
					linkFileEntryCount--;
			else if ( "D".equals( typeCode ) )
				if ( increment )
					dirEntryCount++;
				else
					dirEntryCount--;
			else
			{
				// Checksum pair and delta config files are left out of regularDoneCount, but their
				// byte figures are still moved below.
				if ( !backupFile.isChecksumPairFile() && !backupFile.isDeltaConfigFile() )
					if ( isCountedEntry( backupFile ) )
						if ( increment )
							regularDoneCount++;
						else
							regularDoneCount--;

				if ( increment )
				{
					addDownloadBytes( backupFile.getDedupeDataSize() );
					addUploadBytes( backupFile.getDedupeOriginalSize() );
					// unused block
					addPendingBytes( backupFile.getZeroDataSize() );
				}
				else
				{
					subtractDownloadBytes( backupFile.getDedupeDataSize() );
					subtractUploadBytes( backupFile.getDedupeOriginalSize() );
					subtractPendingBytes( backupFile.getZeroDataSize() );
				}
				// Entries reaching this line must be BackupFile instances, or the cast throws
				// ClassCastException; the same applies to every countCompleted call below.
				countCompleted( (BackupFile) backupFile );
			}
		}
		else if ( fileChangeType.isUpdateType() )
		{
			if ( !backupFile.isChecksumPairFile() && !backupFile.isDeltaConfigFile() )
				if ( isCountedEntry( backupFile ) )
					if ( increment )
						itemCount++;
					else
						itemCount--;

			if ( increment )
			{
				addDownloadBytes( backupFile.getDedupeDataSize() );
				addUploadBytes( backupFile.getDedupeOriginalSize() );
				// unused block
				addPendingBytes( backupFile.getZeroDataSize() );
			}
			else
			{
				subtractDownloadBytes( backupFile.getDedupeDataSize() );
				subtractUploadBytes( backupFile.getDedupeOriginalSize() );
				subtractPendingBytes( backupFile.getZeroDataSize() );
			}
			// countCompleted runs on both increment and decrement, and it only ever raises
			// completedCount, and only for entries whose dedupe size is marked updated.
			countCompleted( (BackupFile) backupFile );
		}
		else if ( fileChangeType.isDeleteType() )
		{
			if ( "LD".equals( typeCode ) )
				if ( increment )
					specialLinkDirEntryCount++;
				else
					specialLinkDirEntryCount--;
			else if ( "LF".equals( typeCode ) )
				if ( increment )
					specialLinkFileEntryCount++;
				else
					specialLinkFileEntryCount--;
			else if ( "D".equals( typeCode ) )
				if ( increment )
					specialDirEntryCount++;
				else
					specialDirEntryCount--;
			else
			{
				// isCountedEntry decides only the count; both byte totals below always change, and
				// this branch makes no dedupe byte moves and no countCompleted call.
				if ( isCountedEntry( backupFile ) )
					if ( increment )
						specialCount++;
					else
						specialCount--;

				if ( increment )
				{
					specialBytes += backupFile.getFileSize();
					specialSizeBytes += backupFile.getOriginalFileSize();
				}
				else
				{
					specialBytes -= backupFile.getFileSize();
					specialSizeBytes -= backupFile.getOriginalFileSize();
				}
			}
		}
		else if ( fileChangeType.isCopyType() )
		{
			if ( increment )
			{
				metadataCount++;
				metadataBytes += backupFile.getFileSize();

				addDownloadBytes( backupFile.getDedupeDataSize() );
				addUploadBytes( backupFile.getDedupeOriginalSize() );
				// unused block
				addPendingBytes( backupFile.getZeroDataSize() );
			}
			else
			{
				metadataCount--;
				metadataBytes -= backupFile.getFileSize();

				subtractDownloadBytes( backupFile.getDedupeDataSize() );
				subtractUploadBytes( backupFile.getDedupeOriginalSize() );
				subtractPendingBytes( backupFile.getZeroDataSize() );
			}
			countCompleted( (BackupFile) backupFile );
		}
		else if ( fileChangeType.isMoveType() )
		{
			if ( increment )
			{
				versionCount++;
				versionBytes += backupFile.getFileSize();
				versionSize += backupFile.getOriginalFileSize();

				addDownloadBytes( backupFile.getDedupeDataSize() );
				addUploadBytes( backupFile.getDedupeOriginalSize() );
				// unused block
				addPendingBytes( backupFile.getZeroDataSize() );
			}
			else
			{
				versionCount--;
				versionBytes -= backupFile.getFileSize();
				versionSize -= backupFile.getOriginalFileSize();

				subtractDownloadBytes( backupFile.getDedupeDataSize() );
				subtractUploadBytes( backupFile.getDedupeOriginalSize() );
				subtractPendingBytes( backupFile.getZeroDataSize() );
			}
			countCompleted( (BackupFile) backupFile );
		}
		else if ( fileChangeType.isUpdateHeaderType() )
		{
			if ( increment )
			{
				listCount++;
				listBytes += backupFile.getFileSize();
				listSize += backupFile.getOriginalFileSize();

				addDownloadBytes( backupFile.getDedupeDataSize() );
				addUploadBytes( backupFile.getDedupeOriginalSize() );
				// unused block
				addPendingBytes( backupFile.getZeroDataSize() );
			}
			else
			{
				listCount--;
				listBytes -= backupFile.getFileSize();
				listSize -= backupFile.getOriginalFileSize();

				subtractDownloadBytes( backupFile.getDedupeDataSize() );
				subtractUploadBytes( backupFile.getDedupeOriginalSize() );
				subtractPendingBytes( backupFile.getZeroDataSize() );
			}
			countCompleted( (BackupFile) backupFile );
		}
	}

	/**
	 * Reports whether updateEntry currently tracks the given full path as a directory with a
	 * non-empty index link, reading the list under its lock.
	 */
	public boolean isDirTracked( String clientPath )
	{
		boolean result;
		synchronized ( dirPaths )
		{
			result = dirPaths.contains( clientPath );
		}
		return result;
	}

	/**
	 * Called on every interval to report the backup progress.
	 */
	@Override
	protected synchronized void doAction2()
	{
		// Go to next slot, clear it if set
		if ( ++slotIndex == slotBytes.length ) slotIndex = 0;
		// Only positive values are cleared, so a slot still at -1 stays unfilled and outside the
		// averages; with 8 slots, index 7 wraps to 0.
		if ( slotPercents[slotIndex] > 0 ) slotPercents[slotIndex] = 0;
		if ( slotBytes[slotIndex] > 0 ) slotBytes[slotIndex] = 0;
		if ( slotCounts[slotIndex] > 0 ) slotCounts[slotIndex] = 0;

		// Next let's send totals.
		long iSize = getTotalBytes();
		// fProgress is the count of files sent, not bytes. Remaining bytes are planned minus sent,
		// and the percent is sent over planned through computePercent, which subclasses may
		// replace.
		long fProgress = getSentSize( false );
		long iSentBytes = getSentSize( true );
		long iBytesOut = iSize - iSentBytes;
		int iPercent = computePercent( iSize, iSentBytes );
		long iAverage = computeSlotAverage( true );
		long iBps = computeSlotAverage( false );
		// iAverage comes from the percent slots and iBps from the byte slots, both scaled by 16,
		// and iBps >> 3 leaves twice the byte average: byte slots 1000 and 3000 give iBps 32000,
		// and 400000 remaining bytes then give 400000 / 4000 = 100. The zero check avoids dividing
		// by zero when the average is 0.
		long iBytesIn = ( iBps == 0 ) ? 0 : iBytesOut / ( iBps >> 3 );

		ByteCounters counters = new ByteCounters();
		counters.bytesOut = iBytesOut;
		counters.bytesIn = iBytesIn;

		sendPercent( iPercent );

		event.setSpeed( iAverage );
		event.setByteCounters( counters );

		// sendTotals receives the done count first and the sent count second; see its field
		// mapping.
		sendTotals( getDoneCount(), fProgress, getDirCount(), getLinkCount() );

		// also report to event interface on percent done
		if ( totalWork > 0 )
		{
			// The integer division happens before the float cast, so 7 done of 30 total gives 23;
			// the guard above keeps totalWork from being 0.
			Float percent = (float) ( doneWork * 100 / totalWork );
			event.setWorkPercent( percent.intValue() );
		}

		logIfDue();

		// Server sends apply only to remote products and are throttled: progressInfo is refreshed
		// on every tick, but a copy is sent only once progressUpdateIntervalMs has passed since
		// the last send.
		if ( session.isRemoteProduct() )
		{
			try
			{
				// Get latest progress info and send it to the server
				synchronized ( progressInfo )
				{
					updateProgressInfo( iPercent, iBytesIn, iBytesOut, fProgress, iAverage );
					// The copy is what gets prepared and sent; the live record only receives
					// resetTransient and a new timestamp afterwards.
					BackupProgress clonedInfo = progressInfo.copy();

					if ( ( System.currentTimeMillis() - clonedInfo.getLastUpdateTime() ) >= progressUpdateIntervalMs )
					{
						clonedInfo.prepareForUpdate();
						try
						{
							internalUpdateProgress( clonedInfo );
						}
						finally
						{
							// Runs in finally so a QuotaExceededException still resets the transient
							// fields and the timestamp before the quota notice.
							progressInfo.resetTransient();

							// refresh previous refresh time or you will keep sending requests to server every second
							progressInfo.setLastUpdateTime( System.currentTimeMillis() );
						}
					}
				}
			}
			// Handling quota exceeded client side
			catch ( QuotaExceededException e )
			{
				// Quota errors from internalUpdateProgress are reported here; every other send
				// failure has already been logged inside it.
				QuotaExceededReporter.reportQuotaExceeded( event, e, session.getLocale() );
			}

			// Runs after the progressInfo lock is released and writes the queued debug lines to
			// the event.
			flushMessages();
		}
	}

	/**
	 * Returns sent times 100 over planned, truncated: 250 of 1000 gives 25, and a zero total gives
	 * 0. The value is not capped here; updateProgressInfo caps what it stores.
	 */
	protected int computePercent( long iSize, long fProgress )
	{
		int iPercent = iSize == 0 ? 0 : (int) ( ( fProgress * 100 ) / iSize );
		return iPercent;
	}

	/**
	 * Forces an immediate server send and reports any quota error.
	 */
	public void flushAndReport()
	{
		flushProgressInfo( true );
	}

	/**
	 * Sends the current record regardless of the throttle interval, then resets transient fields
	 * and the timestamp even if sending throws. A quota error is reported only when reportQuota is
	 * true and is otherwise dropped.
	 */
	public void flushProgressInfo( boolean reportQuota )
	{
		try
		{
			// Get latest progress info and send it to the server
			synchronized ( progressInfo )
			{
				BackupProgress clonedInfo = progressInfo.copy();
				clonedInfo.prepareForUpdate();
				try
				{
					internalUpdateProgress( clonedInfo );
				}
				finally
				{
					progressInfo.resetTransient();

					// refresh previous refresh time or you will keep sending requests to server every second
					progressInfo.setLastUpdateTime( System.currentTimeMillis() );
				}
			}
		}
		catch ( QuotaExceededException e )
		{
			if ( reportQuota )
			{
				QuotaExceededReporter.reportQuotaExceeded( event, e, session.getLocale() );
			}
		}
	}

	/**
	 * Reads the total upload size from progressInfo under its lock.
	 */
	public long getUploadSize()
	{
		long iUploadSize;
		synchronized ( progressInfo )
		{
			iUploadSize = progressInfo.getTotalUploadSize();
		}
		return iUploadSize;
	}

	// Throws QuotaExceededException so that the caller can notify the user that the quota is exceeded
	private void internalUpdateProgress( BackupProgress progress ) throws QuotaExceededException
	{
		String tag = "[BackupStatistics.internalUpdateProgress]";
		try
		{
			// The server reply is the next interval in seconds: 30 gives 30000 ms, while 0 or a
			// negative value restores 10000 ms.
			int iServerUpdateInterval = session.getStorageHandle().updateProgress( progress );
			progressUpdateIntervalMs = ( iServerUpdateInterval > 0 ) ? iServerUpdateInterval * 1000 : 10 * 1000; // in
			// milliseconds
		}
		catch ( QuotaExceededException e )
		{
			throw e;
		}
		catch ( Throwable e )
		{
			// Any other failure, errors included, is logged to the index handle and swallowed, so
			// the interval keeps its previous value.
			String errMsg = ObxResources.resources.getMessage( "FAILED_TO_UPDATE_PROGRESS_TO_SERVER", session
			        .getLocale() )
			        + " " + e.getMessage();

			session.getIndexHandle().logError( tag, "Backup", errMsg );

		}
	}

	/**
	 * Copies the current counters into progressInfo under its lock, capping the percent at 100 and
	 * raising a negative rate or negative remaining bytes to 0. The boolean getters return bytes
	 * for true and the count or second size for false. doAction2 passes its iBytesIn value as
	 * iBps.
	 */
	public void updateProgressInfo( int iPercent, long iBps, long iBytesOut, long fProgress, long iAverage )
	{
		String status = null;
		synchronized ( progressInfo )
		{
			progressInfo.setJobType( "backup" );
			progressInfo.setPercent( Math.min( iPercent, 100 ) );
			progressInfo.setBps( Math.max( iBps, 0 ) );
			progressInfo.setBytesOut( Math.max( iBytesOut, 0 ) );
			progressInfo.setProgressSize( fProgress );
			progressInfo.setDirCount( getDirCount() );
			progressInfo.setDoneCount( getDoneCount() );
			progressInfo.setLinkCount( getLinkCount() );
			progressInfo.setAverage( iAverage );

			progressInfo.setFileSentBytes( getFileSentBytes( true ) );
			progressInfo.setFileSentCount( getFileSentBytes( false ) );

			progressInfo.setRegularDoneCount( regularDoneCount );

			progressInfo.setDirEntryCount( dirEntryCount );

			progressInfo.setLinkFileEntryCount( linkFileEntryCount );
			progressInfo.setLinkDirEntryCount( linkDirEntryCount );

			progressInfo.setEntrySentBytes( getEntrySentBytes( true ) );
			progressInfo.setEntrySentCount( getEntrySentBytes( false ) );

			progressInfo.setItemCount( itemCount );

			progressInfo.setSpecialBytes( getSpecialBytes( true ) );
			progressInfo.setSpecialSizeBytes( getSpecialBytes( false ) );

			progressInfo.setSpecialCount( specialCount );

			progressInfo.setSpecialDirEntryCount( specialDirEntryCount );

			progressInfo.setSpecialLinkFileEntryCount( specialLinkFileEntryCount );
			progressInfo.setSpecialLinkDirEntryCount( specialLinkDirEntryCount );

			progressInfo.setVersionBytes( getVersionBytes( true ) );
			progressInfo.setVersionSize( getVersionBytes( false ) );

			progressInfo.setVersionCount( versionCount );

			progressInfo.setListBytes( getListBytes( true ) );
			progressInfo.setListSize( getListBytes( false ) );

			progressInfo.setListCount( listCount );

			progressInfo.setDownloadBytes( getDownloadBytes() );
			progressInfo.setUploadBytes( getUploadBytes() );

			// Debug lines are queued rather than logged while this lock is held; flushMessages
			// writes them later.
			if ( progressUploadSizeDebug && event != null )
			{
				this.pendingMessages
				        .offer( "[BackupStatistics.updateProgressInfo] progressInfo.hashCode="
				                + progressInfo.hashCode() + ", progressInfo.lUploadSize="
				                + progressInfo.getTotalUploadSize() );
			}
		}
	}

	/**
	 * These setters write to progressInfo under its lock, so they cannot interleave with
	 * updateProgressInfo or with a send.
	 */
	public void setFileInfo( String sLastBackup, String sLastTransfer, long iFileSize, long iFileModifyTime )
	{
		synchronized ( progressInfo )
		{
			progressInfo.setLastBackup( sLastBackup );
			progressInfo.setLastTransfer( sLastTransfer );
			progressInfo.setFileSize( iFileSize );
			progressInfo.setFileModifyTime( iFileModifyTime );
		}
	}

	public void setLastEntry( String sLastEntry, int iLastEntryType, String sLastError, String sRemoteError )
	{
		synchronized ( progressInfo )
		{
			progressInfo.setLastEntry( sLastEntry );
			progressInfo.setLastEntryType( iLastEntryType );
			progressInfo.setLastError( sLastError );
			progressInfo.setRemoteError( sRemoteError );
		}
	}

	public void setStatusInfo( String sStatus, int iStatusCode, String sStatusMessage )
	{
		synchronized ( progressInfo )
		{
			progressInfo.setStatus( sStatus );
			progressInfo.setStatusCode( iStatusCode );
			progressInfo.setStatusMessage( sStatusMessage );
		}
	}

	public void setSkippedBytes( long iSkippedBytes )
	{
		synchronized ( progressInfo )
		{
			progressInfo.setSkippedBytes( iSkippedBytes );
		}
	}

	/**
	 * Adds to the values already in progressInfo rather than replacing them, so repeated calls
	 * accumulate.
	 */
	public void addTotals( long lQueryCount, long lMemoryUsed, long lCpuUsed, long lTotalLocal,
	        long fNetworkReceived, long fNetworkSend )
	{
		synchronized ( progressInfo )
		{
			progressInfo.setQueryCount( progressInfo.getQueryCount() + lQueryCount );
			progressInfo.setMemoryUsed( progressInfo.getMemoryUsed() + lMemoryUsed );
			progressInfo.setCpuUsed( progressInfo.getCpuUsed() + lCpuUsed );
			progressInfo.setTotalLocal( progressInfo.getTotalLocal() + lTotalLocal );
			progressInfo.setNetworkReceived( progressInfo.getNetworkReceived() + fNetworkReceived );
			progressInfo.setNetworkSend( progressInfo.getNetworkSend() + fNetworkSend );
		}
	}

	/**
	 * Merges a task context's usage figures into progressInfo, adds non-zero skipped bytes to the
	 * skipped totals, then calls reset on the context. A null context is ignored.
	 */
	public void applyStatistics( TaskContext sessionInfo )
	{
		if ( sessionInfo == null ) return;

		addTotals( sessionInfo.queryCount, sessionInfo.memoryUsed, sessionInfo.cpuUsed, sessionInfo.totalLocal,
		        sessionInfo.networkReceived, sessionInfo.networkSend );
		if ( sessionInfo.downloadSkipped != 0 )
		{
			addDownloadSkipped( sessionInfo.downloadSkipped );
		}
		if ( sessionInfo.uploadSkipped != 0 )
		{
			addUploadSkipped( sessionInfo.uploadSkipped );
		}
		sessionInfo.reset();
	}

	/**
	 * Pushes only the size info to the event, outside the periodic tick.
	 */
	public void reportCounts()
	{
		sendTotals( getDoneCount(), getSentSize( false ), getDirCount(), getLinkCount() );
	}

	/**
	 * The done count lands in end, the sent count in start, the directory count in count and the
	 * link count in total.
	 */
	protected void sendTotals( long fProgress, long fSizeSent, long iDirCount, long iLinkCount )
	{
		SizeInfo sizeInfo = new SizeInfo();

		sizeInfo.start = fSizeSent;
		sizeInfo.end = fProgress;
		sizeInfo.count = iDirCount;
		sizeInfo.total = iLinkCount;

		event.setSizeInfo( sizeInfo );
	}

	protected void sendPercent( int batches )
	{
		event.setProgressPercent( batches );
	}

	/**
	 * Called when the task ends to report the final progress.
	 */
	@Override
	protected void postStop2()
	{
		// The final report uses zero byte counters, 100 for both progress and work percent, and a
		// speed from computeRate over the whole run rather than from the slot averages.
		ByteCounters counters = new ByteCounters();

		counters.bytesOut = 0;
		counters.bytesIn = 0;

		event.setByteCounters( counters );
		event.setProgressPercent( new Integer( 100 ) );
		event.setWorkPercent( 100 );

		long iAverage = computeRate();

		event.setSpeed( iAverage );

		// For remote products the record is refreshed at 100 percent, queued debug lines are
		// flushed, and a send is forced regardless of the throttle.
		if ( session.isRemoteProduct() )
		{
			long fProgress = getSentSize( false );
			updateProgressInfo( 100, counters.bytesIn, counters.bytesOut, fProgress, iAverage );
			flushMessages();
			flushAndReport();
		}
	}

	/**
	 * Returns bytes sent for true and files sent for false, each summed over new and update types.
	 */
	public long getSentSize( boolean returnSize )
	{
		if ( returnSize )
			return fileSentBytes + entrySentBytes;
		else
			return fileSentCount + entrySentCount;
	}

	public int getTotalCount()
	{
		return getDoneCount() + getDirCount() + getLinkCount();
	}

	/**
	 * Finished non-directory, non-link entries from updateEntry, summed over all upload types.
	 */
	public int getDoneCount()
	{
		return regularDoneCount + specialCount + itemCount + metadataCount + listCount + versionCount;
	}

	public int getDirCount()
	{
		return dirEntryCount + specialDirEntryCount;
	}

	public int getLinkCount()
	{
		return linkFileEntryCount + linkDirEntryCount + specialLinkFileEntryCount
		        + specialLinkDirEntryCount;
	}

	/**
	 * Planned bytes from recordEntryWithSizes and addBytesByType; this is the denominator of the
	 * percentage in doAction2.
	 */
	public long getTotalBytes()
	{
		return regularBytes + entryBytes;
	}

	/**
	 * Averages the filled slots (value >= 0) with integer division, then multiplies by 16 through
	 * the two shifts: filled slots 1000 and 3000 with six at -1 average 2000 and return 32000. If
	 * no slot is filled, the result is 0.
	 */
	protected long computeSlotAverage( boolean returnPercent )
	{
		int iCount = 0;
		int iSum = 0;
		long iValue = 0;

		// Only slots that have been filled (non-negative) are counted
		int[] slots = returnPercent ? slotPercents : slotBytes;
		int iLength = slots.length;
		for ( int i = 0; i < iLength; i++ )
		{
			if ( slots[i] >= 0 )
			{
				iCount++;
				iSum += slots[i];
			}
		}
		iValue = ( iCount == 0 ) ? 0 : iSum / iCount;

		return ( iValue << 1 ) << 3;
	}

	/**
	 * Whole-run bytes per second since construction, multiplied by 8: 5000000 bytes over 10000 ms
	 * gives 500000 and returns 4000000. Zero elapsed time gives 0.
	 */
	protected long computeRate()
	{
		long fSize = getSentSize( true );
		long iMillis = System.currentTimeMillis() - startTime;
		long iValue = iMillis == 0 ? 0 : ( 1000 * fSize ) / iMillis;
		return iValue << 3;
	}

	/**
	 * Checks the text after the last dot against the sorted list, ignoring case: "Clip.MP4"
	 * matches, "data.tar.gz" matches on "gz", and "notes.txt", "README" and "archive." do not.
	 */
	public static boolean isMediaFile( String fileName )
	{
		if ( fileName == null )
			return false;

		int idx = fileName.lastIndexOf( '.' );
		if ( idx == -1 ) return false; // no .

		if ( idx == fileName.length() - 1 ) return false; // nothing after .

		String ext = fileName.substring( idx + 1 );

		return Arrays.binarySearch( mediaExtensions, ext.toLowerCase() ) >= 0;
	}

	/**
	 * Returns the finished count of new-type regular files, not the planned regularFileCount.
	 */
	public int getRegularFileCount()
	{
		return regularDoneCount;
	}

	public int getDirEntryCount()
	{
		return dirEntryCount;
	}

	public int getSpecialCount()
	{
		return specialCount;
	}

	public int getLinkEntryCount()
	{
		return linkFileEntryCount + linkDirEntryCount;
	}

	public int getSpecialDirEntryCount()
	{
		return specialDirEntryCount;
	}

	public int getSpecialLinkEntryCount()
	{
		return specialLinkFileEntryCount + specialLinkDirEntryCount;
	}

	public int getItemCount()
	{
		return itemCount;
	}

	public int getListCount()
	{
		return listCount;
	}

	public int getVersionCount()
	{
		return versionCount;
	}

	/**
	 * These work weights accumulate without locking; doAction2 turns them into the work
	 * percentage.
	 */
	public void addDoneWork( long work )
	{
		doneWork += work;
	}

	public void addTotalWork( long work )
	{
		totalWork += work;
	}

	public long getFileSentBytes( boolean returnSize )
	{
		if ( returnSize )
			return fileSentBytes;
		else
			return fileSentCount;
	}

	public long getEntrySentBytes( boolean returnSize )
	{
		if ( returnSize )
			return entrySentBytes;
		else
			return entrySentCount;
	}

	public long getSpecialBytes( boolean returnSize )
	{
		if ( returnSize )
			return specialBytes;
		else
			return specialSizeBytes;
	}

	public long getListBytes( boolean returnSize )
	{
		if ( returnSize )
			return listBytes;
		else
			return listSize;
	}

	public long getVersionBytes( boolean returnSize )
	{
		if ( returnSize )
			return versionBytes;
		else
			return versionSize;
	}

	/**
	 * Counts every entry except, in an "Office 365 Exchange Online" backup set, files whose ext
	 * type is RAW_FILE and metadata files whose base name, after prefix removal, parses to the
	 * content type, list fields or list folder item type. Excluded entries still add their bytes.
	 */
	private boolean isCountedEntry( BackupFileLocal entry )
	{
		if ( "Office 365 Exchange Online".equals( backupSet.getType() ) )
		{
			if ( entry.isFile() )
			{
				String extType = entry.getExtType();
				if ( FileType.RAW_FILE.name().equals( extType ) ) return false;

				if ( FileType.METADATA.name().equals( extType ) )
				{
					String dataTypeName = FileType.removePrefix( FileUtil.getBaseName( entry.getFullPath() ) );
					MetaDataType listType = MetaDataType.parseMetaDataTypeByFileName( dataTypeName );
					if ( MetaDataType.CONTENT_TYPE.equals( listType )
					        || MetaDataType.LIST_FIELDS.equals( listType )
					        || MetaDataType.LIST_FOLDER_ITEM.equals( listType ) ) return false;
				}
			}
		}

		return true;
	}

	/**
	 * A null path turns listing logs off and resets lastLogTime, so enabling them again starts a
	 * fresh interval.
	 */
	public synchronized void setLogFilePath( String path )
	{
		this.logFilePath = path;
		if ( path == null )
		{
			lastLogTime = -1L;
		}
	}

	/**
	 * The first call after enabling only records the time; later calls write the listing log once
	 * more than listingIntervalMs has passed, every 10 minutes by default.
	 */
	private void logIfDue()
	{
		if ( logFilePath == null ) return;

		long currentTime = System.currentTimeMillis();
		if ( lastLogTime < 0 )
		{
			lastLogTime = currentTime;
		}
		else
		{
			if ( ( currentTime - lastLogTime ) > listingIntervalMs )
			{
				lastLogTime = currentTime;
				event.writeListingLog( logFilePath, true );
			}
		}
	}

	/**
	 * The adders and subtracters lock the instance; the getters below read without locking.
	 */
	public synchronized void addUploadBytes( long size )
	{
		uploadBytes += size;
	}

	public synchronized void addDownloadBytes( long size )
	{
		downloadBytes += size;
	}

	public synchronized void subtractUploadBytes( long size )
	{
		uploadBytes -= size;
	}

	public synchronized void subtractDownloadBytes( long size )
	{
		downloadBytes -= size;
	}

	public synchronized void addUploadSkipped( long size )
	{
		uploadBytesSkipped += size;
	}

	public synchronized void addDownloadSkipped( long size )
	{
		downloadBytesSkipped += size;
	}

	public long getUploadBytes()
	{
		return uploadBytes;
	}

	/**
	 * Upload bytes minus those reported as skipped through applyStatistics.
	 */
	public long getUploadBytesNet()
	{
		return uploadBytes - uploadBytesSkipped;
	}

	public long getDownloadBytes()
	{
		return downloadBytes;
	}

	public long getDownloadBytesNet()
	{
		return downloadBytes - downloadBytesSkipped;
	}

	/**
	 * Holds the zero-data sizes of finished entries, added and removed by updateEntry.
	 */
	public synchronized void addPendingBytes( long size )
	{
		pendingBytes += size;
	}

	public synchronized void subtractPendingBytes( long size )
	{
		pendingBytes -= size;
	}

	public long getPendingBytes()
	{
		return pendingBytes;
	}

	/**
	 * Only entries whose dedupe size is marked updated are counted, and nothing lowers
	 * completedCount.
	 */
	public synchronized void countCompleted( BackupFile fileEntry )
	{
		if ( fileEntry.isDedupSizeUpdated() ) completedCount++;
	}

	public long getCompletedCount()
	{
		return completedCount;
	}

	/**
	 * Drains the queue until it is empty, logging each line to the event, or discarding it when
	 * event is null.
	 */
	public void flushMessages()
	{
		while ( true )
		{
			String msg = this.pendingMessages.poll();
			if ( msg == null ) break;
			if ( event != null ) event.logMessage( msg );
		}
	}

}
