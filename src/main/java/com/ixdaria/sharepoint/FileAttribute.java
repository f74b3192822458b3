package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

/**
 * This class contains basic information about a file or directory.
 * 
 */
public class FileAttribute implements Row, SortKey, CloudConfig2
{
  /**
   * Sentinel value. isValid compares path text, so any instance whose path is this text counts as
   * invalid, not only this one.
   */
  public static final FileAttribute notFound =
    new FileAttribute( "File attribute not found", FileType2.UNKNOWN );

  protected String path;
  protected FileType2 type;
  protected long modifiedTime;
  protected long size;
  protected int attributes;
  protected boolean readOnly;
  protected boolean hidden;
  protected String displayName = "";

  protected String linkTarget = "";

  protected Key2 ownerInfo;

  protected RowID aclInfo;

  /** file ID in the Index, -1 by default **/
  protected long fileId = -1;

  /** files encrypted **/
  protected boolean encrypted = false;

  protected boolean deleted = false;

  protected boolean link = false;

  protected boolean indexed = true;

  protected ContentHash checksumInfo;

  protected long version = -1;

  protected int versionIndex = -1;

  /**
   * Constructor
   */
  public FileAttribute()
  {
  }

  /**
   * Constructor
   * 
   * @param path
   * @param type
   */
  public FileAttribute( String path, FileType2 type )
  {
    // -1 marks modifiedTime, size and attributes as unknown. isSameAs treats attributes of -1 as
    // matching any value.
    this( path, type, -1, -1, -1 );
  }

  /**
   * Constructor
   * 
   * @param path
   * @param type
   * @param modifiedTime
   */
  public FileAttribute( String path, FileType2 type, long modifiedTime )
  {
    this( path, type, modifiedTime, -1, -1 );
  }

  /**
   * Constructor
   * 
   * @param path
   * @param type
   * @param modifiedTime
   * @param size
   * @param attributes
   */
  public FileAttribute( String path, FileType2 type, long modifiedTime, long size, int attributes )
  {
    this( path, type, modifiedTime, size, attributes, false, false );
  }

  /**
   * Constructor
   * 
   * @param path
   * @param type
   * @param modifiedTime
   * @param size
   * @param attributes
   * @param readOnly
   * @param hidden
   */
  public FileAttribute( String path, FileType2 type, long modifiedTime, long size, int attributes,
                        boolean readOnly, boolean hidden )
  {
    this( path, type, modifiedTime, size, attributes, null, null, readOnly, hidden );
  }

  /**
   * Constructor
   * 
   * @param path
   * @param type
   * @param modifiedTime
   * @param size
   * @param attributes
   * @param ownerInfo
   * @param aclInfo
   * @param readOnly
   * @param hidden
   */
  public FileAttribute( String path, FileType2 type, long modifiedTime, long size, int attributes, Key2 ownerInfo,
                        RowID aclInfo, boolean readOnly, boolean hidden )
  {
    this.path = path; //don't call setter
    // displayName starts out equal to path; setPath does not change it afterwards.
    this.displayName = path;
    this.type = type;
    this.modifiedTime = modifiedTime;
    this.size = size;
    this.attributes = attributes;
    this.ownerInfo = ownerInfo;
    this.aclInfo = aclInfo;
    this.readOnly = readOnly;
    this.hidden = hidden;
  }

  /**
   * Constructor
   * 
   * @param other
   */
  public FileAttribute( FileAttribute other )
  {
    this( other.path, other );
  }

  /**
   * Constructor
   * 
   * @param path
   * @param other
   */
  public FileAttribute( String path, FileAttribute other )
  {
    // ownerInfo is duplicated and aclInfo is wrapped in a new RowID. fileId, encrypted, deleted,
    // link, indexed, checksumInfo and linkTarget keep their defaults, and displayName becomes the
    // given path.
    this( path, other.type, other.modifiedTime, other.size, other.attributes,
          ( other.ownerInfo != null ? other.ownerInfo.copy() : null ), new RowID( other.aclInfo ),
          other.readOnly, other.hidden );
    this.version = other.version;
    this.versionIndex = other.versionIndex;
  }

