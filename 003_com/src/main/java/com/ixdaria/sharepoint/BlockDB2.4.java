package com.ixdaria.sharepoint;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

public class BlockDB2 extends SQLiteDB implements DbResource, DbListener
{
	/**
	 * Only the exact text "true", in any case, turns this on. A missing property leaves it off.
	 */
	public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

	public static Map instances = new HashMap();

	public static Map cache = new HashMap();

	private static final long EPOCH_TIME = BackupFile2.parseBackupJob("1970-01-02-00-00-00");

	/**
	 * The placeholder count comes from the column list, so the VALUES list always matches the
	 * columns named.
	 */
	static final String insertDirPathSql = "INSERT INTO dirPath (" + DirPathTable.selectList() + ") VALUES(" + placeholders(DirPathTable.columns().length) + ")";
	static final String insertDirSql = "INSERT INTO dir (" + DirColumn.selectList() + ") VALUES(" + placeholders(DirColumn.columns().length) + ")";
	static final String selectPermissionSql = "SELECT " + PermissionColumn.selectList() + " FROM permission";

	/**
	 * Only the id of one match is needed, so the scan stops at the first row.
	 */
	static final String fileFindByNameSql = "SELECT " + FileColumn.ID + " FROM file"
			+ " WHERE file.parent_id = ? AND file.name = ? AND file.backup_in_job = ? AND file.backup_by_job = ? AND file.type = ?" + " LIMIT 1";

	static final String updateDirChangeTimeSql = "UPDATE dir SET change_time = ? WHERE " + CommonColumns.ID + " = ? ";

	public static final String selectRecycleBinByPathSql = "SELECT " + RecycleBinColumn.selectList() + " FROM recycleBin"
			+ " WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

	public static final String selectAllRecycleBinSql = "SELECT " + RecycleBinColumn.selectList() + " FROM recycleBin";

	/**
	 * Descending path order puts entries under a folder ahead of the folder itself.
	 */
	public static final String selectRecycleBinBeforeSql = "SELECT " + RecycleBinColumn.selectList() + " FROM recycleBin"
			+ " WHERE destination_id = ? AND deleted_by_job_time <= ?" + " ORDER BY parent_path DESC";

	/**
	 * Each day is 86400000 ms, so a delay of 30 days adds 2592000000 ms to the deletion time.
	 * Descending path order puts a child path such as "a/b" before its parent "a".
	 */
	public static final String selectRecycleBinExpiredSql = "SELECT " + RecycleBinColumn.selectList() + " FROM recycleBin" + " WHERE destination_id = ?"
			+ " AND deleted_by_job_time + (delete_delay_day_when_recycle_bin_disabled * 86400000) <= ?" + " ORDER BY parent_path DESC";

	public static final String selectChunkIdsByBlockSql = buildFileSelectSql(new String[] { "m.chunk_id" })
			+ " INNER JOIN fileChunkMap m ON m.file_id = file.id"
			+ " INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile blk ON blk.id = c.block_id"
			+ " WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";	

	/**
	 * NULL fills the extra column slot so these rows have the same shape as those from the
	 * chunk-based query above.
	 */
	public static final String SELECT_WHOLE_FILE_FILES_SQL = 
			buildFileSelectSql(new String[]{"NULL"}) 
			+ " INNER JOIN wholeFileData d ON d.id = file.data_id INNER JOIN blockFile blk ON blk.id = d.block_id"
			+ " WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";

	private final StatementPool[] statements;

	/**
	 * Maps permit text to its permission row id. This saves a lookup for repeated permits, up to
	 * 100 entries.
	 */
	private Cache permissionIdCache = new LruCache(100);

	private String basePath2 = null;

	public String dirAutoIndexName = "sqlite_autoindex_dir_1";

	public String fileAutoIndexName = "sqlite_autoindex_file_1";

	public String autoIndexName = "sqlite_autoindex_dir_1";

	private boolean closed = false;

	private long lastCommitTime = 0;

	// Flags
	private final StatementCache flags = new StatementCache();

	private boolean closed2 = false;

	protected static final String KEY_VISIBLE_NODES_COUNT;
	
	protected static final String KEY_ACTIVE_ROOTS_COUNT;

	static final String SHARED_SQL;

