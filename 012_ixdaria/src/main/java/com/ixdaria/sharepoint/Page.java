/*
 * Page whose body comes from the subclass's buildData and whose header takes its offset field from
 * the heap context or from an explicit block offset. write places the body at the given position
 * and the header's trailer directly after it. getEntriesPerPage reports 512, the byte size
 * allocators reserve for a page.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public abstract class Page extends PageWriter
{
  protected PageHeader2 header;

  protected Page(HeapContext paramHeapContext, byte paramByte)
  {
    this.header = new PageHeader2(this, paramByte, paramHeapContext.getOffsetField());
  }

  protected Page(byte paramByte, BlockOffset paramBlockOffset) {
    this.header = new PageHeader2(this, paramByte, paramBlockOffset);
  }

  public FileOffsetField getChecksum()
  {
    return this.header.getOffsetField();
  }

  public int getEntriesPerPage() {
    return 512;
  }

  public void write(HeapContext paramHeapContext, long paramLong) throws IOException {
    byte[] arrayOfByte = buildData();

    paramHeapContext.write(paramLong, arrayOfByte);
    paramHeapContext.write(paramLong + arrayOfByte.length, this.header.buildTrailer(paramLong, arrayOfByte, arrayOfByte.length));
  }

  protected abstract byte[] buildData();
}
