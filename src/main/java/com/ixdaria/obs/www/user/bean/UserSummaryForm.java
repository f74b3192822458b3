/*
 * A Struts ActionForm holding one user's storage summary. It carries overall backup data, recycle
 * bin, upload and restore totals, a per-backup-set breakdown as BackupSetStatisticsBean rows, and
 * BackupSetBean name and id pairs for choosing a backup set. Setters take raw longs. Most size
 * getters return strings formatted by NumberUtil, while file-count getters return the raw long.
 * Compression ratios are derived on each read from a compressed size and its uncompressed
 * counterpart. String flags with defaults (option, skipValidated, checkCRC, backupSetId) and an
 * encoded user name travel with the form.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.obs.core.ServerContext;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class UserSummaryForm extends ActionForm 
{				
	/**
	 * Per-backup-set statistics rows; getNoBackupSet reports true when this is null or empty.
	 */
	List<BackupSetStatisticsBean> backupSets = new ArrayList<BackupSetStatisticsBean>();

	private String loginName = "";
	private String owner = "";
	private String option = "MOVE";
	/**
	 * Binary unit multiples: KB = 1024, MB = 1024*1024 = 1,048,576, GB = 1024*1024*1024 =
	 * 1,073,741,824.
	 */
	public static final long GB = 1024L*1024L*1024L;
	public static final long MB = 1024L*1024L;
	public static final long KB = 1024L;	

	/**
	 * Marker value; backupSetId holds it until setBackupSetId stores a specific id.
	 */
	public static final String ALL = "ALL";
	private List<BackupSetBean> backupSetList = new ArrayList<BackupSetBean>();
	private String backupSetId = ALL;

	private long backupDataSize = 0L;
	private long backupDataFile = 0L;
	private long recycleBinSize = 0L;
	private long recycleBinFile = 0L;
	private long totalUploadSize = 0L;
	private long totalUploadFile = 0L;
	private long totalRestoreSize = 0L;
	private long totalRestoreFile = 0L;
	private long extraSize = 0L;

	private long totalUncompressSize =0L;
	private long totalFileNo = 0L;

	private long recycleBinUncompressSize =0L;
	private long backupDataUncompressSize =0L;
	private String userName = "";

	/**
	 * Left empty, so when Struts calls reset before populating the form no field is cleared;
	 * values set earlier on the same instance remain until they are overwritten.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		
	}	

	/**
	 * Expected to hold epoch milliseconds as decimal digits, which getLastRebuildTime parses; the
	 * empty default means there is no time to show.
	 */
	private String lastRebuildTime = "";
	private String skipValidated = "Y";
	private String checkCRC = "N";

        /**
         * Percentage saved by compression, in integer arithmetic: backupDataSize 40 against
         * backupDataUncompressSize 160 gives 100*40/160 = 25, so "75". A zero uncompressed size
         * returns "0" without dividing, and a compressed size equal to or larger than the
         * uncompressed one also yields "0". The result is kept in dataRatio as well.
         */
        public String getDataRatio()
            {
                    if(backupDataUncompressSize==0)
                    {
                            return "0";
                    }
                    else
                    {
                            long tempRatio=100-(100*(backupDataSize)/backupDataUncompressSize);
                            if(tempRatio>0)
                                    dataRatio=NumberUtil.format(tempRatio);
                            else
                                    dataRatio="0";

                            return dataRatio;
                    }
            }

        /**
         * Same calculation for the recycle bin, e.g. 90 stored against 100 uncompressed gives 100
         * - 90 = 10.
         */
        public String getRecycleRatio()
            {

                    if(recycleBinUncompressSize==0)
                    {
                            return "0";
                    }
                    else
                    {
                            long tempRatio=100-(100*(recycleBinSize)/recycleBinUncompressSize);


                            if(tempRatio>0)
                                    recycleRatio=NumberUtil.format(tempRatio);
                            else
                                    recycleRatio="0";


                            return recycleRatio;
                    }

            }

        public void setRecycleBinUncompressSize(long size)
            {
                    recycleBinUncompressSize = size;
            }
        public String getRecycleBinUncompressSize()
            {
                    return NumberUtil.format(recycleBinUncompressSize);
            }
        public void setBackupDataUncompressSize(long size)
            {
                    backupDataUncompressSize = size;
            }
        public String getBackupDataUncompressSize()
            {
                    return NumberUtil.format(backupDataUncompressSize);
            }


	/**
	 * Filled in by the ratio getters just before they return the value.
	 */
	private String dataRatio;
	private String recycleRatio;

	public void setLastRebuildTime(String s)
	{
		this.lastRebuildTime = s;
	}

	/**
	 * Parses the stored text as epoch milliseconds and formats it as a date pattern and a time
	 * pattern joined by a space. Each pattern comes from ServerContext when set and non-empty,
	 * otherwise yyyy-MM-dd and HH:mm:ss. Text that is not a decimal long, null included, makes
	 * Long.parseLong throw NumberFormatException.
	 */
	public String getLastRebuildTime()
	{
		// Empty means unset; returning here keeps parseLong from ever receiving the empty string.
		if ("".equals(lastRebuildTime))
		{
			return "";
		}

		if (ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat))
		{
			if (ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat))
			{
				return DateUtil.format(new Date(Long.parseLong(lastRebuildTime)), ServerContext.dateFormat+" "+ServerContext.timeFormat);
			}
			else
			{
				return DateUtil.format(new Date(Long.parseLong(lastRebuildTime)), ServerContext.dateFormat+" HH:mm:ss");
			}
		}
		else
		{
			if (ServerContext.timeFormat != null && !"".equals(ServerContext.timeFormat))
			{
				return DateUtil.format(new Date(Long.parseLong(lastRebuildTime)), "yyyy-MM-dd "+ServerContext.timeFormat);
			}
			else
			{
				return DateUtil.format(new Date(Long.parseLong(lastRebuildTime)), "yyyy-MM-dd HH:mm:ss");
			}
		}		
	}

	public void setSkipValidated(String s)
	{
		this.skipValidated = s;
	}

	public String getSkipValidated(){
		return skipValidated;
	}

	public void setCheckCRC(String s)
	{
		this.checkCRC = s;
	}
	public String getCheckCRC(){
		return checkCRC;
	}

	/**
	 * Returns formatted text although the setter takes a long; the matching file count,
	 * getBackupDataFile, stays a raw long.
	 */
	public String getBackupDataSize() 
	{
		return NumberUtil.format(backupDataSize);
	}

	public void setBackupDataSize(long backupDataSize) 
	{
		this.backupDataSize = backupDataSize;
	}

	public long getBackupDataFile() 
	{
		return backupDataFile;
	}

	public void setBackupDataFile(long backupDataFile) 
	{
		this.backupDataFile = backupDataFile;
	}

	public String getRecycleBinSize() 
	{
		return NumberUtil.format(recycleBinSize);
	}

	public void setRecycleBinSize(long recycleBinSize) 
	{
		this.recycleBinSize = recycleBinSize;
	}

	public long getRecycleBinFile() 
	{
		return recycleBinFile;
	}

	public void setRecycleBinFile(long recycleBinFile) 
	{
		this.recycleBinFile = recycleBinFile;
	}

	public String getTotalUploadSize() 
	{
		return NumberUtil.format(totalUploadSize);
	}

	public void setTotalUploadSize(long totalUploadSize) 
	{
		this.totalUploadSize = totalUploadSize;
	}

	public long getTotalUploadFile() 
	{
		return totalUploadFile;
	}

	public void setTotalUploadFile(long totalUploadFile) 
	{
		this.totalUploadFile = totalUploadFile;
	}

	public String getTotalRestoreSize() 
	{
		return NumberUtil.format(totalRestoreSize);
	}

	public void setTotalRestoreSize(long totalRestoreSize) 
	{
		this.totalRestoreSize = totalRestoreSize;
	}

	public long getTotalRestoreFile() 
	{
		return totalRestoreFile;
	}

	public void setTotalRestoreFile(long totalRestoreFile) 
	{
		this.totalRestoreFile = totalRestoreFile;
	}

	// the user name is kept encoded and decoded again when read
	public void setUserName(String userName) 
	{
		// Only non-empty names are encoded; null and "" are stored unchanged, and getUserName
		// applies the same test before decoding, so those two come back as given.
		if (userName != null && !"".equals(userName))
		{
			this.userName = UrlEncoder.encode(userName);
		}
		else
		{
			this.userName = userName;
		}
		
	}

	public String getUserName() 
	{
		if (userName != null && !"".equals(userName))
		{
			return UrlEncoder.decode(userName);
		}
		else
		{
			return userName;
		}		
	}

	public void setTotalUncompressSize(long size)
	{
		totalUncompressSize = size;
	}
	
	public long getTotalUncompressSize()
	{
		return totalUncompressSize;
	}

	public void setTotalFileNo(long no)
	{
		totalFileNo = no;
	}
	
	public long getTotalFileNo()
	{
		return totalFileNo;
	}

	/**
	 * Formatted form of getTotalUncompressSize, which itself returns the raw long.
	 */
	public String getFormatedTotalUncompressSize()
	{
		return NumberUtil.format(this.getTotalUncompressSize());
	}
	
	/**
	 * Builds a new array on each call; a null list gives a zero-length array instead of null.
	 */
	public BackupSetStatisticsBean[] getBackupSets()
	{
		List<?> list = this.backupSets!=null?this.backupSets:new ArrayList<Object>(0);

		return list.toArray(new BackupSetStatisticsBean[list.size()]);
	}

	public void setBackupSets(List<BackupSetStatisticsBean> backupSets)
	{
		this.backupSets=backupSets;
	}

	

	/**
	 * Same null handling for the list of backup-set choices.
	 */
	public BackupSetBean[] getBackupSetList()
	{
		List<?> list = this.backupSetList!=null?this.backupSetList:new ArrayList<Object>(0);

		return list.toArray(new BackupSetBean[list.size()]);
	}

	public void setBackupSetList(List<BackupSetBean> backupSetList)
	{
		this.backupSetList=backupSetList;
	}
	
	public String getBackupSetId() 
	{
		return backupSetId;
	}

	public void setBackupSetId(String backupSetId) 
	{
		this.backupSetId = backupSetId;
	}
	
	public void setLoginName(String loginName)
	{
		this.loginName = loginName;
	}

	public String getLoginName()
	{
		return this.loginName;
	}

	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	public String getOwner()
	{
		return this.owner;
	}

	public void setOption(String option)
	{
		this.option = option;
	}

	public String getOption()
	{
		return this.option;
	}

	/**
	 * True for a null or empty backupSets list; no other state is consulted.
	 */
	public boolean getNoBackupSet()
	{
		return (this.backupSets == null || this.backupSets.size() == 0);
	}

	/**
	 * One row of the per-backup-set breakdown, with the same formatting and ratio rules as the
	 * outer form's totals, plus a "--" display for negative upload and restore sizes.
	 */
	public static class BackupSetStatisticsBean extends ActionForm
	{				
		private String name;
		private String id;
				
		private long backupDataSize = 0L;
		private long backupDataUncompressSize = 0L;
		private String dataRatio;
		private long backupDataFile = 0L;
		private long recycleBinSize = 0L;
		private long recycleBinUncompressSize = 0L;
		private String recycleRatio;
		private long recycleBinFile = 0L;
		private long totalUploadSize = 0L;
		private long totalUploadFile = 0L;
		private long totalRestoreSize = 0L;
		private long totalRestoreFile = 0L;

		/**
		 * All sizes and counts start at 0, and name and id at empty strings.
		 */
		public BackupSetStatisticsBean()
		{
			this("","",0,0,0,0,0,0,0,0,0,0);
		}

		/**
		 * Positional arguments in this order: name, id, then backup data size, uncompressed size
		 * and file count, then recycle bin size, uncompressed size and file count, then upload
		 * size and count, then restore size and count. The ratio strings are not computed here;
		 * getDataRatio and getRecycleRatio fill them on read.
		 */
		public BackupSetStatisticsBean(String n, String id, long bSize, long bUncompressSize, long bfile, long rSize, long rUncompressSize,long rfile, 
										long tuSize, long tufile, long trSize, long trfile)
		{
			this.name=n;
			this.id=id;
			this.backupDataSize=bSize;
			this.backupDataUncompressSize=bUncompressSize;
			this.dataRatio=dataRatio;
			this.backupDataFile=bfile;
			this.recycleBinSize=rSize;

			this.recycleBinUncompressSize=rUncompressSize;
			this.recycleRatio=recycleRatio;

			this.recycleBinFile=rfile;
			this.totalUploadSize=tuSize;
			this.totalUploadFile=tufile;
			this.totalRestoreSize=trSize;
			this.totalRestoreFile=trfile;
		}

		public String getName() 
		{
			return name;
		}

		public void setName(String name) 
		{
			this.name = name;
		}
		
		public String getId() 
		{
			return id;
		}

		public void setId(String id) 
		{
			this.id = id;
		}
		
		public String getBackupDataSize() 
		{
			return NumberUtil.format(backupDataSize);
		}

		public void setBackupDataSize(long backupDataSize) 
		{
			this.backupDataSize = backupDataSize;
		}


		public void setBackupDataUncompressSize(long backupDataUncompressSize) 
		{
			this.backupDataUncompressSize = backupDataUncompressSize;
		}

		public String getBackupDataUncompressSize() 
		{
			return NumberUtil.format(this.backupDataUncompressSize);
		}

		/**
		 * Same integer formula as the outer getDataRatio: 120 stored against 200 uncompressed
		 * gives 100 - 60 = 40.
		 */
		public String getDataRatio()
		{
			if(backupDataUncompressSize==0)
			{
				return "0";
			}
			else
			{
				long tempRatio=100-(100*(backupDataSize)/backupDataUncompressSize);
				if(tempRatio>0)
					dataRatio=NumberUtil.format(tempRatio);
				else
					dataRatio="0";

				return dataRatio;
			}
		}
		
		public long getBackupDataFile() 
		{
			return backupDataFile;
		}

		public void setBackupDataFile(long backupDataFile) 
		{
			this.backupDataFile = backupDataFile;
		}

		public String getRecycleBinSize() 
		{
			return NumberUtil.format(recycleBinSize);
		}

		public void setRecycleBinSize(long recycleBinSize) 
		{
			this.recycleBinSize = recycleBinSize;
		}

		public void setRecycleBinUncompressSize(long recycleBinUncompressSize) 
		{
			this.recycleBinUncompressSize = recycleBinUncompressSize;
		}

		public String getRecycleBinUncompressSize() 
		{
			return NumberUtil.format(recycleBinUncompressSize);
		}

		public String getRecycleRatio()
		{

			if(recycleBinUncompressSize==0)
			{
				return "0";
			}
			else
			{
				long tempRatio=100-(100*(recycleBinSize)/recycleBinUncompressSize);
				if(tempRatio>0)
					recycleRatio=NumberUtil.format(tempRatio);
				else
					recycleRatio="0";
				return recycleRatio;
			}

		}


		public long getRecycleBinFile() 
		{
			return recycleBinFile;
		}

		public void setRecycleBinFile(long recycleBinFile) 
		{
			this.recycleBinFile = recycleBinFile;
		}

		public long getTotalUploadFile() 
		{
			return totalUploadFile;
		}

		/**
		 * Any value below 0 shows "--" in place of a number; 0 and above are formatted.
		 */
		public String getTotalUploadSize() 
		{
			if(totalUploadSize > -1)
				return NumberUtil.format(totalUploadSize);
			else
				return "--";
		}

		public void setTotalUploadSize(long totalUploadSize) 
		{
			this.totalUploadSize = totalUploadSize;
		}


		public void setTotalUploadFile(long totalUploadFile) 
		{
			this.totalUploadFile = totalUploadFile;
		}

		/**
		 * Same "--" rule for the restore size; the upload and restore file counts have no such
		 * check and return the raw long.
		 */
		public String getTotalRestoreSize() 
		{
			if(totalRestoreSize> -1)
				return NumberUtil.format(totalRestoreSize);				
			else
				return "--";
		}

		public void setTotalRestoreSize(long totalRestoreSize) 
		{
			this.totalRestoreSize = totalRestoreSize;
		}

		public long getTotalRestoreFile() 
		{
			return totalRestoreFile;
		}

		public void setTotalRestoreFile(long totalRestoreFile) 
		{
			this.totalRestoreFile = totalRestoreFile;
		}

	}

	/**
	 * Name and id pair for a backup-set choice list; the default constructor gives empty strings.
	 */
	public static class BackupSetBean extends ActionForm
	{
		private String name;
		private String id;

		public BackupSetBean()
		{
			this("","");
		}

		public BackupSetBean(String n, String id)
		{
			this.name=n;
			this.id=id;
		}

		public String getName() 
		{
			return name;
		}

		public void setName(String name) 
		{
			this.name = name;
		}
		
		public String getId() 
		{
			return id;
		}

		public void setId(String id) 
		{
			this.id = id;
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
    
    /**
     * Display flag only stored and returned by the accessors above; no calculation in this form
     * reads it.
     */
    private boolean hideCompressedSize = false;

}
