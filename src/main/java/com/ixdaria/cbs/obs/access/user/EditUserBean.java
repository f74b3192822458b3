/*
 * Holds the form state for editing one backup user on a page of vertical tabs. It keeps one child
 * bean per tab (profile, backup sets, settings, reports, statistics, file viewer, effective
 * policy), plus per-backup-set edit beans, backup sets marked for deletion, a run-job bean and
 * parallel lists describing running jobs. The reset step resets the profile, settings and run-job
 * beans only when EditTabs.isReset4NoIframe accepts the request and no job is running; otherwise
 * it resets just the run-job bean. Copies go through clone, which copies selected fields into a
 * target bean and reuses target backup set beans matched by id. reloadBean uses this to refresh
 * the bean in place from a stored user, and the IUser methods read user, host-limit and module
 * data from the profile bean and the backup set list.
 */
package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.obs.ObsBaseException; // CloudObsException (in no file) -> ObsBaseException (the afc.cloud.obs exception base)
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.ListBackupSetsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.EditEffectivePolicyBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$HostLimitBean;
import com.ixdaria.cbs.obs.access.user.report.EditReportsBean;
import com.ixdaria.cbs.obs.access.user.settings.EditSettingsBean;
import com.ixdaria.cbs.obs.access.user.statistics.EditStatisticsBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obx.cxp.IBackupSet;
import com.ixdaria.obx.cxp.IUser;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.User;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionMapping;

/**
 * Extends EditTabsBean for the tab and button frame; the IUser methods at the end let code that
 * expects a user read this form's data.
 */
public class EditUserBean extends EditTabsBean implements IConstant, IUser
{
	public static final String NAME = "EditUserBean";
	
	/**
	 * Computed once for the class by initSetterMethods and returned by getSetterMethods, so every
	 * instance shares one array.
	 */
	private static final Method[]   SETTER_METHODS = initSetterMethods( EditUserBean.class );
	
	private static final boolean USE_FORM = true ;
	
	/**
	 * View.buildImageMap merges these two name/value pairs into one parameter map. The map is
	 * attached to the profile, report, statistics and effective policy tabs; the other three tabs
	 * pass null.
	 */
	private static final String[] TAB_LEVELS = { "jquery-tab-levels", "1" };
	private static final String[] NO_HEADER = { "NoHeader", "Y" };
	private static final HashMap<String, String> TAB_LEVELS_PARAM = View.buildImageMap( TAB_LEVELS, NO_HEADER );
	
	/**
	 * Seven tab entries in display order. Each holds a label key, a read privilege from
	 * EditBackupSetBean.getReadPrivilege and a help mapping ordinal. Report and Statistics both
	 * carry the Report privilege, so they share one gate.
	 */
	private static final TabInfo[] TAB_LABELS =
	    {    		
    		new TabInfo( "jsp.obs.access.user.UserProfile",  	null, false, TAB_LEVELS_PARAM, new Privilege[] { EditBackupSetBean.getReadPrivilege( PrivilegeConstant$Privilege.Profile     ) }, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_EMPTY.ordinal() ),
		    new TabInfo( "jsp.obs.access.user.BackupSets", 	 	 	null, false, null, 		 new Privilege[] { EditBackupSetBean.getReadPrivilege( PrivilegeConstant$Privilege.BackupSets ) }, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS.ordinal() ),
		    new TabInfo( "jsp.obs.access.user.Settings",  	     	null, false, null, 		 new Privilege[] { EditBackupSetBean.getReadPrivilege( PrivilegeConstant$Privilege.Settings    ) }, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_SETTINGS.ordinal() ),
		    new TabInfo( "jsp.obs.access.user.Report",  		 	null, true,  TAB_LEVELS_PARAM, new Privilege[] { EditBackupSetBean.getReadPrivilege( PrivilegeConstant$Privilege.Report      ) }, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_REPORT_EMPTY.ordinal() ),
		    new TabInfo( "jsp.obs.access.user.Statistics",   	    null, true,  TAB_LEVELS_PARAM, new Privilege[] { EditBackupSetBean.getReadPrivilege( PrivilegeConstant$Privilege.Report      ) }, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_STATISTICS.ordinal()),
		    new TabInfo( "jsp.obs.access.user.FileViewer", 	  	    null, true,  null, 		     new Privilege[] { EditBackupSetBean.getReadPrivilege( PrivilegeConstant$Privilege.FileViewer  ) }, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_FILE_VIEWER.ordinal()),
		    new TabInfo( "jsp.obs.access.user.EffectivePolicy",    null, true,  TAB_LEVELS_PARAM, new Privilege[] { EditBackupSetBean.getReadPrivilege( PrivilegeConstant$Privilege.EffectivePolicy ) }, null, IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_EMPTY.ordinal()),
		};
	
