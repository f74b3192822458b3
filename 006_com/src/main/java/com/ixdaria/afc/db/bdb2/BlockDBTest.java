/*
 * Exercises an IBlockDB by loading it from a directory tree and then reading, updating and
 * removing what was loaded. In insert mode each file's absolute path is a unique key whose value
 * is a counter string. In the other mode the parent folder is the key and each file name is one of
 * several values under it. RunTestBplusTree.run chains these steps in a fixed order, so the checks
 * and removals rely on the indexing step having filled the database. The static random,
 * blockCounter and partitionCount are shared by every call, and directory listings are shuffled so
 * entries arrive in varying order.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;

import java.io.File;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Random;

public class BlockDBTest
{

	/**
	 * Seeded from the clock, so each run shuffles listings into a different order and a failing
	 * order may not repeat exactly.
	 */
	private static final Random random = new Random( System.currentTimeMillis() );
	/**
	 * Supplies the unique-mode values and paces flushes: 100000000 is 0x5F5E100, whose low byte is
	 * zero, so after 256 increments the counter reaches 100000256 and the (counter & 0xFF) == 0
	 * test passes again.
	 */
	private static       int    blockCounter = 100000000;
	/**
	 * With a count of 1, Math.abs(hash % 1) is always 0, so partition 0 and -1 both select every
	 * file.
	 */
	private static       int    partitionCount = 1;

	/**
	 * Orders keys by their natural ordering; the first argument must implement Comparable or the
	 * cast throws ClassCastException.
	 */
	private static final Comparator keyComparator = new Comparator()
	{
		public int compare( Object obj0, Object obj1 )
		{
			Comparable cmp0 = (Comparable) obj0;

			return cmp0.compareTo( obj1 );
		}
	};

	/**
	 * Walks the tree depth first and puts one entry per file, keyed by absolute path; sPort and
	 * iPartition are passed down but not consulted, so every file is indexed whatever its
	 * partition.
	 */
	static void indexFilePaths( IBlockDB bDB, File fileRoot, String sPort, int iPartition )
	{
		if ( fileRoot.isFile() )
		{
			String sFile = fileRoot.getAbsolutePath();
			IBptree$SimpleKey key = new IBptree$SimpleKey( sFile );
			// The post-increment stores the current counter, e.g. 100000000, then advances it for
			// the next file.
			IBptree$SimpleValue val = new IBptree$SimpleValue( Integer.toString( blockCounter++ ) );
			bDB.put( key, val );

			// Flushes once every 256 puts, when the advanced counter's low byte wraps to zero.
			if ( ( blockCounter & 0xFF ) == 0 )
			{
				bDB.flush();
			}
		}
		else
		{
			// list() returns null for a path that is not a readable directory; shuffle and the
			// loop condition both allow for that.
			String[] aList = fileRoot.list();
			shuffle( aList );
			for ( int i = 0; aList != null && i < aList.length; ++i )
			{
				indexFilePaths( bDB, new File( fileRoot, aList[i] ), sPort, iPartition );
			}
		}
	}

	/**
	 * Same walk as indexFilePaths but with the folder as key and the file name as value, so one
	 * folder key gathers many values.
	 */
	static void indexFileNames( IBlockDB bDB, File fileRoot, String sPort, int iPartition )
	{
		if ( fileRoot.isFile() )
		{
			String sFolder = fileRoot.getParent();
			String sFile = fileRoot.getName();
			IBptree$SimpleKey key = new IBptree$SimpleKey( sFolder );
			IBptree$SimpleValue val = new IBptree$SimpleValue( sFile );
			bDB.put( key, val );

			// The counter is tested but not advanced here, so whether a put is flushed depends on
			// the value other steps left; at the starting value every put is flushed.
			if ( ( blockCounter & 0xFF ) == 0 )
			{
				bDB.flush();
			}
		}
		else
		{
			String[] aList = fileRoot.list();
			shuffle( aList );
			for ( int i = 0; aList != null && i < aList.length; ++i )
			{
				indexFileNames( bDB, new File( fileRoot, aList[i] ), sPort, iPartition );
			}
		}
	}

	/**
	 * Throws on the first file in the chosen partition whose path key is absent, which ends the
	 * whole walk.
	 */
	static void checkUniquePath( IBlockDB bDB, File fileRoot, String sPort, int iPartition )
	throws Exception
	{
		if ( fileRoot.isFile() )
		{
			String sFile = fileRoot.getAbsolutePath();
			// Java's % keeps the sign of a negative hashCode, so Math.abs brings the result into
			// 0..partitionCount-1; e.g. hash -7 with 3 partitions gives -1, then 1.
			int iFilePartition = Math.abs( sFile.hashCode() % partitionCount );
			if ( iPartition == -1 || iPartition == iFilePartition )
			{
				IBptree$SimpleKey key = new IBptree$SimpleKey( sFile );
				IBptree$IValue val = bDB.get( key );
				if ( val == null )
				{
					throw new Exception( "[" + sPort + "][checkUniquePath] Cannot find file " + key + " from table");
				}
			}
		}
		else
		{
			String[] aList = fileRoot.list();
			for ( int i = 0; aList != null && i < aList.length; ++i )
			{
				checkUniquePath( bDB, new File( fileRoot, aList[i]  ), sPort, iPartition );
			}
		}
	}

	/**
	 * For each file, scans the values reached from its folder key and succeeds on the first whose
	 * string equals the file name; the end key is left null, so the span covered is decided by
	 * IBlockDB.iterator.
	 */
	static void checkNonUniquePath( IBlockDB bDB, File fileRoot, String sPort, int iPartition )
	throws Exception
	{
		if ( fileRoot.isFile() )
		{
			String sFolder = fileRoot.getParent();
			String sFile = fileRoot.getName();
			IBptree$SimpleKey key = new IBptree$SimpleKey( sFolder );
			IBptree$SimpleValue val = new IBptree$SimpleValue( sFile );
			System.out.println( "[" + sPort + "][checkNonUniquePath] Checking key=" + key + " sFileName=" + sFile );
			Iterator iter = bDB.iterator( key, null, false );
			while ( iter.hasNext() )
			{
				IBptree$SimpleValue valN = (IBptree$SimpleValue) iter.next();
				if ( valN.getStringValue().equals( sFile ) )
				{
					IBptree$SimpleKey keyN = new IBptree$SimpleKey( valN.getRowID().toString() );
					System.out.println( "[" + sPort + "][checkNonUniquePath] Found key=" + keyN + " value=" + valN );
					return;
				}
			}

			// Reached only when the scan ran out without a matching file name.
			throw new Exception( "[" + sPort + "][checkNonUniquePath] Cannot find file " + fileRoot.getAbsolutePath() + " from table");
		}
		else
		{
			String[] aList = fileRoot.list();
			shuffle( aList );
			for ( int i = 0; aList != null && i < aList.length; ++i )
			{
				checkNonUniquePath( bDB, new File( fileRoot, aList[i] ), sPort, iPartition );
			}
		}
	}

	/**
	 * Swaps each slot with a random slot in place; a null array is left alone.
	 */
	private static void shuffle( Object[] aList )
	{
		for ( int i = 0; aList != null && i < aList.length; ++i )
		{
			// The bounded nextInt always gives an index from 0 to length - 1.
			int iR = random.nextInt( aList.length );
			Object o = aList[i];
			aList[i] = aList[iR];
			aList[iR] = o;
		}
	}

	/**
	 * Removes at most one entry per file: the first entry at or after the file's path, and only if
	 * its key begins with that path.
	 */
	static void removeUniquePath( IBlockDB bDB, File fileRoot, String sPort, int iPartition )
	{
		String[] aList = fileRoot.list();
		shuffle( aList );
		int iRemoved = 0;
		for ( int i = 0; aList != null && i < aList.length; ++i )
		{
			File fileSub = new File( fileRoot, aList[i] );
			if ( fileSub.isDirectory() )
			{
				removeUniquePath( bDB, fileSub, sPort, iPartition );
			}
			else
			{
				String sFile = fileSub.getAbsolutePath();
				int iFilePartition = Math.abs( sFile.hashCode() % partitionCount );
				if ( iPartition == -1 || iPartition == iFilePartition )
				{
					sFile = fileRoot.getAbsolutePath() + File.separator + aList[i];
					// The range runs from the path up to MAX_KEY, so the first result is the
					// smallest key not below the path, which may belong to a different file.
					Iterator iter = bDB.iterator( new IBptree$SimpleKey( sFile ), IBptree.MAX_KEY, false );
					if ( iter.hasNext() )
					{
						IBptree$IValue rv = (IBptree$IValue) iter.next();
						String sKeyR = ( (IBptree$SimpleKey) rv.getKey() ).getKey();
						// Keeps the removal from hitting a key that merely sorts after the path.
						if ( sKeyR.startsWith( sFile ) )
						{
							iter.remove();
						}
					}
				}
			}
		}

		// Ticks once per directory visited, so flushes come every 256 directories rather than
		// every 256 files.
		if ( ( blockCounter++ & 0xFF ) == 0 )
		{
			bDB.flush();
		}
	}

	/**
	 * Deletes every value stored under each directory's own path key before descending into its
	 * subdirectories; the partition is chosen by the directory path, matching how indexFileNames
	 * keys entries.
	 */
	static void removeNonUniquePath( IBlockDB bDB, File fileRoot, String sPort, int iPartition )
	{
		String sPath = fileRoot.getAbsolutePath();
		int iFilePartition = Math.abs( sPath.hashCode() % partitionCount );
		int iRemoved = 0;
		if ( iPartition == -1 || iPartition == iFilePartition )
		{
			IBptree$SimpleKey key = new IBptree$SimpleKey( fileRoot.getAbsolutePath() );
			Iterator iter = bDB.iterator( key, null, false );
			IBptree$IValue rv;
			while ( iter.hasNext() )
			{
				rv = (IBptree$IValue) iter.next();
				System.out.println( "[" + sPort + "][removeNonUniquePath] Removing key=" + rv.getKey() + " value=" + rv );

				// Alternate between removing through the iterator and through the DB
				if ( ( iRemoved & 0x01 ) == 0 )
				{
					iter.remove();
				}
				else
				{
					bDB.remove( rv );
				}
				// Counting after each removal sends the first, third and fifth values through the
				// iterator and the second and fourth through bDB.remove.
				++iRemoved;
			}
		}

		String[] aList = fileRoot.list();
		shuffle( aList );
		for ( int i = 0; aList != null && i < aList.length; ++i )
		{
			File fileSub = new File( fileRoot, aList[i] );
			if ( fileSub.isDirectory() )
			{
				removeNonUniquePath( bDB, fileSub, sPort, iPartition );
			}
		}

		if ( ( blockCounter++ & 0xFF ) == 0 )
		{
			bDB.flush();
		}
	}

	/**
	 * Reads every entry from the smallest key to MAX_KEY and skips keys of other partitions;
	 * nothing is written back to the database.
	 */
	static void scanNonUniqueValues( IBlockDB bDB, String sPort, int iPartition )
	{
		int iRead = 0;
		int iUpdated = 0;
		Iterator iter = bDB.iterator( null, IBptree.MAX_KEY, false );
		while ( iter.hasNext() )
		{
			IBptree$SimpleValue irw = (IBptree$SimpleValue) iter.next();
			IBptree$SimpleKey key = (IBptree$SimpleKey) irw.getKey();
			String sKey = key.getKey();
			int iFilePartition = Math.abs( sKey.hashCode() % partitionCount );
			if ( iPartition != -1 && iPartition != iFilePartition )
			{
				continue;
			}

			IBptree$SimpleValue irwNew = new IBptree$SimpleValue( irw.getStringValue() + ".suffix" );
		}
	}

	/**
	 * Rewrites each in-partition entry by appending ".suffix", so value "a.txt" becomes
	 * "a.txt.suffix"; every entry is logged before the partition filter.
	 */
	static void checkNonUniqueUpdate( IBlockDB bDB, String sPort, int iPartition )
	{
		int iRead = 0;
		int iUpdated = 0;
		Iterator iter = bDB.iterator( null, IBptree.MAX_KEY, false );
		while ( iter.hasNext() )
		{
			IBptree$SimpleValue irw = (IBptree$SimpleValue) iter.next();
			IBptree$SimpleKey key = (IBptree$SimpleKey) irw.getKey();
			String sKey = key.getKey();
			int iFilePartition = Math.abs( sKey.hashCode() % partitionCount );
			System.out.println( "[" + sPort + "][checkNonUniqueUpdate] Got sKey='" + sKey + "' irwOld='" + irw + "'" );
			if ( iPartition != -1 && iPartition != iFilePartition )
			{
				continue;
			}

			IBptree$SimpleValue irwNew = new IBptree$SimpleValue( irw.getStringValue() + ".suffix" );
			bDB.update( irw, irwNew );
		}
	}

	/**
	 * Start and end are the same key and the end flag is true, so any returned key that sorts
	 * before start or after end raises an exception.
	 */
	static void checkNonUniqueRange( IBlockDB bDB, File fileRoot, String sPort, int iPartition )
	throws Exception
	{
		String sStartKey = fileRoot.getAbsolutePath() + File.separator + "ROOT";
		String sEndKey = fileRoot.getAbsolutePath() + File.separator + "ROOT";
		Iterator iter = bDB.iterator( new IBptree$SimpleKey( sStartKey ), new IBptree$SimpleKey( sEndKey ), true );
		while ( iter.hasNext() )
		{
			IBptree$IValue val = (IBptree$IValue) iter.next();
			IBptree$SimpleKey key = (IBptree$SimpleKey) val.getKey();
			if ( key.getKey().compareTo( sStartKey ) < 0 || key.getKey().compareTo( sEndKey ) > 0 )
			{
				throw new Exception( "[" + sPort + "][Error][checkNonUniqueRange] Error, key='" + key + "' is not within the range we want." );
			}
		}
	}

	/**
	 * Replaces each in-partition file's value with one holding its path; a file outside the
	 * partition falls into the else branch, where list() returns null and the loop does nothing.
	 */
	static void checkUniqueUpdate( IBlockDB bDB, File fileRoot, String sPort, int iPartition )
	{
		String sFile = fileRoot.getAbsolutePath();
		int iFilePartition = Math.abs( sFile.hashCode() % partitionCount );
		if ( ( iPartition == -1 || iPartition == iFilePartition ) && fileRoot.isFile() )
		{
			IBptree$SimpleKey key = new IBptree$SimpleKey( sFile );
			IBptree$IValue val = bDB.get( key );
			if ( val != null )
			{
				bDB.update( val, new IBptree$SimpleValue( sFile ) );
			}
		}
		else
		{
			String[] aList = fileRoot.list();
			for ( int i = 0; aList != null && i < aList.length; ++i )
			{
				checkUniqueUpdate( bDB, new File( fileRoot, aList[i]  ), sPort, iPartition );
			}
		}
	}

	/**
	 * Runs one pass of the test on its own thread against the database and root folder held in its
	 * fields.
	 */
	public static class RunTestBplusTree implements Runnable
	{
		private IBlockDB bDB;
		private String sPort;
		private boolean bInsertMode;
		private boolean bIndexEnabled;
		private boolean bUpdateEnabled;
		private boolean bRemoveEnabled;
		private boolean bCheckEnabled;
		private int iPartition;
		private File fileRoot;

		public void run()
		{
			try
			{
				// The order index, check, update, check, scan, remove means the second check
				// confirms that the updates left every path key present.
				if ( bInsertMode )
				{
					if ( bIndexEnabled )
					{
						indexFilePaths( bDB, fileRoot, sPort, iPartition );
					}
					if ( bCheckEnabled )
					{
						checkUniquePath( bDB, fileRoot, sPort, iPartition );
					}
					if ( bUpdateEnabled )
					{
						checkUniqueUpdate( bDB, fileRoot, sPort, iPartition );
					}
					if ( bCheckEnabled )
					{
						checkUniquePath( bDB, fileRoot, sPort, iPartition );
					}
					if ( bCheckEnabled )
					{
						scanNonUniqueValues( bDB, sPort, iPartition );
					}
					if ( bRemoveEnabled )
					{
						removeUniquePath( bDB, fileRoot, sPort, iPartition );
					}
					if ( bRemoveEnabled )
					{
					}
				}
				else
				{
					// Removal runs last because the range, path and update checks before it need
					// the folder entries still present.
					if ( bIndexEnabled )
					{
						indexFileNames( bDB, fileRoot, sPort, iPartition );
					}
					if ( bCheckEnabled )
					{
						checkNonUniqueRange( bDB, fileRoot, sPort, iPartition );
					}
					if ( bCheckEnabled )
					{
						checkNonUniquePath( bDB, fileRoot, sPort, iPartition );
					}
					if ( bCheckEnabled )
					{
						checkNonUniqueUpdate( bDB, sPort, iPartition );
					}
					if ( bRemoveEnabled )
					{
						removeNonUniquePath( bDB, fileRoot, sPort, iPartition );
					}
					if ( bRemoveEnabled )
					{
					}
				}
			}
			catch( Throwable t )
			{
				// Any failure, including an Error, prints the port tag and stack trace and exits
				// the JVM with -1, stopping every thread in the process.
				String sMsg = "[" + sPort + "][Error]" + t.getMessage();
				System.err.println( sMsg );
				t.printStackTrace();
				System.exit( -1 );
			}
		}
	}
}
