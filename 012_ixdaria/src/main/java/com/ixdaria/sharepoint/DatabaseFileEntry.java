/*
 * Extends BlockKey with the parent path, name, type code, backup job and extension type of a
 * stored file. An entry is built from a JDBC row in one of two column layouts, or from plain
 * values. create(ResultSet, ...) picks the layout: the short layout goes through create(long,
 * ...), which fills the BlockKey fields the row lacks with fixed values, while the long layout
 * goes through the ResultSet constructor. getFullPath joins parent and name with a separator from
 * BlockDB or, failing that, the one given at construction.
 */
package com.ixdaria.sharepoint;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang3.ArrayUtils;

public class DatabaseFileEntry
  extends BlockKey
{
  protected String parentPath = null;
  protected String name = null;
  protected String extType = null;
  protected byte typeCode;
  protected long backupByJob;
  /**
   * Fallback separator that getFullPath uses when BlockDB.getPathSeparator returns null for the
   * parent path.
   */
  private String pathSeparator;
  
  /**
   * Every argument except the separator, parent path, name, type code, backup job and extension
   * type goes to BlockKey in the same order.
   */
  public DatabaseFileEntry(int paramInt1, long paramLong1, long paramLong2, long paramLong3, int paramInt2, int paramInt3, long paramLong4, int paramInt4, int paramInt5, boolean paramBoolean1, byte paramByte1, long paramLong5, byte[] paramArrayOfByte1, byte paramByte2, byte[] paramArrayOfByte2, byte paramByte3, int paramInt6, long paramLong6, long paramLong7, long paramLong8, long paramLong9, long paramLong10, long paramLong11, byte paramByte4, VerifyStatus paramVerifyStatus, ChunkState paramChunkState, long paramLong12, boolean paramBoolean2, String paramString1, String paramString2, boolean paramBoolean3, String paramString3, String paramString4, String paramString5, byte paramByte5, long paramLong13, String paramString6, boolean paramBoolean4)
  {
    super(paramInt1, paramLong1, paramLong2, paramLong3, paramInt2, paramInt3, paramLong4, paramInt4, paramInt5, paramBoolean1, paramByte1, paramLong5, paramArrayOfByte1, paramByte2, paramArrayOfByte2, paramByte3, paramInt6, paramLong6, paramLong7, paramLong8, paramLong9, paramLong10, paramLong11, paramByte4, paramVerifyStatus, paramChunkState, paramLong12, paramBoolean2, paramString1, paramString2, paramBoolean3, paramBoolean4);
    
    this.parentPath = paramString4;
    this.name = paramString5;
    this.typeCode = paramByte5;
    this.backupByJob = paramLong13;
    this.extType = paramString6;
    this.pathSeparator = paramString3;
  }
  
  public static DatabaseFileEntry create(long paramLong1, long paramLong2, long paramLong3, int paramInt1, long paramLong4, int paramInt2, int paramInt3, byte[] paramArrayOfByte1, byte paramByte1, byte[] paramArrayOfByte2, byte paramByte2, long paramLong5, long paramLong6, long paramLong7, long paramLong8, long paramLong9, byte paramByte3, VerifyStatus paramVerifyStatus, ChunkState paramChunkState, long paramLong10, String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2, String paramString3, String paramString4, String paramString5, byte paramByte4, long paramLong11, String paramString6, boolean paramBoolean3)
  {
    // Fixes the values the short row lacks: constructor positions 1, 6 and 17 get 0, position 18
    // gets 0L, position 11 gets (byte)1 and position 28 gets true.
    return new DatabaseFileEntry(0, paramLong1, paramLong2, paramLong3, paramInt1, 0, paramLong4, paramInt2, paramInt3, paramBoolean1, (byte)1, paramLong7, paramArrayOfByte1, paramByte1, paramArrayOfByte2, paramByte2, 0, 0L, paramLong5, paramLong6, paramLong7, paramLong8, paramLong9, paramByte3, paramVerifyStatus, paramChunkState, paramLong10, true, paramString1, paramString2, paramBoolean2, paramString3, paramString4, paramString5, paramByte4, paramLong11, paramString6, paramBoolean3);
  }
  

  /**
   * paramBoolean1 chooses the layout. When it is true, 26 columns are read in order with a running
   * index, and true is passed for the flag that the long layout reads from column 10. When it is
   * false, the ResultSet constructor handles the row.
   */
  public static DatabaseFileEntry create(ResultSet paramResultSet, boolean paramBoolean1, String paramString1, String paramString2, boolean paramBoolean2, String paramString3)
  {
    try
    {
      // Columns 18 and 19 hold integer codes used as indexes into BlockKey.verifyStatusValues and
      // verifyResultValues; ArrayUtils.get returns UNKNOWN for an index outside the array.
      int i = 1;if (paramBoolean1) return create(
        paramResultSet.getLong(i++), paramResultSet.getLong(i++), paramResultSet.getLong(i++), paramResultSet.getInt(i++), paramResultSet.getLong(i++), paramResultSet.getInt(i++), paramResultSet.getInt(i++), paramResultSet.getBytes(i++), paramResultSet.getByte(i++), paramResultSet.getBytes(i++), paramResultSet.getByte(i++), paramResultSet.getLong(i++), paramResultSet.getLong(i++), paramResultSet.getLong(i++), paramResultSet.getLong(i++), paramResultSet.getLong(i++), paramResultSet.getByte(i++), (VerifyStatus)ArrayUtils.get(BlockKey.verifyStatusValues, paramResultSet.getInt(i++), VerifyStatus.UNKNOWN), (ChunkState)ArrayUtils.get(BlockKey.verifyResultValues, paramResultSet.getInt(i++), ChunkState.UNKNOWN), paramResultSet.getLong(i++), paramString1, paramString2, true, paramBoolean2, paramString3, paramResultSet
        .getString(i++), paramResultSet
        .getString(i++), paramResultSet
        .getByte(i++), paramResultSet
        .getLong(i++), paramResultSet
        .getString(i++), paramResultSet
        .getBoolean(i++));
      return new DatabaseFileEntry(paramResultSet, paramString1, paramString2, paramBoolean2, paramString3);

    }
    catch (Throwable localThrowable)
    {
      // Every failure, checked SQLException included, propagates unchanged; the leading throw lets
      // the method end without a return.
      throw sneakyThrow(localThrowable);
    }
  }
  
  /**
   * Reads columns 1 to 32 and then column 34, maps columns 25 and 26 the same way with UNKNOWN
   * fallbacks, and passes false at the position that create fills with true.
   */
  public DatabaseFileEntry(ResultSet paramResultSet, String paramString1, String paramString2, boolean paramBoolean, String paramString3) throws SQLException
  {
    this(paramResultSet
      .getInt(1), paramResultSet
      .getLong(2), paramResultSet
      .getLong(3), paramResultSet
      .getLong(4), paramResultSet
      .getInt(5), paramResultSet
      .getInt(6), paramResultSet
      .getLong(7), paramResultSet
      .getInt(8), paramResultSet
      .getInt(9), paramResultSet
      .getBoolean(10), paramResultSet
      .getByte(11), paramResultSet
      .getLong(12), paramResultSet
      .getBytes(13), paramResultSet
      .getByte(14), paramResultSet
      .getBytes(15), paramResultSet
      .getByte(16), paramResultSet
      .getInt(17), paramResultSet
      .getLong(18), paramResultSet
      .getLong(19), paramResultSet
      .getLong(20), paramResultSet
      .getLong(21), paramResultSet
      .getLong(22), paramResultSet
      .getLong(23), paramResultSet
      .getByte(24), (VerifyStatus)ArrayUtils.get(BlockKey.verifyStatusValues, paramResultSet
      .getInt(25), VerifyStatus.UNKNOWN), (ChunkState)ArrayUtils.get(BlockKey.verifyResultValues, paramResultSet.getInt(26), ChunkState.UNKNOWN), paramResultSet.getLong(27), false, paramString1, paramString2, paramBoolean, paramString3, paramResultSet
      .getString(28), paramResultSet
      .getString(29), paramResultSet
      .getByte(30), paramResultSet
      .getLong(31), paramResultSet
      .getString(32), paramResultSet
      
      .getBoolean(34));
  }
  

  /**
   * Example: parent "/docs", separator "/" and name "a.txt" give "/docs/a.txt"; parent "/docs/"
   * gives the same result without a doubled separator.
   */
  public String getFullPath()
  {
    // A null parent yields an empty path, and an empty parent yields the bare name, which may
    // itself be null.
    if (this.parentPath == null) { return "";
    }
    if ("".equals(this.parentPath)) return this.name;
    // BlockDB's separator for this parent path takes priority over the stored one.
    String sSlash = BlockDB.getPathSeparator(this.parentPath);
    if (sSlash == null) sSlash = this.pathSeparator;
    if (this.parentPath.endsWith(sSlash)) return this.parentPath + this.name;
    return this.parentPath + sSlash + this.name;
  }
  
  /**
   * A null name or extension reads as an empty string here.
   */
  public String getName() { return this.name == null ? "" : this.name; }
  
  public String getExtType() {
    return this.extType == null ? "" : this.extType;
  }
  
  public byte getTypeCode() { return this.typeCode; }
  
  public long getBackupByJob()
  {
    return this.backupByJob;
  }
  
  @Override
  public String toString()
  {
    String sRet = super.toString();
    
    sRet = sRet + "[ParentPath=" + this.parentPath + "]";
    sRet = sRet + "[Name=" + this.name + "]";
    sRet = sRet + "[TypeCode " + this.typeCode + "]";
    sRet = sRet + "[File BackupByJob " + this.backupByJob + "]";
    sRet = sRet + "[ExtType=" + this.extType + "]";
    
    return sRet;
  }
  
  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
