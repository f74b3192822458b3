package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.StringUtil;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import lombok.SneakyThrows;

/**
 * Each write takes a pooled prepared statement, binds its parameters in the statement's order, and
 * releases it in finally. Most writes then call commitIfDue.
 */
public class BlockDB2 extends SQLiteDB implements DbResource, DbListener
{
   /**
    * Read once when the class loads. Only "true", in any letter case, turns it on, and later
    * changes to the property have no effect.
    */
   public static final boolean fixMissingJobsWhenOpenIndex =
      "true".equalsIgnoreCase( System.getProperty( "afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex" ) );
   public static Map instances = new HashMap();
   public static Map cache = new HashMap();
   /**
    * The placeholder count always equals the column count, so setter order must follow each
    * columnList order.
    */
   static final String insertPermissionSql = "INSERT INTO permission (" + PermissionColumn.columnList() + ") VALUES(" + placeholders( PermissionColumn.columns().length ) + ")";
   static final String insertDirPathSql = "INSERT INTO dirPath (" + DirPathTable.columnList() + ") VALUES(" + placeholders( DirPathTable.columns().length ) + ")";
   static final String insertDirSql = "INSERT INTO dir (" + DirColumn.columnList() + ") VALUES(" + placeholders( DirColumn.columns().length ) + ")";
   static final String selectPermissionSql = "SELECT " + PermissionColumn.columnList() + " FROM permission";
   /**
    * Binds change_time first, then the id.
    */
   static final String updateDirChangeTimeSql = "UPDATE dir SET change_time = ? WHERE " + CommonColumns.ID + " = ? ";
   
   public static final String selectRecycleBinByPathSql = "SELECT " + RecycleBinColumn.columnList() +
                                                          " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
   public static final String selectAllRecycleBinSql = "SELECT " + RecycleBinColumn.columnList() + " FROM recycleBin";
   public static final String selectRecycleBinBeforeSql = "SELECT " + RecycleBinColumn.columnList() +
                                                          " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";

   public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.join( ( Object[] ) BlockDB2.v2DataColumns, "," ) + ") VALUES(" + placeholders( BlockDB2.v2DataColumns.length ) + ")";

   /**
    * Indexed by StatementId.ordinal(), so entries must stay in enum order.
    */
   private final StatementPool[] statements;
   /**
    * Maps permission text to its row id and holds at most 100 entries.
    */
   private Cache permissionIdCache = new LruCache( 100 );
   /**
    * Stays null until it is set. Only the value "Google Workspace" changes how updateFile binds
    * attribute one.
    */
   private String destinationType = null; 
   private boolean stateFlag = false;
   protected static final String protectedSql;
   protected static final String protectedExtraSql;
   static final String packageSql;
   static final String packageExtraSql;
   
