/*
 * Holds all BackupFile values stored under one key in a BlockDb B+ tree, and newIValue tells the
 * base value set to create BackupFile instances when entries are read. The main method is a
 * self-test. It opens a BlockDb2 in a local "debug" directory and adds every file under one
 * directory tree, keyed by bare file name. It then rewrites each stored entry with a long
 * permission string, checks that every file path can still be found, and finally rolls the
 * database back.
 */
package com.ixdaria.afc.bfs.basic;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileSetOwner;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.db.bdb.BlockDb2;
import com.ixdaria.afc.db.bdb.IBptree$AbstractValueSet;
import com.ixdaria.afc.db.bdb.IBptree$IValue;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;

import java.io.File;
import java.util.Iterator;

/**
 * This class is designed to contain a set of BackupFiles which have the same simple file key.
 */
public class BackupFilesSet extends IBptree$AbstractValueSet implements BackupFileSetOwner
{

	public BackupFilesSet()
	{
	}

	public BackupFilesSet( BackupFilesSet bfs )
	{
		super(bfs);
	}

	// IBptree$AbstractValueSet override
	@Override
	public IBptree$IValue newIValue()
	{
		// Called by the base value set whenever it needs an empty element to fill, so each member
		// of the set is a BackupFile.
		return new BackupFile();
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public Object copy()
	{
		return new BackupFilesSet(this);
	}    

	public static void main( String args[] )
	{
		try
		{
			// The database stores IBptree$SimpleKey keys with BackupFilesSet values, matching the
			// casts made in the helper methods below.
			BlockDb db = new BlockDb2( null,
									   new File("debug"),
									   "BackupFilesSetTest",
									   IBptree$SimpleKey.class,
									   BackupFilesSet.class,
									   true,
									   true,
									   "rw",
									   128, 256,
									   (short)32,
									   18, (byte)8, 4,
									   1
					);

			try
			{
				File dir = new File("C:\\Program Files\\ExampleApp");

				addFiles(db, dir);
				updateFilePermissions(db);
				verifyFiles(db, dir);
			}
			finally
			{
				// Rolling back in finally discards the test's changes whether or not the steps
				// succeed. Errors from any step, including the rollback itself, are printed by the
				// outer catch.
				db.rollback();
			}
		}
		catch ( Throwable t )
		{
			t.printStackTrace();
		}
	}

	private static void addFiles( BlockDb db, File file )
	{
		if ( file.isFile() )
		{
			System.out.println("[BackupFilesSet.testBackupFilesSet] Adding " + file.getPath());

			String sFileName = file.getName();
			// Keys use the bare file name, so files with the same name in different folders share
			// one set, which can then hold several BackupFile entries.
			IBptree$SimpleKey key = new IBptree$SimpleKey(sFileName);
			BackupFilesSet bfs = (BackupFilesSet)db.get(key);
			// A name seen for the first time gets a new empty set.
			if ( bfs == null )
			{
				bfs = new BackupFilesSet();
			}

			// Builds an entry whose full path is the file's path and one of whose arguments is the
			// current time; the other arguments are fixed test values.
			IBptree$IValue value = new BackupFile(null ,"F", "Current", file.getPath(), "0", 0L, "0", true, "400", 0L, 0L,
														"Current", -1,
														1024,
														"2009-10-10-12-56-59", "", "",
														"", "" , "", "", "", "", "", System.currentTimeMillis(), 0L, -1L, false, -1L, "" );

			bfs.addValue(value);
			// The whole set is put back under the same key, replacing the value stored before.
			db.put(key, bfs);
			return ;
		}

		File[] f = file.listFiles();
		// File.listFiles returns null for a non-directory or on an I/O error, and the null check
		// in the loop condition skips both cases.
		for (int i=0; f!=null && i<f.length; i++)
		{
			addFiles(db, f[i]);
		}
		// db.begin is called once for each directory, after all of its children have been handled.
		db.begin();
	}

	private static void updateFilePermissions( BlockDb db )
	{
		int i = 0;
		Iterator iterator = db.iterateAll();
		while ( iterator.hasNext() )
		{
			BackupFilesSet bfs = (BackupFilesSet)iterator.next();
			// Each BackupFile in every stored set is visited, so the counter i counts entries, not
			// sets.
			for(Iterator it2 = bfs.getValue().values().iterator(); it2.hasNext() ; ){
				BackupFile bf = (BackupFile)it2.next();
				System.out.println("[BackupFilesSet.updateBackupFilesSet] Updating Key="+bfs.getKey().getBytes().toString()+" Path="+bf.getFullPath());
				// Every entry gets the same long comma-separated permission string, so each stored
				// value becomes much larger than when it was added.
				bf.setFilePermission("LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission,LargePermission");
				db.put(bfs, bfs);
				i++;
				// db.begin runs after every 256th update, when the low eight bits of i are zero,
				// and once more after the loop finishes.
				if ( (i & 255) == 0 )
					db.begin();
			}
		}
		db.begin();
	}

	private static void verifyFiles( BlockDb db, File file ) throws Exception
	{
		if ( file.isFile() )
		{
			String sFileName = file.getName();
			IBptree$SimpleKey key = new IBptree$SimpleKey(sFileName);

			System.out.println("[BackupFilesSet.testBackupFilesSet] Testing " + file.getPath());

			BackupFilesSet bfs = (BackupFilesSet)db.get(key);
			// A missing name key fails the test at once.
			if ( bfs == null )
				throw new Exception("[BackupFilesSet.testBackupFilesSet] f=" + file.getPath() + " not found");

			for (Iterator it2 = bfs.getValue().values().iterator(); it2.hasNext() ; )
			{
				BackupFile bf = (BackupFile)it2.next();

				// Returns on the first entry whose full path equals this file's path. If no entry
				// matches, the exception below is thrown.
				if ( bf.getFullPath().equals(file.getPath()) )
					return ;
			}
			throw new Exception("[BackupFilesSet.testBackupFilesSet] f=" + file.getPath() + " not found from hashset");
		}

		File[] f = file.listFiles();
		for (int i=0; f!=null && i<f.length; i++)
		{
			// Directories recurse in the same order as addFiles, so every file that was added is
			// checked once.
			verifyFiles(db, f[i]);
		}
	}

}