	private synchronized BackupFile2 insertFile(BackupFile2 backupFile) throws SQLException {
		final String sName = normalizeName(backupFile.getClientPath());
		Integer codeDir = backupFile.getCachedCode();
		// -1 means the parent id has not been resolved yet, so it is looked up from the client
		// path.
		if (codeDir == -1) {
			codeDir = getParentId(backupFile.getClientPath());
		}

		String permission = "";
		final Integer permissionId = -1;
		if (isPermissionTableUsed()) {
			permission = backupFile.getFilePermit();
		}

		// When the permission table is not used, the permit stays "" and still gets a permission
		// row, keyed by the empty text. On a cache miss the table is searched, then a new row is
		// inserted. -1 from both means no id could be had, and the insert stops.
		Integer permissionId2 = (Integer) permissionIdCache.get(permission);
		if (permissionId2 == null) {
			permissionId2 = findPermissionId(permission);
			if (permissionId2 == -1) {
				permissionId2 = insertPermission(permission);
				if (permissionId2 == -1) {
					throw new SQLException("[BlockDB.insertFile] Permission id \"" + backupFile.getClientPath() + "\" cannot be found");
				}
			}
			permissionIdCache.put(permission, permissionId2);
		}

		String target = backupFile.getTarget();
		// Only encrypted or compressed entries store an encoded link target. If encoding fails,
		// the plain target is written instead.
		if (backupFile.isEncryptedType() || backupFile.isCompressedType()) {
			try {
				target = LinkTargetCodec.encode(target);
			} catch (Throwable t) {
				// errors are ignored, the original target is kept
			}
		}

		final List chunks = backupFile.getChunks();
		final byte[] chunkBytes = BackupFile2.encodeChunks(chunks);

		final List chunkInfos = backupFile.getChunkInfos();
		// 4 bytes and 1 byte per chunk info
		final byte[] chunkInfoBytes = new byte[chunkInfos.size() * (4 + 1)];
		// Each info writes its number, then its flag, and the returned offset moves the cursor on.
		// The array size assumes these two writes fill exactly 5 bytes. For 3 infos that is 15
		// bytes, with entries starting at offsets 0, 5 and 10.
		if (chunkInfos.size() > 0) {
			int offset = 0;
			for (final java.util.Iterator i = chunkInfos.iterator(); i.hasNext();) {
				final ChunkInfo chunkInfo = (ChunkInfo) i.next();
				offset = com.ixdaria.afc.util.ByteArrayUtil.write(chunkInfo.getNumber(), chunkInfoBytes, offset);
				offset = com.ixdaria.afc.util.ByteArrayUtil.write(chunkInfo.getFlag(), chunkInfoBytes, offset);
			}
		}

		final AttributeSet owner = backupFile.getOwner();
		// The bind order below must match the column order of the InsertFile statement. A new
		// column needs its setter at the same position, or every later value shifts into the wrong
		// column.
		final PooledStatement stm = statements[StatementId.InsertFile.ordinal()].acquire();
		final PreparedStatement pstm = stm.prepare(connection);
		try {
			int i = 1;
			pstm.setInt(i++, codeDir); // parent_id
			pstm.setString(i++, sName); // name
			pstm.setLong(i++, backupFile.getInBackupJobValue()); // backupInJob
			pstm.setLong(i++, backupFile.getJobValue()); // backupByJob
			pstm.setByte(i++, backupFile.getType()); // type
			pstm.setShort(i++, backupFile.getVersion()); // version
			pstm.setLong(i++, backupFile.getLastTime()); // lastTime
			pstm.setLong(i++, backupFile.getChecksum()); // checksum
			pstm.setLong(i++, backupFile.getRawCrypto()); // crypto

			pstm.setBoolean(i++, backupFile.isValid()); // valid

			pstm.setString(i++, backupFile.getClientVersion()); // clientVersion
			pstm.setString(i++, backupFile.getFileName()); // fileName
			pstm.setLong(i++, backupFile.getFileSize()); // fileSize
			pstm.setLong(i++, backupFile.getOriginalSize()); // originalSize
			pstm.setInt(i++, backupFile.getDno()); // destination_no
			pstm.setInt(i++, backupFile.getDbz()); // destination_bitmap_size
			pstm.setLong(i++, backupFile.getFullBackupJobValue());
			pstm.setString(i++, backupFile.getEmailId()); // emailId
			pstm.setString(i++, backupFile.getEmailFrom());
			pstm.setString(i++, backupFile.getEmailTo()); // emailTo
			pstm.setString(i++, backupFile.getEmailSubject());
			pstm.setString(i++, backupFile.getMsgReceivedDate());
			pstm.setString(i++, backupFile.getMsgSentDate());

			pstm.setString(i++, backupFile.getEmailCc()); // emailCc
			pstm.setString(i++, backupFile.getEmailBcc()); // emailBcc

			pstm.setString(i++, backupFile.getMsgClass()); // msgClass
			pstm.setInt(i++, permissionId2); // permission_id
			pstm.setString(i++, backupFile.getExtType()); // ext_type
			pstm.setLong(i++, backupFile.getActualOrgSize()); // actual_org_size

			pstm.setString(i++, backupFile.getEncryptKeyValue()); // key_value

			pstm.setLong(i++, backupFile.getFileLength()); // length

			pstm.setLong(i++, backupFile.getLastIntegrityCheck());
			pstm.setLong(i++, backupFile.getBackupByJob());
			pstm.setString(i++, backupFile.getRelativePath());

			pstm.setBoolean(i++, backupFile.isCdp());
			pstm.setLong(i++, backupFile.getLastCrc());
			pstm.setBoolean(i++, backupFile.isModified());

			pstm.setString(i++, target);
			pstm.setString(i++, backupFile.getReverseLink());
			pstm.setString(i++, backupFile.getExistAfter());

			pstm.setByte(i++, backupFile.getFileSystemObjectType()); // file_system_object_type

			pstm.setString(i++, backupFile.getFsoTargetPath()); // fso_target_path

			pstm.setString(i++, backupFile.getFsoPath()); // fso_path

			pstm.setByte(i++, backupFile.getFsoTargetType()); // fso_target_type

			pstm.setString(i++, backupFile.getSequenceHint()); // sequence_hint

			pstm.setLong(i++, backupFile.getNextByJobValue()); // next_by_job

			pstm.setString(i++, backupFile.getEdn());

			pstm.setInt(i++, chunks.size());
			pstm.setBytes(i++, chunkBytes);
			pstm.setInt(i++, backupFile.getBlockSeqNo());
			pstm.setInt(i++, backupFile.getBlockOffset());
			pstm.setInt(i++, backupFile.getBlockLength());
			pstm.setInt(i++, backupFile.getCompletedChunkCount());
			pstm.setInt(i++, chunkInfos.size());
			pstm.setBytes(i++, chunkInfoBytes);

			pstm.setString(i++, backupFile.getNote());

			pstm.setBoolean(i++, backupFile.isV6Migrated());
			pstm.setBoolean(i++, backupFile.isV6DataInV7Format());

			pstm.setString(i++, owner == null ? "" : owner.getSid()); // ownerSid
			pstm.setBoolean(i++, backupFile.isOwnerActive()); // ownerActive
			pstm.setString(i++, owner == null ? "" : owner.getDomain()); // ownerDomain
			pstm.setLong(i++, backupFile.getFromJob());

			pstm.setLong(i++, backupFile.getServerJobValue()); // server job value

			pstm.setString(i++, backupFile.getIndexLink()); // index_link

			// the permit is kept in the permission table when that table is used
			if (isPermissionTableUsed()) {
				pstm.setString(i++, ""); // permit
			} else {
				pstm.setString(i++, backupFile.getFilePermit()); // permit
			}
			pstm.setString(i++, backupFile.getAttributeOne()); // attribute_one
			pstm.setString(i++, backupFile.getAttributeTwo()); // attribute_two
			pstm.setString(i++, backupFile.getAttributeThree()); // attribute_three
			pstm.setString(i++, backupFile.getAttributeFour()); // attribute_four

			pstm.setLong(i++, backupFile.getLastUpdateTime()); // last_update_time
			// A missing deleted job is stored as SQL NULL, not as a number.
			if (backupFile.getDeletedJob() == null) {
				pstm.setNull(i++, Types.INTEGER);
			} else {
				pstm.setLong(i++, backupFile.getDeletedJob().longValue()); // deleted_job
			}
			pstm.setLong(i++, backupFile.getExtSize());

			pstm.setBoolean(i++, backupFile.isPending()); // is_pending
			pstm.setString(i++, backupFile.getPreviewText()); // preview_text

			pstm.executeUpdate();

			// If the driver returns no generated key, the file object is left as it was.
			final ResultSet rs = pstm.getGeneratedKeys();
			try {
				if (rs.next()) {
					backupFile.setChunkSize(rs.getInt(1));
				}
			} finally {
				rs.close();
			}
		} finally {
			// The statement goes back to the pool whether or not the insert succeeded.
			stm.release(pstm);
		}

		// This runs only after a successful insert. Any exception above skips it.
		afterUpdate();

		// The resolved parent id is kept on the object, so a later insert skips the lookup.
		backupFile.setCachedCode(codeDir.intValue());
		return backupFile;
	}

