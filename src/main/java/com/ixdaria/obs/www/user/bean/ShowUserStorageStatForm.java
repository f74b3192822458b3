/*
 * Holds a list of per-date storage statistics and derives summary rows from it: the average, a
 * per-field minimum, a per-field maximum and the sum. Each summary method walks the same stats
 * list and writes into a fresh StorageStatBean. That bean's getters turn the raw longs into
 * display strings, showing negatives as "0" and deriving compression ratios. The summary methods
 * read the nested bean's package-private fields directly, not its string getters. An empty list
 * gives an all-zero bean dated at the moment it was built.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.obs.core.ServerContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;

public class ShowUserStorageStatForm extends ActionForm
{

	/**
	 * Starts as an empty list so the summary methods can run before setStats is called; setStats
	 * then replaces it with the caller's list as given, with no copy.
	 */
	private List<StorageStatBean> stats=new ArrayList<StorageStatBean>();
	/**
	 * Display flag that is only stored and returned; no calculation in this form reads it.
	 */
	private boolean hideCompressedSize = false;

	/**
	 * Sums ten fields over all entries, then divides each by the entry count using long division,
	 * so results truncate: dataSize values 10 and 15 give 25 / 2 = 12. The backup, restore and
	 * recycle-bin file-count fields are not summed and stay 0.
	 */
	public StorageStatBean getAverageStorage()
	{
		StorageStatBean result = new StorageStatBean();

		int size = this.stats.size();

		// Returning before the loop keeps the later division from dividing by zero.
		if (size == 0)
		{
			return result;
		}

		Iterator<StorageStatBean> i = this.stats.iterator();
		StorageStatBean s = null;
		while (i.hasNext())
		{
			s = i.next();
			result.dataSize += s.dataSize;
			result.dataNo += s.dataNo;
			result.retainSize += s.retainSize;
			result.retainNo += s.retainNo;
			result.uploadSize += s.uploadSize;
			result.uploadNo += s.uploadNo;
			result.dataUncompressed += s.dataUncompressed;
			result.retainUncompressed += s.retainUncompressed;
			result.uploadUncompressed += s.uploadUncompressed;	
			result.recycleBinCompressed += s.recycleBinCompressed;     
		}

		result.dataSize /= (long)size;
		result.dataNo /= (long)size;
		result.retainSize /= (long)size;
		result.retainNo /= (long)size;
		result.uploadSize /= (long)size;
		result.uploadNo /= (long)size;
		result.dataUncompressed /= (long)size;
		result.retainUncompressed /= (long)size;
		result.uploadUncompressed /= (long)size;
		result.recycleBinCompressed /= (long)size;
		
		return result;
	}

	/**
	 * Tracks each of the six data, retain and upload fields on its own, so the result can mix
	 * entries: (dataSize 5, dataNo 9) and (dataSize 7, dataNo 2) give dataSize 5 and dataNo 2. The
	 * uncompressed and other fields keep the bean's default 0.
	 */
	public StorageStatBean getMininumStorage()
	{
		StorageStatBean result = new StorageStatBean();

		if (this.stats.size() == 0)
		{
			return result;
		}

		Iterator<StorageStatBean> i = this.stats.iterator();
		StorageStatBean s = null;
		// Starting at Long.MAX_VALUE lets the first value below it replace the start, negative
		// values included.
		long min_dsize = Long.MAX_VALUE;
		long min_dno = Long.MAX_VALUE;
		long min_rsize = Long.MAX_VALUE;
		long min_rno = Long.MAX_VALUE;
		long min_usize = Long.MAX_VALUE;
		long min_uno = Long.MAX_VALUE;
		while (i.hasNext())
		{
			s = i.next();
			if (s.dataSize < min_dsize) {
				result.dataSize = s.dataSize;
				min_dsize = s.dataSize;
			}
			if (s.dataNo < min_dno) {
				result.dataNo = s.dataNo;
				min_dno = s.dataNo;
			}
			if (s.retainSize < min_rsize) {
				result.retainSize = s.retainSize;
				min_rsize = s.retainSize;
			}
			if (s.retainNo < min_rno) {
				result.retainNo = s.retainNo;
				min_rno = s.retainNo;
			}
			if (s.uploadSize < min_usize) {
				result.uploadSize = s.uploadSize;
				min_usize = s.uploadSize;
			}
			if (s.uploadNo < min_uno) {
				result.uploadNo = s.uploadNo;
				min_uno = s.uploadNo;
			}
		}
		return result;
	}

	/**
	 * Same per-field scan as the minimum, but the running maxima start at 0, so a field whose
	 * values are all zero or negative keeps the default 0 in the result.
	 */
	public StorageStatBean getMaxinumStorage()
	{
		StorageStatBean result = new StorageStatBean();

		if (this.stats.size() == 0)
		{
			return result;
		}

		Iterator<StorageStatBean> i = this.stats.iterator();
		StorageStatBean s = null;
		long max_dsize = 0;
		long max_dno = 0;
		long max_rsize = 0;
		long max_rno = 0;
		long max_usize = 0;
		long max_uno = 0;
		while (i.hasNext())
		{
			s = i.next();
			if (s.dataSize > max_dsize) {
				result.dataSize = s.dataSize;
				max_dsize = s.dataSize;
			}
			if (s.dataNo > max_dno) {
				result.dataNo = s.dataNo;
				max_dno = s.dataNo;
			}
			if (s.retainSize > max_rsize) {
				result.retainSize = s.retainSize;
				max_rsize = s.retainSize;
			}
			if (s.retainNo > max_rno) {
				result.retainNo = s.retainNo;
				max_rno = s.retainNo;
			}
			if (s.uploadSize > max_usize) {
				result.uploadSize = s.uploadSize;
				max_usize = s.uploadSize;
			}
			if (s.uploadNo > max_uno) {
				result.uploadNo = s.uploadNo;
				max_uno = s.uploadNo;
			}
		}
		return result;
	}

	/**
	 * Plain sum of the six data, retain and upload fields; unlike getAverageStorage it leaves the
	 * uncompressed and recycle-bin fields at 0.
	 */
	public StorageStatBean getTotalStorage()
	{
		StorageStatBean result = new StorageStatBean();

		if (this.stats.size() == 0)
		{
			return result;
		}

		Iterator<StorageStatBean> i = this.stats.iterator();
		StorageStatBean s = null;
		while (i.hasNext())
		{
			s = i.next();
			result.dataSize += s.dataSize;
			result.dataNo += s.dataNo;
			result.retainSize += s.retainSize;
			result.retainNo += s.retainNo;
			result.uploadSize += s.uploadSize;
			result.uploadNo += s.uploadNo;
		}
		return result;
	}

	/**
	 * Builds a new array for the caller and substitutes an empty list when stats was set to null,
	 * so the result is a zero-length array rather than null.
	 */
	public StorageStatBean[] getStats()
	{
	List<?> list = this.stats!=null?this.stats:new ArrayList<Object>(0);

		return list.toArray(new StorageStatBean[list.size()]);
	}

	public void setStats(List<StorageStatBean> stats)
	{
		this.stats=stats;
	}

	/**
	 * Storage statistics of a single date
	 */
	public static class StorageStatBean
	{
		private Date date;
		/**
		 * Package-private so the outer form's summary methods can add and compare these directly,
		 * bypassing the string getters that turn negatives into "0".
		 */
		long dataSize;
		long dataNo;
		long retainSize;		
		long retainNo;
		long uploadSize;
		long uploadNo;
		long totalBackupSize;
		long totalBackupFileNo;
		long totalRestoreSize;			
		long totalRestoreFileNo;	

		//uncompress size
		long dataUncompressed;
		long retainUncompressed;
		long uploadUncompressed;
		long recycleBinCompressed;


		/**
		 * Hold the last string computed by the matching ratio getter; each call overwrites them,
		 * and no constructor sets them.
		 */
		String dataRatio;
		String retainRatio;
		String totalStorageRatio;

		long recycleBinFileNo;

		String destId;


		/**
		 * Defaults to the current time, all numeric fields 0 and an empty destId; the summary
		 * methods rely on these zeros as their starting values.
		 */
		public StorageStatBean()
		{
			this(new Date(),0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,"");
		}


		public StorageStatBean(Date date, long dataSize, long dataNo, long retainSize, long retainNo, long uploadSize, long uploadNo, long totalBackupSize, long totalBackupFileNo,
						long totalRestoreSize, long totalRestoreFileNo, long dataUncompressed, long retainUncompressed, long uploadUncompressed, long recycleBinCompressed, long recycleBinFileNo, String destId)
		{
			this.date = date;			
			this.dataSize = dataSize;
			this.dataNo = dataNo;
			this.retainSize = retainSize;
			this.retainNo = retainNo;
			this.uploadSize = uploadSize;
			this.uploadNo = uploadNo;
			this.totalBackupSize = totalBackupSize;
			this.totalBackupFileNo = totalBackupFileNo;
			this.totalRestoreSize	= totalRestoreSize;
			this.totalRestoreFileNo = totalRestoreFileNo;
			this.dataUncompressed=dataUncompressed;
			this.retainUncompressed=retainUncompressed;
			this.uploadUncompressed=uploadUncompressed;
			this.recycleBinCompressed=recycleBinCompressed;
			this.recycleBinFileNo=recycleBinFileNo;
			this.destId=destId;
		}

		/**
		 * Uses the server-wide ServerContext.dateFormat when it is non-null and non-empty,
		 * otherwise falls back to yyyy-MM-dd.
		 */
		public String getDate() 
		{
			if (ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat))
			{
				return DateUtil.format(date, ServerContext.dateFormat);
			}
			else
			{
				return DateUtil.format(date, "yyyy-MM-dd");
			}			
		}

		/**
		 * A negative value shows as "0"; size getters pass the value through NumberUtil.format,
		 * while count getters such as getDataNo return plain Long.toString digits.
		 */
		public String getDataSize() 
		{
			if(dataSize < 0)
				return "0";

			return NumberUtil.format(dataSize);
		}

		public String getDataNo() 
		{
			if(dataNo < 0)
				return "0";

			return Long.toString(dataNo);
		}

		public String getRetainSize() 
		{
			if(retainSize< 0)
				return "0";

			return NumberUtil.format(retainSize);
		}

		public String getRetainNo() 
		{
			if(retainNo< 0)
				return "0";

			return Long.toString(retainNo);
		}

		public String getUploadSize() 
		{
			if(uploadSize< 0)
				return "0";

			return NumberUtil.format(uploadSize);
		}

		public String getUploadNo() 
		{
			if(uploadNo< 0)
				return "0";

			return Long.toString(uploadNo);
		}


		public String getDataUncompressed()
		{
			if(dataUncompressed< 0)
				return "0";				
			return NumberUtil.format(dataUncompressed);
		}

		public String getRetainUncompressed() 
		{
			if(retainUncompressed< 0)
				return "0";
			return NumberUtil.format(retainUncompressed);
		}


		public String getRecycleBinCompressed() 
		{
			if(recycleBinCompressed< 0)
				return "0";
			return NumberUtil.format(recycleBinCompressed);
		}

		public String getRecycleBinFileNo() 
		{
			if(recycleBinFileNo< 0)
				return "0";
			return NumberUtil.format(recycleBinFileNo);
		}


		public String getUploadUncompressed() 
		{
			if(uploadUncompressed< 0)
				return "0";
			return NumberUtil.format(uploadUncompressed);
		}

		/**
		 * Adds data and retain sizes before the negative check, e.g. 300 and 200 give 500
		 * formatted; a negative sum shows "0".
		 */
		public String getTotalStorageSize()
		{
			if(dataSize+retainSize< 0)
				return "0";
			return NumberUtil.format(dataSize+retainSize);
		}

		public String getTotalStorageNo()
		{
			if(dataNo+retainNo< 0)
				return "0";
			return Long.toString(dataNo+retainNo);
		}
		
		public String getTotalStorageUncompressed()
		{
			if(dataUncompressed+retainUncompressed<0)
				return "0";
			return NumberUtil.format(dataUncompressed+retainUncompressed);
		}

		/**
		 * The Raw getters keep the same negative check but skip NumberUtil.format and return plain
		 * digits such as "500".
		 */
		public String getRawTotalStorageSize()
		{
			if(dataSize+retainSize< 0)
				return "0";
			return Long.toString(dataSize+retainSize);
		}

		public String getRawDataSize() 
		{
			if(dataSize < 0)
				return "0";
			return Long.toString(dataSize);
		}

		public String getRawRetainSize() 
		{
			if(retainSize< 0)
				return "0";
			return Long.toString(retainSize);
		}

		public String getRawUploadSize() 
		{
			if(uploadSize< 0)
				return "0";
			return Long.toString(uploadSize);
		}



		public String getRawTotalStorageUncompressed()
		{
			if(dataUncompressed+retainUncompressed<0)
				return "0";
			return Long.toString(dataUncompressed+retainUncompressed);
		}

		public String getRawDataUncompressed()
		{
			if(dataUncompressed< 0)
				return "0";				
			return Long.toString(dataUncompressed);
		}

		public String getRawRetainUncompressed() 
		{
			if(retainUncompressed< 0)
				return "0";
			return Long.toString(retainUncompressed);
		}

		

		public String getRawUploadUncompressed() 
		{
			if(uploadUncompressed< 0)
				return "0";
			return Long.toString(uploadUncompressed);
		}


		public String getTotalBackupSize() 
		{
			if(totalBackupSize< 0)
				return "0";
			return NumberUtil.format(totalBackupSize);
		}

		public String getTotalBackupFileNo()
		{

			if(totalBackupFileNo< 0)
				return "0";
			return Long.toString(totalBackupFileNo);
			
		}

		/**
		 * Unlike the other getters this returns the raw long, so a negative value passes through
		 * unchanged.
		 */
		public long getTotalRestoreSize() 
		{
			return totalRestoreSize;
		}

		public String getTotalRestoreFileNo() 
		{
			if(totalRestoreFileNo< 0)
				return "0";
			return NumberUtil.format(totalRestoreFileNo);
		}


		/**
		 * Percentage saved by compression, in integer arithmetic: dataSize 30 against
		 * dataUncompressed 120 gives 100*30/120 = 25 and a ratio of 75. A zero uncompressed size
		 * returns "0" before any division. A stored size at or above the uncompressed size gives 0
		 * or less, which also shows as "0".
		 */
		public String getDataRatio()
		{

			if(dataUncompressed==0)
				return "0";
			else
			{				
				long tempRatio=100-(100*(dataSize)/dataUncompressed);
				if(tempRatio>0)
					dataRatio=NumberUtil.format(tempRatio);
				else
					dataRatio="0";

				return dataRatio;
			}
			

		}

		public String getRetainRatio()
		{
			if(this.retainUncompressed==0)
				return "0";
			else
			{
				long tempRatio=100-(100*(retainSize)/this.retainUncompressed);
				if(tempRatio>0)
					retainRatio=NumberUtil.format(tempRatio);
				else
					retainRatio="0";
				return retainRatio;
			}
		}

		/**
		 * Same calculation on the combined data and retain figures: sizes 30 + 10 against 80 + 80
		 * give 100*40/160 = 25, so 75.
		 */
		public String getTotalStorageRatio()
		{
			if(dataUncompressed+this.retainUncompressed==0)
				return "0";
			else
			{
				long tempTotal=dataSize+retainSize;
				long tempRatio=100-(100*(tempTotal)/(dataUncompressed+this.retainUncompressed));
				if(tempRatio>0)
					totalStorageRatio=NumberUtil.format(tempRatio);
				else
					totalStorageRatio="0";
				return totalStorageRatio;
			}
		}

		/**
		 * Named DestID rather than DestId, so bean property access sees this pair as destID.
		 */
		public String getDestID(){
			return this.destId;
		}
		public void setDestID(String s){
			this.destId = s;
		}

	}
    /**
     * @return Returns the hideCompressedSize.
     */
    public boolean isHideCompressedSize() 
    {

        return hideCompressedSize;

    }


    /**
     * @param hideCompressedSize The hideCompressedSize to set.
     */
    public void setHideCompressedSize(boolean hideCompressedSize) 
    {

        this.hideCompressedSize = hideCompressedSize;

    }

}
