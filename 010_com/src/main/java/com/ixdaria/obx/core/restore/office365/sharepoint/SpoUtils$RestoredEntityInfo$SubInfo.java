/*
 * Value kept in a restored entity's sub-info tree: an info string, a name and a new-create flag.
 * write emits two strings and then a boolean. parseBytes reads them back in that same order, so
 * the two methods must change together.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint;

import com.ixdaria.afc.bfs.ByteParsable;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obcs.ByteWritable;
import com.ixdaria.obcs.ByteWriter;

import java.io.UnsupportedEncodingException;

public class SpoUtils$RestoredEntityInfo$SubInfo extends IBptree$SimpleValue
  implements ByteParsable, ByteWritable
{
  /**
   * Kept as text even when built from an int.
   */
  protected String info;
  protected String name;
  protected boolean newCreate;

  public SpoUtils$RestoredEntityInfo$SubInfo()
  {
  }

  public SpoUtils$RestoredEntityInfo$SubInfo(SpoUtils$RestoredEntityInfo$SubInfo other)
  {
    this(other.info, other.name, other.newCreate);
  }

  public SpoUtils$RestoredEntityInfo$SubInfo(int iInfo, String sName, boolean bNewCreate)
  {
    // The int is stored in decimal form, so 42 becomes the string "42".
    this(String.valueOf(iInfo), sName, bNewCreate);
  }

  protected SpoUtils$RestoredEntityInfo$SubInfo(String sInfo, String sName, boolean bNewCreate)
  {
    this.info = sInfo;
    this.name = sName;
    this.newCreate = bNewCreate;
  }

  public int parseBytes(byte[] bytes, int offset, int length)
  {
    try
    {
      StringBuffer buffer = new StringBuffer(128);
      // Each readString returns the position just after the string it read, and that position
      // feeds the next read.
      int pos = StringUtil.readString(bytes, offset, true, "UTF8", buffer);
      this.info = buffer.toString();
      pos = StringUtil.readString(bytes, pos, true, "UTF8", buffer);
      this.name = buffer.toString();
      this.newCreate = ByteUtil.readBoolean(bytes, pos);
      // The flag takes one byte. The returned position is therefore the first byte after this
      // record.
      pos++;
      return pos;
    }
    catch (UnsupportedEncodingException e)
    {
      throw new RuntimeException("[SubInfo.parseBytes] Unexpected UnsupportedEncodingException", e);
    }
  }

  public int write(ByteWriter writer)
  {
    writer.writeString(this.info);
    writer.writeString(this.name);
    writer.writeBoolean(this.newCreate);
    return writer.getLength();
  }

  public String getInfo()
  {
    return this.info;
  }

  public String getName()
  {
    return this.name;
  }

  public boolean isNewCreate()
  {
    return this.newCreate;
  }

  public Object copy()
  {
    return new SpoUtils$RestoredEntityInfo$SubInfo(this);
  }

  public String toString()
  {
    // Shows only the identity hash and the name. The info and the flag are left out.
    return getClass().getName() + "@" + Integer.toHexString(super.hashCode()) + " " + '"' + this.name + '"';
  }
}