	/**
	 * Returns -1 when no row matches, or when reading the row fails. A failing query still throws.
	 */
	private int findPermissionId(final String s) throws SQLException {
		final PooledStatement stm = statements[StatementId.FindPermissionID.ordinal()].acquire();
		final PreparedStatement pstm = stm.prepare(connection);
		try {
			pstm.setString(1, s);
			final ResultSet resultSet = pstm.executeQuery();
			try {
				if (resultSet.next()) {
					return resultSet.getInt("id");
				} else {
					return -1;
				}
			} catch (final Exception e) {
				return -1;
			} finally {
				resultSet.close();
			}
		} finally {
			stm.release(pstm);
		}
	}

	private int findDirectoryId(final String s) throws SQLException {
		final PooledStatement stm = statements[StatementId.FindDirectoryID.ordinal()].acquire();
		final PreparedStatement pstm = stm.prepare(connection);
		try {
			pstm.setString(1, s);
			final ResultSet resultSet = pstm.executeQuery();
			try {
				if (resultSet.next()) {
					return resultSet.getInt("id");
				} else {
					return -1;
				}
			} catch (final Exception e) {
				return -1;
			} finally {
				resultSet.close();
			}
		} finally {
			stm.release(pstm);
		}
	}

	/**
	 * Returns the generated row id. afterUpdate runs only when a key came back; otherwise this
	 * throws.
	 */
	public synchronized int insertDirPath(final String dirPath) throws SQLException {
		final PooledStatement stm = statements[StatementId.InsertDirPath.ordinal()].acquire();
		final PreparedStatement pstm = stm.prepare(connection);
		try {
			pstm.setString(1, dirPath);
			pstm.executeUpdate();
			final ResultSet rs = pstm.getGeneratedKeys();
			try {
				if (rs.next()) {
					final int id = rs.getInt(1);
					afterUpdate();
					return id;
				}
			} finally {
				rs.close();
			}
		} finally {
			stm.release(pstm);
		}
		throw new SQLException("Cannot find generated key");
	}

