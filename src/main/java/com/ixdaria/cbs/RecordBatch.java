/*
 * Serializes a version number and a list of index blocks into a byte array that the caller
 * supplies.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.ByteArrayUtil;

import java.util.ArrayList;

public class RecordBatch
{
    private int version;
    private ArrayList<ExchangeIndexBlock> records;

    public RecordBatch()
    {
        version = 0;
        records = new ArrayList<ExchangeIndexBlock>();
    }

    /**
     * Writes the version and the record count as ints, then each record's own encoding, and
     * returns the offset just past the last byte written.
     */
    public int encode(byte[] buf, int offset, int bufCapacity) {
        offset = ByteArrayUtil.writeInt(version, buf, offset, true);
        offset = ByteArrayUtil.writeInt(records.size(), buf, offset, true);
        for(int i = 0; i < records.size(); i++)
        {
            ExchangeIndexBlock record = records.get(i);
            offset = record.writeTo(buf, offset, bufCapacity);
        }
        return offset;
    }
}
