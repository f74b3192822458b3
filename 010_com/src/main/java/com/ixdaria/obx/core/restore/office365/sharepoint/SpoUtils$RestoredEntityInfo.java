/*
 * Holds what a restore knows about one entity: its names, URLs, owner, type, description and
 * original properties. It also owns a disk-backed tree of SubInfo values keyed by string. write
 * and parseBytes carry the entity fields, plus only the table prefix and base directory of the
 * tree. Each tree accessor throws if infoMap is null and reopens the tree if close has run.
 * Checked failures pass through sneakyThrow unchanged. cleanup deletes the table, and every later
 * accessor throws.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint;

import com.ixdaria.afc.bfs.ByteParsable;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obcs.ByteWritable;
import com.ixdaria.obcs.ByteWriter;
import com.ixdaria.obcs.PropertyMap;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import com.ixdaria.afc.util.ExceptionUtil;

public class SpoUtils$RestoredEntityInfo extends IBptree$SimpleValue
  implements ByteParsable, ByteWritable
{
  /**
   * Starts as an empty map, so write can call toString on it even if setOriginalProperties never
   * ran.
   */
  protected PropertyMap originalProperties = new PropertyMap();
  protected String entityName;
  protected String entityUrl;
  protected String parentUrl;
  protected String ownerName;
  protected EntityType entityType;
  protected String description;
  private BlockDB infoMap;
  private String tablePrefix;
  private File baseDir;
  /**
   * Set by close. While it is true, open builds the tree again.
   */
  private boolean closed = false;

  public SpoUtils$RestoredEntityInfo()
  {
  }

  public SpoUtils$RestoredEntityInfo(File baseDir, String sKey)
  {
    this.baseDir = baseDir;
    // A missing base directory is created before the tree is placed in it.
    if (!this.baseDir.exists())
      FileUtil.createDirs(this.baseDir);
    // The prefix ends with the current time in milliseconds and the key's hash. The same key used
    // at different times therefore gets different tables.
    this.tablePrefix = ("CLOUDC" + "ACHE_PREFIX" + System.currentTimeMillis() + sKey.hashCode());
    // The final flag is true here and false in open. That flag is the only argument that differs
    // between first creation and reopening.
    this.infoMap = BlockDB.getDefaultBDB(this.baseDir, this.tablePrefix, IBptree$SimpleKey.class, SpoUtils$RestoredEntityInfo$SubInfo.class, true);

    this.closed = false;
  }

  public SpoUtils$RestoredEntityInfo(SpoUtils$RestoredEntityInfo other)
  {
    this.baseDir = other.baseDir;
    this.tablePrefix = other.tablePrefix;
    // The copy shares the same tree object and properties map. Closing or cleaning up through one
    // instance acts on the table the other one uses.
    this.infoMap = other.infoMap;
    this.closed = other.closed;
    this.originalProperties = other.originalProperties;
    this.entityName = other.entityName;
    this.entityUrl = other.entityUrl;
    this.parentUrl = other.parentUrl;
    this.ownerName = other.ownerName;
    this.entityType = other.entityType;
    this.description = other.description;
  }

  protected void setOriginalProperties(PropertyMap properties)
  {
    this.originalProperties = properties;
  }

  protected void update(String sEntityName, String sEntityUrl, String sParentUrl, String sOwnerName, EntityType entityType, String sDescription)
  {
    this.entityName = sEntityName;
    this.entityUrl = sEntityUrl;
    this.parentUrl = sParentUrl;
    this.ownerName = sOwnerName;
    this.entityType = entityType;
    this.description = sDescription;
  }

  protected void open()
  {
    // Reopens only when there is no map or close has run. An open map is reused as it is.
    if ((this.infoMap == null) || (this.closed))
    {
      this.infoMap = BlockDB.getDefaultBDB(this.baseDir, this.tablePrefix, IBptree$SimpleKey.class, SpoUtils$RestoredEntityInfo$SubInfo.class, false);
      this.closed = false;
    }
  }

  protected SpoUtils$RestoredEntityInfo$SubInfo getSubInfo(String sKey)
  {
    try
    {
      // A null map, as after cleanup, fails with BdbException instead of being reopened. The other
      // accessors apply the same check.
      if (this.infoMap == null)
        throw new BdbException("SubInfo map is close already");
      open();
      IBptree$SimpleKey key = new IBptree$SimpleKey(sKey);
      // getFirst is used, so a key that holds several values yields only the first.
      return (SpoUtils$RestoredEntityInfo$SubInfo)this.infoMap.getFirst(key);
    }
    catch (Throwable thrown)
    {
      // Checked exceptions such as BdbException leave through sneakyThrow, so no throws clause is
      // needed.
      throw sneakyThrow(thrown);
    }
  }

  protected void addSubInfo(String sKey, SpoUtils$RestoredEntityInfo$SubInfo subInfo)
  {
    try
    {
      if (this.infoMap == null)
        throw new BdbException("SubInfo map is close already");
      open();
      IBptree$SimpleKey key = new IBptree$SimpleKey(sKey);
      this.infoMap.insert(key, subInfo);
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }

  public void cleanup()
  {
    if (this.infoMap != null)
    {
      // Deletes the table and drops the reference, so every later accessor throws. close alone
      // keeps the reference so the tree can be reopened.
      this.infoMap.deleteTable();
      this.infoMap = null;
    }
  }

  public void close()
  {
    if (this.infoMap != null)
    {
      this.infoMap.close();
      // infoMap is kept after close. Only the flag records that the map must be reopened.
      this.closed = true;
    }
  }

  public Iterator getInfoIterator()
  {
    try
    {
      if (this.infoMap == null)
        throw new BdbException("SubInfo map is close already");
      open();
      return this.infoMap.iterator();
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }

  public Iterator searchInfo(IBptree$SimpleKey key)
  {
    try
    {
      if (this.infoMap == null)
        throw new BdbException("SubInfo map is close already");
      open();
      return this.infoMap.list(key, IBptree.LIST_MODE, false);
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }

  public String getInfoMapPath()
  {
    return this.infoMap.getTablePath();
  }

  public int parseBytes(byte[] bytes, int offset, int length)
    throws BdbException
  {
    try
    {
      StringBuffer buffer = new StringBuffer(128);
      // Reads the fields in the order write emits them: properties text, five entity strings,
      // table prefix, base directory path, then the type ordinal.
      int pos = StringUtil.readString(bytes, offset, true, "UTF8", buffer);
      String sProperties = buffer.toString();
      try
      {
        this.originalProperties = new PropertyMap(sProperties);
      }
      catch (Throwable t)
      {
        // A properties string that cannot be parsed becomes a BdbException, the checked failure
        // this method declares.
        throw new BdbException(ExceptionUtil.getMessage(t));
      }
      pos = StringUtil.readString(bytes, pos, true, "UTF8", buffer);
      this.entityName = buffer.toString();
      pos = StringUtil.readString(bytes, pos, true, "UTF8", buffer);
      this.entityUrl = buffer.toString();
      pos = StringUtil.readString(bytes, pos, true, "UTF8", buffer);
      this.parentUrl = buffer.toString();
      pos = StringUtil.readString(bytes, pos, true, "UTF8", buffer);
      this.ownerName = buffer.toString();
      pos = StringUtil.readString(bytes, pos, true, "UTF8", buffer);
      this.description = buffer.toString();
      pos = StringUtil.readString(bytes, pos, true, "UTF8", buffer);
      this.tablePrefix = buffer.toString();
      pos = StringUtil.readString(bytes, pos, true, "UTF8", buffer);
      String sBaseDir = buffer.toString();
      this.baseDir = new File(sBaseDir);
      // The type is stored as an ordinal. Reordering the EntityType constants would change how
      // saved records decode.
      this.entityType = EntityType.fromOrdinal(ByteUtil.readInt(bytes, pos));
      // The ordinal is a 4-byte int, so the record ends four bytes after pos.
      return pos + 4;
    }
    catch (UnsupportedEncodingException e)
    {
      throw new RuntimeException("[RestoredEntityInfo.parseBytes] Unexpected UnsupportedEncodingException", e);
    }
  }

  public int write(ByteWriter writer)
  {
    writer.writeString(this.originalProperties.toString());
    writer.writeString(this.entityName);
    writer.writeString(this.entityUrl);
    writer.writeString(this.parentUrl);
    writer.writeString(this.ownerName);
    writer.writeString(this.description);
    writer.writeString(this.tablePrefix);
    // The absolute path is written so that the parsed File does not depend on the working
    // directory.
    writer.writeString(this.baseDir.getAbsolutePath());
    writer.writeInt(this.entityType.ordinal());
    return writer.getLength();
  }

  public Object copy()
  {
    return new SpoUtils$RestoredEntityInfo(this);
  }

  public String toString()
  {
    return getClass().getName() + "@" + Integer.toHexString(super.hashCode()) + " " + '"' + this.tablePrefix + '"';
  }

  // Rethrows any throwable, checked or not, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The cast to T is unchecked and erased, so the original throwable leaves as it is. The
    // RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }
}
