package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.Serializable;
import java.util.Arrays;

/** Identifies a target file / chunk and its verification status. */
public abstract class FileIdentifier implements VerifyConstants, Serializable, Cloneable
{
  protected VerifyStatus status;
  protected ChunkState detail;

  protected FileIdentifier(VerifyStatus status, ChunkState detail)
  {
    setStatus(status, detail);
  }

  public VerifyStatus getStatus()
  {
    return status;
  }

  public ChunkState getDetail()
  {
    return detail;
  }

  public void setStatus(VerifyStatus status, ChunkState detail)
  {
    updateStatus(status, detail, false);
  }

  /**
   * Status only rises in ordinal order unless forced or unset; at equal ordinal only a non-null
   * detail replaces the old one.
   */
  public void updateStatus(VerifyStatus status, ChunkState detail, boolean force)
  {
    if (status == null)
    {
      throw new IllegalArgumentException("[FileIdentifier] Status cannot be null");
    }
    if (this.status == null || force || status.ordinal() > this.status.ordinal())
    {
      this.status = status;
      this.detail = detail;
    }
    else if (status.ordinal() == this.status.ordinal())
    {
      if (detail != null)
      {
        this.detail = detail;
      }
    }
  }

  /**
   * The first field is the type tag written by each subclass's toFields; an unknown tag or empty
   * input gives null.
   */
  public static FileIdentifier parseFields(String[] fields)
  {
    if (fields == null || fields.length == 0)
      return null;
    String type = fields[0];

    if ("0".equals(type))
    {
      return NamedCountIdentifier.fromFields(fields);
    }
    else if ("1".equals(type))
    {
      return FileFingerprintIdentifier.fromFields(fields);
    }
    else if ("2".equals(type))
    {
      return NamedRangeIdentifier.fromFields(fields);
    }
    else if ("3".equals(type))
    {
      return ChunkChecksumIdentifier.fromFields(fields);
    }
    return null;
  }

  /**
   * Convert to fields for serialization
   */
  public abstract String[] toFields();

  /**
   * Parse enum from string ordinal
   * @param values List of enum constant values
   * @param ordinalValue String value representing the ordinal of the enum
   * @param nullable If true, it will return null if it fails to parse. Otherwise, it will raise exception.
   */
  static Enum parseEnum(Enum[] values, String ordinalValue, boolean nullable)
  {
    try
    {
      int ordinal = Integer.parseInt(ordinalValue);
      return values[ordinal];
    }
    catch (Throwable t)
    {
      if (!nullable)
      {
        throw new IllegalArgumentException("Value is not nullable. values=" + Arrays.toString(values) + " ordinal= " + ordinalValue);
      }
    }
    return null;
  }

  @Override
  public String toString() 
  {
    // Fields are joined with "~", so names containing "~" cannot be read back by splitting.
    return StringUtil.join(toFields(), "~");
  }

  protected FileIdentifier copyInstance() throws CloneNotSupportedException
  {
    throw new CloneNotSupportedException(getClass().getName());
  }

  @Override
  protected Object clone() throws CloneNotSupportedException 
  {
    return copyInstance();
  }
}