	private synchronized int insertPermission(final String value) throws SQLException {
		final PooledStatement stm = statements[StatementId.InsertPermission.ordinal()].acquire();
		final PreparedStatement pstm = stm.prepare(connection);
		try {
			pstm.setString(1, value);
			pstm.executeUpdate();
			final ResultSet rs = pstm.getGeneratedKeys();
			try {
				if (rs.next()) {
					final int id = rs.getInt(1);
					afterUpdate();
					return id;
				}
			} finally {
				rs.close();
			}
		} finally {
			stm.release(pstm);
		}
		throw new SQLException("Cannot find generated key");
	}

	/**
	 * With fileTbOnly set, only non-zero sized files count. Otherwise both the dir and file tables
	 * must be empty.
	 */
	public boolean checkReady(boolean fileTbOnly) {
		if (fileTbOnly) {
			return isNonZeroSizedFileTableEmpty();
		} else {
			return isDirTableEmpty() && isFileTableEmpty();
		}
	}

	/**
	 * The range and direction are ignored: every dir and file row is returned.
	 */
	public DatabaseBackupFileIterator getItems(final Key2 from, final Key2 to, final boolean isForward) throws SQLException {
		return getAllItems();
	}

	/**
	 * Dir rows are returned before file rows.
	 */
	public synchronized DatabaseBackupFileIterator getAllItems() throws SQLException {
		final ArrayList iterators = new ArrayList();
		iterators.add(getAllDirItems());
		iterators.add(getAllFileItems());
		return new CompositeResultSet(iterators, basePath2);
	}

