/*
 * Struts form bean behind the tabbed backup-set editor. It holds one sub-bean per settings area
 * and passes reset, clone and reload calls down to them. The static tab table gates each of the 13
 * tabs by a read privilege, and the button arrays feed the superclass constructor. reloadBean
 * looks up the stored backup set and the user's effective policy, builds a fresh bean, and copies
 * it into this instance through clone(this). addHostListToSet collects the host names the set
 * applies to from the general, schedule, continuous-backup and Proxmox settings.
 */
package com.ixdaria.cbs.obs.access.user.backupSet;

import com.ixdaria.afc.util.Copyable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.VMHostException;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.deduplication.EditDeduplicationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.serverJobRunner.EditServerJobRunnerBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.obx.cxp.IBackupSet;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.User;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.struts.action.ActionMapping;

public class EditBackupSetBean extends EditTabsBean implements Copyable<EditBackupSetBean>, IConstant, IBackupSet
{
	public static final String NAME = "EditBackupSetBean";

	public static final String ENCRYPTION_KEY = "EncryptionKey_";

    /**
     * Built once when the class loads and shared by every instance through getSetterMethods.
     */
    private static final Method[] SETTER_METHODS = initSetterMethods(EditBackupSetBean.class);

    private static final boolean USE_FORM = true;

    /**
     * Tab order here sets the order of the vertical tabs. Each entry carries a message key, a
     * single read privilege made by getReadPrivilege, and the ordinal of a help mapping. Because
     * this array is built during class initialisation, getReadPrivilege runs at that time, and a
     * failure there stops the class from loading.
     */
    public static final TabInfo[] TAB_LABELS = new TabInfo[]{
    		new TabInfo("jsp.obs.access.user.backupSets.General",
    				        null, 
    				        false, 
    				        null,
    				        new Privilege[] {getReadPrivilege(PrivilegeConstant$Privilege.GeneralTab)},
    				        null,
    				        IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_FILE.ordinal()),
    		
    		new TabInfo("jsp.obs.access.user.backupSets.Source",
    						null,
    						false,
    						null,
    						new Privilege[] {getReadPrivilege(PrivilegeConstant$Privilege.SourceTab)},
    						null,
						    IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_FILE.ordinal()),
    		
    		new TabInfo("jsp.obs.access.user.backupSets.BackupSchedule",
    						null,
    						false,
    						null,
    						new Privilege[] {getReadPrivilege(PrivilegeConstant$Privilege.BackupScheduleTab)},
    						null,
    						IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_BACKUP_SCHEDULE.ordinal()),
    		
    		new TabInfo("jsp.obs.access.user.backupSets.ContinuousBackup",
    						null,
    						false,
    						null,
    						new Privilege[] {getReadPrivilege(PrivilegeConstant$Privilege.ContinuousBackupTab)},
    						null,
    						IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_CONTINUOUS_BACKUP.ordinal()),
    		
    		new TabInfo("jsp.obs.access.user.backupSets.Destination",
    						null,
    						false,
    						null,
    						new Privilege[] {getReadPrivilege(PrivilegeConstant$Privilege.DestinationTab)},
    						null,
						    IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION.ordinal()),
		
    		new TabInfo("jsp.obs.access.user.Deduplication",
    				        null,
    				        false,
    				        null,
    				        new Privilege[] {getReadPrivilege(PrivilegeConstant$Privilege.DeduplicationTab)},
    				        null,
    						IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DEDUPLICATION.ordinal()),
    						
    		new TabInfo("jsp.obs.access.user.backupSets.RetentionPolicy",
    						null,
    						false,
    						null,
    						new Privilege[] {getReadPrivilege(PrivilegeConstant$Privilege.RetentionPolicyTab)},
    						null,
    						IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_RETENTION_POLICY.ordinal()),
    						
    		new TabInfo("jsp.obs.access.user.backupSets.CommandLineTool",
    						null,
    						false,
    						null,
    						new Privilege[] {getReadPrivilege(PrivilegeConstant$Privilege.CommandLineToolTab)},
    						null,
    						IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_COMMAND_LINE_TOOL.ordinal()),
    						
    		new TabInfo("jsp.obs.access.user.backupSets.Reminder",
    						null,
    						false,
    						null,
    						new Privilege[] {getReadPrivilege(PrivilegeConstant$Privilege.ReminderTab)},
    						null,
						    IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_REMINDER.ordinal()),
    						
    		new TabInfo("jsp.obs.access.user.backupSets.BandwidthControl",
    						null,
    						false,
    						null,
    						new Privilege[] {getReadPrivilege(PrivilegeConstant$Privilege.BandwidthControlTab)},
    						null,
    						IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_BANDWIDTH_CONTROL.ordinal()),
    						
    		new TabInfo("jsp.obs.access.user.backupSets.AllowedIP",
    						null,
    						false,
    						null,
    						new Privilege[] {getReadPrivilege(PrivilegeConstant$Privilege.AllowedIPTab)},
    						null,
    						IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ALLOWED_IP.ordinal()),
    						
    		new TabInfo("jsp.obs.access.user.backupSets.ServerJobRunner",
    						null,
    						false,
    						null,
    						new Privilege[] {getReadPrivilege(PrivilegeConstant$Privilege.ServerJobRunnerTab)},
    						null,
    						IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SERVER_JOB_RUNNER.ordinal()),
    		
    		new TabInfo("jsp.obs.access.user.backupSets.Others",
    						null,
    						false,
    						null,
    						new Privilege[] {getReadPrivilege(PrivilegeConstant$Privilege.OthersTab)},
    						null,
    						IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_OTHERS.ordinal())};

