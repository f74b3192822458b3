/*
 * A Google Drive entry stored as a row of a temporary table: besides the base attribute data it
 * keeps the full path, the parent path derived from it, the Drive file id and parent id, and
 * whether the item is a Google Apps file. Constructors build it either from a Drive API File or
 * from another attribute. write and parseBytes persist path, parent id and file id in that order,
 * and compareTo and isIdentical use these fields. The duplicate flag is set by the folder iterator
 * and is neither written nor copied.
 */
package com.ixdaria.afc.cloud.gdrive;

import com.ixdaria.cloud.DriveItemType;
import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.cloud.AbstractFileAttributeWithParentPath;
import com.ixdaria.afc.cloud.CopyableFileAttribute;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;
import com.google.api.services.drive.model.File;

import java.io.UnsupportedEncodingException;

/**
 * Rows sort by parent path, then type, sortedName, name and file id, so entries of one folder with
 * the same type and name sit next to each other, which GDriveFolderIterator.nextUnique needs to
 * detect duplicates.
 */
@SortKeys( fields = { "sParentPath", "fsoType", "sortedName", "name", "sFileId" }, orders = { TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND } )
public class GDriveFileAttribute
  extends AbstractFileAttributeWithParentPath< GDriveFileAttribute >
  implements CopyableFileAttribute
{
  @PersistedField
  private String sFullPath;

  @PersistedField
  private String sFileId = "";

  @PersistedField
  private String sParentFileId;

  @PersistedField
  private boolean bGoogleAppsFile;

  @PersistedField
  private String sParentPath = "";

  // Not persisted, not written by write and not compared by isIdentical; the iterator sets it on
  // an entry followed by rows with the same name and parent path.
  private boolean bDuplicated = false;

  public GDriveFileAttribute()
  {
    super();
  }

  public GDriveFileAttribute( String sName, FileSystemObjectType fsoType, long lLastModified )
  {
    super( sName, fsoType, lLastModified );
  }

  // The file id and Google Apps flag come from the Drive File itself, so googleFile must not be
  // null; the parent path is computed from sFullPath.
  public GDriveFileAttribute( String sParentFileId, File googleFile, String sFullPath, String sName, FileSystemObjectType fsoType, long lLastModified, long lSize, int nCrc, IBptree$IKey joinKey, RowID rowId, boolean bGzip, boolean bEncrypt )
  {
    super( sName, fsoType, lLastModified, lSize, nCrc, joinKey, rowId, bGzip, bEncrypt );
    this.sFullPath = sFullPath;
    this.sFileId = googleFile.getId();
    this.sParentFileId = sParentFileId;
    this.bGoogleAppsFile = GDriveFiles.isGoogleAppsFile( googleFile );

    this.sParentPath = getParentPath( sFullPath );
  }

  public GDriveFileAttribute( String sParentFileId, File googleFile, String sFullPath, String sName, int nCrc, IBptree$IKey joinKey, RowID rowId, boolean bGzip, boolean bEncrypt )
  {
    // Derives type, time and size from the Drive File: a folder mime type gives DIRECTORY with
    // time 0 and size 0; otherwise FILE with the modified time in ms and the size, or 0 when Drive
    // reports none. E.g. a file of 2048 bytes keeps 2048.
    this( sParentFileId, googleFile, sFullPath, sName, DriveItemType.FOLDER.mimeType.equals( googleFile.getMimeType() ) ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE, DriveItemType.FOLDER.mimeType.equals( googleFile.getMimeType() ) ? 0L : googleFile.getModifiedTime().getValue(), DriveItemType.FOLDER.mimeType.equals( googleFile.getMimeType() ) || googleFile.getSize() == null ? 0L : googleFile.getSize(), nCrc, joinKey, rowId, bGzip, bEncrypt );
  }

  public GDriveFileAttribute( String sParentFileId, File googleFile, String sFullPath, String sName, boolean bGzip, boolean bEncrypt )
  {
    // Uses -1 for the CRC and null for join key and row id.
    this( sParentFileId, googleFile, sFullPath, sName, -1, null, null, bGzip, bEncrypt );
  }

  public GDriveFileAttribute( String sParentFileId, File googleFile, String sFullPath, String sName )
  {
    this( sParentFileId, googleFile, sFullPath, sName, false, false );
  }

  public GDriveFileAttribute( String sParentFileId, String sFileId, String sFullPath, FileAttribute fileAttribute, boolean bIsGoogleAppsFile )
  {
    this( sParentFileId, sFileId, sFullPath, fileAttribute.getName(), fileAttribute, bIsGoogleAppsFile );
  }

  // Copies the base data from fileAttribute but takes name, ids, path and Apps flag from the
  // arguments; the parent path is computed from the sFullPath argument as passed in.
  public GDriveFileAttribute( String sParentFileId, String sFileId, String sFullPath, String sName, FileAttribute fileAttribute, boolean bIsGoogleAppsFile )
  {
    super( sName, fileAttribute.getFileSystemObjectType(), fileAttribute.getLastModified(), fileAttribute.getSize(), fileAttribute.getCrc(), fileAttribute.isGzip(), fileAttribute.isEncrypt() );
    this.sFullPath = sFullPath;
    // If the last segment of the path is not sName, it is replaced by sName, e.g. "a/b/old"
    // with "new" gives "a/b/new"; a path with no "/" is kept unchanged.
    if ( sFullPath != null )
    {
      if ( !sFullPath.equals( sName ) && !sFullPath.endsWith( "/" + sName ) )
      {
        last_slash: {
          int idx = sFullPath.lastIndexOf( "/" );
          if ( idx < 0 )
            break last_slash;
          this.sFullPath = sFullPath.substring( 0, idx + 1 ) + sName;
        }
      }
      else
      {
        this.sFullPath = sFullPath;
      }
    }
    this.sFileId = sFileId;
    this.sParentFileId = sParentFileId;
    this.bGoogleAppsFile = bIsGoogleAppsFile;

    this.sParentPath = getParentPath( sFullPath );
  }

  public GDriveFileAttribute( GDriveFileAttribute ref )
  {
    this( ref.getName(), ref );
  }

  // Copy under a possibly new name; through the constructor above the last path segment follows
  // the name, e.g. "a/x.txt" copied as "y.txt" becomes "a/y.txt", and the duplicate flag starts
  // false.
  public GDriveFileAttribute( String sName, GDriveFileAttribute fileAttribute )
  {
	    this( fileAttribute.sParentFileId, fileAttribute.sFileId, fileAttribute.sFullPath, sName, fileAttribute, fileAttribute.bGoogleAppsFile );
  }

  public String getFullPath()
  {
    return sFullPath;
  }

  public void setFullPath( String sFullPath )
  {
    this.sFullPath = sFullPath;
  }

  public boolean isGoogleAppsFile()
  {
    return bGoogleAppsFile;
  }

  public void setGoogleAppsFile( boolean bGoogleAppsFile )
  {
    this.bGoogleAppsFile = bGoogleAppsFile;
  }

  @Override
  public String getFileId()
  {
    return sFileId;
  }

  @Override
  public String getParentFileId()
  {
    return sParentFileId;
  }

  public void setParentFileId( String sParentFileId )
  {
    this.sParentFileId = sParentFileId;
  }

  @Override
  public String getParentPath()
  {
    return sParentPath;
  }

  @Override
  public void setParentPath( String sParentPath )
  {
    this.sParentPath = sParentPath;
  }

  public boolean isDuplicated()
  {
    return bDuplicated;
  }

  public void setDuplicated( boolean bDuplicated )
  {
    this.bDuplicated = bDuplicated;
  }

  // Must read fields in the same order write emits them: full path, parent file id, file id.
  // Parent path is rebuilt from the full path; the Google Apps flag is not restored here.
  @Override
  public int parseBytes( byte[] data, int offset, int length )
  {
    // The base fields come first in the byte layout; the offset after them is where this class's
    // strings start.
    offset = super.parseBytes( data, offset, length );

    try
    {
      // One buffer is reused for the three strings; setLength(0) between reads keeps each value
      // from including the previous one.
      StringBuffer buffer = new StringBuffer( 1024 );
      offset = StringUtil.parseString( data, offset, true, "UTF8", buffer );
      sFullPath = buffer.toString();
      sParentPath = getParentPath( sFullPath );
      buffer.setLength( 0 );

      offset = StringUtil.parseString( data, offset, true, "UTF8", buffer );
      sParentFileId = buffer.toString();
      buffer.setLength( 0 );

      offset = StringUtil.parseString( data, offset, true, "UTF8", buffer );
      sFileId = buffer.toString();
      return offset;
    }
    catch ( UnsupportedEncodingException e )
    {
      // UTF-8 must be supported by every Java runtime, so this checked exception is wrapped as
      // unchecked.
      throw new RuntimeException( "[GDriveFileAttribute.parseBytes] Unexpected UnsupportedEncodingException" , e );
    }
  }

  @Override
  public int write( ByteStream buffer )
  {
    super.write( buffer );
    buffer.write( sFullPath );
    buffer.write( sParentFileId );
    buffer.write( sFileId );
    // Returns the stream's total data size after these writes, not only the bytes this object
    // added.
    return buffer.getDataSize();
  }

  @Override
  public GDriveFileAttribute copy()
  {
    return new GDriveFileAttribute( this );
  }

  @Override
  public boolean isIdentical( GDriveFileAttribute other )
  {
    if ( this == other )
      return true;
    if ( other == null )
      return false;
    // Nulls compare equal only to nulls; the duplicate flag is not part of identity.
    return super.isIdentical( other ) && ( sFullPath == null ? other.sFullPath == null : sFullPath.equals( other.sFullPath ) ) && ( sParentPath == null ? other.sParentPath == null : sParentPath.equals( other.sParentPath ) ) && ( sFileId == null ? other.sFileId == null : sFileId.equals( other.sFileId ) ) && ( sParentFileId == null ? other.sParentFileId == null : sParentFileId.equals( other.sParentFileId ) ) && ( bGoogleAppsFile == other.bGoogleAppsFile );
  }

  public int compareTo( GDriveFileAttribute other )
  {
    if ( this == other )
      return 0;
    // A null other sorts after this one.
    if ( other == null )
      return -1;

    int result = 0;
    // Parent path decides first, with null before any path, e.g. "a" before "b"; ties fall to the
    // base comparison, then to file id with the same null rule.
    if ( sParentPath != null && other.sParentPath != null )
      result = sParentPath.compareTo( other.sParentPath );
    else if ( sParentPath == null && other.sParentPath != null )
      result = -1;
    else if ( sParentPath != null && other.sParentPath == null )
      result = 1;
    if ( result != 0 )
      return result;

    result = super.compareTo( other );
    if ( result != 0 )
      return result;

    if ( sFileId != null && other.sFileId != null )
      result = sFileId.compareTo( other.sFileId );
    else if ( sFileId == null && other.sFileId != null )
      result = -1;
    else if ( sFileId != null && other.sFileId == null )
      result = 1;
    if ( result != 0 )
      return result;

    return 0;
  }

}
