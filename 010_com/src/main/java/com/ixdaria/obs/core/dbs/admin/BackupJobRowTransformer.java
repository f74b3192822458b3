/*
 * Turns one backup job log row, a string array indexed by column position, into display text for
 * each column of a backup job table, one call per field. The branches share per-row state and
 * depend on call order. The user name column clears that state. The end time column fills in the
 * status, the end timestamp and the byte counters. The status column then reads them to build its
 * status key. getUser caches the last user looked up, and getBackupSet and getDestination2 build
 * on it, so each row reaches the user manager once.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.atl.jsp.IDataManager;
import com.ixdaria.atl.jsp.IDataManager$RowMatcher$RowTransformer;
import com.ixdaria.cbs.FileUtil2;
import com.ixdaria.cbs.BackupStatus;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.BackupInfoUtil;
import com.ixdaria.cbs.BackupInfo;
import com.ixdaria.cbs.core.rpt.ReportGenerator2;
import com.ixdaria.cbs.monitor.obs.ShowBackupJobForm;
import com.ixdaria.cbs.monitor.obs.ShowBackupJobView;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.report.DownloadPdf;
import com.ixdaria.cbs.obs.access.user.report.EditBackupReport;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Date;
import java.util.Iterator;

public class BackupJobRowTransformer extends IDataManager$RowMatcher$RowTransformer
{
	/**
	 * Set by the status branch for cluster backup sets and passed on to Util.getStatusKey; reset
	 * clears it for each row.
	 */
	String dagStatus = "";
	/**
	 * Set by the end time branch from resolveStatus, and possibly replaced by the status read from
	 * BackupInfo; the status branch compares its new key against it.
	 */
	String status = "";
	long transferSize;
	/**
	 * End time in milliseconds, taken from the end time field or from BackupInfo.endTime; 0 means
	 * no end time and is shown as "--".
	 */
	long timestamp;
	/**
	 * Filled by the end time branch for pre-v7 jobs only; the status branch adds the four values
	 * together as the transfer size of those jobs.
	 */
	long sourceBytes = 0, compressedBytes = 0, dedupBytes = 0, metadataBytes = 0;
	/**
	 * Cached result of getUser for the row key held in lastUserKey; jobVersion keeps column 16
	 * from the last status evaluation.
	 */
	User user;
	String lastUserKey, jobVersion;

	/**
	 * Dispatches on fieldId against the ShowBackupJobView column IDs; fieldText is the raw column
	 * value, and any field not handled below is returned unchanged.
	 */
	@Override
	public String transformStr(String row_tgt[], long fieldId, String fieldText, int Idx)
	{		
		try
		{
			if (fieldId == ShowBackupJobView.USER_NAME.getID())
			{
				// The user name column is taken as the start of a new row, so the status,
				// timestamp and counters of the previous row must not carry over into this one.
				reset();
				
				boolean removed = false;
				User r_user = getUser(row_tgt);
				if(r_user!=null)
				{
					// A job counts as removed when no user resolves, or when the account was
					// registered after the job log date in column 3.
					Date joblogDate = new Date(Long.parseLong(row_tgt[3]));					
					Date userDate = new Date(r_user.getRegistrationDate());
					if(userDate.after(joblogDate))
					{
						removed = true;
					}
				}
				else
				{
					removed = true;
				}

				if(removed)
				{				
					return "[Removed]";
				}
				else
				{
					if(r_user!= null)
					{
						return r_user.getName();	
					}
					else
					{
						int s = fieldText.lastIndexOf(">");
						int e = fieldText.lastIndexOf("#");

						if (s > 0 && e > 0)
						{
							return fieldText.substring(s+1, e);
						}	
						else
						{
							return fieldText;	
						}
					}					
				}
			}
			else if (fieldId == ShowBackupJobView.USER_DETAIL.getID())
			{
				return BackupJobHelper.formatUserDetail(getUser(row_tgt), row_tgt[0], row_tgt[3]);
			}
			else if (fieldId == ShowBackupJobView.BACKUP_SET.getID())
			{
				BackupSet r_bs = getBackupSet(row_tgt);
				if(r_bs == null)
				{
					String sName = "";
					// Column 34 names the backup set when it no longer resolves; for example
					// row_tgt[34]="Docs" and row_tgt[1]="12" give "Docs(12)", with no space,
					// unlike the resolved "name (id)" form.
					if(row_tgt.length>34 && !"".equals(row_tgt[34]))
					{
						sName = row_tgt[34] + "(" + row_tgt[1] + ")";	
					}
					else
					{
						sName = Localizer.getMessage("en", "jsp.cbs.obs.report.backupReport.PreV7") + "(" + row_tgt[1] + ")";
					}
					return sName;
				}
				else
				{
					return r_bs.getName() + " (" + row_tgt[1] + ")";
				}
			}
			else if (fieldId == ShowBackupJobView.JOB_TYPE.getID())
			{
				// Rows of fewer than 34 columns have no job type prefix at index 33, so the raw
				// text is shown.
				if (row_tgt.length < 34)
				{
					return fieldText;
				}
				else
				{
					boolean isContinuousDataProtectionModel = false;
					if (row_tgt.length >= 53)
					{					
						try
						{
							// Boolean.parseBoolean gives true only for "true", ignoring case, and
							// false for anything else.
							isContinuousDataProtectionModel = Boolean.parseBoolean(row_tgt[52]);
						}
						catch (NumberFormatException e)
						{
							//do nth
						}
					}
					
					if (isContinuousDataProtectionModel)
					{
						return "--";
					}
					else
					{
						return row_tgt[33] + " " + fieldText;
					}
				}
			}
			else if (fieldId == ShowBackupJobView.TOTAL_SIZE.getID())
			{
			 	long l_totalSize = 0l;
			 	// Total size is the sum of columns 6 and 8; for example 1000 and 24 are formatted
			 	// as 1024 bytes.
			 	l_totalSize = Long.parseLong(row_tgt[6]) + Long.parseLong(row_tgt[8]);
				return ByteUtil.formatSize(l_totalSize);
			}	
			else if (fieldId == ShowBackupJobView.STATUS.getID())
			{							
				User d_user = getUser(row_tgt);
				
				if (d_user != null)
				{					
					BackupSet d_bs = getBackupSet(row_tgt);
					String sTime = row_tgt[2];
					if (d_bs != null)
					{
						String tmpLoc = ServerContext.getUserManager().getPathResolver().getTempPath(d_user.getHomeDir(), d_bs.getID(), sTime);
						File tmpRef = new File(tmpLoc);
						boolean tmpLocExist = LocalFileUtil.exists(tmpRef);
						// A cluster job takes its final DAG status only while a temp folder still
						// exists for its start time and the job was not missed.
						if (d_bs.isCluster() && tmpLocExist && !BackupStatus.MISSED.equals(row_tgt[14]))
						{
							dagStatus = Util.getDagFinalStatus(d_user, d_bs, sTime, false, null, true, row_tgt);	
						}
					}
					
					long transferSize = 0;
					
					boolean isMobileBool = false;
					if(d_bs !=null)
					{
						isMobileBool = d_bs.isMobileType();
					}
					if(FileUtil2.isPreV7(row_tgt[16], isMobileBool))
					{
						// These counters come from the end time branch, so that column must be
						// transformed first for the row; otherwise they are still 0 from reset.
						transferSize = sourceBytes+compressedBytes+dedupBytes+metadataBytes;
					}
					else
					{
						try
						{
							transferSize = Long.parseLong(row_tgt[20]);
						}
						catch (NumberFormatException e)
						{
							//do nth
						}
					}
					jobVersion = row_tgt[16];
					// A major version of 7 or more, or a mobile set, always uses column 20, and an
					// empty column gives 0; "7.3.0" splits to major 7, for example. A non-numeric
					// major throws, and the outer catch returns "".
					if (!"".equals(jobVersion))
					{
						String jobVSplit[] = jobVersion.split("\\.");
						
						if (jobVSplit.length > 0)
						{
							if (!"".equals(jobVSplit[0]))
							{
								if (Integer.parseInt(jobVSplit[0]) >= 7 || (d_bs != null && d_bs.isMobileType()))
								{
									transferSize = !"".equals(row_tgt[20])? Long.parseLong(row_tgt[20]):0;
								}	
							}							
						}
					}
					
					String newStatus = buildStatusKey(row_tgt, transferSize);
					// The computed key is shown only when it is non-null and differs from the
					// resolved status; otherwise the status is returned as is.
					if (newStatus != null && !newStatus.equals(status))
					{
						return newStatus;
					}
					
					return status;
				}
				else
				{
					return "";
				}
			}
			else if (fieldId == ShowBackupJobView.START_TIME.getID())
			{
				return SystemLog.formatTime(fieldText, getLocale());
			}
			else if (fieldId == ShowBackupJobView.END_TIME.getID())
			{
				// The status resolved here is read later by the status branch through the shared
				// field.
				status = resolveStatus(row_tgt);				
				timestamp = Long.parseLong(fieldText);

				if (timestamp == 0)
				{
					return "--";
				}
				else if (ShowBackupJobForm.STATUS_NOT_STARTED.equals(status) || "BS_BACKUP_NOT_FINISHED".equals(status))
				{
					return "--";
				}
				else
				{			
					User r_user = getUser(row_tgt);				
					BackupSet bi = getBackupSet(row_tgt);					
					
					try
					{																
						if (r_user != null && bi != null)    				
						{
							String bsID = bi.getID();
							
							// Only pre-v7 jobs read BackupInfo; for newer jobs the counters keep
							// their reset value of 0 and the timestamp keeps the field value.
							if (FileUtil2.isPreV7(row_tgt[16], bi.isMobileType()))
							{
								BackupInfo info = null;
								
								boolean isContinuousDataProtectionModel = false;
								// For this lookup the CDP flag is read from index 45, while the
								// job type branch reads index 52.
								if (row_tgt.length > 45)
								{					
									try
									{
										isContinuousDataProtectionModel = Boolean.parseBoolean(row_tgt[45]);
									}
									catch (NumberFormatException e)
									{
										//do nth
									}
								}
								
								try
								{
									info = ServerContext.getUserManager().getBackupInfo(r_user, bsID, row_tgt[2], isContinuousDataProtectionModel);
								}
								catch (FileNotFoundException e) 
								{
									
								}
								
								// A missing info file leaves info null, and the counters then fall
								// back to columns 7, 9, 13 and 11 of the row.
								if (info == null)
								{
									sourceBytes = Long.parseLong(row_tgt[7]);
									compressedBytes = Long.parseLong(row_tgt[9]);
									dedupBytes = Long.parseLong(row_tgt[13]);
									metadataBytes = Long.parseLong(row_tgt[11]);
								}
								else
								{
									String kbStatus = BackupInfoUtil.getStatus(info);
									// A non-empty status from BackupInfo replaces the resolved
									// status, and its end time, when set, replaces the timestamp.
									if (!"".equals(kbStatus))
									{
										status = kbStatus;
									}
									
									if(info.endTime!=null)
									{
										timestamp = info.endTime.getTime();
									}								
									transferSize = info.uploadedDataBytes + info.uploadedMetaBytes;
									sourceBytes = info.sourceBytes;
									compressedBytes = info.compressedBytes;
									dedupBytes = info.dedupBytes;
									metadataBytes = info.metadataBytes;
								}
							}
						}

						if (timestamp == 0)
						{
							return "--";
						}
						else
						{
							return SystemLog.formatTime(timestamp, getLocale());
						}
					}
					catch (Exception e)
					{
						// After the trace is printed, control leaves the branch chain and the raw
						// fieldText is returned.
						e.printStackTrace();
					}
				}
			}
			else if (fieldId == ShowBackupJobView.DESTINATION.getID())
			{
				BackupSet rpt_bs = getBackupSet(row_tgt);				
				String s = row_tgt[14];//result/status
				
				if (BackupStatus.MISSED.equals(s))
				{							
					return "--";
				}

				else if (FileUtil2.isPreV7(row_tgt[16],rpt_bs==null?false:rpt_bs.isMobileType()))
				{
					return Localizer.getMessage("en", "jsp.cbs.obs.report.backupReport.PreV7");
				}
				else
				{
					// A row with no column at Idx falls back to the name of the first configured
					// destination of OBS type, or "" when none exists.
					if (Idx >= row_tgt.length)
					{
						for (Iterator it = CbsContext.getInstance().getDestinationsCol().iterator(); it.hasNext();)
						{
							EditDestinationBean d = (EditDestinationBean) it.next();

							if (IConstant$Cloud.OBS.name().equals(d.getDestination()))
							{
								return d.getName();
							}
						}

						return "";
					}
					else
					{						
						// IDs starting with "-" are matched against the global destinations; a
						// preempted ID is first mapped back to its original ID.
						if (row_tgt[35].startsWith("-"))
						{
							String result = "";
							String d_id = row_tgt[35];
							
							if (User.isPreemptedDestination(d_id))
							{
								d_id = User.getPreemptedDestinationOriginalID(d_id);
							}
														
							Object[] destinations = CbsContext.getInstance().getDestinations();
							for (int c=0;c<destinations.length;c++)
					    	{     	
					    		EditDestinationBean d_bean = (EditDestinationBean) destinations[c];
					    		if(d_bean.getDestId().equals(d_id))
					    		{
					    			result = d_bean.getName();
					    			break;
					    		}
					    	}
							
							if (result.length() > 0)
							{
								return result;
							}
							else
							{
								// The stored destination name in column 36 is used when the
								// destination is no longer configured.
								if(row_tgt.length > 36 && row_tgt[36].length() > 0)
								{
									return row_tgt[36] + "[Removed Destination]";
								}
								else
								{
									return "Removed Destination";
								}
							}
						}
						else
						{
							AbstractDestination destination = getDestination2(row_tgt);
							if (destination == null)
							{
								// Unlike the branch above, this branch appends the column 36 text
								// even when it is empty.
								return row_tgt.length > 36 ? row_tgt[36] + "[Removed Destination]" : "Removed Destination";
							}
							else 
							{
								return destination.getName();
							}
						}
					}
				}
			}
			else if (fieldId == ShowBackupJobView.CDP_JOB.getID())
			{
				return row_tgt[45];
			}
			else if (fieldId == ShowBackupJobView.CDP_MODEL.getID())
			{
				return row_tgt[52];
			}
			else if (fieldId == ShowBackupJobView.REPORT.getID())
			{				
				// Returns a download anchor for the first report path that DownloadPdf accepts. It
				// returns "" when no path is valid, and the raw fieldText when no user resolves.
				User d_bean = getUser(row_tgt);						
	
				String backupLog = "";
				
				if(d_bean != null)
				{
					String sTime = row_tgt[2];	
					
					// V7 jobs try the destination in column 35 first, then each report folder
					// listed for the user, backup set and start time, in list order.
					if(FileUtil2.isV7(row_tgt[16]))
					{						
						if(row_tgt.length > 35 && row_tgt[35].length() > 0)
						{
							String desID = row_tgt[35];	
							
							String rptPath = ReportGenerator2.getBackupReportPath(d_bean, row_tgt[1], sTime, desID);
							if (DownloadPdf.isReportValid(rptPath))
							{
								backupLog = EditBackupReport.getDownloadReportLink(d_bean.getID(), row_tgt[1], desID, sTime);
								return "<a href='" + backupLog + "'>Download</a>";	
							}
						}
						
						for (Iterator it = BackupJobHelper.listReportFolders(d_bean.getLongLoginName(), row_tgt[1], sTime).iterator(); it.hasNext();)
						{							
							String folderName = (String) it.next();
							String rptPath = ReportGenerator2.getBackupReportPath(d_bean, row_tgt[1], sTime, folderName);
							if (DownloadPdf.isReportValid(rptPath))
							{
								backupLog = EditBackupReport.getDownloadReportLink(d_bean.getID(), row_tgt[1], folderName, sTime);									
								return "<a href='" + backupLog + "'>Download</a>";
							}									
						}
					}
					else
					{						
						// Non-V7 jobs use the destination ID "100" unless column 35 holds a value.
						String desID = "100";   
						if(row_tgt.length > 35 && row_tgt[35].length() > 0)
						{
							desID = row_tgt[35];  
						}
						String rptPath = ReportGenerator2.getBackupReportPath(d_bean, row_tgt[1], sTime, desID);
						if (DownloadPdf.isReportValid(rptPath))
						{
							backupLog = EditBackupReport.getDownloadReportLink(d_bean.getID(), row_tgt[1], desID, sTime);
							return "<a href='" + backupLog + "'>Download</a>";
						}
					}					
					
					return backupLog;
				}
			}

			return fieldText;
		}
		catch (Exception e)
		{
			return "";
		}
	}

	/**
	 * Zeroes every per-row value, so a field read before the end time branch sees empty or zero
	 * values.
	 */
	private void reset()
	{
		dagStatus = "";
		status = "";
		transferSize = 0;
		timestamp = 0;
		sourceBytes = 0;
		compressedBytes = 0;
		dedupBytes = 0;
		metadataBytes = 0;
	}

	/**
	 * Looks up the user only when the key in column 0 changes. After a failed lookup the key
	 * becomes "", so a non-empty key is retried on the next call, while a null returned without an
	 * exception stays cached.
	 */
	public User getUser(String[] row_tgt)
	{
		if (lastUserKey == null || !row_tgt[0].equals(lastUserKey))
		{
			lastUserKey = row_tgt[0];

			try
			{
				user = ServerContext.getUserManager().getUser(ServerContext.getUserIndex().getLoginName(row_tgt[0]), "");
			}
			catch (Exception e)
			{
				lastUserKey = "";

				user = null;
			}
		}
		
		return user;
	}
	
	/**
	 * Returns a set only when registration is strictly before the job date; equal dates give null
	 * here, although the user name column does not mark them as removed.
	 */
	public BackupSet getBackupSet(String row_tgt[])
	{
		BackupSet d_bs = null;
		User d_user = getUser(row_tgt);

		if(d_user != null)
		{
			// the backup set is only looked up when the user was registered
			// before the job log date, else it is a removed backup set.
			Date joblogDate = new Date(Long.parseLong(row_tgt[3]));
			Date userDate = new Date(d_user.getRegistrationDate());
			if (userDate.before(joblogDate))
			{
				d_bs = d_user.getBackupSet(row_tgt[1]);
			}
		}
		
		return d_bs;
	}
	
	/**
	 * The check for CDP (Continuous Data Protection) backup job log
	 */
	protected boolean isCdp()
	{
		return false;
	}
	
	public String resolveStatus(String[] row_tgt)
	{
		// Column 15 above 0 marks a cluster parent, and column 24 above 0 marks a node child; a
		// missing column 24 counts as 0. A running job becomes CLUSTER_RUNNING or NODE_RUNNING,
		// and a parent takes precedence. With isCdp false, an empty result is left unchanged.
		long dag_denom = Long.parseLong(row_tgt[15]);
		
		long startBytes = 0;
		try
		{
			startBytes = Long.parseLong(row_tgt[24]);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			//just in case the array index out of bound when reading the db field
		}
		String result = row_tgt[14];
		
		boolean isParent = false;
		boolean isChild = false;			
		
		if(dag_denom>0)
		{//Cluster
			isParent = true;
		}
		if(startBytes>0)
		{//Node
			isChild = true;
		}		
		
		if ((isParent && BackupStatus.RUNNING.equals(result))||
				(isCdp() && "".equals(result)))
		{
			result = BackupStatus.CLUSTER_RUNNING;
		}
		else if ((isChild && BackupStatus.RUNNING.equals(result))||
				(isCdp() && "".equals(result)))
		{
			result = BackupStatus.NODE_RUNNING;
		}
		else if (isCdp() && "".equals(result))
		{
			result = BackupStatus.RUNNING;
		}	
		
		return result;
	}
	
	private String buildStatusKey(String[] row, long transferSize)
	{
		boolean isRunning = false;
		// Only CDP jobs check whether they are still running, using the start time in row[2], the
		// value in row[5] and the shared timestamp.
		if (isCdp())
		{
			isRunning = Util.isCdpRunning(true, row[2], Long.parseLong(row[5]), timestamp);
		}
		
		String statusKey = Util.getStatusKey(isCdp(), isRunning, timestamp, status, transferSize, "backup_job", dagStatus);
		return statusKey;
	}
	
	/**
	 * Resolves the destination ID in column 35 through the settings of the backup set; it returns
	 * null when the set is null, and otherwise whatever getDestination returns.
	 */
	public AbstractDestination getDestination2(String row_tgt[])
	{
		AbstractDestination dest = null;
		BackupSet bs = getBackupSet(row_tgt);
		if (bs != null)
		{
			dest = bs.getDestinationSettings().getDestination(row_tgt[35]);
		}
		
		return dest;
	}
}