	/**
	 * On success the iterator owns the statement and must release it. It is released here only
	 * when the query fails.
	 */
	public DatabaseBackupFileIterator getAllDirItems() throws SQLException {
		final PooledStatement stm = statements[StatementId.GetAllItemDir.ordinal()].acquire();
		final PreparedStatement pstm = stm.prepare(connection);
		try {
			final ResultSet rs = pstm.executeQuery();
			return new DatabaseBackupFileIterator(basePath2, rs, pstm, true, stm, this);
		} catch (SQLException e) {
			stm.release(pstm);
			throw e;
		}
	}

	private DatabaseBackupFileIterator getAllFileItems() throws SQLException {
		final PooledStatement stm = statements[StatementId.GetAllItemFile.ordinal()].acquire();
		final PreparedStatement pstm = stm.prepare(connection);
		try {
			final ResultSet rs = pstm.executeQuery();
			return new DatabaseBackupFileIterator(basePath2, rs, pstm, false, stm, this);
		} catch (SQLException e) {
			stm.release(pstm);
			throw e;
		}
	}

	public synchronized DatabaseBackupFileIterator getItemsWithFilter(final Key2 from, final Key2 to, final boolean isForward, DbOptions options)
			throws SQLException {
		return getItemsByKeys(from, to, isForward, options);
	}

	/**
	 * The iterator is released in every case, including when a row is found.
	 */
	public synchronized BackupFile2 getItem(Key2 key, DbOptions options) throws SQLException {
		DatabaseBackupFileIterator iterator = null;
		try {
			iterator = getItemsWithFilter(key, null, false, options);
			if (iterator.hasNext()) {
				return iterator.takeNext();
			}
			return null;
		} finally {
			if (iterator != null) {
				iterator.release();
			}
		}
	}

	public synchronized DatabaseBackupFileIterator getItemsByKeys(final Key2 from, final Key2 to, final boolean isForward, DbOptions options)
			throws SQLException {
		// A null start key returns every item. The direction argument is not passed on; true is
		// always used.
		if (from == null) {
			return getItems(from, to, true);
		} else {
			return getItemByKey(from, to, true, options);
		}
	}

	private DatabaseBackupFileIterator getItemByKey(Key2 key, Key2 optionalKey, boolean isForward, DbOptions options) throws SQLException {
		// Only DatabaseBackupFileKey carries the path, type and ids the queries need.
		if (!(key instanceof DatabaseBackupFileKey)) {
			throw new SQLException("[getItem] Invalid key to search");
		}
		DatabaseBackupFileKey key2 = (DatabaseBackupFileKey) key;

		String optionalSName = key2.getPath();
		if (optionalSName.endsWith("\0")) {
			optionalSName = com.ixdaria.afc.util.FileUtil.getParentPath(optionalSName);
		}

		// Dir types are read from the dir table; all other types are read from the file table.
		if (BackupFile2.isDirType(key2.getType())) {
			return getDirItems(key, optionalKey, true, options);
		} else {
			return getFileItems(key, optionalKey, true, options);
		}
	}

	private DatabaseBackupFileIterator getDirItems(final Key2 from, final Key2 to, final boolean isForward, DbOptions options) throws SQLException {
		return queryItemDirs(from, to, isForward, false, options);
	}

