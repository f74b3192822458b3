// Written for this build: the key/value block table its callers open with key and value classes and no config file (in no file); a join onto bdb2.BlockDB, the table's config made from the built IConstant.bdbConfigXml template with the caller's classes.
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.db.bdb2.BlockDBConfig;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.LogFileSystem;

import java.io.File;
import java.util.Iterator;

import lombok.SneakyThrows;

public class BlockDB extends com.ixdaria.afc.db.bdb2.BlockDB
{
	public BlockDB(LogFileSystem fileManager, File directory, String tableName, Class<?> keyClass, Class<?> valueClass, boolean recreate, boolean timed, String tableKey,
			int pageSize, int tableCacheSize, short valueType, int cacheSize, byte keyType, int journalBlockSize, int journalBlockCount, int memoryMaxRows, int memoryMinRows)
	{
		super(fileManager, configFor(directory, tableName, keyClass, valueClass), directory, tableName, recreate, timed, tableKey, pageSize, tableCacheSize, valueType,
			cacheSize, keyType, journalBlockSize, journalBlockCount, memoryMaxRows, memoryMinRows);
	}

	/**
	 * Opens a read-write table in the directory with the sizes the callers that open a new
	 * BackupFile table pass (MigrateV6BDB, MailboxHotUpload), the whole table kept on disk.
	 */
	public static BlockDB getDefaultBDB(File directory, String tableName, Class<?> keyClass, Class<?> valueClass, boolean recreate, boolean timed)
	{
		return new BlockDB(null, directory, tableName, keyClass, valueClass, recreate, timed, "rw", 268435584, 512, (short) 128, 320, (byte) 9, 12, 2,
			Integer.MAX_VALUE, Integer.MIN_VALUE);
	}

	/** Iterates every row of the table. */
	public Iterator<com.ixdaria.afc.db.bdb2.IBptree$IValue> iterator()
	{
		return iterateAll();
	}

	/** The rows whose keys lie between the two keys (IntegrityCheck's name for listRows, as BptreeTable.list). */
	public Iterator<com.ixdaria.afc.db.bdb2.IBptree$IValue> list(IBptree$IKey minKey, IBptree$IKey maxKey, boolean excludeSameMaxKey)
	{
		return listRows(minKey, maxKey, excludeSameMaxKey);
	}

	/** The row stored under the key, or null (IntegrityCheck's name for getValue, as BptreeTable.getFirst). */
	public com.ixdaria.afc.db.bdb2.IBptree$IValue getFirst(IBptree$IKey key)
	{
		return getValue(key);
	}

	/** Deletes the row stored under the key, if there is one (as BlockDB2.delete(IKey)). */
	public void delete(IBptree$IKey key)
	{
		com.ixdaria.afc.db.bdb2.IBptree$IValue row = getValue(key);
		if (row != null)
		{
			deleteRow(row);
		}
	}

	/**
	 * The table's config: the config file beside the table when there is one, else the built
	 * index template (IConstant.bdbConfigXml) for this directory and name with the given key and
	 * value classes, as BackupSetIndex makes it.
	 */
	@SneakyThrows
	private static BlockDBConfig configFor(File directory, String tableName, Class<?> keyClass, Class<?> valueClass)
	{
		File f = new File(directory, tableName + ".xml");
		if (f.exists())
		{
			return new BlockDBConfig(f.getPath());
		}

		String xml = IConstant.bdbConfigXml
			.replace("key-class=\"com.ixdaria.afc.bfs.cloud.BackupFileKey\"", "key-class=\"" + keyClass.getName() + "\"")
			.replace("value-class=\"" + BackupFile.class.getName() + "\"", "value-class=\"" + valueClass.getName() + "\"")
			.replace("${top-dir}", StringUtil.escapeXML(directory.getAbsolutePath()))
			.replace("${index}", tableName);
		return new BlockDBConfig(f.getPath(), xml);
	}
}
