/*
 * Holds one replay-log record: sequence number, operation type, a timestamp, and source and target
 * dir and name pairs. It writes and reads the record in a fixed binary layout for the record log.
 * The no-argument constructor and newRecord give the log an empty instance to fill through read().
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.cbs.StorableRecord;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * An entry in the log of operations to be replicated.
 * Each entry designates a file-system operation (new file, delete, rename,
 * make directories).
 */
class ReplayLogEntry implements IConstant, StorableRecord
{

  /**
   * Position in the replay log; ReplayTask skips entries at or below its saved checkpoint.
   */
  private int seq;
  private LogType type;
  private long lastModified;
  private String dir;
  private String name;
  /**
   * Used only by Rename entries as the move destination.
   */
  private String targetDir;
  private String targetName;

  ReplayLogEntry()
  {
    this(0, LogType.Unknown, 0, null, null, null, null);
  }

  ReplayLogEntry(int seq, LogType inType, long inLastModified, String inDir, String inName, String inTargetDir, String inTargetName)
  {
    this.seq        = seq;
    this.type       = inType;
    this.lastModified = inLastModified;
    this.dir        = inDir;
    this.name       = inName;
    this.targetDir  = inTargetDir;
    this.targetName = inTargetName;
  }

  public ReplayLogEntry newInstance()
  {
    return new ReplayLogEntry();
  }

  @Override
  public void write(DataOutput out)
          throws IOException
  {
    // This order defines the stored layout: int seq, one byte type ordinal, long lastModified,
    // then dir, name, targetDir and targetName as UTF strings; read() consumes them in the same
    // order.
    out.writeInt(this.seq);

    // Only the ordinal is stored, so reordering the LogType constants changes the meaning of
    // records already written.
    out.writeByte(this.type.ordinal());

    out.writeLong(this.lastModified);

    out.writeUTF(this.dir);

    out.writeUTF(this.name);

    out.writeUTF(this.targetDir);

    out.writeUTF(this.targetName);
  }

  @Override
  public void read(DataInput in)
          throws IOException
  {
    this.seq        = in.readInt();;

    byte b = in.readByte();
    // The byte indexes _logTypes; a value outside 0 to _logTypes.length - 1 fails the read instead
    // of yielding a wrong type.
    if (b < 0 ||
        b >= _logTypes.length) {
      throw new IOException("[ReplayLog.read] Invalid iOrdinal=" + b);
    }
    this.type       = _logTypes[b];

    this.lastModified = in.readLong();

    this.dir        = in.readUTF();

    this.name       = in.readUTF();

    this.targetDir  = in.readUTF();

    this.targetName = in.readUTF();
  }

  public int getSeq()
  {
    return this.seq;
  }

  public LogType getType()
  {
    return this.type;
  }

  public long getLastModified()
  {
    return this.lastModified;
  }

  public String getDir()
  {
    return this.dir;
  }

  public String getName()
  {
    return this.name;
  }

  public String getTargetDir()
  {
    return this.targetDir;
  }

  public String getTargetName()
  {
    return this.targetName;
  }

  @Override
  public StorableRecord newRecord()
  {
    return newInstance();
  }

}
