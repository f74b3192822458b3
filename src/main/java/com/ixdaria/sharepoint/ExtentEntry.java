package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

/**
 * Entry spanning a start and end key with two offset fields; nulls serialize as zero.
 */
public class ExtentEntry extends PageEntry
{
  private NodeId start;
  private FileOffsetField checksumA;
  private FileOffsetField checksumB;
  private NodeId end;
  private int flags = 0;

  public ExtentEntry(NodeId paramKeyId1, FileOffsetField paramFileOffsetField1, FileOffsetField paramFileOffsetField2, NodeId paramKeyId2)
  {
    this.start = paramKeyId1;
    this.checksumA = paramFileOffsetField1;
    this.checksumB = paramFileOffsetField2;
    this.end = paramKeyId2;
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
    VariableByteArray localVariableByteArray = new VariableByteArray();
    // The int id is widened, giving the start key an 8-byte slot.
    localVariableByteArray.write((long) this.start.getId());
    localVariableByteArray.write(this.checksumA != null ? this.checksumA.getOffset() : PstOffsetField.create(0L).getOffset());
    localVariableByteArray.write(this.checksumB != null ? this.checksumB.getOffset() : PstOffsetField.create(0L).getOffset());
    // The end id is written as an int, unlike the widened start.
    localVariableByteArray.write(this.end != null ? this.end.getId() : new NodeId(0).getId());
    localVariableByteArray.write(this.flags);
    return localVariableByteArray.toByteArray();
  }

  public long getOffset() {
    // The start key id stands in as this entry's offset.
    return this.start.getId();
  }
}
