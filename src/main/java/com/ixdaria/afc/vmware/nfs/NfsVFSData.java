/*
 * Abstract holder for read data: a buffer sized at construction and a length that starts at zero.
 */
package com.ixdaria.afc.vmware.nfs;

public abstract class NfsVFSData
{
  protected byte[] dataBuffer;
  protected int dataLength;
  
  public NfsVFSData(int iOffSet)
  {
    dataBuffer = new byte[iOffSet];
    dataLength = 0;
  }
  
  public byte[] getDataBuffer()
  {
    return dataBuffer;
  }
  
  public int getDataLen()
  {
    return dataLength;
  }
}