  /**
   * For interface {@link Row}. Parses the attributes from the given bytes.
   * 
   * @return int startPos: the position of the next element
   */
  @Override
  public int parse2( byte[] source, int startPos, int length )
  {
    try
    {
      StringBuffer tmp = new StringBuffer( 128 );
      // Layout: path, int type, long modifiedTime, long size, int attributes, one byte each for
      // readOnly and hidden, then displayName and linkTarget. The fixed part is 4+8+8+4+1+1 = 26
      // bytes. The order must match write().
      int pos = StringUtil.readString( source, startPos, true, "UTF8", tmp );
      this.path = tmp.toString();
      int intTemp = LongByteConverter.toInt( source, pos, true );
      pos += 4;
      // write() stores type.ordinal(), so the value read here is that ordinal.
      type = FileType2.fromValue( intTemp );
      modifiedTime = LongByteConverter.toLong( source, pos, true );
      pos += 8;
      size = LongByteConverter.toLong( source, pos, true );
      pos += 8;
      attributes = LongByteConverter.toInt( source, pos, true );
      pos += 4;
      readOnly = LongByteConverter.toBoolean( source, pos );
      pos += 1;
      hidden = LongByteConverter.toBoolean( source, pos );
      pos += 1;
      pos = StringUtil.readString( source, pos, true, "UTF8", tmp );
      this.displayName = tmp.toString();
      pos = StringUtil.readString( source, pos, true, "UTF8", tmp );
      this.linkTarget = tmp.toString();
      return pos;
    }
    catch ( UnsupportedEncodingException e )
    {
      // "UTF8" is a charset every Java runtime must support, so this path is not expected to run.
      throw new RuntimeException( "[FileAttribute.parseBytes] Unexpected UnsupportedEncodingException", e );
    }
  }