	/**
	 * The parameters bound below must follow the variant of the statement chosen by the flags
	 * passed to acquire. A flag that drops a placeholder must also drop its bind, or every later
	 * value shifts.
	 */
	private DatabaseBackupFileIterator queryItemDirs(Key2 optionalKey, Key2 optionalKey2, boolean isForward, boolean normalizeName, DbOptions options)
			throws SQLException {
		ResultSet rs2 = null;

		boolean optionalKey_null = optionalKey2 == null;
		long shadowBlockId = (optionalKey instanceof ShadowBlockKey) ? ((ShadowBlockKey) optionalKey).getShadowBlockId() : -1;

		boolean isShadowBlock = shadowBlockId != -1;
		// -3 marks a shadow block query that binds no shadow block bounds at all.
		boolean shadowBlockAllod_null = -3L == shadowBlockId;

		DatabaseBackupFileKey key = (DatabaseBackupFileKey) optionalKey;
		String optionalSName = com.ixdaria.afc.util.FileUtil.getParentPath(key.getPath());
		// A path with no parent is matched against "" as its parent path.
		if (optionalSName == null) {
			optionalSName = "";
		}

		String optionalSName2 = normalizeName ? key.getName() : normalizeName(key.getPath());
		if (optionalSName2 == null) {
			throw new SQLException("[BlockDB.getItemDir] sName == null");
		}

		// A parent id of -1 marks an entry directly under the root.
		boolean parentIsRoot = -1 == key.getParentId();
		int ix = 1;
		boolean is2235 = isPermissionTableUsed();
		DatabaseBackupFileKey optionalKey2_2 = (DatabaseBackupFileKey) optionalKey2;

		// Without an end key, the start key is treated as both ends, so no second name or id is
		// bound.
		boolean optionalNameIsSame = optionalKey_null ? true : key.getPath().equals(optionalKey2_2.getPath());
		boolean optionalIdIsSame = optionalKey_null ? true : key.getId() == optionalKey2_2.getId();

		FilterKind fileter = FilterKind.DIR;
		QueryFilter filter = null;
		if (options != null && options.hasFilter(fileter)) {
			filter = new QueryFilter(fileter, options, "GetItemDir");
		}

		PooledStatement stm = statements[StatementId.GetItemDir.ordinal()].acquire(is2235, optionalKey_null, optionalNameIsSame, optionalIdIsSame, parentIsRoot,
				isForward, false, normalizeName ? autoIndexName : dirAutoIndexName, shadowBlockId, normalizeName, flags.dirFlag, filter);

		PreparedStatement pstm = stm.prepare(connection);

		if (pstm == null) {
			throw new SQLException("[BlockDB.getItemDir] PreparedStatement is null");
		}

		try {
			if (optionalKey_null) {
				if (!isShadowBlock) {
					// Shadow block queries do not filter on the parent id.
					pstm.setLong(ix++, key.getParentId());
				}

				// With normalizeName set, the statement variant has no parent path placeholder.
				if (!normalizeName) {
					pstm.setString(ix++, optionalSName);
				}

				pstm.setString(ix++, optionalSName2);

				if (isShadowBlock) {
					if (!shadowBlockAllod_null) {
						pstm.setLong(ix++, 0L);
						// A shadow block id of 0 widens the upper bound to Long.MAX_VALUE, so any
						// shadow block matches.
						if (shadowBlockId == 0L) {
							pstm.setLong(ix++, 0x7FFFFFFFFFFFFFFFL);
							pstm.setLong(ix++, 0x7FFFFFFFFFFFFFFFL);
						} else {
							pstm.setLong(ix++, shadowBlockId);
							pstm.setLong(ix++, shadowBlockId);
						}
					}
				} else {
					pstm.setLong(ix++, key.getId());
				}

				if (filter != null) {
					// Filter values take the placeholders that follow all fixed ones.
					filter.bind(pstm, ix);
				}

				rs2 = pstm.executeQuery();

				// The iterator now owns the statement and the result set.
				return new DatabaseBackupFileIterator(basePath2, rs2, pstm, true, stm, this);
			} else {

				if (!isShadowBlock) {
					pstm.setLong(ix++, key.getParentId());
				}

				if (!normalizeName) {
					pstm.setString(ix++, optionalSName);
				}

				pstm.setString(ix++, optionalSName2);
				if (!optionalNameIsSame) {
					pstm.setString(ix++, normalizeName ? optionalKey2_2.getName() : normalizeName(optionalKey2_2.getPath()));
				}

				if (isShadowBlock) {
					if (!shadowBlockAllod_null) {
						pstm.setLong(ix++, 0L);
						if (shadowBlockId == 0L) {
							// set max value for shadow block when shadow block is 0
							pstm.setLong(ix++, 0x7FFFFFFFFFFFFFFFL);
							pstm.setLong(ix++, 0x7FFFFFFFFFFFFFFFL);
						} else {
							pstm.setLong(ix++, shadowBlockId);
							pstm.setLong(ix++, shadowBlockId);
						}
					}
				} else {
					pstm.setLong(ix++, key.getId());
					if (!optionalIdIsSame) {
						pstm.setLong(ix++, optionalKey2_2.getId());
					}
				}
				if (filter != null) {
					filter.bind(pstm, ix);
				}
				rs2 = pstm.executeQuery();
				return new DatabaseBackupFileIterator(basePath2, rs2, pstm, true, stm, this);
			}
		} catch (SQLException e) {
			if (rs2 != null) {
				rs2.close();
			}
			stm.release(pstm);
			throw e;
		}
	}

