/*
 * Page header holding a type code and a check code, both set to the same byte. Its checksum
 * combines the type code, the page's file position and the inherited offset field. writeTo emits
 * the two code bytes in that order.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class PageHeader2 extends ChecksumCalculator2
{
  private byte typeCode;
  private byte checkCode;
  final Page page;

  protected PageHeader2(Page paramPage, byte paramByte, FileOffsetField paramFileOffsetField)
  {
    super(paramFileOffsetField);
    this.page = paramPage;
    this.typeCode = paramByte;
    this.checkCode = this.typeCode;
  }

  protected short computeChecksum(long paramLong)
    throws IOException
  {
    return ChecksumCalculator2.calculate(this.typeCode, new IndexField(paramLong), this.offsetField);
  }

  public void writeTo(VariableByteArray paramVariableByteArray) {
    paramVariableByteArray.write(this.typeCode);
    paramVariableByteArray.write(this.checkCode);
  }
}