  /**
   * Writes the attributes to the given writer.
   * 
   * @return int: the writer position after writing
   */
  @Override
  public int write( DataWriter writer )
  {
    writer.write( path );
    // Order must match parse2. Version, fileId, flags, owner, ACL and checksum are not written, so
    // they are lost in a write/parse round trip.
    writer.write( type.ordinal() );
    writer.write( modifiedTime );
    writer.write( size );
    writer.write( attributes );
    writer.write( readOnly );
    writer.write( hidden );
    writer.write( displayName );
    writer.write( linkTarget );
    return writer.getPosition();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public RowID getRowId()
  {
    return aclInfo;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setRowId( RowID newId )
  {
    aclInfo = newId;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Key2 getKey()
  {
    return ownerInfo;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setKey( Key2 key )
  {
    ownerInfo = key;
  }

  /**
   * Return new instance with copy data from existing instances.
   * 
   * @return {@link FileAttribute} the new instance that copy data
   */
  public FileAttribute copy2()
  {
    FileAttribute copy = new FileAttribute( this );
    copy.displayName = displayName;
    copy.linkTarget = linkTarget;
    copy.fileId = fileId;
    copy.encrypted = encrypted;
    copy.deleted = deleted;
    copy.link = link;
    copy.indexed = indexed;
    return copy;
  }

  @Override
  public String toString()
  {
    if ( type == FileType2.DIRECTORY )
    {
      // Directories get a trailing '/' after the path.
      return getClass().getName() + "@" + Integer.toHexString( super.hashCode() ) + " \"" + getPath() + "/\"";
    }
    else
    {
      return getClass().getName() + "@" + Integer.toHexString( super.hashCode() ) + " \"" + getPath() + "\"";
    }
  }

  /**
   * Get file path
   * 
   * @return File path
   */
  public String getPath()
  {
    return path;
  }

  public String getName()
  {
    return getPath();
  }

  public void setDisplayName( String newName )
  {
    this.displayName = newName;
  }

  /**
   * Set file path
   * 
   * @param path the file path
   */
  public void setPath( String path )
  {
    this.path = path;
  }

  /**
   * Get last modified time.
   * 
   * @return long: modified time in millisec from epoch
   */
  public long getModifiedTime()
  {
    return modifiedTime;
  }

  public long getLastModified()
  {
    return getModifiedTime();
  }

  /**
   * Set last modified time.
   * 
   * @param modifiedTime: modified time in millisec from epoch
   */
  public void setModifiedTime( long modifiedTime )
  {
    this.modifiedTime = modifiedTime;
  }

  /**
   * Get file size.
   * 
   * @return long: size in byte
   */
  public long getSize()
  {
    return size;
  }

  /**
   * Set file size.
   * 
   * @param size: file size in byte
   */
  public void setSize( long size )
  {
    this.size = size;
  }

  /**
   * Get attributes of the file.
   * 
   * @return file attributes
   */
  public int getAttributes()
  {
    return attributes;
  }

  /**
   * Set attributes for the file.
   * 
   * @param attributes
   */
  public void setAttributes( int attributes )
  {
    this.attributes = attributes;
  }

  /**
   * @return the version of this file. -1 means that there is no version information available for this instance.
   */
  public long getVersion()
  {
    return version;
  }

  /**
   * @return the index of this version of this file. -1 means that no version index is available for this instance.
   */
  public int getVersionIndex()
  {
    return versionIndex;
  }

  /**
   * Setter
   * 
   * @param version
   * @param versionIndex
   */
  public void setVersion( long version, int versionIndex )
  {
    this.version = version;
    this.versionIndex = versionIndex;
  }

  /**
   * Is the file read only?
   * 
   * @return boolean: true if the file is set as read only
   */
  public boolean isReadOnly()
  {
    return readOnly;
  }

  /**
   * Set if the file is read only.
   * 
   * @param readOnly
   */
  public void setReadOnly( boolean readOnly )
  {
    this.readOnly = readOnly;
  }

  /**
   * Is the file/folder hidden?
   * 
   * @return boolean: true if the file is set to be hidden
   */
  public boolean isHidden()
  {
    return hidden;
  }

  /**
   * Set if the file/folder is hidden.
   * 
   * @param hidden
   */
  public void setHidden( boolean hidden )
  {
    this.hidden = hidden;
  }

  /**
   * Get the file type.
   * 
   * @return FileType2: the type of the file
   */
  public FileType2 getType()
  {
    return type;
  }

  /**
   * Set the file type
   * 
   * @param type
   */
  public void setType( FileType2 type )
  {
    this.type = type;
  }

  /**
   * Which file path the link is pointed to?
   * 
   * @return String: the link target
   */
  public String getLinkTarget()
  {
    return linkTarget;
  }

  /**
   * Set the path of the file which this file is linked to
   * 
   * @param linkTarget
   */
  public void setLinkTarget( String linkTarget )
  {
    this.linkTarget = linkTarget;
  }

  /**
   * is the file/dir deleted (false by default)
   * 
   * @return boolean is the file/dir deleted (false by default)
   */
  public boolean isDeleted()
  {
    return deleted;
  }

  /**
   * Mark file deleted
   * 
   * @param deleted
   */
  public void setDeleted( boolean deleted )
  {
    this.deleted = deleted;
  }

  /**
   * is the file/dir a link (false by default)
   * 
   * @return boolean is the file/dir a link (false by default)
   */
  public boolean isLink()
  {
    return link;
  }

  /**
   * Mark file a link
   * 
   * @param link
   */
  public void setLink( boolean link )
  {
    this.link = link;
  }

  /**
   * @return boolean is the file encrypted (false by default)
   */
  public boolean isEncrypted()
  {
    return encrypted;
  }

  /**
   * Mark file encrypted
   * 
   * @param encrypted
   */
  public void setEncrypted( boolean encrypted )
  {
    this.encrypted = encrypted;
  }

  /**
   * Get file ID in the Index, or -1 if not set
   * 
   * @return long - file ID in the Index, or -1 if not set
   */
  public long getFileId()
  {
    return fileId;
  }

  /**
   * Setter
   * 
   * @param fileId
   */
  public void setFileId( long fileId )
  {
    this.fileId = fileId;
  }

  /**
   * @return boolean indexed (true by default)
   */
  public boolean isIndexed()
  {
    return indexed;
  }

  /**
   * Set indexed
   * 
   * @param indexed
   */
  public void setIndexed( boolean indexed )
  {
    this.indexed = indexed;
  }

  /**
   * Compares size, type, attributes, path and modified time. If either side is a {@link FtpFileAttribute}, modified times
   * within one second are treated as equal.
   * 
   * @param obj : the other object to be compared
   * @return boolean: true if equals
   */
  public boolean isSameAs( Object obj, boolean ignoreSize, boolean ignoreModifiedTime )
  {
    if ( this == obj ) return true;
    if ( !( obj instanceof FileAttribute ) ) return false;
    FileAttribute f = (FileAttribute)obj; //other

    // FTP timestamps match within one second. For example, 1000 and 2000 are equal, while 1000 and
    // 2001 are not.
    if ( this instanceof FtpFileAttribute || f instanceof FtpFileAttribute )
    {
      return ( ignoreSize || size == f.size ) && type == f.type
             && ( attributes == -1 || f.attributes == -1 || attributes == f.attributes ) && path.equals( f.path )
             && ( ignoreModifiedTime || Math.abs( getModifiedTime() - f.getModifiedTime() ) <= 1000 );
    }
    else
    {
      return ( ignoreSize || size == f.size ) && type == f.type
             && ( attributes == -1 || f.attributes == -1 || attributes == f.attributes ) && path.equals( f.path )
             && ( ignoreModifiedTime || getModifiedTime() == f.getModifiedTime() );
    }
  }

  public boolean isValid()
  {
    return path != null && !"File attribute not found".equals( path );
  }

  /**
   * Compare current file attributes to the given other by type, then by display name, then by path.
   * 
   * @param other
   * @return int 0 if same, 1 if f1 > given other, -1 if f1 < given other
   */
  public int compareByKey( FileAttribute other )
  {
    // Ordering is type ordinal, then displayName, then path; a null in any of these sorts before a
    // non-null. Size and times are not compared.
    if ( this == other ) return 0;

    if ( type != null && other.type != null )
    {
      if ( type.ordinal() < other.type.ordinal() )
        return -1;
      else if ( type.ordinal() > other.type.ordinal() ) return 1;
    }
    else if ( type == null && other.type != null )
    { return -1; }
    else if ( type != null && other.type == null )
    { return 1; }

    int comparedInt = 0;
    if ( displayName != null && other.displayName != null )
    {
      comparedInt = displayName.compareTo( other.displayName );
    }
    else if ( displayName == null && other.displayName != null )
      comparedInt = -1;
    else if ( displayName != null && other.displayName == null )
      comparedInt = 1;
    if ( comparedInt != 0 )
    {
      return comparedInt;
    }
    if ( path != null && other.path != null )
    {
      comparedInt = path.compareTo( other.path );
    }
    else if ( path == null && other.path != null )
      comparedInt = -1;
    else if ( path != null && other.path == null )
      comparedInt = 1;
    if ( comparedInt != 0 )
    {
      return comparedInt;
    }
    return 0;
  }

  /**
   * Equal when both are of the same class and {@link #compareByKey(FileAttribute)} returns 0.
   * 
   * @param o : the other object to be compared
   * @return boolean: true if equals
   */
  @Override
  public boolean equals( Object o )
  {
    if ( this == o ) return true;
    if ( o == null || getClass() != o.getClass() )
      return false;
    FileAttribute f = (FileAttribute)o; // other
    // Size, times and flags are not part of equality, so two entries with the same type, display
    // name and path are equal.
    return compareByKey( f ) == 0;
  }

  @Override
  public int hashCode()
  {
    int h = type != null ? type.ordinal() : -1;
    h = 31 * h + ( displayName != null ? displayName.hashCode() : 0 );
    h = 31 * h + ( path != null ? path.hashCode() : 0 );
    return h;
  }

  @Override
  public Row copy()
  {
    return copy2();
  }

  @Override
  public int compareTo( Object o )
  {
    // Throws ClassCastException when o is not a FileAttribute.
    return compareByKey( (FileAttribute)o );//must be only a FA when call this method
  }
}