    /**
     * Empty arrays rather than null, so the superclass gets no left or middle buttons without
     * needing a null check.
     */
    private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[]{};

    private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[]{};

    /**
     * Save, Cancel and Help buttons, each bound to an action constant of EditBackupSet. The
     * constructor always passes this array to the superclass.
     */
    public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[]{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", EditBackupSet.ACTION_SAVE),
                                                                      new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditBackupSet.ACTION_CANCEL),
                                                                      new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditBackupSet.ACTION_HELP)};

    /**
     * Same as RIGHT_BUTTONS without Help, for callers that build their own bean layout.
     */
    public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[] {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", EditBackupSet.ACTION_SAVE),
                                                                      new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditBackupSet.ACTION_CANCEL)};
    
    /**
     * Single Cancel button bound to ACTION_CANCEL_CUSTOM instead of the plain cancel action.
     */
    private static final ButtonInfo[] CUSTOM_BUTTONS = new ButtonInfo[]{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditBackupSet.ACTION_CANCEL_CUSTOM)};
	


    /**
     * Cookie name built from this class's fully qualified name.
     */
    public static final String LEAVE_WARNING_COOKIE_NAME = "com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean.LeaveWarning";


    /**
     * One editor bean per settings area. Any of them may be null; reset and clone check each one
     * before use.
     */
    private EditGeneralBean generalBean;
    private EditSourceBean sourceBean;
    private EditSchedulesBean schedulesBean;
    private EditCdpBean cdpBean;
    private EditDestinationsBean destinationsBean;
    private EditInFileDeltaBean inFileDeltaBean;
    private EditDeduplicationBean deduplicationBean;
    private EditRetentionPolicyBean retentionPolicyBean;
    private EditCommandsBean commandsBean;
    private EditReminderBean reminderBean;
    private EditBandwidthControlsBean bandwidthControlsBean;
    private EditAllowedIPsBean allowedIPsBean;
    private EditServerJobRunnerBean serverJobRunnerBean;
    private EditOthersBean othersBean;

    /**
     * Network source settings are cloned along with the sub-beans. They are not reset.
     */
    private NetworkSourceSettings networkSourceSettings;
    private String mode;
    private boolean reload;
    /**
     * Error-message state comes from the constructor and its setters. clone does not copy it, so a
     * reload keeps the current values.
     */
    private boolean bResetErrorMessage;
    private String sErrorMessage;
    /**
     * Set by the page when a password or Windows credential is changed in this submission. reset
     * clears both flags, so they reflect only the latest request.
     */
    private boolean applicationPwUpdated = false;
    private boolean winAuthUpdated = false;
    /**
     * Encryption key input from the user
     */
    private String encryptionKeyInput = "";
    /**
     * Flags for a changed source account or source selection. Like the password flags, reset
     * clears them on each request.
     */
    private boolean sourceAccountUpdated = false;
    private boolean sourceSelectionUpdated = false;
    /**
     * Current and previous view names, both starting at EXPLORER. setView moves the old current
     * value into previousView.
     */
    private String view = View.EXPLORER.name();
    private String previousView = View.EXPLORER.name();
    /**
     * Options for the view selector. This field is not copied by clone and not reset.
     */
    private ArrayList<SelectOption> viewList;

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    /**
     * Default bean with a fresh sub-bean for every area. mode is "edit", the error message is an
     * empty string, and the reset-error flag is false. The reload argument receives USE_FORM, so
     * reload starts as true.
     */
    public EditBackupSetBean()
    {
        this(new EditGeneralBean(), new EditSourceBean(), new EditSchedulesBean(), new EditCdpBean(), new EditDestinationsBean(), new EditInFileDeltaBean(),
                new EditRetentionPolicyBean(), new EditCommandsBean(), new EditReminderBean(), new EditBandwidthControlsBean(), new EditAllowedIPsBean(),
                new EditServerJobRunnerBean(), new EditOthersBean(), "edit", USE_FORM, new NetworkSourceSettings(),
                new EditDeduplicationBean(), false, "");
    }

    public EditBackupSetBean(EditGeneralBean generalBean,
            EditSourceBean sourceBean,
            EditSchedulesBean schedulesBean,
            EditCdpBean cdpBean,
            EditDestinationsBean destinationsBean,
            EditInFileDeltaBean inFileDeltaBean,
            EditRetentionPolicyBean retentionPolicyBean,
            EditCommandsBean commandsBean,
            EditReminderBean reminderBean,
            EditBandwidthControlsBean bandwidthControlsBean,
            EditAllowedIPsBean allowedIPsBean,
            EditServerJobRunnerBean serverJobRunnerBean,
            EditOthersBean othersBean,
            String mode, boolean reload, NetworkSourceSettings networkSourceSettings,
            EditDeduplicationBean deduplicationBean, boolean bResetErrorMessage, String sErrorMessage)
    {
        // Hands the tab table, the form flag and the three button groups to the superclass, with
        // "ui-tabs-vertical" as the last argument.
        super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS, CUSTOM_BUTTONS, "ui-tabs-vertical");

        this.generalBean = generalBean;
        this.sourceBean = sourceBean;
        this.schedulesBean = schedulesBean;
        this.cdpBean = cdpBean;
        this.destinationsBean = destinationsBean;
        this.inFileDeltaBean = inFileDeltaBean;
        this.retentionPolicyBean = retentionPolicyBean;
        this.commandsBean = commandsBean;
        this.reminderBean = reminderBean;
        this.bandwidthControlsBean = bandwidthControlsBean;
        this.allowedIPsBean = allowedIPsBean;
        this.othersBean = othersBean;
        this.mode = mode;
        this.reload = reload;
        this.networkSourceSettings = networkSourceSettings;
        this.deduplicationBean = deduplicationBean;
        this.bResetErrorMessage = bResetErrorMessage;
        this.sErrorMessage = sErrorMessage;
        this.serverJobRunnerBean = serverJobRunnerBean;
    }

    public EditGeneralBean getGeneral()
    {
        return generalBean;
    }

    public void setGeneral(EditGeneralBean generalBean)
    {
        this.generalBean = generalBean;
    }

    public EditSourceBean getSource()
    {
        return sourceBean;
    }

    public void setSource(EditSourceBean sourceBean)
    {
        this.sourceBean = sourceBean;
    }

    public EditSchedulesBean getSchedules()
    {
        return schedulesBean;
    }

    public void setSchedules(EditSchedulesBean schedulesBean)
    {
        this.schedulesBean = schedulesBean;
    }

    public EditCdpBean getCdp()
    {
        return cdpBean;
    }

    public void setCdp(EditCdpBean cdpBean)
    {
        this.cdpBean = cdpBean;
    }

    public EditDestinationsBean getDestinations()
    {
        return destinationsBean;
    }

    public void setDestinations(EditDestinationsBean destinationsBean)
    {
        this.destinationsBean = destinationsBean;
    }

    public EditInFileDeltaBean getInFileDelta()
    {
        return inFileDeltaBean;
    }

    public void setInFileDelta(EditInFileDeltaBean inFileDeltaBean)
    {
        this.inFileDeltaBean = inFileDeltaBean;
    }

    public EditDeduplicationBean getDeduplication()
    {
        return deduplicationBean;
    }

    public void setDeduplication(EditDeduplicationBean deduplicationBean)
    {
        this.deduplicationBean = deduplicationBean;
    }

    public EditRetentionPolicyBean getRetentionPolicy()
    {
        return retentionPolicyBean;
    }

    public void setRetentionPolicy(EditRetentionPolicyBean retentionPolicyBean)
    {
        this.retentionPolicyBean = retentionPolicyBean;
    }

    public EditCommandsBean getCommands()
    {
        return commandsBean;
    }

    public void setCommands(EditCommandsBean commandsBean)
    {
        this.commandsBean = commandsBean;
    }

    public EditReminderBean getReminder()
    {
        return reminderBean;
    }

    public void setReminder(EditReminderBean reminderBean)
    {
        this.reminderBean = reminderBean;
    }

    public EditBandwidthControlsBean getBandwidthControls()
    {
        return bandwidthControlsBean;
    }

    public void setBandwidthControls(EditBandwidthControlsBean bandwidthControlsBean)
    {
        this.bandwidthControlsBean = bandwidthControlsBean;
    }

    public EditAllowedIPsBean getAllowedIPs()
    {
        return allowedIPsBean;
    }

    public void setAllowedIPs(EditAllowedIPsBean allowedIPsBean)
    {
        this.allowedIPsBean = allowedIPsBean;
    }

    public EditOthersBean getOthers()
    {
        return othersBean;
    }

    public void setOthers(EditOthersBean othersBean)
    {
        this.othersBean = othersBean;
    }

    public String getMode()
    {
        return mode;
    }

    public void setMode(String mode)
    {
        this.mode = mode;
    }

    public boolean isReload()
    {
        return reload;
    }

    public void setReload(boolean reload)
    {
        this.reload = reload;
    }
    
    public NetworkSourceSettings getNetworkSourceSettings()
    {
    	return networkSourceSettings;
    }
    
    
    public void setNetworkSourceSettings(NetworkSourceSettings networkSourceSettings)
    {
    	this.networkSourceSettings = networkSourceSettings;
    }
    
    public boolean isResetErrorMessage()
    {
    	return bResetErrorMessage;
    }
    
    public void setResetErrorMessage(boolean bResetErrorMessage)
    {
    	this.bResetErrorMessage = bResetErrorMessage;
    }
    
    public String getErrorMessage()
    {
    	return sErrorMessage;
    }
    
    public void setErrorMessage(String sErrorMessage)
    {
    	this.sErrorMessage = sErrorMessage;
    }

    /**
     * @return the applicationPwUpdated
     */
    public boolean isApplicationPwUpdated()
    {
        return applicationPwUpdated;
    }

    /**
     * @param applicationPwUpdated the applicationPwUpdated to set
     */
    public void setApplicationPwUpdated(boolean applicationPwUpdated)
    {
        this.applicationPwUpdated = applicationPwUpdated;
    }

    /**
     * @return the winAuthUpdated
     */
    public boolean isWinAuthUpdated()
    {
        return winAuthUpdated;
    }

    /**
     * @param winAuthUpdated the winAuthUpdated to set
     */
    public void setWinAuthUpdated(boolean winAuthUpdated)
    {
        this.winAuthUpdated = winAuthUpdated;
    }

    public String getEncryptionKeyInput()
    {
        return encryptionKeyInput;
    }

    public void setEncryptionKeyInput(String encrpytionKeyInput)
    {
        this.encryptionKeyInput = encrpytionKeyInput;
    }

	/**
	 * @return the sourceAccountUpdated
	 */
	public boolean isSourceAccountUpdated()
	{
		return sourceAccountUpdated;
	}

	/**
	 * @param sourceAccountUpdated the sourceAccountUpdated to set
	 */
	public void setSourceAccountUpdated(boolean sourceAccountUpdated)
	{
		this.sourceAccountUpdated = sourceAccountUpdated;
	}
	
	 /**
     * @return the sourceSelectionUpdated
     */
    public boolean isSourceSelectionUpdated()
    {
        return sourceSelectionUpdated;
    }

    /**
     * @param sourceSelectionUpdated the sourceSelectionUpdated to set
     */
    public void setSourceSelectionUpdated(boolean sourceSelectionUpdated)
    {
        this.sourceSelectionUpdated = sourceSelectionUpdated;
    }

    public EditServerJobRunnerBean getServerJobRunner()
    {
        return serverJobRunnerBean;
    }

    public void setServerJobRunner(EditServerJobRunnerBean serverJobRunnerBean)
    {
        this.serverJobRunnerBean = serverJobRunnerBean;
    }
    
    
    public boolean isCloudExpt()
	{
    	// A bean with no general section cannot describe a cloud source, so it reports false.
    	if(getGeneral() == null)
    	{
    		return false;
    	}
    	else
    	{
    		// True when any of three source kinds is selected and its destination bean says
    		// isCloudExpt: cloud file backup, Office 365 Exchange Online, or the GWS type. Each
    		// branch checks its nested beans for null before calling through them. If the flag for
    		// a kind is false, the rest of that branch is not evaluated.
    		return (getGeneral().isCloudFileType() && 
					getGeneral().getCloudFileBackup() != null && 
					getGeneral().getCloudFileBackup().getEditDestinationBean() != null &&
					getGeneral().getCloudFileBackup().getEditDestinationBean().isCloudExpt()) || 
					(getGeneral().isOffice365ExchangeOnline() && 
					getGeneral().getOffice365() != null && 
					getGeneral().getOffice365().getEditDestinationBean() != null &&
					getGeneral().getOffice365().getEditDestinationBean().isCloudExpt()) || 
					(getGeneral().isGWSType() && 
					getGeneral().getGws() != null && 
					getGeneral().getGws().getEditDestinationBean() != null &&
					getGeneral().getGws().getEditDestinationBean().isCloudExpt());
    	}
	}

	/**
	 * @return the view
	 */
	public String getView()
	{
		return view;
	}

	/**
	 * @param v the view to set
	 */
	public void setView(String v)
	{
		// Keeps the old value before replacing it. For example, if view is EXPLORER,
		// setView("LIST") leaves previousView EXPLORER and view LIST. Setting the same value twice
		// makes both fields equal.
		this.previousView = view;
		this.view = v;
	}

	public String getPreviousView()
	{
		return previousView;
	}

	public ArrayList<SelectOption> getViewList()
	{
		return viewList;
	}

	public void setViewList(ArrayList<SelectOption> v)
	{
		this.viewList = v;
	}

    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // Does nothing unless EditTabs.isReset4NoIframe accepts the request for the listed parent
        // actions. Those are the preempted backup-set editor, the backup-set editor and the
        // add-wizard steps. Struts calls reset before it copies request parameters into the form,
        // so the sub-beans below are cleared only for these pages.
        if (!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_POLICY_VALUES_PREEMPTEDBSETS_EDITPREEMPTEDBSET,
                                                        IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET,
                                                        IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITGENERAL,
                                                        IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITBACKUPSOURCE,
                                                        IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITSCHEDULE,
                                                        IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITDESTINATION,
                                                        IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITGRANULARRESTORE,
                                                        IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITENCRYPTION,
                                                        IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITWINUSERAUTH)))
        {
            return;
        }

        // Each sub-bean resets itself with the same mapping and request. A null sub-bean is
        // skipped.
        if (generalBean != null)
        {
            generalBean.reset(mapping, request);
        }
        if (sourceBean != null)
        {
            sourceBean.reset(mapping, request);
        }
        if (schedulesBean != null)
        {
            schedulesBean.reset(mapping, request);
        }
        if (destinationsBean != null)
        {
            destinationsBean.reset(mapping, request);
        }
        if (cdpBean != null)
        {
            cdpBean.reset(mapping, request);
        }
        if (inFileDeltaBean != null)
        {
            inFileDeltaBean.reset(mapping, request);
        }
        if (deduplicationBean != null)
        {
            deduplicationBean.reset(mapping, request);
        }
        if (retentionPolicyBean != null)
        {
            retentionPolicyBean.reset(mapping, request);
        }
        if (reminderBean != null)
        {
            reminderBean.reset(mapping, request);
        }
        if (bandwidthControlsBean != null)
        {
            bandwidthControlsBean.reset(mapping, request);
        }
        if (serverJobRunnerBean != null)
        {
            serverJobRunnerBean.reset(mapping, request);
        }
        if (othersBean != null)
        {
            othersBean.reset(mapping, request);
        }

        // reset password related flag
        setApplicationPwUpdated(false);
        setWinAuthUpdated(false);
        
        // Source change flags are cleared for the same reason as the password flags: only the
        // current submission may set them.
        setSourceSelectionUpdated(false);
        setSourceAccountUpdated(false);
    }

    @Override
    public EditBackupSetBean clone()
    {
        // Starts from a default bean, so every sub-bean not copied below is a fresh instance
        // rather than one shared with this bean.
        return clone(new EditBackupSetBean());
    }

    @Override
    public EditBackupSetBean clone(EditBackupSetBean _clone)
    {
        // A null target falls back to a new default bean, so callers always get a non-null result.
        if (_clone == null)
        {
            return clone();
        }
        else
        {
            // Copies into _clone. Each nested bean is cloned, and null stays null. mode, view,
            // previousView, viewList and the error-message state are not copied, so the target
            // keeps its own values. reloadBean depends on this: it clones a freshly built bean
            // into this one and keeps those fields unchanged.
            _clone.setReload(isReload());
            _clone.setGeneral(getGeneral() == null ? null : getGeneral().clone());
            _clone.setSource(getSource() == null ? null : getSource().clone());
            _clone.setSchedules(getSchedules() == null ? null : getSchedules().clone());
            _clone.setCdp(getCdp() == null ? null : getCdp().clone());
            _clone.setDestinations(getDestinations() == null ? null : getDestinations().clone());
            _clone.setInFileDelta(getInFileDelta() == null ? null : getInFileDelta().clone());
            _clone.setDeduplication(getDeduplication() == null ? null : getDeduplication().clone());
            _clone.setRetentionPolicy(getRetentionPolicy() == null ? null : getRetentionPolicy().clone());
            _clone.setCommands(getCommands() == null ? null : getCommands().clone());
            _clone.setReminder(getReminder() == null ? null : getReminder().clone());
            _clone.setBandwidthControls(getBandwidthControls() == null ? null : getBandwidthControls().clone());
            _clone.setAllowedIPs(getAllowedIPs() == null ? null : getAllowedIPs().clone());
            _clone.setOthers(getOthers() == null ? null : getOthers().clone());
            
            _clone.setNetworkSourceSettings(getNetworkSourceSettings() == null ? null : getNetworkSourceSettings().clone());
            _clone.setDeduplication(getDeduplication() == null ? null : getDeduplication().clone());

            _clone.setApplicationPwUpdated(isApplicationPwUpdated());
            _clone.setWinAuthUpdated(isWinAuthUpdated());
            // The encryption key text is copied by reference; Java strings are immutable.
            _clone.setEncryptionKeyInput(getEncryptionKeyInput());
            _clone.setSourceSelectionUpdated(isSourceSelectionUpdated());
            _clone.setSourceAccountUpdated(isSourceAccountUpdated());
            
            _clone.setServerJobRunner(getServerJobRunner() == null ? null : getServerJobRunner().clone());

            return _clone;
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        // Two beans are equal when their general sections have equal ids, compared with
        // StringUtil.isEqual. Both beans must have a non-null general section, because its id is
        // read directly.
        return obj instanceof EditBackupSetBean && StringUtil.isEqual(getGeneral().getId(), ((EditBackupSetBean)obj).getGeneral().getId());
    }
    
    public static Privilege getReadPrivilege(PrivilegeConstant$Privilege privilege)
    {
        // A null privilege is rejected up front. Any IllegalArgumentException here happens while
        // the tab table is being built.
        if (privilege == null)
        {
            throw new IllegalArgumentException("[EditBackupSetBean.getReadPrivilege] Privilege cannot be null");
        }
        
        // Looks up the full privilege definition by id. A new Privilege is then built with the
        // same id, group, resource key, access mode and value, but with the read name in the name
        // position. This way the tab is gated on read access to that privilege.
        Privilege pSource = PrivilegeConstant.findPrivilege(privilege.getID());
        
        return new Privilege(pSource.getID(),
                             pSource.getReadName(), 
                             pSource.getPrivilegeGroup(), 
                             pSource.getResourceKey(), 
                             pSource.getAccessMode(), 
                             pSource.hasValue(), 
                             pSource.getValue());
    }

    public BackupSet getKey(HttpServletRequest request, EditUserBean userBean)
    {
        // Uses the general section's id as the key. getGeneral() must not be null here.
        return getKey(request, userBean, getGeneral().getId());
    }

    public BackupSet getKey(HttpServletRequest request, EditUserBean userBean, String sId)
    {
        // Returns null when there is no user bean or no id, or when the user cannot be resolved.
        // Callers such as reloadBean treat a null result as "keep the current bean".
        if (userBean == null || sId == null)
        {
            return null;
        }
        else
        {
            User user = userBean.getKey(request);
            if (user == null)
            {
                return null;
            }
            else
            {
                // Ids that PolicyUtil marks as effective backup-set ids are resolved through the
                // core User subclass's effective lookup. Any other id, or a user of another type,
                // goes through the plain getBackupSet lookup.
                return PolicyUtil.isEffectiveBackupSetID(sId) && user instanceof com.ixdaria.obs.core.cxp.User ? ((com.ixdaria.obs.core.cxp.User)user).getEffectiveBackupSetByID(sId) : user.getBackupSet(sId);
            }
        }

    }

    public EditBackupSetBean reloadBean(HttpServletRequest request, EditUserBean userBean)
    {
        // The chain runs from id to BackupSet to rebuilt bean. With no general section the id is
        // null, getKey returns null, and the last overload returns this unchanged.
        return reloadBean(request, userBean, getGeneral() != null ? getGeneral().getId() : null);
    }

    public EditBackupSetBean reloadBean(HttpServletRequest request, EditUserBean userBean, String sId)
    {
        return reloadBean(request, userBean, getKey(request, userBean, sId));
    }

    public EditBackupSetBean reloadBean(HttpServletRequest request, EditUserBean userBean, BackupSet backupSet)
    {
        // Without a request, a user bean or a stored backup set there is nothing to rebuild from,
        // so the caller gets this bean unchanged.
        if (request == null || userBean == null || backupSet == null)
        {
            return this;
        }
        else
        {
            User user = userBean.getKey(request);
            if (user == null)
            {
                return this;
            }
            else
            {
                try
                {
                    // A null effective policy falls back to empty destination settings for both
                    // desktop and mobile, so the rebuild can still go ahead.
                    Policy effectivePolicy = PolicyUtil.getEffectivePolicy(user, false);
                    BackupDestinationSettings backupDestinationSettings = effectivePolicy == null ? new BackupDestinationSettings() : effectivePolicy.getUserSettings().getBackupDestinationSettings();
                    MobileBackupDestinationSettings mobileBackupDestinationSettings = effectivePolicy == null ? new MobileBackupDestinationSettings() : effectivePolicy.getMobileSettings().getBackupDestinationSettings();

                    // Builds a complete bean for the user's client type from the stored backup set
                    // and the policy's system and custom destination lists. clone(this) then
                    // writes it into this instance, which is returned. Fields that clone does not
                    // copy keep their current values.
                    return EditUser.getEditBackupSetBean(user.getClientType(), backupSet, backupDestinationSettings, request, ShowAccess.getSystemDestinationBeanList(backupDestinationSettings.getSystemDestinationList()), ShowAccess.getEditCustomDestinationBeanList(request, backupDestinationSettings.getCustomDestinationList()), effectivePolicy, mobileBackupDestinationSettings, null).clone(this);
                }
                catch (Exception e)
                {
                    // keep the current bean when reloading fails
                }
            }
        }
        return this;
    }
    
    /**
     * Refreshes only the source part, by having EditUser.editSource update the bean passed in,
     * which need not be this one. Null inputs or an unresolvable user return without changes.
     * Unlike reloadBean, exceptions from the policy lookup or editSource reach the caller.
     */
    public void reloadSourceBean(HttpServletRequest request, EditUserBean userBean, BackupSet backupSet, EditBackupSetBean backupSetBean)
    {
        if (request == null || userBean == null || backupSet == null)
        {
            return;
        }
        else
        {
            User user = userBean.getKey(request);
            if (user == null)
            {
                return;
            }
            else
            {
                Policy effectivePolicy = PolicyUtil.getEffectivePolicy(user, false);
                
                EditUser.editSource(effectivePolicy, backupSet, request, backupSetBean, user.getClientType());
            }
        }
    }
    
    // IBackupSet
    @Override
    public void addHostListToSet(HashMap<String, String> pHostListToSet, String sHost)
    {
    	// For a server-run set, the given host is the only entry. The key is its lower-case form
    	// and the value keeps the original spelling.
    	if (getGeneral().isServerRun())
    	{
    		pHostListToSet.put(sHost.toLowerCase(), sHost);
    	}
    	else
    	{
	    	// Otherwise sHost is not used. The owner field is split into host names, and an owner
	    	// of "-" is passed on as an empty string. getOwner() must not be null, because its
	    	// length is read directly.
	    	if (getGeneral().getOwner().length() > 0)
	        {
	    		String sOwner = "-".equals(getGeneral().getOwner()) ? "" : getGeneral().getOwner();
	    		
	        	BackupSet.splitHostListToSet(pHostListToSet, sOwner);
	        }
	        
	        // Computer names from the schedule and from continuous backup are added only when that
	        // feature is enabled and the name is not empty.
	        if (getSchedules().isEnable() && getSchedules().getComputerName().getValue().length() > 0)
			{
	        	BackupSet.splitHostListToSet(pHostListToSet, getSchedules().getComputerName().getValue());
			}
	        
	        if (getCdp().isEnable() && getCdp().getComputerName().getValue().length() > 0)
	        {
	        	BackupSet.splitHostListToSet(pHostListToSet, getCdp().getComputerName().getValue());
			}
	
	        // For Proxmox VE sets, every entry added above is discarded, and the host is taken
	        // from the display name.
	        if (getGeneral().isProxmoxVEType())
	        {
	        	pHostListToSet.clear();
	        	
	            String sDisplayName = getGeneral().getProxmoxVE().getDisplayName();
	            
	            int iIndex = sDisplayName != null ? sDisplayName.indexOf('+') : 0;
	            
	            String sIP = iIndex > 0 ? sDisplayName.substring(0, iIndex) : sDisplayName;
	            
	            if (sIP != null)
	            {
	            	pHostListToSet.put(sIP.toLowerCase(), sIP);
	            }
	        }
    	}
    }
    
	/**
	 * View names kept in the view fields as strings through name(). EXPLORER is the default for
	 * both view and previousView.
	 */
	public enum View {
		LIST, EXPLORER, CHILD
	}
}
