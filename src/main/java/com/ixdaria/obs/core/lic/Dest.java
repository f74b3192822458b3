/*
 * Turns a cloud destination's identity and storage statistics into a Record of eleven fixed string
 * pairs, and reads that record back from stored bytes. The AbstractDestination constructor pushes,
 * in a set order, id, name and type, then the data and retention sizes, the pool id, the dedupe
 * sizes and the recycle-bin size. The inherited write stores only the Base64 values, and
 * parseBytes decodes them in the same order to restore the keys. Any change to the key list must
 * be made in both places in step.
 */
package com.ixdaria.obs.core.lic;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

public class Dest extends Record
{

	public Dest()
	{
		this(new LinkedList<DataPair>());
	}

	public Dest(List<DataPair> pDataList)
	{
		super(pDataList);
	}//constructor

	public Dest(Dest pDest)
	{
		super(pDest);
	}//copy constructor	

	public Dest(AbstractDestination pDest)
	{
		this(pDest, "");
	}

	/**
	 * There is no explicit this or super call, so Record() runs first and the pushes below go into
	 * a fresh empty LinkedList.
	 */
	public Dest(AbstractDestination pDest, String poolId)
	{
		pushPairToDataList("id", pDest.getID());
		pushPairToDataList("name", pDest.getName());
		pushPairToDataList("type", pDest.getType());
		Statistics statistics = pDest.getStatistics();
		StatisticsBean da = statistics.getDataArea();
		StatisticsBean ra = statistics.getRetentionArea();
		// Sizes are stored as decimal text; a compressed data size of 1024, for example, becomes
		// the pair dataComp=1024.
		pushPairToDataList("dataComp", String.valueOf(da.getCompressedSize()));
		pushPairToDataList("dataUncomp", String.valueOf(da.getUncompressedSize()));
		pushPairToDataList("retentComp", String.valueOf(ra.getCompressedSize()));
		pushPairToDataList("retentUncomp", String.valueOf(ra.getUncompressedSize()));
		// This must stay in the eighth position, between the retention sizes and the dedupe
		// values, because parseBytes reads it back there.
		pushPairToDataList("poolId", poolId);
		StatisticsBean.DedupeSaving dedupe = statistics.getDedupeSaving();
		pushPairToDataList("dedupe", String.valueOf(dedupe.getDataSize()));
		pushPairToDataList("original", String.valueOf(dedupe.getOriginalSize()));
		pushPairToDataList("recycleBinComp", String.valueOf(statistics.getRecycleBin().getCompressedSize()));
	}
	
	/**
	 * Lombok's SneakyThrows lets any checked exception thrown below leave without a throws clause.
	 * On success the method returns the index just past the last field read.
	 */
	@Override
	@SneakyThrows
	public int parseBytes(byte[] pBarr, int pOffset, int pLength)
	{
		try
		{
			int iIdx = pOffset;
			
			// Replaces the current pairs, so parsing into a reused Dest does not append to its old
			// contents.
			dataList = new LinkedList<DataPair>();
			StringBuffer sb = new StringBuffer(512);			
			// Each parseString call advances iIdx, which is fed to the next call, so the eleven
			// fields are read back to back in constructor order.
			iIdx = com.ixdaria.afc.util.StringUtil.parseString(pBarr, iIdx, true, "UTF8", sb);		
			pushPairToDataList("id", new String(com.ixdaria.cbs.Base64Codec.decode(sb.toString())));
			
			iIdx = com.ixdaria.afc.util.StringUtil.parseString(pBarr, iIdx, true, "UTF8", sb);
			pushPairToDataList("name", new String(com.ixdaria.cbs.Base64Codec.decode(sb.toString())));
			
			iIdx = com.ixdaria.afc.util.StringUtil.parseString(pBarr, iIdx, true, "UTF8", sb);
			pushPairToDataList("type", new String(com.ixdaria.cbs.Base64Codec.decode(sb.toString())));
			
			iIdx = com.ixdaria.afc.util.StringUtil.parseString(pBarr, iIdx, true, "UTF8", sb);
			pushPairToDataList("dataComp", new String(com.ixdaria.cbs.Base64Codec.decode(sb.toString())));
			
			iIdx = com.ixdaria.afc.util.StringUtil.parseString(pBarr, iIdx, true, "UTF8", sb);
			pushPairToDataList("dataUncomp", new String(com.ixdaria.cbs.Base64Codec.decode(sb.toString())));		

			iIdx = com.ixdaria.afc.util.StringUtil.parseString(pBarr, iIdx, true, "UTF8", sb);
			pushPairToDataList("retentComp", new String(com.ixdaria.cbs.Base64Codec.decode(sb.toString())));		

			iIdx = com.ixdaria.afc.util.StringUtil.parseString(pBarr, iIdx, true, "UTF8", sb);
			pushPairToDataList("retentUncomp", new String(com.ixdaria.cbs.Base64Codec.decode(sb.toString())));

			iIdx = com.ixdaria.afc.util.StringUtil.parseString(pBarr, iIdx, true, "UTF8", sb);
			pushPairToDataList("poolId", new String(com.ixdaria.cbs.Base64Codec.decode(sb.toString())));			

			iIdx = com.ixdaria.afc.util.StringUtil.parseString(pBarr, iIdx, true, "UTF8", sb);
			pushPairToDataList("dedupe", new String(com.ixdaria.cbs.Base64Codec.decode(sb.toString())));

			iIdx = com.ixdaria.afc.util.StringUtil.parseString(pBarr, iIdx, true, "UTF8", sb);
			pushPairToDataList("original", new String(com.ixdaria.cbs.Base64Codec.decode(sb.toString())));
			
			iIdx = com.ixdaria.afc.util.StringUtil.parseString(pBarr, iIdx, true, "UTF8", sb);
			pushPairToDataList("recycleBinComp", new String(com.ixdaria.cbs.Base64Codec.decode(sb.toString())));	
			
			// The bound is checked only after all eleven fields are read, so an overrun is
			// reported here rather than stopping the read early. For example, offset 0 and length
			// 100 with a final index of 104 throws.
			if (iIdx > pOffset + pLength)
				throw new com.ixdaria.afc.db.bdb.BptreeException("[User.parseBytes] iIdx=" + iIdx + " > iLength+iOffset=" + (pLength + pOffset));
			else
				return iIdx;

		}//try
		catch (UnsupportedEncodingException e)
		{
			// The encoding failure is rethrown as the storage layer's exception, with the original
			// as its cause.
			throw new com.ixdaria.afc.db.bdb.BptreeException("[User.parseBytes] Unexpected UnsupportedEncodingException", e);
		}
	}//parseBytes

	@Override
	public Dest copy()
	{
		return new Dest(this);
	}//copy
	
}