   @SneakyThrows
   private synchronized void insertInfo( String k, String v ) {
      final PooledStatement ps = statements[ StatementId.InsertInfo.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setString( parameterIndex++, k );
         pstmt.setString( parameterIndex++, v );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
      commitIfDue();
   }
   
   @SneakyThrows
   private void updateInfo( String k, String v ) {
      final PooledStatement ps = statements[ StatementId.UpdateInfo.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setString( parameterIndex++, v );
         pstmt.setString( parameterIndex++, k );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
      commitIfDue();
   }
   
   /**
    * Does not call commitIfDue, so the deletion waits for the next commit on this connection.
    */
   private void removeInfo( String k ) throws SQLException {
      int parameterIndex = 1;
      final PooledStatement ps = statements[ StatementId.RemoveInfo.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         pstmt.setString( parameterIndex++, k );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
   }
   
   /**
    * Returns null both when no row exists for the key and when reading run_record throws. The
    * result set is closed in either case.
    */
   public String getAdvRetRunRecord( String k ) throws SQLException {
      int parameterIndex = 1;
      final PooledStatement ps = statements[ StatementId.GetAdvRetRunRecord.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         pstmt.setString( parameterIndex++, k );
         final ResultSet rs = pstmt.executeQuery();
         try {
            return rs.next() ? rs.getString( "run_record" ) : null;
         }
         catch( Exception ex ) {
            return null;
         }
         finally {
            rs.close();
         }
      }
      finally {
         ps.release( pstmt );
      }
   }
   
   /**
    * Chooses insert or update from the current record. The read and the write both run under this
    * object's lock, and insertAdvRetRunRecord re-enters that lock.
    */
   public synchronized void saveAdvRetRunRecord( String k, String v ) throws SQLException {
      final String runRecord = getAdvRetRunRecord( k );
      if( runRecord == null ) {
         insertAdvRetRunRecord( k, v );
      }
      else {
         updateAdvRetRunRecord( k, v );
      }
   }
   
   private synchronized void insertAdvRetRunRecord( String k, String v ) throws SQLException {
      final PooledStatement ps = statements[ StatementId.InsertAdvRetRunRecord.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setString( parameterIndex++, k );
         pstmt.setString( parameterIndex++, v );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
      commitIfDue();
   }
   
   /**
    * Binds the value first and the key second, matching the SET-then-WHERE order.
    */
   private void updateAdvRetRunRecord( String k, String v ) throws SQLException {
      final PooledStatement ps = statements[ StatementId.UpdateAdvRetRunRecord.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setString( parameterIndex++, v );
         pstmt.setString( parameterIndex++, k );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
      commitIfDue();
   }
   
   /**
    * Dispatches on the entry's type and always refreshes the permission id.
    */
   public void saveAttributes( BackupFile2 entry ) throws SQLException {
      if( BackupFile2.isDirType( entry.getType() ) ) {
         updateDirAttributes( entry, true );
      }
      else {
         updateFileAttributes( entry, true );
      }
   }
   
   public void updateEntry( BackupFile2 old, BackupFile2 l ) throws SQLException {
      // Dispatches on the old entry's type, so old decides which update runs even if l's type
      // differs.
      if( BackupFile2.isDirType( old.getType() ) ) {
         updateDir( old, l, true );
      }
      else {
         updateFile( old, l, true );
      }
   }

   public void updateChangeTime( final BackupFile2 l ) throws SQLException {
      if( BackupFile2.isDirType( l.getType() ) ) {
         updateDirChangeTime( l );
      }
      else {
         updateFileChangeTime( l );
      }
      // Neither helper commits, so this single commitIfDue covers both branches.
      commitIfDue();
   }
   
   private void updateDirChangeTime( BackupFile2 l ) throws SQLException {
      final PooledStatement ps = statements[ StatementId.UpdateDirChangeTime.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setLong( parameterIndex++, l.getLastUpdateTime() );
         // The second parameter is the id in the WHERE clause, and getChunkSize() supplies it.
         pstmt.setLong( parameterIndex++, l.getChunkSize() );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
   }
   
   private void updateFileChangeTime( BackupFile2 f ) throws SQLException {
      final PooledStatement ps = statements[ StatementId.UpdateFileChangeTime.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setLong( parameterIndex++, f.getLastUpdateTime() );
         pstmt.setLong( parameterIndex++, f.getChunkSize() );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
   }
   
   public void updateRestoreDrillStatus( BackupFile2 l ) throws SQLException {
      Long type = null;
      if( l instanceof ItemRecord ) type = ( ( ItemRecord ) l ).computeTypeFromName();
      // type is non-null only for an ItemRecord whose computeTypeFromName returns a value.
      // getStatement(true) then picks the variant with the extra type parameter, which is bound
      // just before the row key.
      final PooledStatement ps = statements[ StatementId.UpdateFileRestoreDrillStatus.ordinal() ].getStatement( type != null );
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setInt( parameterIndex++, l.getFileType().ordinal() );
         pstmt.setInt( parameterIndex++, l.getFileCategory().ordinal() );
         pstmt.setLong( parameterIndex++, l.getSizeHint() );
         pstmt.setLong( parameterIndex++, l.getChecksum() );
         if( type != null )
            pstmt.setLong( parameterIndex++, type );
         // The last parameter is the row key, taken from getChunkSize().
         pstmt.setLong( parameterIndex++, l.getChunkSize() );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
      commitIfDue();
   }
   
   public void updateMovedDir( BackupFile2 old, BackupFile2 l ) throws SQLException {
      // The new parent id comes from the new path, while the row is matched by the old entry's
      // chunk size. A null parent id throws NullPointerException when it is unboxed for setLong.
      final Integer dno = getParentId( l.getClientPath() );
      final PooledStatement ps = statements[ StatementId.UpdateMovedDir.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setLong( parameterIndex++, dno );
         pstmt.setLong( parameterIndex++, l.getInBackupJobValue() );
         pstmt.setString( parameterIndex++, l.getSequenceHint() );
         pstmt.setString( parameterIndex++, l.getDisplayPath() );
         pstmt.setString( parameterIndex++, l.getExistAfter() );
         pstmt.setLong( parameterIndex++, old.getChunkSize() );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
   }
   
   public void updateMovedFile( BackupFile2 old, BackupFile2 l ) throws SQLException {
      // Same binding layout as updateMovedDir: the new parent and values come from l, and the row
      // key comes from old.
      final Integer dno = getParentId( l.getClientPath() );
      final PooledStatement ps = statements[ StatementId.UpdateMovedFile.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setLong( parameterIndex++, dno );
         pstmt.setLong( parameterIndex++, l.getInBackupJobValue() );
         pstmt.setString( parameterIndex++, l.getSequenceHint() );
         pstmt.setString( parameterIndex++, l.getDisplayPath() );
         pstmt.setString( parameterIndex++, l.getExistAfter() );
         pstmt.setLong( parameterIndex++, old.getChunkSize() );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
   }

   /**
    * Rewrites a directory row with values from l and finds the row by old. Throws SQLException
    * when no permission id can be resolved.
    */
   public void updateDir( BackupFile2 old, BackupFile2 l, boolean updatePermit ) throws SQLException {
      Integer seq = Integer.valueOf( -1 );
      if( updatePermit ) {
         // Permission ids are resolved from the cache first, then by lookup, then by inserting a
         // new row. -1 means not found. When names are not used, every entry shares the row keyed
         // by "".
         String permit = "";
         if( usesPermissionNames() ) permit = l.getFilePermit();
         seq = ( Integer ) permissionIdCache.get( permit );
         if( seq == null ) {
            seq = Integer.valueOf( findPermissionId( permit ) );
            if( seq.intValue() == -1 ) {
               seq = Integer.valueOf( insertPermission( permit ) );
            }
            permissionIdCache.put( permit, seq );
         }
      }
      else {
         // Without updatePermit, the id cached on the old entry is reused unchanged.
         seq = old.getCachedSeq();
      }
      // An unresolved permission id is rejected before anything is written.
      if( seq.intValue() == -1 )
         throw new SQLException( "[BlockDB.updateDir] Permission \"" + old.getClientPath() + "\" cannot be found" );
      
      String target = l.getTarget();
      if( l.isEncryptedType() || l.isCompressedType() ) {
         try {
            // Encrypted or compressed targets are stored decoded. If decoding throws, the raw
            // target is stored.
            target = LinkReference.decode( target );
         }
         catch( Throwable t ) {
            // the target is kept unchanged
         }
      }
      final AttributeSet owner = l.getOwner();
      final PooledStatement ps = statements[ StatementId.UpdateDir.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setShort( parameterIndex++, l.getVersion() );
         pstmt.setLong( parameterIndex++, l.getInBackupJobValue() );
         pstmt.setByte( parameterIndex++, l.getType() );
         pstmt.setLong( parameterIndex++, l.getLastTime() );
         pstmt.setBoolean( parameterIndex++, l.isValid() );
         pstmt.setString( parameterIndex++, l.getClientVersion() );
         pstmt.setString( parameterIndex++, l.getFileName() );
         pstmt.setInt( parameterIndex++, seq );
         pstmt.setString( parameterIndex++, l.getExtType() );
         pstmt.setLong( parameterIndex++, l.getFileLength() );
         pstmt.setLong( parameterIndex++, l.getLastIntegrityCheck() );
         pstmt.setLong( parameterIndex++, l.getBackupByJob() );
         pstmt.setString( parameterIndex++, l.getRelativePath() );
         pstmt.setBoolean( parameterIndex++, l.isCdp() );
         pstmt.setLong( parameterIndex++, l.getLastCrc() );
         pstmt.setBoolean( parameterIndex++, l.isModified() );
         pstmt.setString( parameterIndex++, target );
         pstmt.setString( parameterIndex++, l.getReverseLink() );
         pstmt.setString( parameterIndex++, l.getExistAfter() );
         pstmt.setByte( parameterIndex++, l.getFileSystemObjectType() );
         pstmt.setString( parameterIndex++, l.getFsoTargetPath() );
         pstmt.setString( parameterIndex++, l.getFsoPath() );
         pstmt.setByte( parameterIndex++, l.getFsoTargetType() );
         pstmt.setString( parameterIndex++, l.getSequenceHint() );
         pstmt.setLong( parameterIndex++, l.getNextByJobValue() );
         pstmt.setString( parameterIndex++, l.getEdn() );
         pstmt.setString( parameterIndex++, l.getNote() );
         pstmt.setBoolean( parameterIndex++, l.isV6Migrated() );
         pstmt.setBoolean( parameterIndex++, l.isV6DataInV7Format() );
         pstmt.setString( parameterIndex++, null == owner ? "" : owner.getName() );
         pstmt.setBoolean( parameterIndex++, l.isOwnerActive() );
         pstmt.setString( parameterIndex++, null == owner ? "" : owner.getId() );
         pstmt.setLong( parameterIndex++, l.getServerJobValue() );
         pstmt.setString( parameterIndex++, l.getIndexLink() );
         // When permission names are used, the text goes to the permission table and this column
         // gets "". Otherwise the permission key is "" and the text is stored here instead.
         // updateFile and updateDirAttributes split it the same way.
         pstmt.setString( parameterIndex++, usesPermissionNames() ? "" : l.getFilePermit() );
         pstmt.setString( parameterIndex++, l.getAttributeOne() );
         pstmt.setString( parameterIndex++, l.getAttributeTwo() );
         pstmt.setString( parameterIndex++, l.getAttributeThree() );
         pstmt.setString( parameterIndex++, l.getAttributeFour() );
         pstmt.setLong( parameterIndex++, l.getLastUpdateTime() );

         // The SET values end here. The remaining four parameters find the row by the old entry:
         // its in-backup job, parent id, display path and job value.
         pstmt.setLong( parameterIndex++, old.getInBackupJobValue() );
         // -1 means the parent id is not cached, so it is looked up from the client path.
         Integer dno = old.getCachedCode();
         if( dno.intValue() == -1 ) 
            dno = getParentId( old.getClientPath() );
         pstmt.setInt( parameterIndex++, dno );
         pstmt.setString( parameterIndex++, old.getDisplayPath() );
         pstmt.setLong( parameterIndex++, old.getJobValue() );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
      commitIfDue();
   }
   
   /**
    * Rewrites a file row, including its chunk and block data, with values from l, and finds the
    * row by old. Throws SQLException when no permission id can be resolved.
    */
   public void updateFile( BackupFile2 old, BackupFile2 l, boolean updatePermit ) throws SQLException {
      // The row is found by the old entry: the normalized name of its client path and its parent
      // id, either cached or looked up.
      final String name = normalizeName( old.getClientPath() );
      Integer dno = old.getCachedCode();
      if( dno.intValue() == -1 ) dno = getParentId( old.getClientPath() );

      Integer seq = Integer.valueOf( -1 );
      if( updatePermit ) {
         String permit = "";
         if( usesPermissionNames() ) permit = l.getFilePermit();
         seq = ( Integer ) permissionIdCache.get( permit );
         if( seq == null ) {
            seq = Integer.valueOf( findPermissionId( permit ) );
            if( seq.intValue() == -1 ) {
               seq = Integer.valueOf( insertPermission( permit ) );
            }
            permissionIdCache.put( permit, seq );
         }
      }
      else {
         seq = old.getCachedSeq();
      }
      if( seq.intValue() == -1 )
         throw new SQLException( "[BlockDB.updateFile] Permission of \"" + old.getClientPath() + "\" cannot be found" );

      String target = l.getTarget();
      if( l.isEncryptedType() || l.isCompressedType() ) {
         try {
            target = LinkReference.decode( target );
         }
         catch( Throwable t ) {
            // the target is kept unchanged
         }
      }
      
      final List chunks = l.getChunks();
      final byte[] chunkArray = BackupFile2.encodeChunks( chunks );
      final List blocks = l.getChunkInfos();
      // five bytes are written for each chunk info
      final byte[] blockArray = new byte[ blocks.size() * 5 ];
      if( blocks.size() > 0 ) {
         // put returns the offset just past what it wrote, so each key/value pair starts where the
         // previous one ended. For example, three chunk infos give a 15-byte array. An empty list
         // binds a zero-length array.
         int i = 0;
         for( int j = 0; j < blocks.size(); ++j ) {
            final BlockInfo bx = ( BlockInfo ) blocks.get( j );
            i = LongByteConverter.put( bx.getKey(), blockArray, i );
            i = LongByteConverter.put( bx.getValue(), blockArray, i );
         }
      }
      final AttributeSet owner = l.getOwner();
      final String previewText = l.getPreviewText();
      final boolean isPreview = ( previewText != null && !previewText.isEmpty() );
      final String at1 = l.getAttributeOne();
      // This is false only when destinationType is exactly "Google Workspace" and attribute one is
      // null or empty. While destinationType is still null it is always true.
      final boolean isAt1 = !( "Google Workspace".equals( destinationType ) ) || ( at1 != null && !at1.isEmpty() );
      // getStatement(isPreview, isAt1) picks the statement variant, and the bindings below must
      // match it. The attribute-one and preview-text parameters are bound only when their flag is
      // true, so each false flag shifts every later index down by one.
      final PooledStatement ps = statements[ StatementId.UpdateFile.ordinal() ].getStatement( isPreview , isAt1);
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setShort( parameterIndex++, l.getVersion() );
         pstmt.setLong( parameterIndex++, l.getInBackupJobValue() );
         pstmt.setLong( parameterIndex++, l.getLastTime() );
         pstmt.setLong( parameterIndex++, l.getChecksum() );
         pstmt.setLong( parameterIndex++, l.getRawCrypto() );
         pstmt.setBoolean( parameterIndex++, l.isValid() );
         pstmt.setString( parameterIndex++, l.getClientVersion() );
         pstmt.setString( parameterIndex++, l.getFileName() );
         pstmt.setLong( parameterIndex++, l.getFileSize() );
         pstmt.setLong( parameterIndex++, l.getOriginalSize() );
         pstmt.setInt( parameterIndex++, l.getDno() );
         pstmt.setInt( parameterIndex++, l.getDbz() );
         pstmt.setLong( parameterIndex++, l.getFullBackupJobValue() );
         pstmt.setString( parameterIndex++, l.getEmailId() );
         pstmt.setString( parameterIndex++, l.getEmailFrom() );
         pstmt.setString( parameterIndex++, l.getEmailTo() );
         pstmt.setString( parameterIndex++, l.getEmailSubject() );
         pstmt.setString( parameterIndex++, l.getMsgReceivedDate() );
         pstmt.setString( parameterIndex++, l.getMsgSentDate() );
         pstmt.setString( parameterIndex++, l.getEmailCc() );
         pstmt.setString( parameterIndex++, l.getEmailBcc() );
         pstmt.setString( parameterIndex++, l.getMsgClass() );
         pstmt.setInt( parameterIndex++, seq );
         pstmt.setString( parameterIndex++, l.getExtType() );
         pstmt.setLong( parameterIndex++, l.getActualOrgSize() );
         pstmt.setString( parameterIndex++, l.getEncryptKeyValue() );
         pstmt.setLong( parameterIndex++, l.getFileLength() );
         pstmt.setLong( parameterIndex++, l.getLastIntegrityCheck() );
         pstmt.setLong( parameterIndex++, l.getBackupByJob() );
         pstmt.setString( parameterIndex++, l.getRelativePath() );
         pstmt.setBoolean( parameterIndex++, l.isCdp() );
         pstmt.setLong( parameterIndex++, l.getLastCrc() );
         pstmt.setBoolean( parameterIndex++, l.isModified() );
         pstmt.setString( parameterIndex++, target );
         pstmt.setString( parameterIndex++, l.getReverseLink() );
         pstmt.setString( parameterIndex++, l.getExistAfter() );
         pstmt.setByte( parameterIndex++, l.getFileSystemObjectType() );
         pstmt.setString( parameterIndex++, l.getFsoTargetPath() );
         pstmt.setString( parameterIndex++, l.getFsoPath() );
         pstmt.setByte( parameterIndex++, l.getFsoTargetType() );
         pstmt.setString( parameterIndex++, l.getSequenceHint() );
         pstmt.setLong( parameterIndex++, l.getNextByJobValue() );
         pstmt.setString( parameterIndex++, l.getEdn() );
         pstmt.setInt( parameterIndex++, chunks.size() );
         pstmt.setBytes( parameterIndex++, chunkArray );
         pstmt.setInt( parameterIndex++, l.getBlockSeqNo() );
         pstmt.setInt( parameterIndex++, l.getBlockOffset() );
         pstmt.setInt( parameterIndex++, l.getBlockLength() );
         pstmt.setInt( parameterIndex++, l.getCompletedChunkCount() );
         pstmt.setInt( parameterIndex++, blocks.size() );
         pstmt.setBytes( parameterIndex++, blockArray );
         pstmt.setString( parameterIndex++, l.getNote() );
         pstmt.setBoolean( parameterIndex++, l.isV6Migrated() );
         pstmt.setBoolean( parameterIndex++, l.isV6DataInV7Format() );
         pstmt.setString( parameterIndex++, null == owner ? "" : owner.getName() );
         pstmt.setBoolean( parameterIndex++, l.isOwnerActive() );
         pstmt.setString( parameterIndex++, null == owner ? "" : owner.getId() );
         pstmt.setLong( parameterIndex++, l.getFromJob() );
         pstmt.setLong( parameterIndex++, l.getServerJobValue() );
         pstmt.setString( parameterIndex++, l.getIndexLink() );
         pstmt.setString( parameterIndex++, usesPermissionNames() ? "" : l.getFilePermit() );
         if (isAt1)
         pstmt.setString( parameterIndex++, l.getAttributeOne() );
         pstmt.setString( parameterIndex++, l.getAttributeTwo() );
         pstmt.setString( parameterIndex++, l.getAttributeThree() );
         pstmt.setString( parameterIndex++, l.getAttributeFour() );
         pstmt.setLong( parameterIndex++, l.getLastUpdateTime() );
         // A missing deleted job is stored as SQL NULL rather than a number.
         if( null == l.getDeletedJob() ) {
            pstmt.setNull( parameterIndex++, Types.INTEGER );
         }
         else {
            pstmt.setLong( parameterIndex++, l.getDeletedJob() );
         }
         pstmt.setLong( parameterIndex++, l.getExtSize() );
         pstmt.setBoolean( parameterIndex++, l.isPending() );
         if( isPreview ) 
            pstmt.setString( parameterIndex++, l.getPreviewText() );
         pstmt.setInt( parameterIndex++, l.getFileType().ordinal() );
         pstmt.setInt( parameterIndex++, l.getFileCategory().ordinal() );
         pstmt.setLong( parameterIndex++, l.getSizeHint() );

         // WHERE parameters, all taken from the old entry: parent id, normalized name, in-backup
         // job, job value and type.
         pstmt.setInt( parameterIndex++, dno );
         pstmt.setString( parameterIndex++, name );
         pstmt.setLong( parameterIndex++, old.getInBackupJobValue() );
         pstmt.setLong( parameterIndex++, old.getJobValue() );
         pstmt.setByte( parameterIndex++, old.getType() );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
      commitIfDue();
   }
   
   
   /**
    * Rewrites a directory row from l alone. This also binds the email fields that updateDir leaves
    * out.
    */
   public void updateDirAttributes( BackupFile2 l, boolean updatePermit ) throws SQLException {
      Integer seq = Integer.valueOf( -1 );
      if( updatePermit ) {
         String permit = "";
         if( usesPermissionNames() ) permit = l.getFilePermit();
         seq = ( Integer ) permissionIdCache.get( permit );
         if( seq == null ) {
            seq = Integer.valueOf( findPermissionId( permit ) );
            if( seq.intValue() == -1 ) {
               // Here the id is read back with findPermissionId after the insert, instead of using
               // the value insertPermission returns.
               insertPermission( permit );
               seq = Integer.valueOf( findPermissionId( permit ) );
            }
            permissionIdCache.put( permit, seq );
         }
      }
      else {
         seq = l.getCachedSeq();
      }
      
      String target = l.getTarget();
      if( l.isEncryptedType() || l.isCompressedType() ) {
         try {
            target = LinkReference.decode( target );
         }
         catch( Throwable t ) {
            // the target is kept unchanged
         }
      }
      final AttributeSet owner = l.getOwner();
      final PooledStatement ps = statements[ StatementId.UpdateDirAttributes.ordinal() ].getStatement();
      final PreparedStatement pstmt = ps.prepare( connection );
      try {
         int parameterIndex = 1;
         pstmt.setShort( parameterIndex++, l.getVersion() );
         pstmt.setByte( parameterIndex++, l.getType() );
         pstmt.setLong( parameterIndex++, l.getLastTime() );
         pstmt.setBoolean( parameterIndex++, l.isValid() );
         pstmt.setString( parameterIndex++, l.getClientVersion() );
         pstmt.setString( parameterIndex++, l.getFileName() );
         pstmt.setString( parameterIndex++, l.getEmailId() );
         pstmt.setString( parameterIndex++, l.getEmailFrom() );
         pstmt.setString( parameterIndex++, l.getEmailTo() );
         pstmt.setString( parameterIndex++, l.getEmailSubject() );
         pstmt.setString( parameterIndex++, l.getMsgReceivedDate() );
         pstmt.setString( parameterIndex++, l.getMsgSentDate() );
         pstmt.setString( parameterIndex++, l.getEmailCc() );
         pstmt.setString( parameterIndex++, l.getEmailBcc() );
         pstmt.setString( parameterIndex++, l.getMsgClass() );
         pstmt.setInt( parameterIndex++, seq );
         pstmt.setString( parameterIndex++, l.getExtType() );
         pstmt.setLong( parameterIndex++, l.getFileLength() );
         pstmt.setLong( parameterIndex++, l.getLastIntegrityCheck() );
         pstmt.setLong( parameterIndex++, l.getBackupByJob() );
         pstmt.setString( parameterIndex++, l.getRelativePath() );
         pstmt.setBoolean( parameterIndex++, l.isCdp() );
         pstmt.setLong( parameterIndex++, l.getLastCrc() );
         pstmt.setBoolean( parameterIndex++, l.isModified() );
         pstmt.setString( parameterIndex++, target );
         pstmt.setString( parameterIndex++, l.getReverseLink() );
         pstmt.setString( parameterIndex++, l.getExistAfter() );
         pstmt.setByte( parameterIndex++, l.getFileSystemObjectType() );
         pstmt.setString( parameterIndex++, l.getFsoTargetPath() );
         pstmt.setString( parameterIndex++, l.getFsoPath() );
         pstmt.setByte( parameterIndex++, l.getFsoTargetType() );
         pstmt.setString( parameterIndex++, l.getSequenceHint() );
         pstmt.setLong( parameterIndex++, l.getNextByJobValue() );
         pstmt.setString( parameterIndex++, l.getEdn() );
         pstmt.setString( parameterIndex++, l.getNote() );
         pstmt.setBoolean( parameterIndex++, l.isV6Migrated() );
         pstmt.setBoolean( parameterIndex++, l.isV6DataInV7Format() );
         pstmt.setString( parameterIndex++, null == owner ? "" : owner.getName() );
         pstmt.setBoolean( parameterIndex++, l.isOwnerActive() );
         pstmt.setString( parameterIndex++, null == owner ? "" : owner.getId() );
         pstmt.setLong( parameterIndex++, l.getServerJobValue() );
         pstmt.setString( parameterIndex++, l.getIndexLink() );
         pstmt.setString( parameterIndex++, usesPermissionNames() ? "" : l.getFilePermit() );
         pstmt.setString( parameterIndex++, l.getAttributeOne() );
         pstmt.setString( parameterIndex++, l.getAttributeTwo() );
         pstmt.setString( parameterIndex++, l.getAttributeThree() );
         pstmt.setString( parameterIndex++, l.getAttributeFour() );
         pstmt.setLong( parameterIndex++, l.getLastUpdateTime() );
         // The row is matched by the entry's own parent id, display path, in-backup job and job
         // value. Attributes change in place and the row never moves.
         Integer dno = l.getCachedCode();
         if( dno.intValue() == -1 ) 
            dno = getParentId( l.getClientPath() );
         pstmt.setInt( parameterIndex++, dno );
         pstmt.setString( parameterIndex++, l.getDisplayPath() );
         pstmt.setLong( parameterIndex++, l.getInBackupJobValue() );
         pstmt.setLong( parameterIndex++, l.getJobValue() );
         pstmt.executeUpdate();
      }
      finally {
         ps.release( pstmt );
      }
      commitIfDue();
   }
}