	private DatabaseBackupFileIterator getFileItems(final Key2 optionalKey, final Key2 optionalKey2, final boolean isForward, DbOptions options)
			throws SQLException {
		ResultSet rs2 = null;

		boolean optionalKey_null = (optionalKey2 == null);

		long shadowBlockId = (optionalKey instanceof ShadowBlockKey) ? ((ShadowBlockKey) optionalKey).getShadowBlockId() : -1;
		boolean isShadowBlock = shadowBlockId != -1;
		boolean shadowBlockAllod_null = -3L == shadowBlockId;

		final DatabaseBackupFileKey key = (DatabaseBackupFileKey) optionalKey;
		String optionalSName = com.ixdaria.afc.util.FileUtil.getParentPath(key.getPath());
		if (optionalSName == null) {
			optionalSName = "";
		}

		final String optionalSName2 = normalizeName(key.getPath());

		final boolean parentIsRoot = -1 == key.getParentId();
		final boolean is2235 = isPermissionTableUsed();
		final DatabaseBackupFileKey optionalKey2_2 = (DatabaseBackupFileKey) optionalKey2;
		final String optionalSName2_2 = optionalKey_null ? null : normalizeName(optionalKey2_2.getPath());

		// Two null names count as the same. A null start name never equals a non-null end name.
		final boolean optionalNameIsSame = optionalKey_null ? true : (optionalSName2 == null && optionalSName2_2 == null)
				|| (optionalSName2 != null && optionalSName2.equals(optionalSName2_2));

		final boolean sameId = optionalKey_null ? true : key.getId() == optionalKey2_2.getId();
		// The end type is bound only when it differs from the start type, matching the statement
		// variant chosen.
		final boolean sameType = optionalKey_null ? true : key.getType() == optionalKey2_2.getType();

		int ix = 1;

		FilterKind fileter = FilterKind.FILE;
		QueryFilter filter = null;
		if (options != null && options.hasFilter(fileter)) {
			filter = new QueryFilter(fileter, options, "GetItemFile");
		}

		final PooledStatement stm = statements[StatementId.GetItemFile.ordinal()].acquire(is2235, optionalKey_null, optionalNameIsSame, sameId, parentIsRoot,
				isForward, sameType, false, fileAutoIndexName, shadowBlockId, flags.fileFlag, filter);

		PreparedStatement pstm = stm.prepare(connection);

		if (pstm == null) {
			throw new SQLException("[BlockDB.getItemFile] PreparedStatement is null");
		}

		try {
			if (optionalKey_null) {
				if (!isShadowBlock) {
					pstm.setLong(ix++, key.getParentId());
				}
				// Unlike the dir query, the file query always binds the parent path.
				pstm.setString(ix++, optionalSName);
				pstm.setString(ix++, optionalSName2);
				if (isShadowBlock) {
					if (!shadowBlockAllod_null) {
						pstm.setLong(ix++, 0L);
						if (shadowBlockId == 0L) {
							// set max value for shadow block when shadow block is 0
							pstm.setLong(ix++, 0x7FFFFFFFFFFFFFFFL);
							pstm.setLong(ix++, 0x7FFFFFFFFFFFFFFFL);
						} else {
							pstm.setLong(ix++, shadowBlockId);
							pstm.setLong(ix++, shadowBlockId);
						}
					}
				} else {
					pstm.setLong(ix++, key.getId());
				}
				// The type is bound after the id bounds, so it must stay after them.
				pstm.setByte(ix++, key.getType());
				if (filter != null) {
					filter.bind(pstm, ix);
				}
				rs2 = pstm.executeQuery();

				return new DatabaseBackupFileIterator(basePath2, rs2, pstm, false, stm, this);
			} else {
				if (!isShadowBlock) {
					pstm.setLong(ix++, key.getParentId());
				}
				pstm.setString(ix++, optionalSName);
				pstm.setString(ix++, optionalSName2);
				if (!optionalNameIsSame) {
					pstm.setString(ix++, normalizeName(optionalKey2_2.getPath()));
				}
				if (isShadowBlock) {
					if (!shadowBlockAllod_null) {
						pstm.setLong(ix++, 0L);
						if (shadowBlockId == 0L) {
							// set max value for shadow block when shadow block is 0
							pstm.setLong(ix++, 0x7FFFFFFFFFFFFFFFL);
							pstm.setLong(ix++, 0X7FFFFFFFFFFFFFFFL);
						} else {
							pstm.setLong(ix++, shadowBlockId);
							pstm.setLong(ix++, shadowBlockId);
						}
					}
				} else {
					pstm.setLong(ix++, key.getId());
					if (!sameId) {
						pstm.setLong(ix++, optionalKey2_2.getId());
					}
				}
				pstm.setByte(ix++, key.getType());
				if (!sameType) {
					pstm.setByte(ix++, optionalKey2_2.getType());
				}
				if (filter != null) {
					filter.bind(pstm, ix);
				}
				rs2 = pstm.executeQuery();
				return new DatabaseBackupFileIterator(basePath2, rs2, pstm, false, stm, this);
			}
		} catch (SQLException e) {
			if (rs2 != null) {
				rs2.close();
			}
			stm.release(pstm);
			throw e;
		}
	}