	/**
	 * The left and middle button groups are empty; only the right group and the custom group carry
	 * buttons.
	 */
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[ 0 ];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[ 0 ];
	/**
	 * Save, Cancel and Help, each wired to a trigger constant of EditUser. This is the right-hand
	 * array the constructor passes to the tab frame.
	 */
	public static final ButtonInfo[]  RIGHT_BUTTONS = 
		{ 
			new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Save",  "images/btn_ico_save_72.png",   EditUser.SAVE_TRIGGER ),                     
			new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel",   "images/btn_ico_cancel_72.png", EditUser.CANCEL_TRIGGER ),             
			new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Help",  "images/btn_ico_help_72.png",   EditUser.HELP_TRIGGER ) 
		};
	/**
	 * The same row as RIGHT_BUTTONS without Help. It is public and is not referenced by this class
	 * itself.
	 */
	public static final ButtonInfo[]  RIGHT_BUTTONS_NO_HELP = 
		{ 
			new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Save",  "images/btn_ico_save_72.png",   EditUser.SAVE_TRIGGER ),                     
			new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel",   "images/btn_ico_cancel_72.png", EditUser.CANCEL_TRIGGER )
		};	
	/**
	 * A lone Cancel tied to EditUser.CUSTOM_CANCEL_TRIGGER, separate from the Cancel in the right
	 * group. It is passed to the frame as the custom button set.
	 */
	private static final ButtonInfo[] CUSTOM_BUTTONS =
		{
			new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditUser.CUSTOM_CANCEL_TRIGGER ),
		};
	
	/**
	 * A cookie name built from this class's qualified name plus a suffix; it is not read anywhere
	 * in this class.
	 */
	public static final String LEAVE_WARNING_COOKIE_NAME = "com.ixdaria.cbs.obs.access.user.EditUserBean.LeaveWarning";
	
	private EditUserProfileBean 		   userProfileBean;
	private ListBackupSetsBean 			   listBackupSetsBean;
	private EditSettingsBean   			   settingsBean;
	private EditReportsBean    			   reportsBean;
	private EditStatisticsBean 			   statisticsBean;
	private ListBackupSetsBean 			   fileExplorerBean;
	private EditEffectivePolicyBean 	   effectivePolicyBean;
	private boolean                        reload;
	/**
	 * Holds one edit bean per backup set, matched elsewhere by the id of its general bean. It is
	 * null after the default constructor, so lookups return null until a list is set.
	 */
	private List< EditBackupSetBean >      editBackupSetBeanList;
	private boolean                        update;
	private EditUserBean$RunJobBean        runJob;
	/**
	 * Holds the backup sets marked for deletion. clone copies this list with the same id matching
	 * it uses for the edit list.
	 */
	private List< EditBackupSetBean >      delBackupSetBeanList;
	private String						   errorMessage;
	private boolean						   resetErrorMessage;   
	private boolean						   bSubmitForm;
	/**
	 * These three lists run in parallel and are filled together by addCheckRunningJobInfo, so
	 * index i of each describes the same job.
	 */
	private ArrayList< String >	   		   checkRunningJobIdList;
	private ArrayList< String > 	   	   checkRunningJobNameList;
	private ArrayList< String >    	   	   checkRunningJobTypeList;
	/**
	 * Starts as an empty string from the default constructor and is set back to empty, not null,
	 * by clearBulkProcessErrorMsg.
	 */
	private String 						   sBulkProcessErrorMsg;
	
	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}
	
	/**
	 * Starts with fresh child beans, reload on and update off. There is no edit backup set list,
	 * the deleted and running-job lists are empty, and the bulk error message is empty.
	 */
	public EditUserBean()
	{
		this( new EditUserProfileBean(), new ListBackupSetsBean(), new EditSettingsBean(), new EditReportsBean(), new EditEffectivePolicyBean(), new EditStatisticsBean(), ListBackupSetsBean.getListBackupSetBean( true ), true, null, false, new EditUserBean$RunJobBean(), new ArrayList< EditBackupSetBean >(), false, new ArrayList< String >(), new ArrayList< String >(), new ArrayList< String >(), "");
	}
	
	public EditUserBean( EditUserProfileBean userProfileBean, ListBackupSetsBean listBackupSetsBean, EditSettingsBean settingsBean, EditReportsBean reportsBean,
					     EditEffectivePolicyBean effectivePolicyBean, EditStatisticsBean statisticsBean, ListBackupSetsBean fileExplorerBean, boolean reload, ArrayList< EditBackupSetBean > editBackupSetBeanList, 
					     boolean update, EditUserBean$RunJobBean runJob, ArrayList< EditBackupSetBean > delBackupSetBeanList, boolean bSubmitForm, ArrayList< String > checkRunningJobIdList, 
					     ArrayList< String > checkRunningJobNameList, ArrayList< String > checkRunningJobTypeList, String sBulkProcessErrorMsg )
	{
		// Hands the tab table, all four button groups and the vertical tab style to EditTabsBean
		// before any field is set.
		super( TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS, CUSTOM_BUTTONS, "ui-tabs-vertical" );

		this.userProfileBean = userProfileBean;
		this.listBackupSetsBean = listBackupSetsBean;
		this.settingsBean = settingsBean;
		this.reportsBean = reportsBean;
		this.statisticsBean = statisticsBean;
		this.effectivePolicyBean = effectivePolicyBean;
		this.reload = reload;		
		this.editBackupSetBeanList = editBackupSetBeanList;
		this.update = update;
		this.runJob = runJob;
		this.delBackupSetBeanList = delBackupSetBeanList;
		this.bSubmitForm = bSubmitForm;
		this.checkRunningJobIdList = checkRunningJobIdList;
		this.checkRunningJobNameList = checkRunningJobNameList;
		this.checkRunningJobTypeList = checkRunningJobTypeList;
		this.sBulkProcessErrorMsg = sBulkProcessErrorMsg;
	}
	
	public EditUserProfileBean getUserProfile()
	{
		return userProfileBean;
	}

	public void setUserProfile( EditUserProfileBean userProfileBean )
	{
		this.userProfileBean = userProfileBean;
	}
	
	public ListBackupSetsBean getListBackupSets()
	{
		return this.listBackupSetsBean;
	}
	
	public void setListBackupSets( ListBackupSetsBean listBackupSetsBean )
	{
		this.listBackupSetsBean = listBackupSetsBean;
	}
	
	public EditSettingsBean getSettings()
	{
		return settingsBean;
	}

	public void setSettings( EditSettingsBean settingsBean )
	{
		this.settingsBean = settingsBean;
	}
	
	public EditReportsBean getReports()
	{
		return this.reportsBean;
	}
	
	public void setReports( EditReportsBean reportsBean )
	{
		this.reportsBean = reportsBean;
	}
	
    public EditStatisticsBean getStatistics()
    {
        return this.statisticsBean;
    }
    
    public void setStatistics( EditStatisticsBean statisticsBean )
    {
        this.statisticsBean = statisticsBean;
    }
    
	public ListBackupSetsBean getFileExplorer()
	{
		return this.fileExplorerBean;
	}
	
	public void setFileExplorer( ListBackupSetsBean fileExplorerBean )
	{
		this.fileExplorerBean = fileExplorerBean;
	}
	
	public EditEffectivePolicyBean getEffectivePolicy()
	{
		return this.effectivePolicyBean;
	}
	
	public void setEffectivePolicy( EditEffectivePolicyBean effectivePolicyBean )
	{
		this.effectivePolicyBean = effectivePolicyBean;
	}
	
	public boolean isReload()
	{
		return reload;
	}
	
	public void setReload( boolean reload )
	{
		this.reload = reload;
	}
	
	public List< EditBackupSetBean > getEditBackupSetBeanList()
	{
		return editBackupSetBeanList;
	}
	
	public void setEditBackupSetBeanList( List< EditBackupSetBean > editBackupSetBeanList )
	{
		this.editBackupSetBeanList = editBackupSetBeanList;
	}

	/**
	 * A linear scan that returns the first bean whose general id equals bsId. Beans without a
	 * general section are skipped. A null list, a null id or no match all give null.
	 */
	public EditBackupSetBean getEditBackupSetBean( String bsId )
	{
		if( editBackupSetBeanList == null || bsId == null )
			return null;
		
		for( EditBackupSetBean editBackupSetBean : editBackupSetBeanList )
		{
			EditGeneralBean editGeneralBean = editBackupSetBean.getGeneral();

			if( editGeneralBean == null )
				continue;

			String id = editGeneralBean.getId();

			if( id != null && bsId.equals( id ) )
			{
				return editBackupSetBean;
			}
		}
		return null;
	}

	/**
	 * Uses the same match as getEditBackupSetBean but removes the bean through the iterator. It
	 * stops after the first hit, so later beans with the same id stay in the list.
	 */
	public void removeEditBackupSetBean( String bsId )
	{
		if( editBackupSetBeanList == null || bsId == null )
			return;
		
		Iterator it = editBackupSetBeanList.iterator();
		
		while( it.hasNext() )
		{
			EditBackupSetBean editBackupSetBean = (EditBackupSetBean) it.next();
			EditGeneralBean editGeneralBean = editBackupSetBean.getGeneral();
			
			if( editGeneralBean == null )
				continue;
			
			String id = editGeneralBean.getId();
			
			if( id != null && bsId.equals( id ) )
			{
				it.remove();
				return;
			}
		}
	}

	public boolean isUpdate()
	{
		return update;
	}
	
	public void setUpdate( boolean update )
	{
		this.update = update;
	}
	
	public boolean isSubmitForm()
	{
		return bSubmitForm;
	}
	
	public void setSubmitForm( boolean bSubmitForm )
	{
		this.bSubmitForm = bSubmitForm;
	}

	public ArrayList< String > getCheckRunningJobIdList()
	{
		return checkRunningJobIdList;
	}

	public void setCheckRunningJobIdList( ArrayList< String > checkRunningJobIdList )
	{
		this.checkRunningJobIdList = checkRunningJobIdList;
	}

	public ArrayList< String > getCheckRunningJobNameList()
	{
		return checkRunningJobNameList;
	}

	public void setCheckRunningJobNameList( ArrayList< String > checkRunningJobNameList )
	{
		this.checkRunningJobNameList = checkRunningJobNameList;
	}
	
	public ArrayList< String > getCheckRunningJobTypeList()
	{
		return checkRunningJobTypeList;
	}

	public void setCheckRunningJobTypeList( ArrayList< String > checkRunningJobTypeList )
	{
		this.checkRunningJobTypeList = checkRunningJobTypeList;
	}
	
	/**
	 * Appends to all three lists in one step so their indices stay aligned. All three lists must
	 * be non-null, as the default constructor makes them.
	 */
	public void addCheckRunningJobInfo( String sJobId, String sJobName, String sJobType )
	{
		checkRunningJobIdList.add( sJobId );
		checkRunningJobNameList.add( sJobName );
		checkRunningJobTypeList.add( sJobType );
	}

	public String getBulkProcessErrorMsg()
	{
		return this.sBulkProcessErrorMsg;
	}

	public void setBulkProcessErrorMsg( String sBulkProcessErrorMsg )
	{
		this.sBulkProcessErrorMsg = sBulkProcessErrorMsg;
	}
        
	public void clearBulkProcessErrorMsg()
	{
		this.sBulkProcessErrorMsg = "";
	}

	public EditUserBean$RunJobBean getRunJob()
	{
		return runJob;
	}
	
	public void setRunJob( EditUserBean$RunJobBean runJob )
	{
		this.runJob = runJob;
	}
	
	public List< EditBackupSetBean > getDelBackupSetBeanList()
	{
		return delBackupSetBeanList;
	}
	
	public void setDelBackupSetBeanList( List< EditBackupSetBean > delBackupSetBeanList )
	{
		this.delBackupSetBeanList = delBackupSetBeanList;
	}
	
	public String getErrorMessage()
	{
		return errorMessage;
	}
	
	public void setErrorMessage( String errorMessage )
	{
		this.errorMessage = errorMessage;
	}
	
	public boolean isResetErrorMessage()
	{
		return resetErrorMessage;
	}
	
	public void setResetErrorMessage( boolean resetErrorMessage )
	{
		this.resetErrorMessage = resetErrorMessage;
	}
	
	/**
	 * For Struts form population this resets child beans selectively. The report, statistics,
	 * effective policy and backup set beans are never reset here. The profile and settings beans
	 * are reset only when EditTabs.isReset4NoIframe accepts the request for the edit-user action
	 * URLs and the run-job bean reports no running job.
	 */
	@Override
	public void reset( ActionMapping mapping, HttpServletRequest request )
	{
		if( EditTabs.isReset4NoIframe( request, IConstant$ParentAction.getUrlList( IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER ) ) && !getRunJob().isRun() )
		{
			if( getUserProfile() != null )
			{
				getUserProfile().reset( mapping, request );
			}
			if( getSettings() != null )
			{
				getSettings().reset( mapping, request );
			}
			if( getRunJob() != null )
			{
				getRunJob().reset( mapping, request );
			}
		}
		else // only the run job bean is reset otherwise
		{
			if( getRunJob() != null )
			{
				getRunJob().reset( mapping, request );
			}
		}
	}
	
	/**
	 * Copies into a fresh default bean. Fields that clone(EditUserBean) does not copy therefore
	 * keep the default constructor's values.
	 */
	@Override
	public EditUserBean clone()
	{
		return clone( new EditUserBean() );
	}
	
	/**
	 * Copies only the profile, edit backup set list, settings, update flag, run job and deleted
	 * list into the target. The profile, settings and run job are cloned, and a null source part
	 * becomes null. All other target fields are left as they are. A null target falls back to
	 * clone(), and otherwise the given target itself is returned.
	 */
	public EditUserBean clone( EditUserBean editUserBean )
	{
		if( editUserBean == null )
			return clone();
		
		editUserBean.setUserProfile( getUserProfile() == null ? null : getUserProfile().clone() );
		// Passes the target's own list so its beans can be reused by backup set id instead of
		// replaced.
		editUserBean.setEditBackupSetBeanList( cloneEditBackupSetBeanList( getEditBackupSetBeanList(), editUserBean.getEditBackupSetBeanList() ) );
		editUserBean.setSettings( getSettings() == null ? null : getSettings().clone() );
		editUserBean.setUpdate( isUpdate() );
		editUserBean.setRunJob( getRunJob() == null ? null : getRunJob().clone() );
		
		editUserBean.setDelBackupSetBeanList( cloneEditBackupSetBeanList( getDelBackupSetBeanList(), editUserBean.getDelBackupSetBeanList() ) );
		
		return editUserBean;
	}

	/**
	 * Copies a source list into the target list, cloning into each target bean whose general id
	 * matches a source bean. A null source gives null, and a null target list is replaced by a new
	 * one sized like the source. The result holds the clones in source order, and target beans
	 * with no matching source id are dropped.
	 */
	public static List< EditBackupSetBean > cloneEditBackupSetBeanList( List< EditBackupSetBean > listEditBackupSetBeanList, List< EditBackupSetBean > clonedListEditBackupSetBeanList )
	{
		if( listEditBackupSetBeanList == null )
			return null;
		
		if( clonedListEditBackupSetBeanList == null )
			clonedListEditBackupSetBeanList = new ArrayList( listEditBackupSetBeanList.size() );
		
		List< EditBackupSetBean > newClonedListEditBackupSetBeanList = new ArrayList( listEditBackupSetBeanList.size() );

		for( EditBackupSetBean currentEditBackupSetBean : listEditBackupSetBeanList )
		{
			EditBackupSetBean newClonedEditBackupSetBean = null;
			int iEditBackupSetBeanListIndex = -1;
			
			// reuse the existing target bean with the same backup set id, if any
			for( int i = 0; i < clonedListEditBackupSetBeanList.size(); i++ )
			{
				if( currentEditBackupSetBean.getGeneral().getId().equals( clonedListEditBackupSetBeanList.get( i ).getGeneral().getId() ) )
				{
					iEditBackupSetBeanListIndex = i;
					break;
				}
			}
			
			if( iEditBackupSetBeanListIndex == -1 )
			{
				newClonedEditBackupSetBean = currentEditBackupSetBean.clone();
			}
			else
			{
				// Removing the matched bean from the target means each target bean is reused at
				// most once. A second source bean with the same id finds no match and gets a fresh
				// clone.
				newClonedEditBackupSetBean = currentEditBackupSetBean.clone( clonedListEditBackupSetBeanList.remove( iEditBackupSetBeanListIndex ) );
			}
			newClonedListEditBackupSetBeanList.add( newClonedEditBackupSetBean );
		}
		
		// Example: for source [A, B] and target [B2, C2], A gets a fresh clone and B is cloned
		// into B2, which is taken out of the target. After the loop the remaining target [C2] is
		// cleared and refilled with [cloneA, B2]. Refilling the same list object keeps the
		// caller's reference to it valid.
		clonedListEditBackupSetBeanList.clear();
		
		clonedListEditBackupSetBeanList.addAll( newClonedListEditBackupSetBeanList );
		
		return clonedListEditBackupSetBeanList;
	}
	
	/**
	 * The request is not used; the lookup key is the profile bean's id.
	 */
	public com.ixdaria.obs.core.cxp.User getKey( HttpServletRequest request ) // the server user the store holds (UserStore.getUser's type; EditBackupSet takes it as such)
	{
		return getKey( getUserProfile().getId() );
	}
	
	/**
	 * Looks the user up in the server user store. A null key, or any exception from the store,
	 * yields null, so a missing user and a failed lookup look the same to callers.
	 */
	public com.ixdaria.obs.core.cxp.User getKey( String key )
	{
		if( key == null )
			return null;
		
		try
		{
			return com.ixdaria.obs.core.ServerConfig.getUserStore().getUser( key );
		}
		catch( Exception e )
		{
			return null;
		}
	}
	
    /**
     * Builds a new bean from the stored user through ShowAccess, then copies its clonable fields
     * into this bean and returns this. A null user, or any exception along the way, returns this
     * as it stands.
     */
    public EditUserBean reloadBean( HttpServletRequest request, User user )
    {
        if( user == null )
            return this;

        try
        {
            EditUserBean outputBean = new EditUserBean();

            // A failure while loading the profile is swallowed so the settings step below still
            // runs.
            try
            {
                ShowAccess.updateEditUserProfileBean( outputBean, request, (com.ixdaria.obs.core.cxp.User)user, null);
            }
            catch( Exception ex ) // ObsBaseException is never thrown by updateEditUserProfileBean (declares none): widened
            {
            }

            ShowAccess.getEditSettingsBean( (com.ixdaria.obs.core.cxp.User)user, outputBean );

            // Cloning into this updates this bean in place. Only the fields that
            // clone(EditUserBean) copies are refreshed; the edit and deleted backup set lists keep
            // their beans where ids match.
            return outputBean.clone( this );
        }
        catch( Exception e )
        {
            return this;
        }
    }

	////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////
	////// Interface implementation of com.ixdaria.obx.cxp.IUser
	////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////

	@Override
	public List<? extends IBackupSet> getBackupSetList()
	{
		// Returns the live edit list rather than a copy, and null when no list has been set.
		return editBackupSetBeanList;
	}

	/**
	 * The accessors below read and write through the profile bean. The name and owner go to its
	 * name-and-owner part, and the name is taken as the login name.
	 */
	@Override
	public String getClientType()                  { return getUserProfile().getClientType();          }
	public void   setClientType( String clientType){ getUserProfile().setClientType( clientType );    }
	@Override
	public String getID()                          { return getUserProfile().getId();                  }
	public void   setID( String id )               { getUserProfile().setId( id );                      }	
	@Override
	public String getName()                        { return getUserProfile().getNameNOwner().getLoginName();        }
	public void   setName( String name )           { getUserProfile().getNameNOwner().setLoginName( name );         }
	@Override
	public String getType()                        { return getUserProfile().getType();                }
	public void   setType( String type )           { getUserProfile().setType( type );                 }
	public String getOwner()                       { return getUserProfile().getNameNOwner().getOwner();            }
	/**
	 * An empty owner name is stored with "--". Any other name is stored with its display name
	 * from AccountManager.
	 */
	public void   setOwner( String owner )         { getUserProfile().getNameNOwner().setOwner( owner, "".equals(owner) ? "--" : AccountManager.getAdminDisplayName( owner ) ); }
	
	////////////////////////////////////////////////////////////////////////////
	////// Host limit
	////////////////////////////////////////////////////////////////////////////
	@Override
	public boolean isHostLimitEnabled()
	{
		// Reads the enable flag of the profile's host limit bean.
		return getUserProfile().getHostLimitBean().isEnable();
	}
	
	/**
	 * Counts distinct hosts across all backup sets for the product id. Each set adds its hosts to
	 * one shared map, so repeated hosts collapse under one key. An empty or null list, or no hosts
	 * at all, counts as 1. For example, one set on hosts X and Y and another on X give two keys
	 * and a count of 2.
	 */
	@Override
	public int getHostCount( String productId )
	{
		List< EditBackupSetBean > cBackupSetBeanList = getEditBackupSetBeanList();
				
		if( cBackupSetBeanList == null || cBackupSetBeanList.isEmpty() )
			return 1;
		
		HashMap< String, String > clientHostMap = new HashMap<String, String>(); // host name keys, as addHostListToSet fills them
		for( EditBackupSetBean cBackupSetBean : cBackupSetBeanList )
		{
		    cBackupSetBean.addHostListToSet( clientHostMap, productId );
		} 
		
		return clientHostMap.isEmpty() ? 1 : clientHostMap.size();
	}
	
	@Override
	public int getHostLimitCount()
	{
		EditUserProfileBean$HostLimitBean hostLimitBean = getUserProfile().getHostLimitBean();
	
		// The long maximum is narrowed to int. A disabled limit reports 0, not the stored maximum.
		return hostLimitBean.isEnable() ? (int)hostLimitBean.getMaxHost() : 0;
	}
	
	////////////////////////////////////////////////////////////////////////////
	////// Module settings
	////////////////////////////////////////////////////////////////////////////
	@Override
	public boolean isMSExchangeMailboxBackupEnabled()		{ return getUserProfile().isMsExMail();        }
	/**
	 * Like the Exchange mailbox flag above, each module flag, quota type and quota in this group
	 * is returned straight from the profile bean's matching value.
	 */
	@Override
	public long    getMSExMailboxQuota()					{ return getUserProfile().getMsExMailQuota();  }
	@Override
	public boolean isMSHyperVBackupEnabled()				{ return getUserProfile().isMsHyperV();        }
	@Override
	public String  getMSHyperVVMQuotaType()					{ return getUserProfile().getMsHyperVQuotaType(); }
	@Override
	public long    getMSHyperVVMQuota() 					{ return getUserProfile().getMsHyperVQuota();  }
	@Override
	public boolean isVMwareBackupEnabled()					{ return getUserProfile().isVmware();          }
	@Override
	public String  getVMwareVMQuotaType()				{ return getUserProfile().getVmwareQuotaType();}
	@Override
	public long    getVMwareVMQuota() 						{ return getUserProfile().getVmwareQuota();    }
	@Override
	public boolean isNasClientEnabled()						{ return getUserProfile().isNasClient();       }
	@Override
	public boolean isQnapEnabled()							{ return getUserProfile().isQnap();            }
	@Override
	public boolean isMobileEnabled()						{ return getUserProfile().isMobile();           }
	@Override
	public boolean isMobileV2Enabled()						{ return getUserProfile().isMobileV2();        }
	@Override
	public boolean isDeduplicationEnabled()					{ return getUserProfile().isDeduplication();   }
	@Override
	public long    getMobileQuota()    					    { return getUserProfile().getMobileQuota(); 	}
	@Override
	public boolean isOffice365MailEnabled()					{ return getUserProfile().isOffice365Mail();   }
	@Override
	public long    getOffice365MailQuota()					{ return getUserProfile().getOffice365MailQuota(); }
	@Override
	public boolean isOffice365SharePointEnabled()			{ return getUserProfile().isOffice365SharePoint();   }
	@Override
	public long    getOffice365SharePointQuota()			{ return getUserProfile().getOffice365SharePointQuota(); }
    @Override
    public boolean isGoogleWorkspaceEnabled()               { return getUserProfile().isGoogleWorkspace();   }
    @Override
    public long    getGoogleWorkspaceQuota()                { return getUserProfile().getGoogleWorkspaceQuota(); }
    /**
     * Open Direct is reported from the profile's granular restore flag and quota.
     */
    @Override
    public boolean isOpenDirectEnabled() 					{ return getUserProfile().isGranularRestore();   }
    @Override
    public long    getOpenDirectQuota()						{ return getUserProfile().getGranularRestoreQuota(); }
    
    /**
     * Builds a new ModuleSettings from the profile through ShowAccess on every call; nothing is
     * cached.
     */
    @Override
    public ModuleSettings getModuleSettings()               { return ShowAccess.convertUserModuleSettings( getUserProfile() ); }
    
    /**
     * Always returns null.
     */
    public String getTempDir()
    {
        return null;
    }
}
