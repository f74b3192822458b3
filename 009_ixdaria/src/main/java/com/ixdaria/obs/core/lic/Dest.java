/*
 * Holds one destination's data as Record name/value pairs. The AbstractDestination constructor
 * pushes eleven pairs in a fixed order, taken from the destination and its statistics. parseBytes
 * reads them back from bytes in that same order, Base64-decoding each string. Record.write emits
 * only the values, in list order, so write and parseBytes stay compatible only while both keep
 * these eleven keys in this order.
 */
package com.ixdaria.obs.core.lic;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;

import lombok.SneakyThrows;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

public class Dest extends Record
{
    public Dest()
    {
        this(new LinkedList<DataPair>());
    }
    
    public Dest(List<DataPair> lData)
    {
        super(lData);
    }
    
    public Dest(Dest dDest)
    {
        super(dDest);
    }
    
    public Dest(AbstractDestination dest)
    {
        // Passes an empty pool ID, so the poolId pair holds "" instead of being left out.
        this(dest, "");
    }
    
    public Dest(AbstractDestination dest, String sPoolID)
    {
        // dataList already exists here because this constructor implicitly calls the no-argument
        // Record constructor, which creates an empty LinkedList.
        pushPairToDataList("id", dest.getID());
        pushPairToDataList("name", dest.getName());
        pushPairToDataList("type", dest.getType());

        Statistics stats = dest.getStatistics();
        StatisticsBean cDataStatisticsBean = stats.getDataArea();
        StatisticsBean cRetentionStatisticsBean = stats.getRetentionArea();
        
        // Sizes are stored as decimal strings, so a compressed size of 2048 becomes "2048";
        // parseBytes gives them back as strings, not numbers.
        pushPairToDataList("dataComp", String.valueOf(cDataStatisticsBean.getCompressedSize()));
        pushPairToDataList("dataUncomp", String.valueOf(cDataStatisticsBean.getUncompressedSize()));
        
        pushPairToDataList("retentComp", String.valueOf(cRetentionStatisticsBean.getCompressedSize()));
        pushPairToDataList("retentUncomp", String.valueOf(cRetentionStatisticsBean.getUncompressedSize()));
        
        pushPairToDataList("poolId", sPoolID);
        
        StatisticsBean.DedupeSaving dedupeSaving = stats.getDedupeSaving();
        pushPairToDataList("dedupe", String.valueOf(dedupeSaving.getDataSize()));
        pushPairToDataList("original", String.valueOf(dedupeSaving.getOriginalSize()));
        
        StatisticsBean cRecycleBinStatisticsBean = stats.getRecycleBin();
        pushPairToDataList("recycleBinComp", String.valueOf(cRecycleBinStatisticsBean.getCompressedSize()));
    }
    
    @Override
    @SneakyThrows
    public int parseBytes(byte[] b, int i, int iLength)
    {
        int iIdx = i;
        try
        {
            // Replaces any existing pairs, so parsing into a reused Dest does not append to old
            // data.
            dataList = new LinkedList<DataPair>();
            
            StringBuffer sbIName = new StringBuffer(512);
            
            // The returned index becomes the start of the next read, so the eleven fields are
            // taken one after another in the order the constructor pushed them.
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("id", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("name", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("type", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("dataComp", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("dataUncomp", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("retentComp", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("retentUncomp", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("poolId", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("dedupe", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("original", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("recycleBinComp", new String(Base64Codec.decode(sbIName.toString())));
        }
        catch(UnsupportedEncodingException ex)
        {
            throw new BptreeException("[User.parseBytes] Unexpected UnsupportedEncodingException", ex);
        }
        
        // Rejects a parse that ran past the given slice: with i=10 and iLength=40, an end index
        // above 50 throws, while ending at or before 50 is accepted.
        if(iLength + i < iIdx)
        {
            throw new BptreeException("[User.parseBytes] iIdx=" + iIdx + " > iLength+iOffset=" + (iLength + i));
        }
        
        return iIdx;
    }
    
    @Override
    public Dest copy()
    {
        return new Dest(this);
    }
}
