/*
 * Records a verification status for a named item with a size and a count, and converts it to and
 * from a six-string field form tagged "0".
 */
package com.ixdaria.sharepoint;

/** Identifies a target file / chunk and its verification status. */
public class NamedCountIdentifier extends NamedFileIdentifier
{
  private final long size;
  private final int count;

  public NamedCountIdentifier(VerifyStatus status, ChunkState detail, String name, long size, int count)
  {
    super(status, detail, name);
    this.size = size;
    this.count = count;
  }

  public static NamedCountIdentifier fromFields(String[] fields)
  {
    // Any row not exactly six fields long, or with an unparseable status, size or count, gives
    // null. The name is taken as written, even when empty.
    if (fields == null || fields.length != 6)
      return null;
    try
    {
      VerifyStatus status = (VerifyStatus) parseEnum(verifyStatusValues, fields[1], false);
      ChunkState detail = (ChunkState) parseEnum(verifyResultValues, fields[2], true);

      String name = fields[3];
      long size = Long.parseLong(fields[4]);
      int count = Integer.parseInt(fields[5]);

      NamedCountIdentifier fi = new NamedCountIdentifier(status, detail, name, size, count);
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
    return new String[]
    {
        "0", 
        String.valueOf(status.ordinal()), 
        detail == null ? "" : String.valueOf(detail.ordinal()), 
        name, 
        String.valueOf(size), 
        String.valueOf(count)
    };
  }
}
