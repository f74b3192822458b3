/*
 * Entry record of a start node, two offset fields, an end node and flags. toBytes writes the start
 * id widened to long, then each offset, or 0 when that field is null, then the end id or a zero
 * node's id, then the flags. The start must be set, because toBytes and getOffset read it without
 * a null check, and its id also serves as the entry's offset.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

public class ExtentEntry extends PageEntry
{
  private NodeId start;
  private FileOffsetField checksumA;
  private FileOffsetField checksumB;
  private NodeId end;
  private int flags = 0;

  public ExtentEntry(NodeId start, FileOffsetField checksumA, FileOffsetField checksumB, NodeId end)
  {
    this.start = start;
    this.checksumA = checksumA;
    this.checksumB = checksumB;
    this.end = end;
  }

  public NodeId getStart()
  {
    return this.start;
  }

  public FileOffsetField getChecksumA() {
    return this.checksumA;
  }

  public FileOffsetField getChecksumB() {
    return this.checksumB;
  }

  public NodeId getEnd() {
    return this.end;
  }

  public byte[] toBytes()
  {
    VariableByteArray buffer = new VariableByteArray();
    buffer.write((long) this.start.getId());
    buffer.write(this.checksumA != null ? this.checksumA.getOffset() : PstOffsetField.create(0L).getOffset());
    buffer.write(this.checksumB != null ? this.checksumB.getOffset() : PstOffsetField.create(0L).getOffset());
    buffer.write(this.end != null ? this.end.getId() : new NodeId(0).getId());
    buffer.write(this.flags);
    return buffer.toByteArray();
  }

  public long getOffset() {
    return this.start.getId();
  }
}
