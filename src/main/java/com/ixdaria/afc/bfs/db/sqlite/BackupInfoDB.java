/*
 * Stores a backup's index in one SQLite file: directories, files, block chunks and shared
 * permission strings in four tables, plus an info table that holds the schema version. getInstance
 * keeps one open object per path string; the constructor opens the connection, reads or creates
 * the version row and checks it, then creates any missing tables and the lookup index. Writes
 * arrive through insertBackupFiles, insert and insertBlock. Each file row first resolves a
 * permission id and a parent directory id, creating those rows on demand and caching the ids in
 * two bounded caches, and may then add one block row per chunk. All SQL runs through pooled
 * prepared statements picked by enum ordinal, and every write commits at once.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.ChunkInfo;
import com.ixdaria.afc.bfs.cloud.BackupFileEntry;
import com.ixdaria.afc.bfs.cloud.BlockMissingException;
import com.ixdaria.afc.bfs.cloud.ChunkState;
import com.ixdaria.afc.bfs.cloud.IndexVersionIncompatibleException;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.db.sqlite.SqliteErrorCodes;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import lombok.SneakyThrows;

import org.sqlite.SQLiteConfig;
import org.sqlite.SQLiteConfig.LockingMode;
import org.sqlite.SQLiteConfig.TransactionMode;
import org.sqlite.SQLiteException;

public class BackupInfoDB extends SqliteDatabase
{
	/**
	 * Registry keyed by the exact path string given to getInstance; close removes the entry under
	 * databasePath, so a later getInstance call opens a new connection.
	 */
	private static ConcurrentHashMap<String, BackupInfoDB> instances = new ConcurrentHashMap<String, BackupInfoDB>();

	/**
	 * Maps a directory path to its dirInfo id, and permissionIds maps a permission string to its
	 * permission id; both hold at most 100 entries and are emptied by close. Code that uses both
	 * takes dirIds first and permissionIds inside it (insertFile calling insertDir), so no path
	 * may lock them in the reverse order.
	 */
	private final Cache<String, Integer> dirIds = new BoundedCache<String, Integer>(100);
	private final Cache<String, Integer> permissionIds = new BoundedCache<String, Integer>(100);

	public static final Comparator<FileInfoRecord> fileComparator = new BackupInfoDBClosure();

	/**
	 * One cache per BackupInfoDB$SQLStatement constant, at that constant's ordinal; every query
	 * method finds its statement as statements[X.ordinal()]. close sets the entries to null, so no
	 * query or write may run after close.
	 */
	private final StatementCache[] statements;

	/**
	 * Stays empty until initSchema stores the version read from, or written to, the info table;
	 * checkVersion parses it.
	 */
	private String version = "";

	private boolean closed = false;

	/**
	 * Synchronized so two callers asking for the same path cannot both construct and open it; the
	 * second caller gets the object the first one registered.
	 */
	public static synchronized BackupInfoDB getInstance(String file)
	{
		BackupInfoDB instance = instances.get(file);
		if (instance == null)
		{
			instance = new BackupInfoDB(file);
			instances.put(file, instance);
		}
		return instance;
	}

	@SneakyThrows
	public BackupInfoDB(String file)
	{
		super(file);

		// Builds the caches in enum order, so entry i always belongs to the constant whose ordinal
		// is i.
		BackupInfoDB$SQLStatement[] statementsList = BackupInfoDB$SQLStatement.values();

		statements = new StatementCache[statementsList.length];
		for (int i = 0; i < statements.length; i++)
			statements[i] = statementsList[i].createStatement();

		// SQLite reads a positive cache size as a page count: 2048 pages of 8192 bytes allow about
		// 16 MB of page cache. Exclusive locking keeps the file locked by this connection for as
		// long as it stays open.
		SQLiteConfig config = createConfig(file, true, false);
		config.setCacheSize(2048);
		config.setPageSize(8192); // 8KB page
		config.setTransactionMode(TransactionMode.EXCLUSIVE);
		config.setLockingMode(LockingMode.EXCLUSIVE);

		open(config);

		// Order matters: the info table and version row must exist before checkVersion parses the
		// version, and fileInfo must exist before its index is created. If any step fails, the
		// connection is closed and the error is rethrown as an SQLException; @SneakyThrows lets
		// that checked exception leave a constructor that does not declare it.
		try
		{
			initSchema();
			checkVersion();
			createTables();
			createIndexes();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			try
			{
				close();
			}
			catch (Throwable ee)
			{
			}
			throw (e instanceof SQLException ? (SQLException) e : new SQLException(e));
		}
	}

	/**
	 * Each create method returns early when its table already exists, so reopening an existing
	 * file leaves it unchanged.
	 */
	protected void createTables()
	{
		createDirInfoTable();
		createFileInfoTable();
		createBlockInfoTable();
		createPermissionTable();
	}

	/**
	 * Objects that are neither FileInfoRecord nor DirRecord are ignored.
	 */
	public void insert(Object data)
	{
		if (data instanceof FileInfoRecord)
			saveFile((FileInfoRecord) data);
		else if (data instanceof DirRecord)
			insertDir((DirRecord) data);
	}

	@SneakyThrows
	private void createInfoTable()
	{
		if (tableExists("info"))
			return;
		String sql = "CREATE TABLE info (version TEXT  NOT NULL UNIQUE); ";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sql);
		}
		finally
		{
			stmt.close();
		}
	}

	@SneakyThrows
	private void createDirInfoTable()
	{
		// A dirInfo path is UNIQUE; insertDir depends on this to turn a duplicate insert into an
		// ignored constraint violation.
		if (tableExists("dirInfo"))
			return;

		String sql = "CREATE TABLE dirInfo (" + "id INTEGER PRIMARY KEY AUTOINCREMENT, " + "action_type TEXT NOT NULL, " + "path TEXT NOT NULL UNIQUE, " + "permission_id INTEGER NOT NULL, " + "FOREIGN KEY (permission_id) REFERENCES permission(id)); ";

		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sql);
		}
		finally
		{
			stmt.close();
		}
	}

	@SneakyThrows
	private void createFileInfoTable()
	{
		if (tableExists("fileInfo"))
			return;

		// A file is keyed by its parent directory id plus its bare name and type rather than its
		// full path; seq, offset and length place the file inside a block.
		String sql = "CREATE TABLE fileInfo (" + "id INTEGER PRIMARY KEY AUTOINCREMENT, " + "action_type TEXT NOT NULL, " + "name TEXT NOT NULL, " + "type INTEGER NOT NULL, " + "parent_id INTEGER NOT NULL, " + "permission_id INTEGER NOT NULL, " + "checksum INTEGER NOT NULL, " + "seq INTEGER NOT NULL, " + "offset INTEGER NOT NULL, " + "length INTEGER NOT NULL, " + "FOREIGN KEY (parent_id) REFERENCES dirInfo(id), FOREIGN KEY (permission_id) REFERENCES permission(id)); ";

		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sql);
		}
		finally
		{
			stmt.close();
		}
	}

	@SneakyThrows
	private void createBlockInfoTable()
	{
		if (tableExists("blockInfo"))
			return;

		// One row per (seq, chunk_no); a second insert with the same pair violates the primary
		// key, and insertBlock passes that SQLException to the caller.
		String sql = "CREATE TABLE blockInfo (" + " seq INTEGER, " + "chunk_no INTEGER, " + "length INTEGER NOT NULL, " + "checksum INTEGER NOT NULL, " + "destID INTEGER NOT NULL, " + "PRIMARY KEY (seq, chunk_no)); ";

		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sql);
		}
		finally
		{
			stmt.close();
		}
	}

	@SneakyThrows
	private void createPermissionTable()
	{
		if (tableExists("permission"))
			return;

		String sql = "CREATE TABLE permission (" + "id INTEGER PRIMARY KEY AUTOINCREMENT, " + "permission TEXT NOT NULL UNIQUE); ";

		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sql);
		}
		finally
		{
			stmt.close();
		}
	}

	protected void createIndexes()
	{
		createFileInfoIndex();
	}

	@SneakyThrows
	private void createFileInfoIndex()
	{
		// Covers the parent_id, name and type lookup that getFileInfo binds.
		String sql = "CREATE INDEX IF NOT EXISTS fileInfoIndex ON fileInfo(parent_id, name, type)";
		Statement stmt = connection.createStatement();
		try
		{
			stmt.executeUpdate(sql);
		}
		finally
		{
			stmt.close();
		}
	}

	/**
	 * Rows with action "new" or "upd" are written only when offset is -1, the case in which
	 * insertFile also writes one block row per chunk. Any other action is always written. Example:
	 * action "upd" with offset 40 is skipped; action "new" with offset -1 is inserted along with
	 * its chunk rows.
	 */
	private void saveFile(FileInfoRecord file)
	{
		if (isNewOrUpdated(file) && file.offset != -1L)
			return;
		insertFile(file);
	}

	/**
	 * Every entry becomes a file row, and then one block row is written for the whole sequence
	 * with chunk_no -1 and the summed length. The list must hold at least one entry, and that
	 * entry's file must have at least one chunk, because destID is read from the first chunk of
	 * the first entry.
	 */
	public void insertBackupFiles(List<BackupFileEntry> fileList, int seq, long checksum) throws BlockMissingException, SQLException
	{
		if (fileList == null)
		{
			throw new BlockMissingException("Sequence " + seq + " in block database is missing");
		}
		long blockLength = 0;
		for (BackupFileEntry fileInfo : fileList)
		{
			BackupFile file = fileInfo.getFile();
			// the action type slot takes the entry's backup job (RemoteBDB.addBlockInfo fills it with the job id)
			FileInfoRecord fileRecord = new FileInfoRecord(file.getBackupJob(), file.getFullPath(), file.getFilePermission(), file.getFileSystemObjectType(), file.getTypeCode(), file.getChecksum(), file.getChunks(), file.getBlockSeq(), file.getBlockStart(), file.getBlockLength());
			long len = fileRecord.length;

			// a zero-length entry counts as one byte, unless it is a drive document
			if (len == 0 && !"DRIVE_DOCUMENT".equals(file.getExtType()))
				len = 1;
			blockLength += len;
			insertFile(fileRecord);
		}

		long destID = ((ChunkInfo) fileList.get(0).getFile().getChunks().get(0)).getDestId();
		BlockRecord block = new BlockRecord(-1, seq, blockLength, checksum, destID);
		insertBlock(block);
	}

	/**
	 * Rewrites the action type and permission of an existing directory row. Any failure, including
	 * a missing permission id, comes back wrapped in an SQLException.
	 */
	private void updateDir(DirRecord dir, Integer dirID) throws SQLException
	{
		try
		{
			String sql = "UPDATE dirInfo SET action_type = ?, permission_id = ? WHERE id = ?";
			Integer permissionID = -1;
			String obj = dir.permission;
			synchronized (permissionIds)
			{
				permissionID = permissionIds.get(obj);
				if (permissionID == null)
				{
					permissionID = findPermissionId(obj);
					if (permissionID == -1)
					{
						// The insert ignores a constraint violation, so if the row already exists
						// the second lookup still finds its id; -1 after that means the row could
						// not be created.
						insertPermission(obj);

						permissionID = findPermissionId(obj);
						if (permissionID == -1)
						{
							throw new SQLException("[BackupInfoDB.updateDir] Permission id \"" + dir.path + "\" cannot be found");
						}
					}
					permissionIds.put(obj, permissionID);
				}
			}

			StatementCache template = statements[BackupInfoDB$SQLStatement.UpdateDir.ordinal()];
			PreparedStatementPool prep = template.getPreparedStatement();
			PreparedStatement stmt = prep.get(connection);
			try
			{
				int index = 1;
				stmt.setString(index++, dir.actionType);
				stmt.setInt(index++, permissionID);
				stmt.setInt(index++, dirID);
				stmt.executeUpdate();
			}
			finally
			{
				prep.release(stmt);
			}
			commit();
		}
		catch (Exception e)
		{
			throw new SQLException(e);
		}
	}

	/**
	 * Reads dirIds but never fills it; insertFile caches the id after calling here. An existing
	 * path turns into an update that carries the record's action type and permission, with its
	 * byte field set to 0.
	 */
	@SneakyThrows
	private void insertDir(DirRecord dir)
	{
		Integer dirID = dirIds.get(dir.path);
		if (dirID == null)
			dirID = findDirectoryId(dir.path);
		if (dirID != -1)
		{
			updateDir(new DirRecord(dir.actionType, dir.path, dir.permission, (byte) 0), dirID);
			return;
		}

		try
		{
			Integer permissionId = -1;
			String obj = dir.permission;
			synchronized (permissionIds)
			{
				permissionId = permissionIds.get(obj);
				if (permissionId == null)
				{
					permissionId = findPermissionId(obj);
					if (permissionId == -1)
					{
						insertPermission(obj);

						permissionId = findPermissionId(obj);
						if (permissionId == -1)
						{
							throw new SQLException("[BackupInfoDB.insertDir] Permission id \"" + dir.path + "\" cannot be found");
						}
					}
					permissionIds.put(obj, permissionId);
				}
			}

			StatementCache template = statements[BackupInfoDB$SQLStatement.InsertDir.ordinal()];
			PreparedStatementPool prep = template.getPreparedStatement();
			PreparedStatement stmt = prep.get(connection);
			try
			{
				int index = 1;
				stmt.setString(index++, dir.actionType);
				stmt.setString(index++, dir.path);
				stmt.setInt(index++, permissionId);
				stmt.executeUpdate();
			}
			finally
			{
				prep.release(stmt);
			}
			commit();
		}
		catch (SQLiteException se)
		{
			// ignore constraint violation
			if (SqliteErrorCodes.isConstraintViolation(se.getResultCode()))
				return;
			throw se;
		}
	}

	/**
	 * First resolves or creates the permission id and the parent directory row, then inserts the
	 * file row. When saveFile's rule lets a new or updated non-file-system object through with
	 * offset -1, it also writes one block row per chunk.
	 */
	@SneakyThrows
	private void insertFile(FileInfoRecord file)
	{
		String fileName = file.path;
		Integer permissionID = -1;
		String obj = file.permission;
		synchronized (permissionIds)
		{
			permissionID = permissionIds.get(obj);
			if (permissionID == null)
			{
				permissionID = findPermissionId(obj);
				if (permissionID == -1)
				{
					insertPermission(file.permission);

					permissionID = findPermissionId(obj);
					if (permissionID == -1)
					{
						throw new SQLException("[BackupInfoDB.insertFile] Permission id \"" + file.path + "\" cannot be found");
					}
				}
				permissionIds.put(obj, permissionID);
			}
		}

		// A path with no parent is filed under the directory whose path is the empty string.
		String dirPath = FileUtil.getParent(fileName);
		if (dirPath == null)
			dirPath = "";

		Integer dirID = -1;
		obj = dirPath;
		synchronized (dirIds)
		{
			dirID = dirIds.get(obj);
			if (dirID == null)
			{
				dirID = findDirectoryId(obj);
				if (dirID == -1)
				{
					// An implicitly created parent gets empty action and permission strings, so
					// the empty permission also becomes a row in the permission table.
					insertDir(new DirRecord("", obj, "", (byte) 0));
					dirID = findDirectoryId(obj);
					if (dirID == -1)
					{
						throw new SQLException("[BackupInfoDB.insertFile] Parent directory id \"" + obj + "\" cannot be found");
					}
				}
				dirIds.put(obj, dirID);
			}
		}

		StatementCache template = statements[BackupInfoDB$SQLStatement.InsertFile.ordinal()];
		PreparedStatementPool prep = template.getPreparedStatement();
		PreparedStatement stmt = prep.get(connection);
		try
		{
			int index = 1;
			stmt.setString(index++, file.actionType);
			// Only the last path component is stored; the parent is represented by dirID.
			stmt.setString(index++, FileUtil.getName(fileName));
			stmt.setByte(index++, (file.type));
			stmt.setInt(index++, dirID);
			stmt.setInt(index++, permissionID);
			stmt.setLong(index++, file.checksum);
			stmt.setInt(index++, file.blockSeq);
			stmt.setLong(index++, file.offset);
			stmt.setLong(index++, file.length);
			stmt.executeUpdate();
		}
		finally
		{
			prep.release(stmt);
		}
		commit();

		// File-system objects and rows that are neither new nor updated need no block rows.
		if (!isNewOrUpdated(file) || BackupFile.isFileSystemObject(file.fileSystemObjectType))
			return;

		if (file.offset == -1L)
		{
			long chunkChecksum = -1;
			long destID = -1;

			// A chunked file with no chunks is rejected, but only after its file row has already
			// been committed.
			if (file.chunks.size() == 0)
				throw new Exception("Failed to insert file into backupInfo.db since no chunks found in chunk list. FileInfo: " + file.toString() + " Stack: " + ExceptionUtil.getStackTrace(new Exception(), true));

			for (int i = 0; i < file.chunks.size(); i++)
			{
				ChunkInfo chunk = file.chunks.get(i);
				// When a chunk does not carry state, the previous chunk's checksum is reused, and
				// -1 is used until a ChunkState is seen. Example: chunks [ChunkState checksum 7,
				// plain, ChunkState 9] produce checksums 7, 7, 9 with chunk_no 0, 1, 2 under the
				// same block seq.
				if (chunk instanceof ChunkState)
					chunkChecksum = ((ChunkState) chunk).getChecksum();
				destID = chunk.getDestId();
				BlockRecord block = new BlockRecord(i, file.blockSeq, chunk.getLength(), chunkChecksum, destID);
				insertBlock(block);
			}
		}
	}

	/**
	 * Accepts Object so callers can hand in any record, but anything other than a BlockRecord is
	 * rejected with an SQLException before any SQL runs.
	 */
	public void insertBlock(Object data) throws SQLException
	{
		if (!(data instanceof BlockRecord))
			throw new SQLException("[BlockInfoDB.insertBlockInfo] insert object mismatch");

		BlockRecord block = (BlockRecord) data;

		StatementCache template = statements[BackupInfoDB$SQLStatement.InsertBlockInfo.ordinal()];
		PreparedStatementPool prep = template.getPreparedStatement();
		PreparedStatement stmt = prep.get(connection);
		try
		{
			int index = 1;
			stmt.setInt(index++, block.seq);
			stmt.setInt(index++, block.chunkNo);
			stmt.setLong(index++, block.length);
			stmt.setLong(index++, block.checksum);
			stmt.setLong(index++, block.destId);
			stmt.executeUpdate();
		}
		finally
		{
			prep.release(stmt);
		}
		commit();
	}

	/**
	 * A duplicate permission string violates the UNIQUE column; that is ignored so the caller's
	 * lookup that follows returns the existing id.
	 */
	@SneakyThrows
	private void insertPermission(String permission)
	{
		PreparedStatementPool prep;
		try
		{
			StatementCache template = statements[BackupInfoDB$SQLStatement.InsertPermission.ordinal()];
			prep = template.getPreparedStatement();
			PreparedStatement stmt = prep.get(connection);
			try
			{
				stmt.setString(1, permission);
				stmt.executeUpdate();
			}
			finally
			{
				prep.release(stmt);
			}
			commit();
		}
		catch (SQLiteException e)
		{
			// ignore constraint violation
			if (SqliteErrorCodes.isConstraintViolation(e.getResultCode()))
				return;
			throw e;
		}
	}

	/**
	 * Returns the stored id, or -1 when no row matches or reading the row fails.
	 */
	private int findPermissionId(String permission) throws SQLException
	{
		StatementCache template = statements[BackupInfoDB$SQLStatement.FindPermissionID.ordinal()];
		PreparedStatementPool prep = template.getPreparedStatement();
		PreparedStatement stmt = prep.get(connection);
		try
		{
			stmt.setString(1, permission);
			ResultSet rset = stmt.executeQuery();
			try
			{
				if (rset.next())
					return rset.getInt(1);
			}
			catch (Exception e)
			{

			}
			finally
			{
				rset.close();
			}
			return -1;
		}
		finally
		{
			prep.release(stmt);
		}
	}

	/**
	 * Matches the full directory path; returns -1 when no row matches or reading the row fails.
	 */
	private int findDirectoryId(String directory) throws SQLException
	{
		StatementCache template = statements[BackupInfoDB$SQLStatement.FindDirectoryID.ordinal()];
		PreparedStatementPool prep = template.getPreparedStatement();
		PreparedStatement stmt = prep.get(connection);
		try
		{
			stmt.setString(1, directory);
			ResultSet rset = stmt.executeQuery();
			try
			{
				if (rset.next())
					return rset.getInt(1);
			}
			catch (Exception e)
			{

			}
			finally
			{
				rset.close();
			}
			return -1;
		}
		finally
		{
			prep.release(stmt);
		}
	}

	/**
	 * Columns are read by position as chunk number, seq, length, checksum and destination id, so
	 * the GetBlocks query must select them in that order.
	 */
	public ArrayList<BlockRecord> getBlocks() throws SQLException
	{
		ArrayList<BlockRecord> ret = new ArrayList<BlockRecord>();

		StatementCache template = statements[BackupInfoDB$SQLStatement.GetBlocks.ordinal()];
		PreparedStatementPool prep = template.getPreparedStatement();
		PreparedStatement stmt = prep.get(connection);
		try
		{
			ResultSet rset = stmt.executeQuery();
			try
			{
				while (rset.next())
				{
					int index = 1;
					int chunkNo = rset.getInt(index++);
					int seq = rset.getInt(index++);
					long length = rset.getLong(index++);
					long checksum = rset.getLong(index++);
					long destId = rset.getLong(index++);

					BlockRecord blockInfo = new BlockRecord(chunkNo, seq, length, checksum, destId);
					ret.add(blockInfo);
				}
			}
			finally
			{
				rset.close();
			}
		}
		finally
		{
			prep.release(stmt);
		}
		return ret;
	}

	/**
	 * The block files of this backup info database as RequestGenerator's block validation reads
	 * them: one record per blockInfo row (chunk_no as the index within the block, seq as the block
	 * id, length as the expected size, destID), with the number of fileInfo rows stored in that
	 * block seq as the file count. Written for this build: the rows of getBlocks plus the count.
	 */
	public ArrayList<BlockFileRecord> getBlockFiles() throws SQLException
	{
		ArrayList<BlockFileRecord> ret = new ArrayList<BlockFileRecord>();

		// Rows are sorted by seq and then chunk_no, so all chunks of one block are adjacent. The
		// file count repeats on each of them: seq 5 with chunks 0 and 1 and three file rows gives
		// two records, each with a count of 3.
		PreparedStatement stmt = connection.prepareStatement(
				"SELECT b.chunk_no, b.seq, b.length, b.destid, (SELECT COUNT(*) FROM fileInfo f WHERE f.seq = b.seq) FROM blockInfo b ORDER BY b.seq ASC, b.chunk_no ASC");
		try
		{
			ResultSet rset = stmt.executeQuery();
			try
			{
				while (rset.next())
				{
					int chunkNo = rset.getInt(1);
					int seq = rset.getInt(2);
					long length = rset.getLong(3);
					long destId = rset.getLong(4);
					int fileCount = rset.getInt(5);
					ret.add(new BlockFileRecord(chunkNo, seq, length, destId, fileCount));
				}
			}
			finally
			{
				rset.close();
			}
		}
		finally
		{
			stmt.close();
		}
		return ret;
	}

	/**
	 * Prints all six sections in a fixed order; the first failure stops the rest and only its
	 * stack trace is printed.
	 */
	public void printAll()
	{
		try
		{
			printTotalDirCount();
			printDirInfo();
			printTotalFileCount();
			printFileInfo();
			printBlockInfo();
			printPermissionInfo();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	protected void printDirInfo() throws SQLException
	{
		System.out.println("Directory Info");

		StatementCache template = statements[BackupInfoDB$SQLStatement.PrintDirInfo.ordinal()];
		PreparedStatementPool prep = template.getPreparedStatement();
		PreparedStatement stmt = prep.get(connection);
		try
		{
			ResultSet rset = stmt.executeQuery();
			try
			{
				// The first list is the header row; formatTable takes the column count from it.
				List loRecords = new ArrayList();

				String[] loList = { "ID", "Action", "Path", "Permission" };
				loRecords.add(Arrays.asList(loList));

				while (rset.next())
				{
					String[] loItem = new String[4];

					loItem[0] = Integer.toString(rset.getInt("id"));
					loItem[1] = rset.getString("action_type");
					loItem[2] = rset.getString("path");
					loItem[3] = Integer.toString(rset.getInt("permission_id"));

					loRecords.add(Arrays.asList(loItem));
				}
				System.out.println(formatTable(loRecords));
			}
			finally
			{
				rset.close();
			}
		}
		finally
		{
			prep.release(stmt);
		}
	}

	protected void printFileInfo() throws SQLException
	{
		System.out.println("File Info");

		StatementCache template = statements[BackupInfoDB$SQLStatement.PrintFileInfo.ordinal()];
		PreparedStatementPool prep = template.getPreparedStatement();
		PreparedStatement stmt = prep.get(connection);
		try
		{
			ResultSet rset = stmt.executeQuery();
			try
			{
				List loRecords = new ArrayList();

				String[] loList = { "ID", "Action", "Parent", "Name", "Type", "Permission ID", "Block seq", "Offset", "Length" };
				loRecords.add(Arrays.asList(loList));

				while (rset.next())
				{
					String[] loItem = new String[9];

					loItem[0] = Integer.toString(rset.getInt("id"));
					loItem[1] = rset.getString("action_type");
					loItem[2] = Integer.toString(rset.getInt("parent_id"));
					loItem[3] = rset.getString("name");
					loItem[4] = Byte.toString(rset.getByte("type"));
					loItem[5] = Integer.toString(rset.getInt("permission_id"));
					loItem[6] = Integer.toString(rset.getInt("seq"));
					loItem[7] = Long.toString(rset.getLong("offset"));
					loItem[8] = Long.toString(rset.getLong("length"));

					loRecords.add(Arrays.asList(loItem));
				}
				System.out.println(formatTable(loRecords));
			}
			finally
			{
				rset.close();
			}
		}
		finally
		{
			prep.release(stmt);
		}
	}

	protected void printBlockInfo() throws SQLException
	{
		System.out.println("Block Info");

		List loRecords = new ArrayList();

		// Checksum and destination id are read by getBlocks but not shown here.
		String[] loList = { "Chunk no", "Block seq", "Length" };
		loRecords.add(Arrays.asList(loList));

		ArrayList<BlockRecord> blocks = getBlocks();
		for (BlockRecord block : blocks)
		{
			String[] loItem = new String[3];

			loItem[0] = Integer.toString(block.chunkNo);
			loItem[1] = Integer.toString(block.seq);
			loItem[2] = Long.toString(block.length);

			loRecords.add(Arrays.asList(loItem));
		}

		System.out.println(formatTable(loRecords));
	}

	protected void printPermissionInfo() throws SQLException
	{
		System.out.println("Permission Info");

		StatementCache template = statements[BackupInfoDB$SQLStatement.PrintPermissionInfo.ordinal()];
		PreparedStatementPool prep = template.getPreparedStatement();
		PreparedStatement stmt = prep.get(connection);
		try
		{
			ResultSet rset = stmt.executeQuery();
			try
			{
				List loRecords = new ArrayList();

				String[] loList = { "Permission ID", "Permission" };
				loRecords.add(Arrays.asList(loList));

				while (rset.next())
				{
					String[] loItem = new String[2];

					loItem[0] = Integer.toString(rset.getInt("id"));
					loItem[1] = rset.getString("permission");

					loRecords.add(Arrays.asList(loItem));
				}
				System.out.println(formatTable(loRecords));
			}
			finally
			{
				rset.close();
			}
		}
		finally
		{
			prep.release(stmt);
		}
	}

	/**
	 * Each column is as wide as its longest cell plus two spaces, left aligned. Example: cells
	 * "ID", "7" and "12" give width 2 and the format "%-4s". Every row must have no more cells
	 * than the first row, and no cell may be null.
	 */
	private static String formatTable(List<List<String>> annotationRecords)
	{
		int[] columnsWidth = new int[annotationRecords.get(0).size()];
		for (List<String> entry : annotationRecords)
		{
			for (int i = 0; i < entry.size(); i++)
			{
				columnsWidth[i] = Math.max(columnsWidth[i], entry.get(i).length());
			}
		}

		StringBuilder sb = new StringBuilder();
		for (int w : columnsWidth)
		{
			sb.append("%-").append(w + 2).append("s");
		}
		String format = sb.toString();

		sb = new StringBuilder();
		for (List<String> entry : annotationRecords)
		{
			sb.append(String.format(format, entry.toArray())).append("\n");
		}
		return sb.toString();
	}

	/**
	 * Only the exact lowercase strings "new" and "upd" count.
	 */
	private boolean isNewOrUpdated(BaseFileInfo c)
	{
		return "new".equals(c.actionType) || "upd".equals(c.actionType);
	}

	public void printTotalFileCount() throws SQLException
	{
		int count = 0;

		StatementCache template = statements[BackupInfoDB$SQLStatement.PrintTotalFileInfo.ordinal()];
		PreparedStatementPool prep = template.getPreparedStatement();
		PreparedStatement stmt = prep.get(connection);
		try
		{
			ResultSet rset = stmt.executeQuery();
			try
			{
				// The count query yields one row; if it yields none, 0 is printed.
				while (rset.next())
				{
					count = rset.getInt(1);
				}
			}
			finally
			{
				rset.close();
			}
		}
		finally
		{
			prep.release(stmt);
		}
		System.out.println("Total number of files: " + count);
	}

	public void printTotalDirCount() throws SQLException
	{
		int count = 0;

		StatementCache template = statements[BackupInfoDB$SQLStatement.PrintTotalDirInfo.ordinal()];
		PreparedStatementPool prep = template.getPreparedStatement();
		PreparedStatement stmt = prep.get(connection);
		try
		{
			ResultSet rset = stmt.executeQuery();
			try
			{
				while (rset.next())
				{
					count = rset.getInt(1);
				}
			}
			finally
			{
				rset.close();
			}
		}
		finally
		{
			prep.release(stmt);
		}
		System.out.println("Total number of directories: " + count);
	}

	/**
	 * A second call does nothing. The caches are cleared and the registry entry is removed even
	 * when closing the connection throws, so a failed close still lets getInstance open a fresh
	 * object.
	 */
	public void close()
	{
		if (closed)
			return;

		for (int i = 0; i < statements.length; i++)
		{
			statements[i].closeAll();
			statements[i] = null;
		}

		try
		{
			closeDatabase();
		}
		finally
		{
			closed = true;

			dirIds.clear();
			permissionIds.clear();

			instances.remove(databasePath);
		}
	}

	private void initSchema()
	{
		createInfoTable();
		// A file with no version row is stamped "1000" here, so a new index always starts at the
		// supported version.
		version = getOrInitVersion("1000");
	}

	@SneakyThrows
	private String getOrInitVersion(String defaultVersion)
	{
		String ret = getVersion();

		// A missing or empty version leads to an insert of the default followed by a second read;
		// if that read is still empty, opening fails.
		if (ret == null || "".equals(ret))
		{
			insertInfo(defaultVersion);
			ret = getVersion();
			if (ret == null || "".equals(ret))
			{
				throw new SQLException("Cannot get version");
			}
		}
		return ret;
	}

	public void insertInfo(String version) throws SQLException
	{
		StatementCache template = statements[BackupInfoDB$SQLStatement.InsertInfo.ordinal()];
		PreparedStatementPool prep = template.getPreparedStatement();
		PreparedStatement stmt = prep.get(connection);
		try
		{
			int index = 1;
			stmt.setString(index++, version);
			stmt.executeUpdate();
		}
		finally
		{
			prep.release(stmt);
		}
		commit();
	}

	/**
	 * Returns the first row's version, or null when there is no row or reading it fails.
	 */
	private String getVersion() throws SQLException
	{

		StatementCache template = statements[BackupInfoDB$SQLStatement.GetInfo.ordinal()];
		PreparedStatementPool prep = template.getPreparedStatement();
		PreparedStatement stmt = prep.get(connection);
		try
		{
			ResultSet rset = stmt.executeQuery();
			try
			{
				if (rset.next())
				{
					int index = 1;
					return rset.getString(index++);
				}
			}
			catch (Exception e)
			{

			}
			finally
			{
				rset.close();
			}
			return null;
		}
		finally
		{
			prep.release(stmt);
		}
	}

	@SneakyThrows
	public void checkVersion()
	{
		// Only versions newer than 1000 are refused: "1000" and "999" pass, "1001" throws. A
		// version that is not a number fails with a NumberFormatException.
		Integer currentVersion = Integer.parseInt(version);
		Integer supportedVersion = Integer.parseInt("1000");
		if (supportedVersion < currentVersion)
			throw new IndexVersionIncompatibleException("Current index version \"" + version + "\" is not compatible to supported version \"1000\"", version, "1000");
	}

	/**
	 * Finds a file by parent directory id, bare name and type. Returns null when no such file
	 * exists, but throws when the parent directory itself is unknown. The returned record carries
	 * the id that deleteFileByID takes.
	 */
	@SneakyThrows
	public FileInfoRecord getFileInfo(String filePath, byte fileType)
	{
		String dirPath = FileUtil.getParent(filePath);
		if (dirPath == null)
			dirPath = "";

		Integer dirID = -1;
		synchronized (dirIds)
		{
			dirID = dirIds.get(dirPath);
			if (dirID == null)
			{
				dirID = findDirectoryId(dirPath);
				if (dirID == -1)
				{
					dirID = findDirectoryId(dirPath);
					if (dirID == -1)
						throw new SQLException("[BackupInfoDB.getFileInfo] Parent directory id \"" + dirPath + "\" cannot be found");
				}
				dirIds.put(dirPath, dirID);
			}
		}

		StatementCache template = statements[BackupInfoDB$SQLStatement.GetFile.ordinal()];
		PreparedStatementPool prep = template.getPreparedStatement();
		PreparedStatement stmt = prep.get(connection);
		try
		{
			int index = 1;
			stmt.setInt(index++, dirID);
			stmt.setString(index++, FileUtil.getName(filePath));
			stmt.setByte(index++, fileType);
			ResultSet rset = stmt.executeQuery();
			try
			{
				if (rset.next())
				{
					return new FileInfoRecord(rset.getInt("id"), rset.getString("action_type"), filePath, rset.getByte("type"), rset.getInt("seq"), rset.getLong("offset"), rset.getLong("length"));
				}
			}
			catch (Exception e)
			{

			}
			finally
			{
				rset.close();
			}
			return null;
		}
		finally
		{
			prep.release(stmt);
		}
	}

	/**
	 * Removes the row with the id that getFileInfo reported and commits at once.
	 */
	public void deleteFileByID(int id) throws SQLException
	{
		StatementCache template = statements[BackupInfoDB$SQLStatement.DeleteFileByID.ordinal()];
		PreparedStatementPool prep = template.getPreparedStatement();
		PreparedStatement stmt = prep.get(connection);
		try
		{
			stmt.setInt(1, id);
			stmt.executeUpdate();
		}
		finally
		{
			prep.release(stmt);
		}
		commit();
	}
}
