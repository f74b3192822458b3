/*
 * Packs fixed-size table rows into page buffers of 8192 - 16 bytes and hands each full page to the
 * inherited reader as a data block. addRow writes one row at writePos, and load flushes a full
 * page and clears the buffer. finishBlock adds the last, partly filled page and returns the
 * flushed block id, so it must come after the last addRow.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.PstUtils;
import com.ixdaria.afc.microsoft.pst.ReversedBitMap;
import com.ixdaria.afc.microsoft.pst.ndb.AbstractNodeReader;
import com.ixdaria.afc.microsoft.pst.ndb.BlockIdBase;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class RowMatrixWriter extends AbstractNodeReader {

  private List<ColumnInfo>                     columns;
  private int                                  rowSize;
  private byte[]                               buffer;
  private int                                  writePos;
  private int                                  rowCount;

  
  protected RowMatrixWriter(PSTFileBase file, List<ColumnInfo> columns, int rowSize) {
    super(file);
    this.columns     = columns;
    this.rowSize     = rowSize;
    this.buffer      = new byte[8192-16];
    this.reset();
  }
  
  
  private void reset() {
    Arrays.fill(this.buffer, (byte) 0);
    this.writePos                      = 0;
    this.rowCount                      = 0;
  }
  
  
  @Override
  protected boolean isPageValid(long recordSize) {
    return this.writePos + recordSize <= this.buffer.length;
  }
  

  protected List<ColumnInfo> getColumns() {
    return columns;
  }
    
    
  public boolean isEmpty() {
    return (this.rowCount == 0);
  }


  abstract protected long getValueSize(PropertyEntry col);

  /**
   * Columns are looked up by property id. An absent value leaves its cell zero, because reset
   * fills the page with zeros, and its bit stays clear. Each present cell receives the first
   * getSize() bytes of the value size from getValueSize.
   */
  public void addRow(Map<Integer, PropertyEntry> row) {
    if (!isPageValid(this.rowSize)) {
      // If not enough space, flush the buffer and start from new page.
      load();
    }
    ReversedBitMap bitmap = new ReversedBitMap(this.columns.size(), false);
    for (ColumnInfo columnInfo : this.columns) {
      PropertyEntry value = row.get(columnInfo.getPropertyId());
      if (value == null) {
        continue;
      }
      // write data
      System.arraycopy(PstUtils.ByteConverter.toBytes(getValueSize(value)), 0, this.buffer, this.writePos + columnInfo.getOffset(), columnInfo.getSize());
      bitmap.set(columnInfo.getIndex());
    }

    // write bit map
    byte[] bitmapBytes = bitmap.toByteArray();
    // The bitmap sits at the end of the row: with rowSize 40 and a 1-byte bitmap it lands at row
    // offset 39. With rowSize 40 a page holds 204 rows (8160 bytes), and the 205th row starts a
    // new page.
    System.arraycopy(bitmapBytes, 0, this.buffer, this.writePos + (rowSize - bitmapBytes.length), bitmapBytes.length);
    this.rowCount   += 1;
    this.writePos   += this.rowSize;
  }
  
  
  public int getRowCount() {
    return this.rowCount;
  }
  
  
  private ByteDataBlock buildChunk(boolean truncated) {
    return new ByteDataBlock(super.file, this.buffer, 0, truncated ? this.writePos : this.buffer.length);
  }
  
  @Override
  protected void load() {
    this.reader.add(buildChunk(false));
    this.reset();
  }
  
  
  public BlockIdBase finishBlock() {
    this.reader.add(buildChunk(true));
    return reader.flush();
  }
}
