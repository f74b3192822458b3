/*
 * Storage totals for the backup summary: current data and retained data, each with a file count,
 * compressed size and uncompressed size, plus the quota and the remaining quota. Sizes are
 * returned as strings formatted by NumberUtil, and the two ratio getters derive a space-saved
 * percentage from the stored sizes.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.NumberUtil;

public
class GetBackupSummaryForm$CurrentTotalStorageBean
{
	/**
	 * quota has no initializer but defaults to 0 as a long field, and every constructor sets all
	 * eight values.
	 */
	private
	long	dataFileNo					= 0,
			dataCompressedSize			= 0,
			dataUncompressedSize		= 0,
			retainFileNo				= 0,
			retainCompressedSize		= 0,
			retainUncompressedSize		= 0,
			quota,
			remainQuota					= 0;
	
	
	public GetBackupSummaryForm$CurrentTotalStorageBean()
	{
		this(
			0,
			0,
			0,
			0,
			0,
			0,
			0,
			0
		);
	}
	
	
	public GetBackupSummaryForm$CurrentTotalStorageBean(
		long	dataFileNo,
		long	dataCompressedSize,
		long	dataUncompressedSize,
		long	retainFileNo,
		long	retainCompressedSize,
		long	retainUncompressedSize,
		long	quota,
		long	remainQuota
	)
	{
		this.dataFileNo					= dataFileNo;
		this.dataCompressedSize			= dataCompressedSize;
		this.dataUncompressedSize		= dataUncompressedSize;
		this.retainFileNo				= retainFileNo;
		this.retainCompressedSize		= retainCompressedSize;
		this.retainUncompressedSize		= retainUncompressedSize;
		this.quota						= quota;
		this.remainQuota				= remainQuota;
	}
	
	
	public
	long	getDataFileNo()
	{
		return dataFileNo;
	}
	
	
	public
	String	getDataCompressedSize()
	{
		return NumberUtil.formatSize(dataCompressedSize, 2);
	}
	
	
	public
	String	getDataUncompressedSize()
	{
		return NumberUtil.formatSize(dataUncompressedSize, 2);
	}

	
	public
	String	getDataZipRatio()
	{
		// The result is "0" unless both sizes are non-zero and the compressed size is smaller.
		// Example: 300 compressed of 1000 uncompressed gives 100 - 30 = 70. Integer division
		// truncates, so 333 of 1000 gives 100 - 33 = 67.
		String	ratio	= "0";

		if ((dataCompressedSize != 0) && (dataUncompressedSize != 0))
		{
			// 100*dataCompressedSize overflows a long once the compressed size exceeds
			// Long.MAX_VALUE / 100.
			long	percent	= 100 - (100*dataCompressedSize/dataUncompressedSize);
			if (percent > 0)
				ratio = NumberUtil.formatSize(percent);
		}
		
		return ratio;
	}
	
	
	public
	long	getRetainFileNo()
	{
		return retainFileNo;
	}
	
	
	public
	String	getRetainCompressedSize()
	{
		return NumberUtil.formatSize(retainCompressedSize, 2);
	}

	
	public
	String	getRetainUncompressedSize()
	{
		return NumberUtil.formatSize(retainUncompressedSize, 2);
	}
	
	
	public
	String	getRetainZipRatio()
	{
		String	ratio	= "0";

		if ((retainCompressedSize != 0) && (retainUncompressedSize != 0))
		{
			// This is the same computation as getDataZipRatio, applied to the retained sizes. A
			// retained compressed size at or above the uncompressed size yields "0".
			long	percent	= 100 - (100*retainCompressedSize/retainUncompressedSize);
			if (percent > 0)
				ratio = NumberUtil.formatSize(percent);
		}
	
		return ratio;
	}

	
	public
	String	getQuota()
	{
		return NumberUtil.formatSize(quota, 2);
	}
	
	
	public
	String	getRemainQuota()
	{
		return NumberUtil.formatSize(remainQuota, 2);
	}
	
	
}
