/*
 * Works like the count identifier with an added limit, and is serialized as seven strings tagged
 * "2".
 */
package com.ixdaria.sharepoint;

/** Identifies a target file / chunk and its verification status. */
public class NamedRangeIdentifier extends NamedFileIdentifier
{
  private final long size;
  private final int count;
  private final int limit;

  public NamedRangeIdentifier(VerifyStatus status, ChunkState detail, String name, long size, int count,
      int limit)
  {
    super(status, detail, name);
    this.size = size;
    this.count = count;
    this.limit = limit;
  }

  public static NamedRangeIdentifier fromFields(String[] fields)
  {
    // Needs exactly seven fields. Any parse failure, including a missing status ordinal, returns
    // null instead of throwing.
    if (fields == null || fields.length != 7)
      return null;
    try
    {
      VerifyStatus status = (VerifyStatus) parseEnum(verifyStatusValues, fields[1], false);
      ChunkState detail = (ChunkState) parseEnum(verifyResultValues, fields[2], true);

      String name = fields[3];
      long size = Long.parseLong(fields[4]);
      int count = Integer.parseInt(fields[5]);
      int limit = Integer.parseInt(fields[6]);

      NamedRangeIdentifier fi = new NamedRangeIdentifier(status, detail, name, size, count, limit);
      return fi;
    }
    catch (Throwable t)
    {
      return null;
    }
  }

  @Override
  public String[] toFields()
  {
    // The trailing comma after limit adds no element, so the array has seven entries, matching
    // what fromFields expects.
    return new String[]
    {
        "2", 
        String.valueOf(status.ordinal()), 
        detail == null ? "" : String.valueOf(detail.ordinal()), 
        name, 
        String.valueOf(size),
        String.valueOf(count),
        String.valueOf(limit),
    };
  }
}
