/*
 * Stores an ordered list of name/value pairs as a B+ tree value. write emits only the values, each
 * Base64-encoded, in list order, so a reader must already know the key order. compare orders
 * records by their "name" pair.
 */
package com.ixdaria.obs.core.lic;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.cbs.Base64Codec;

import java.util.LinkedList;
import java.util.List;

public class Record extends IBptree$SimpleValue
{
    protected List<DataPair> dataList;
    
    public Record()
    {
        this(new LinkedList<DataPair>());
    }
    
    public Record(List<DataPair> lData)
    {
        this.dataList = lData;
    }
    
    public Record(Record data)
    {
        super(data);
        // The list is copied, so adding pairs to the copy leaves the source untouched, but both
        // lists share the same DataPair objects.
        this.dataList = new LinkedList<DataPair>(data.dataList);
    }
    
    public void pushPairToDataList(String sName, String sVal)
    {
        addEntry(new DataPair(sName, sVal));
    }
    
    private void addEntry(DataPair entry)
    {
        dataList.add(entry);
    }
    
    public List<DataPair> getDataList()
    {
        return dataList;
    }
    
    @Override
    public int write(ByteStream nOut)
    {
        for(DataPair cIDValue : dataList)
        {
            // Keys are not written, and getBytes uses the platform default charset here.
            nOut.writeString(Base64Codec.encode(cIDValue.getValue().getBytes()));
        }
        
        return nOut.getDataSize();
    }
    
    @Override
    public Record copy()
    {
        return new Record(this);
    }
    
    public static int compare(Record record1, Record record2)
    {
        
        // A record with no "name" pair compares as the empty string, so it sorts before any record
        // with a non-empty name; because of the break, only the first "name" pair counts.
        String destName1 = "";
        String destName2 = "";
        
        for(DataPair cIDValue : record1.getDataList())
        {
            if(cIDValue.getKey().equals("name"))
            {
                destName1 = cIDValue.getValue();
                break;
            }
        }
        
        for(DataPair cIDValue : record2.getDataList())
        {
            if(cIDValue.getKey().equals("name"))
            {
                destName2 = cIDValue.getValue();
                break;
            }
        }
        
        return destName1.compareTo(destName2);
    }
}