	/**
	 * get all items from dir table
	 */
	public DatabaseBackupFileIterator getAllFromDirTable() throws SQLException {
		final PooledStatement stm = statements[StatementId.GetAllFromDirTable.ordinal()].acquire(true);
		final PreparedStatement pstm = stm.prepare(connection);
		if (pstm == null) {
			throw new SQLException("[BlockDB.getAllFromDirTable] PreparedStatement is null");
		}
		try {
			final ResultSet rs = pstm.executeQuery();
			return new DatabaseBackupFileIterator(basePath2, rs, pstm, true, stm, this);
		} catch (SQLException e) {
			stm.release(pstm);
			throw e;
		}
	}

	/**
	 * get all items from file table
	 */
	public DatabaseBackupFileIterator getAllFromFileTable() throws SQLException {
		final PooledStatement stm = statements[StatementId.GetAllFromFileTable.ordinal()].acquire(true);
		final PreparedStatement pstm = stm.prepare(connection);
		if (pstm == null) {
			throw new SQLException("[BlockDB.getAllFromFileTable] PreparedStatement is null");
		}
		try {
			final ResultSet rs = pstm.executeQuery();
			return new DatabaseBackupFileIterator(basePath2, rs, pstm, false, stm, this);
		} catch (SQLException e) {
			stm.release(pstm);
			throw e;
		}
	}

	/**
	 * SneakyThrows lets the SQLException from the query escape without a throws clause.
	 */
	@SneakyThrows
	private String getInfoValue(final String infoKey) {
		int i = 1;
		final PooledStatement stm = statements[StatementId.GetInfoFromDB.ordinal()].acquire();
		final PreparedStatement pstm = stm.prepare(connection);
		try {
			pstm.setString(i++, infoKey);
			final ResultSet rs = pstm.executeQuery();
			try {
				if (rs.next()) {
					return rs.getString("value");
				} else {
					return null;
				}
			} catch (final Exception e) {
				return null;
			} finally {
				rs.close();
			}
		} finally {
			stm.release(pstm);
		}
	}

	@SneakyThrows
	private synchronized String getOrCreateInfo(final String key, final String defaultValue) {
		// get info
		String value = getInfoValue(key);
		if (value == null) {
			// create info
			insertInfo(key, defaultValue);
			value = getInfoValue(key);
		} else if ("".equals(value)) {
			updateInfo(key, defaultValue);
			value = getInfoValue(key);
		}
		// Still null after inserting or updating means the write did not take effect.
		if (value == null) {
			throw new SQLException("Cannot get " + key);
		}
		return value;
	}

}
