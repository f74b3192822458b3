package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant.Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.Comparators;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.KeyParts;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.JobStatus;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean.ArchivedLogDeletionBean;
import com.ixdaria.cbs.obs.access.user.report.EditReportsBean;
import com.ixdaria.cbs.obs.access.user.report.ListBackupReportsBean;
import com.ixdaria.cbs.obs.access.user.report.ReportView;
import com.ixdaria.cbs.obs.access.user.settings.EditSettingsBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.BackupJobRecord;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * Edit page for a user account: its tabs, plus the beans behind the backup set option panels
 * (compression, encryption, archived log deletion), settings and the backup report list.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
	public static final ITrigger<EditUser> editUserTrigger = new ITrigger<EditUser>()
                                                           {

                                                             @Override
                                                             public void onBuild( EditUser editTab,
																													 HttpServletRequest req,
																													 BuilderEnv<EditUser> env )
															   { // inject tab
                                                               // Tabs are added in this order, and the page shows
                                                               // them in the order they were added.
                                                               editTab.add( EditUserBoc.editBoc.build( req, env ) );
                                                               editTab.add( EditProfile.editProfile.build( req, env ) );
                                                               editTab.add( EditBackupSets.editBackupSets.build( req, env ) );
                                                               editTab.add( EditRestoreSets.editRestoreSets.build( req, env ) );
                                                               editTab.add( EditReports.editReports.build( req, env ) );
                                                               editTab.add( EditSettings.editSettings.build( req, env ) );
															 }

                                                             // Nothing needs preparing before the build, so this
                                                             // is left empty.
                                                             public  void onPreProcess(EditUser par1,
            							                                                 HttpServletRequest par2,
            							                                                 BuilderEnv<EditUser> par3) {
                                                             }
														   };

	// compressions tab backup sets/restore sets [begin]

	private static void editCompressions( BackupSet bSet, HttpServletRequest req, EditOthersBean editOthersBean )
	{
		if (bSet == null ||
			 req == null ||
			 editOthersBean == null)
		{
			return;
		}

		EditOthersBean.CompressionsBean compression = editOthersBean.getCompressions();

		if (compression == null)
		{
			compression = new EditOthersBean.CompressionsBean();
			editOthersBean.setCompressions(compression);
		}

		// Applied modules are reset on every call, while a bean that already exists is reused.
		compression.setAppliedModules(new AppliedModulesBean());
		compression.setType(bSet.getCompressType());
		compression.setTypeList(getCompressionTypeList(req));

		Value compressionValue = bSet.getCompressTypeValue();

		// Without a Value, the read-only flag keeps whatever it had before.
		if (compressionValue == null)
		{
			return;
		}
		compression.setReadOnly(bSet.isReadOnly() || compressionValue.isReadOnly());
	}

	public static ArrayList<SelectOption> getCompressionTypeList(HttpServletRequest req)
	{
		ArrayList<SelectOption> typesList = new ArrayList<SelectOption>();

		// The No option carries an empty value, unlike the Normal and Fast options.
		SelectOption option = new SelectOption(MessageBundle.getRequestMessage(req, "jsp.obs.access.user.backupSets.others.compressions.type.No"),
															"");
		typesList.add(option);
		option = new SelectOption((MessageBundle.getRequestMessage(req, "jsp.obs.access.user.backupSets.others.compressions.type.Normal")),
									"GzipDefaultCompression");
		typesList.add(option);
		option = new SelectOption((MessageBundle.getRequestMessage(req, "jsp.obs.access.user.backupSets.others.compressions.type.Fast")),
				                   "GzipBestSpeedCompression");
		typesList.add(option);

		return typesList;
	}
	// compressions tab backupsets/restoresets [end]


	// encryption tab backup sets [begin]
	public static void editEncryption( EncryptionSettings encryptionSettings, HttpServletRequest req, EditOthersBean editOthersBean )
	{
		if (req == null || editOthersBean == null)
		{
			return;
		}

		// A fresh bean replaces any earlier one on every call, so null settings leave an
		// encryption bean with none of the fields below set.
		EditOthersBean.EncryptionBean encrytionBean = new EditOthersBean.EncryptionBean();
		editOthersBean.setEncryption( encrytionBean );

		if ( encryptionSettings == null)
		{
			return;
		}

		// Encryption counts as enabled only when both mode and algorithm are non-empty.
		encrytionBean.setEnable( ! "".equals( encryptionSettings.getMode()) &&
				                  ! "".equals( encryptionSettings.getAlgorithm()) );
		encrytionBean.setKey(encryptionSettings.getKey());
		encrytionBean.setAlgorithm(encryptionSettings.getAlgorithm());
		encrytionBean.setMethod(encryptionSettings.getMode());
		encrytionBean.setLength(Integer.toString( encryptionSettings.getKeyLength()));
		encrytionBean.setTypeList(getEncryptionTypeList( req ));
		encrytionBean.setAlgorithmList( getEncryptionAlgorithmList( req ) );
	}

	public static ArrayList<SelectOption> getEncryptionTypeList( HttpServletRequest req )
	{
		ArrayList<SelectOption> typesList = new ArrayList<SelectOption>();

		SelectOption option = new SelectOption(MessageBundle.getRequestMessage( req, "jsp.obs.access.user.backupSets.others.encryption.encryptionType.Default") ,
								              "DEFAULT" );

		typesList.add( option );

		option = new SelectOption( MessageBundle.getRequestMessage( req, "jsp.obs.access.user.backupSets.others.encryption.encryptionType.Custom" ),
								   "CUSTOM" );
		typesList.add(option);
		return typesList;
	}

	public static ArrayList<SelectOption> getEncryptionAlgorithmList(HttpServletRequest req)
	{
		ArrayList<SelectOption> algoOptions = new ArrayList<SelectOption>();

		SelectOption option = new SelectOption(MessageBundle.getRequestMessage(req, "jsp.obs.access.user.backupSets.others.encryption.algorithm.Twofish"),
																"Twofish");

		algoOptions.add(option);

		option = new SelectOption(MessageBundle.getRequestMessage(req, "jsp.obs.access.user.backupSets.others.encryption.algorithm.DES"),
															"DESede");

		algoOptions.add(option);

		option = new SelectOption(MessageBundle.getRequestMessage(req, "jsp.obs.access.user.backupSets.others.encryption.algorithm.AES"),
															"AES");

		algoOptions.add(option);

		return algoOptions;
	}
	// encryption tab backupsets/restoresets [end]

	// archivelogdeletion tab backupsets/restoresets [begin]

	private static void editArchivedLogDeletion( BackupSet bSet, EditOthersBean editOthersBean )
	{
		if (bSet == null || editOthersBean == null)
		{
			return;
		}

		ArchivedLogDeletionBean archivedLogDeletionBean = editOthersBean.getArchivedLogDeletion();

		if (archivedLogDeletionBean == null)
		{
			archivedLogDeletionBean = new ArchivedLogDeletionBean();
			editOthersBean.setArchivedLogDeletion(archivedLogDeletionBean);
		}

		archivedLogDeletionBean.setMode("");
		archivedLogDeletionBean.setAppliedModule(new AppliedModuleBean());

		// Deletion is enabled exactly when the retention days are above 0. Zero or negative days
		// turn it off.
		if ( bSet.getLogRetentionDays() > 0)
		{
		  archivedLogDeletionBean.setEnable(true);
		}
		else
		{
		  archivedLogDeletionBean.setEnable(false);
		}

		archivedLogDeletionBean.setDays(bSet.getLogRetentionDays());
		archivedLogDeletionBean.setDayList(getArchivedLogDeletionDayList());

		// Without a Value, the read-only flag keeps whatever it had before.
		Value lrdValue = bSet.getLogRetentionDaysValue();

		if (lrdValue == null)
		{
			return;
		}
		archivedLogDeletionBean.setReadOnly(bSet.isReadOnly() || lrdValue.isReadOnly());
	}

	/**
	 * Gives 17 options in order: 0 to 10, then 14, 21, 28, 60, 100 and 365.
	 */
	public static ArrayList<SelectOption> getArchivedLogDeletionDayList()
	{
		ArrayList<SelectOption> daysList = new ArrayList<SelectOption>();
		for (int i = 0; i <= 10; i++)
		{
			SelectOption option = new SelectOption(Integer.toString(i), Integer.toString(i));
			daysList.add(option);
	   }

		// The step of 7 yields 14, 21 and 28.
		for (int i = 14; i <= 28 ; i =i+7)
		{
		   SelectOption option = new SelectOption(Integer.toString(i), Integer.toString(i));
		   daysList.add(option);
		}

		SelectOption option = new SelectOption(Integer.toString(60), Integer.toString(60));
		daysList.add(option);

		option = new SelectOption(Integer.toString(100), Integer.toString(100));
		daysList.add(option);

		option = new SelectOption(Integer.toString(365), Integer.toString(365));
		daysList.add(option);

		return daysList;
	}

	// archivelogdeletion tab backupsets/restoresets [end]

	// settings tab backupsets/restoresets [begin]
	private void editSettings( String rowId, EditUserBean srcBean, EditUserBean destBean )
	{
		if( rowId == null || srcBean == null || destBean == null )
		{
			return;
		}

		EditSettingsBean editSettingsBean = destBean.getSettings();
		if ( editSettingsBean == null )
		{
			editSettingsBean = new EditSettingsBean();

			destBean.setSettings( editSettingsBean );
		}

		// Only populate the values from the user with destBean if
		// 1. EditTab is triggered via add / edit user, and
		//    the destBean is being reloaded
		if ( ! (NEW_ROW_ID.equals(rowId)) && destBean.isReload() )
		{
			EditSettingsBean srcSettingsBean = srcBean.getSettings();
			if (srcSettingsBean == null)
			{
				return;
			}
			srcSettingsBean.clone(editSettingsBean);
		}
	}
	// settings tab backupsets/restoresets [end]

	// reports tab backupsets/restoresets [begin]
	private void editReport( EditUserBean destBean,
													 HttpServletRequest req,
													 LoginContext loginContext,
													 EditUserBean srcBean )
	{
		if (destBean == null || destBean.getUserProfile() == null || req == null || loginContext == null || srcBean == null )
		{
			return;
		}

		// The reports bean is created on srcBean, not destBean.
		EditReportsBean editReportBean = srcBean.getReports();
		if (editReportBean == null)
		{
			editReportBean = new EditReportsBean();

		    srcBean.setReports( editReportBean );
		}

		User user = null;

		try
		{
			// A failed lookup is swallowed and leaves user null, which makes the report lists come
			// out empty.
			user = ServerContext.getInstance().getUser(destBean.getUserProfile().getId());
		}
		catch(Exception e) {}

	    listBackupReports( user, req, loginContext, editReportBean );

		listRestoreReports( user, req, loginContext, editReportBean );
	}

	private void listBackupReports( User user, HttpServletRequest req, LoginContext loginContext, EditReportsBean editReportBean )
	{
		if (req == null || editReportBean == null)
		{
			return;
		}

		ListBackupReportsBean listBackupReportsBean = editReportBean.getListBackupReports();

		if (listBackupReportsBean == null)
		{
			listBackupReportsBean = new ListBackupReportsBean();

			editReportBean.setListBackupReports( listBackupReportsBean );
		}
		else
		{
			// Old rows are cleared before the user check, so a missing user leaves an empty list
			// rather than stale rows.
			listBackupReportsBean.clearRows();
		}

		if ( user == null )
		{
			return;
		}

		ArrayList<ListTableRow> rowList = new ArrayList<ListTableRow>();
		ArrayList<String> keyList = new ArrayList<String>();
		// A selected view id of 0 means no view was chosen, so the report list falls back to the
		// TODAY view.
		long reportViewId = listBackupReportsBean.getSelectViewId() == 0 ? ReportView.TODAY.getId() : listBackupReportsBean.getSelectViewId();

		// This is compared before setCurrentView below, so switching views sends the user back to
		// page 1 instead of keeping a page number from the old view.
		if ( listBackupReportsBean.getCurrentView().getId() != reportViewId )
		{
		  listBackupReportsBean.setCurrentPage(1);
		}

		ReportView currentView = getBackupReportCurrentView( reportViewId );

		// The page window is zero-based on records, e.g. 10 items per page on page 3 gives
		// startIndex 20 and endIndex 30.
		int startIndex = currentView.getItemsPerPage() * ( listBackupReportsBean.getCurrentPage() - 1 );
		int endIndex = startIndex + currentView.getItemsPerPage();
		int i = 0;

		for (Object object : getBackupJobSummaryLogRecordList(reportViewId, loginContext, user.getLongLoginName()))
		{
			if (!(object instanceof BackupJobRecord))
			{
				continue;
			}

			// Check ownerId of BackupJobRecord
			BackupJobRecord record = (BackupJobRecord)object;

			// Only records owned by this user are counted and shown, even though the lookup was
			// already made with the user's name.
			if( !ServerContext.getUserManager().getLongLoginName( record.getOwnerId() ).equals( user.getLongLoginName() ) )
			{
				continue;
			}

			// i counts every owned record, not only the ones on this page, so after the loop it is
			// the total used for the page count.
			if (i >= startIndex && i < endIndex)
			{
				addBackupReportRow(user, record, req, rowList, keyList);

				i++;
			}
			else
			{
				i++;
			}
		}

		listBackupReportsBean.setRows(rowList);
		listBackupReportsBean.setCurrentView(currentView);
		listBackupReportsBean.setViews(ReportView.getViews((Connection)null));
		// This is a ceiling division, e.g. 25 records at 10 per page give 3 pages, 20 give 2, and
		// 0 records give 0 pages.
		if (i%currentView.getItemsPerPage() == 0)
		{
			listBackupReportsBean.setTotalPages(i/currentView.getItemsPerPage());
		}
		else
		{
			listBackupReportsBean.setTotalPages(i/currentView.getItemsPerPage() + 1);
		}
		// The raw selected id is stored here, which can still be 0, not the resolved view id.
		editReportBean.setBkpRptPrevViewId( listBackupReportsBean.getSelectViewId() );
		editReportBean.setBkpRptPrevPage( listBackupReportsBean.getCurrentPage() );
		// keyList holds the full key of each row at the same index as rowList, because the row id
		// is only the key's hash.
		editReportBean.setBkpRptKeyList( keyList );
	}

	private ReportView getBackupReportCurrentView( long reportViewId )
	{
		if(reportViewId == ReportView.TODAY.getId())
		{
			return ReportView.TODAY;
		}
		else if(reportViewId == ReportView.YESTERDAY.getId())
		{
			return ReportView.YESTERDAY;
		}
		else if(reportViewId == ReportView.THIS_WEEK.getId())
		{
			return ReportView.THIS_WEEK;
		}
		else if(reportViewId == ReportView.LAST_WEEK.getId())
		{
			return ReportView.LAST_WEEK;
		}
		else if(reportViewId == ReportView.THIS_MONTH.getId())
		{
			return ReportView.THIS_MONTH;
		}
		else if(reportViewId == ReportView.LAST_MONTH.getId())
		{
			return ReportView.LAST_MONTH;
		}

		return null;
	}

	private RepBSetList getBackupJobSummaryLogRecordList(long reportViewId, LoginContext loginContext, String userName)
	{
		RepBSetList backupJobSummarys = new RepBSetList(Comparators.backupReportComparator);

		if (loginContext == null)
		{
			return backupJobSummarys;
		}

         // An unknown view id matches no branch and returns an empty list.
         if(reportViewId == ReportView.TODAY.getId())
         {
		    Timestamp ts = (Timestamp)TODAY_VIEW_CRITERIA.getParam1().getValue();
		    String yyyyMMdd = DateUtil.format(new Date(ts.getTime()), "yyyy-MM-dd");
		    BackupJobRecord[] reps = ServerContext.getInstance().getBackupJobRecords(yyyyMMdd, userName, loginContext);
		    if (reps != null)
		    {
			   Collections.addAll(backupJobSummarys, reps);
		    }
         }
         else if(reportViewId == ReportView.YESTERDAY.getId())
         {
		    Timestamp ts = (Timestamp)YESTERDAY_VIEW_CRITERIA.getParam1().getValue();
		    String yyyyMMdd = DateUtil.format(new Date(ts.getTime()), "yyyy-MM-dd");
		    BackupJobRecord[] reps = ServerContext.getInstance().getBackupJobRecords(yyyyMMdd, userName, loginContext);
		    if (reps != null)
		    {
			   Collections.addAll(backupJobSummarys, reps);
		    }
         }
		 else if(reportViewId == ReportView.THIS_WEEK.getId())
		 {
			Timestamp ts = (Timestamp)THIS_WEEK_VIEW_CRITERIA.getParam1().getValue();
			Calendar c = DateUtil.getCalendar();
			c.setTime( new Date(ts.getTime()) );

            // This walks day by day from the start of the period up to now, so today is included,
            // e.g. a week starting three days ago queries four dates.
            while (c.getTimeInMillis() < System.currentTimeMillis())
            {
        	String yyyyMMdd = DateUtil.format(c.getTime(), "yyyy-MM-dd");
        	BackupJobRecord[] reps = ServerContext.getInstance().getBackupJobRecords(yyyyMMdd, userName, loginContext);
        	if (reps != null)
        	{
        		Collections.addAll(backupJobSummarys, reps);
        	}
        	c.add(Calendar.DATE, 1);
            }
         }
		 else if(reportViewId == ReportView.LAST_WEEK.getId())
		 {
            Timestamp fromTs = (Timestamp)LAST_WEEK_VIEW_CRITERIA.getParam1().getValue();
            Timestamp toTs = (Timestamp)LAST_WEEK_VIEW_CRITERIA.getParam2().getValue();
            Calendar fromCalendar = DateUtil.getCalendar();
            fromCalendar.setTime(new Date(fromTs.getTime()));
           	Calendar toCalendar = DateUtil.getCalendar();
            toCalendar.setTime(new Date(toTs.getTime()));
        	// c is the same object as fromCalendar, so the loop moves fromCalendar forward too.
        	Calendar c = fromCalendar;

        	// The end timestamp is exclusive: days are queried while the day is before param2.
        	while (c.getTimeInMillis() < toCalendar.getTimeInMillis())
            {
        	   String yyyyMMdd = DateUtil.format(c.getTime(), "yyyy-MM-dd");
        	   BackupJobRecord[] reps = ServerContext.getInstance().getBackupJobRecords(yyyyMMdd, userName, loginContext);
        	   if (reps != null)
        	   {
        		 Collections.addAll(backupJobSummarys, reps);
        	   }
        	   c.add(Calendar.DATE, 1);
            }
         }
		 else if(reportViewId == ReportView.THIS_MONTH.getId())
		 {
			Timestamp ts = (Timestamp)THIS_MONTH_VIEW_CRITERIA.getParam1().getValue();
			Calendar c = DateUtil.getCalendar();
			c.setTime(new Date(ts.getTime()));

            while (c.getTimeInMillis() < System.currentTimeMillis())
            {
        	   String yyyyMMdd = DateUtil.format(c.getTime(), "yyyy-MM-dd");
        	   BackupJobRecord[] reps = ServerContext.getInstance().getBackupJobRecords(yyyyMMdd, userName, loginContext);
        	   if (reps != null)
        	   {
        		 Collections.addAll(backupJobSummarys, reps);
        	   }
        	   c.add(Calendar.DATE, 1);
            }
         }
		 else if(reportViewId == ReportView.LAST_MONTH.getId())
         {
			Timestamp fromTs = (Timestamp)LAST_MONTH_VIEW_CRITERIA.getParam1().getValue();
			Timestamp toTs = (Timestamp)LAST_MONTH_VIEW_CRITERIA.getParam2().getValue();
            Calendar fromCalendar = DateUtil.getCalendar();
			fromCalendar.setTime(new Date(fromTs.getTime()));
           	Calendar toCalendar = DateUtil.getCalendar();
            toCalendar.setTime(new Date(toTs.getTime()));
        	Calendar c = fromCalendar;

        	while (c.getTimeInMillis() < toCalendar.getTimeInMillis())
            {
        	   String yyyyMMdd = DateUtil.format(c.getTime(), "yyyy-MM-dd");
        	   BackupJobRecord[] reps = ServerContext.getInstance().getBackupJobRecords(yyyyMMdd, userName, loginContext);
        	   if (reps != null)
        	   {
        		 Collections.addAll(backupJobSummarys, reps);
        	   }
        	   c.add(Calendar.DATE, 1);
            }
         }
		return backupJobSummarys;
     }

	private void addBackupReportRow( User user,
									 BackupJobRecord record,
									 HttpServletRequest req,
									 ArrayList<ListTableRow> rowList,
									 ArrayList<String> keyList)
	{
		if (user == null || record == null || req == null || rowList == null || keyList == null)
		{
			return;
		}

		String type = "";
		String backupSetId = record.getBackupSetId();
		String destinationId = record.getDestinationId();
		String bSetName = record.getBackupSetName();
		String destName = record.getDestinationName();
		String destType = null;
		String destId = destinationId;

		try
		{
			BackupSet backupSet = user.getBackupSet(backupSetId);
			boolean isPreV7 = record.isPreV7();

			// For pre-V7 records both names are replaced by one label. If the backup set still
			// exists, the set name is overwritten again below and only the destination keeps the
			// label.
			if(isPreV7)
			{
				destName = MessageBundle.getRequestMessage(req, "jsp.cbs.obs.report.backupReport.PreV7");
				bSetName = MessageBundle.getRequestMessage(req, "jsp.cbs.obs.report.backupReport.PreV7");
			}

			if(backupSet != null)
			{
				type = IConstant$BackupSetType.getImageId(user.getBackupSet(backupSetId).getType());
				bSetName = backupSet.getName();

				if( !isPreV7 )
				{
					// A preempted destination id is mapped back to its original id before the
					// lookups below. The key further down still uses the unmapped destinationId.
					if(User.isPreemptedDestination(destId))
					{
						destId = User.getPreemptedDestinationOriginalID(destId);
					}

					// With no destination id and a backup set id starting with "-", the first
					// server-level OBS destination is shown.
					if( ( destId == null || "".equals(destId) ) && backupSetId.startsWith("-") )
					{
						for(EditDestinationBean bean : CbsServer.getSettings().getDestinationsCol())
						{
							if(IConstant$Cloud.OBS.name().equals(bean.getDestination()))
							{
								destName = bean.getName();
								destType = DestinationType.getImageId( bean.getDestination() );
								break;
							}
						}
					}
					else if(destId.startsWith("-"))
					{
						for(EditDestinationBean bean : CbsServer.getSettings().getDestinationsCol())
						{
							if(bean.getDestId().equals(destId))
							{
								destName = bean.getName();
								destType = DestinationType.getImageId( bean.getDestination() );
								break;
							}
						}
					}
					else
					{
						AbstractDestination destination = backupSet.getDestinationSettings().getDestination( destId );

						if ( destination != null )
						{
							destName = destination.getName();
							destType = DestinationType.getImageId( destination );
						}
					}
				}
			}
		}
		catch(Exception ee)
		{
	}

		String bSetInfo = bSetName + "(" + backupSetId + ")";
		String endTime = getEndTime( user, record, req );

		long transferSize = record.getTransferSize();

		String statusKey = Util.getStatusKey(false,
				 								 false,
												 record.getEndTimeMillis(),
												 record.getStatus(),
												 transferSize,
												 "backup_job",
												 record.getJobType());

		String statusStr = MessageBundle.getRequestMessage(req, statusKey);
		String backupTime = record.getRecordTimeString();
		String key = KeyParts.createKey(user.getID(), backupSetId, destinationId, backupTime);

		// Row ids are key hashes, so two different keys can give the same id.
		long rowId = key.hashCode();

		rowList.add(new ListTableRow(getBackupReportColumns(rowId, type, bSetInfo, destType, destName, endTime, statusStr, req) , rowId, false, true, this.isBackupJobClickable(record)));

		keyList.add(key);
	}

	private String getEndTime(User user, BackupJobRecord record, HttpServletRequest req)
	{
		if (record == null)
		{
			return "--";
		}

		String end = "";

		// Jobs that started before the user's import date get the Imported label appended to their
		// end time.
		if(record.getStartDate().before(new Date(user.getImportDate())))
		{
			end = MessageBundle.getRequestMessage(req, "jsp.obs.access.user.report.Imported");
		}

		// A missed backup has no end time of its own, so its record time, in the
		// yyyy-MM-dd-HH-mm-ss pattern, is shown instead.
		if(JobStatus.STOP_MISSED_BACKUP.equals(record.getStatus()))
		{
			Date date  = DateUtil.parseDate(record.getRecordTimeString(), "yyyy-MM-dd-HH-mm-ss");
			return DateUtil.format(date, "dd-MMM-yyyy HH:mm")+end;
		}

		if("".equals(record.getStatus()))
		{
			return "--";
		}

		return DateUtil.format(new Date(record.getEndTimeMillis()), "dd-MMM-yyyy HH:mm")+end;
	}

	private boolean isBackupJobClickable(BackupJobRecord record)
	{
		// Only finished jobs are clickable: an end time above 0, a non-empty status, and not a
		// missed backup.
		if(record != null && record.getEndTimeMillis() > 0 && record.getStatus() != null && !"".equals(record.getStatus()) && !JobStatus.STOP_MISSED_BACKUP.equals(record.getStatus()))
		{
			return true;
		}

		return false;
	}

	private ArrayList<ListTableColumn> getBackupReportColumns(long rowId, String backupSetId, String type, String bSetName, String destination, String endtime, String status, HttpServletRequest req)
	{
		ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();

		columns.add(new ListTableColumn(new Column(ReportView.idColumn, false, true), rowId));
		columns.add(new ListTableColumn(new Column(ReportView.backupSetIdColumn, true, ReportView.alignLeft), backupSetId));
		columns.add(new ListTableColumn(new Column(ReportView.typeColumn, true, ReportView.alignLeft), type));
		columns.add(new ListTableColumn(new Column(ReportView.getNameColumn( req ), true, ReportView.alignRight), bSetName));
		columns.add(new ListTableColumn(new Column(ReportView.destinationColumn, true, ReportView.alignRight), destination));
		columns.add(new ListTableColumn(new Column(ReportView.endTimeColumn, true, false), endtime));
		columns.add(new ListTableColumn(new Column(ReportView.statusColumn, true, false), status));

		return columns;
	}
}
