/*
 * Backs the tabbed page that adds or edits a system user: it holds one sub-bean per tab (general
 * profile, backup user settings, and two branding beans) plus flags that steer loading, saving and
 * error display. The constructor hands the fixed tab and button arrays to EditTabsBean. reset
 * passes the request on to the sub-beans, but skips everything when the page was opened from
 * elsewhere. clone copies the state into another bean, cloning each sub-bean. clear blanks a bean
 * and keeps its mode and id, and isBrandingEdited compares two timestamps to tell whether branding
 * changed after a build started.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditBackupUserSettingsBean;
import com.ixdaria.cbs.system.config.accounts.client.EditBrandingOBCBean;
import com.ixdaria.cbs.system.config.accounts.profile.GeneralBean;
import com.ixdaria.cbs.system.config.accounts.server.EditBrandingCBSBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Group;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

/**
 * Two interfaces share the simple name IConstant, so the second is written fully qualified.
 */
public class EditSysUserBean extends com.ixdaria.atl.jsp.EditTabsBean implements IConstant, com.ixdaria.cbs.IConstant
{
	public static final String NAME = "EditSysUserBean";
	
	/**
	 * Built once when the class loads and returned by getSetterMethods, so every instance hands
	 * the superclass the same array.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditSysUserBean.class);
	
	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}
		
	/**
	 * The read arrays gate tabs through TabInfo. The single privileges only supply getReadName for
	 * button gating. The tab privilege and its read array share the code A-00002.
	 */
	public static Privilege[]		BRANDING_TAB_READ_PRIV				  	   = { new Privilege("A-00002", "SysUserBrandingTabRead",			  PrivilegeConstant$Group.MainMenu, "", 192L, false, "") };
	public static Privilege			BRANDING_TAB_PRIV				  	   	   = new Privilege("A-00002", "SysUserBrandingTab",			 	  PrivilegeConstant$Group.MainMenu, "", 192L, false, "");
	
	/**
	 * Only the tab read array is used by the tab tables below. The A-00005 read array and
	 * privilege share a code, like the branding pair.
	 */
	public static Privilege[]		BACKUP_USER_SETTINGS_TAB_READ_PRIV	   = { new Privilege("A-00003", "SysUserBackupUserSettingsTabRead", PrivilegeConstant$Group.MainMenu, "", 192L, false, "") };
	public static Privilege			BACKUP_USER_SETTINGS_TAB_PRIV	   	   = new Privilege("A-00003", "SysUserBackupUserSettingsTab",	  PrivilegeConstant$Group.MainMenu, "", 192L, false, "");
	public static Privilege			BACKUP_USER_SETTINGS_INNER_TAB_WRITE_PRIV  = new Privilege("A-00004", "SysUserBackupUserSettingsInnerTabWrite", PrivilegeConstant$Group.MainMenu, "", 240L, false, "");
	public static Privilege[]		BACKUP_USER_SETTINGS_INNER_TAB_READ_PRIV   = { new Privilege("A-00005", "SysUserBackupUserSettingsInnerTabRead", PrivilegeConstant$Group.MainMenu, "", 192L, false, "") };
	public static Privilege			BACKUP_USER_SETTINGS_INNER_TAB_PRIV  	   = new Privilege("A-00005", "SysUserBackupUserSettingsInnerTab",PrivilegeConstant$Group.MainMenu, "", 192L, false, "");
	
	/**
	 * Passed as the fourth ButtonInfo argument of the Import button only; Export passes false
	 * there.
	 */
	private static final boolean USE_FORM              		= true;
    /**
     * Each array is one key/value pair. It is merged with NO_HEADER into TAB_LEVELS_PARAM below,
     * which every tab shares.
     */
    private static final String[] TAB_LEVELS       = {"jquery-tab-levels"  ,"1"};
	
	private static final String[] NO_HEADER = {"NoHeader", "Y"};
	private static final String TAB_LEVELS_PARAM = TabInfo.toParamString(View.buildImageMap(TAB_LEVELS, NO_HEADER)); // the tab link takes the pairs as parameter text
	
	/**
	 * The two branding tabs are gated by the same read privilege, and the General tab passes null
	 * there. The last argument is the ordinal of a help mapping entry. The constructor always
	 * installs this four-tab table.
	 */
	public static final TabInfo[] ALL_TAB_LABELS = new TabInfo[]{
		  new TabInfo("jsp.system.config.sysUser.General",                    null,  false, TAB_LEVELS_PARAM, null, null, IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_PROFILE.ordinal()),
		  new TabInfo("jsp.system.config.sysUser.BackupUserSettings",		  null,  false, TAB_LEVELS_PARAM, BACKUP_USER_SETTINGS_TAB_READ_PRIV, null, IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_BACKUP_USER_SETTINGS_BANDWIDTH_CONTROL.ordinal()),
		  new TabInfo("jsp.system.config.sysUser.BrandingCBS",                null,  false, TAB_LEVELS_PARAM, BRANDING_TAB_READ_PRIV, null, IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE_USER_INTERFACE.ordinal()),
		  new TabInfo("jsp.system.config.sysUser.BrandingOBC",                null,  false, TAB_LEVELS_PARAM, BRANDING_TAB_READ_PRIV, null, IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_CUSTOM_PROPERTIES.ordinal())
		};
	
	/**
	 * Repeats the first two entries of ALL_TAB_LABELS with identical arguments, so tab positions 0
	 * and 1 mean the same in either table.
	 */
	public static final TabInfo[] TAB_LABELS_WITH_NO_BRANDING_TABS = new TabInfo[]{
			  new TabInfo("jsp.system.config.sysUser.General",                    null,  false, TAB_LEVELS_PARAM, null, null, IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_PROFILE.ordinal()),
			  new TabInfo("jsp.system.config.sysUser.BackupUserSettings",		  null,  false, TAB_LEVELS_PARAM, BACKUP_USER_SETTINGS_TAB_READ_PRIV, null, IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_BACKUP_USER_SETTINGS_BANDWIDTH_CONTROL.ordinal()),
			};
	
	/**
	 * The left and middle button groups are empty; only the right and custom groups carry buttons.
	 */
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[]{};
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[]{};
	/**
	 * Export and Import carry the read name of BRANDING_TAB_PRIV, so they are tied to the branding
	 * privilege, while OK, Cancel and Help carry none. The constructor installs this set.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = new ButtonInfo[]{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Export", "images/btn_ico_export-branding_72.png", EditSysUser.EXPORT_ACTION, false, BRANDING_TAB_PRIV.getReadName(), ""),
																 		   new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Import", "images/btn_ico_import-branding_72.png", EditSysUser.IMPORT_ACTION, USE_FORM, BRANDING_TAB_PRIV.getReadName(), ""),
																 		   new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditSysUser.OK_ACTION),
																 		   new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditSysUser.CANCEL_ACTION),																 		   
																 		   new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditSysUser.HELP_ACTION)};
	
	/**
	 * The Add label still fires OK_ACTION, so adding and editing submit through the same action
	 * and differ only in the label.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD = new ButtonInfo[]{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_ok_72.png", EditSysUser.OK_ACTION),
																 		   new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditSysUser.CANCEL_ACTION),																 		   
																 		   new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditSysUser.HELP_ACTION)};
	/**
	 * Same as RIGHT_BUTTONS_EDIT without the Help button.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = new ButtonInfo[]{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Export", "images/btn_ico_export-branding_72.png", EditSysUser.EXPORT_ACTION, false, BRANDING_TAB_PRIV.getReadName(), ""),
																	   			   	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Import", "images/btn_ico_import-branding_72.png", EditSysUser.IMPORT_ACTION, USE_FORM, BRANDING_TAB_PRIV.getReadName(), ""),
																	   			   	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditSysUser.OK_ACTION),
																	   			   	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditSysUser.CANCEL_ACTION)};
	
	/**
	 * RIGHT_BUTTONS_ADD without the Help button.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP = new ButtonInfo[]{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_ok_72.png", EditSysUser.OK_ACTION),
																	   			   	 new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditSysUser.CANCEL_ACTION)};
	
	/**
	 * Fires CUSTOM_CANCEL_ACTION, which is a separate action from the CANCEL_ACTION of the
	 * right-hand buttons.
	 */
	private static final ButtonInfo[] CUSTOM_BUTTONS = new ButtonInfo[]{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditSysUser.CUSTOM_CANCEL_ACTION)};
	
	private GeneralBean	generalBean = null;
	private EditBackupUserSettingsBean	editBackupUserSettingsBean = null;
	private EditBrandingCBSBean	editBrandingCbsBean = null;
	private EditBrandingOBCBean	editBrandingObcBean = null;
	/**
	 * The field starts as "", but the no-argument constructor sets "add". clear restores the mode
	 * after blanking, because blanking would otherwise reset it to "add".
	 */
	private String mode = "";
	private boolean update = false;
	private boolean loadValues = true;
	private String errorMessage = "";
	private boolean resetErrorMessage = false;
	private boolean returnNullActionFwd = false;
	private String lastUpdateTime;
	/**
	 * When false, reset stops after the general bean and leaves the other three sub-beans
	 * untouched.
	 */
	private boolean resetBe4Save = true;
	/**
	 * -1 means unset for both timestamps, and isBrandingEdited treats any value at or below 0 as
	 * unset.
	 */
	private long lBrandingEditDateTime = -1;
	private long lBuildStartDateTime = -1;
	/**
	 * No constructor sets this, so it stays false until setHasBrandingTabs is called. While false,
	 * isBrandingEdited is always false.
	 */
	private boolean bHasBrandingTabs = false;
	/**
	 * Each element is a String array. clone hands the same list object to the copy instead of
	 * building a new one.
	 */
	private List<String[]> alErrorImgLocation = new LinkedList<String[]> ();

	public List<String[]> getErrorImgLocation()
	{
		return alErrorImgLocation;
	}

	/**
	 * Replaces the list reference itself, which is how clone ends up sharing one list between two
	 * beans.
	 */
	public void setErrorImgLocation(List<String[]> alErrorImgLocation)
	{
		this.alErrorImgLocation = alErrorImgLocation;
	}

	/**
	 * Defaults for a new user: fresh sub-beans, mode "add", update off, loadValues on, empty
	 * error, resetBe4Save on, and both timestamps -1. clone and clear build on this state.
	 */
	public EditSysUserBean()
	{
		this(new GeneralBean(), 
			 new EditBackupUserSettingsBean(), 
			 new EditBrandingCBSBean(), 
			 new EditBrandingOBCBean(), 
			 "add", 
			 false, 
			 true,
			 "", 
			 false, 
			 false, 
			 true, 
			 -1,
			 -1);
	}

	public EditSysUserBean(GeneralBean generalBean,
						   EditBackupUserSettingsBean editBackupUserSettingsBean,
						   EditBrandingCBSBean editBrandingCbsBean, 
						   EditBrandingOBCBean editBrandingObcBean,
						   String mode, 
						   boolean update, 
						   boolean loadValues,
						   String errorMessage, 
						   boolean resetErrorMessage, 
						   boolean returnNullActionFwd, 
						   boolean resetBe4Save, 
						   long lBrandingEditDateTime,
						   long lBuildStartDateTime)
	{
		// The full four-tab table and the edit button set are passed whatever the mode, with the
		// vertical tab style.
		super(ALL_TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT, CUSTOM_BUTTONS, "ui-tabs-vertical");
		
		this.generalBean = generalBean;
		this.editBackupUserSettingsBean = editBackupUserSettingsBean;
		this.editBrandingCbsBean = editBrandingCbsBean;
		this.editBrandingObcBean = editBrandingObcBean;
		this.mode = mode;
		this.update = update;
		this.loadValues = loadValues;
		this.errorMessage = errorMessage;
		this.resetErrorMessage = resetErrorMessage;
		this.returnNullActionFwd = returnNullActionFwd;
		this.resetBe4Save = resetBe4Save;
		this.lBrandingEditDateTime = lBrandingEditDateTime;
		this.lBuildStartDateTime = lBuildStartDateTime;
	}

	public GeneralBean getGeneral()
	{
		return generalBean;
	}

	public void setGeneral(GeneralBean generalBean)
	{
		this.generalBean = generalBean;
	}

	public EditBackupUserSettingsBean getBackupUserSettings()
	{
		return editBackupUserSettingsBean;
	}

	public void setBackupUserSettings(EditBackupUserSettingsBean editBackupUserSettingsBean)
	{
		this.editBackupUserSettingsBean = editBackupUserSettingsBean;
	}
	
	public EditBrandingCBSBean getBrandingCbs()
	{
		return editBrandingCbsBean;
	}

	public void setBrandingCbs(EditBrandingCBSBean editBrandingCbsBean)
	{
		this.editBrandingCbsBean = editBrandingCbsBean;
	}

	public EditBrandingOBCBean getBrandingObc()
	{
		return editBrandingObcBean;
	}

	public void setBrandingObc(EditBrandingOBCBean editBrandingObcBean)
	{
		this.editBrandingObcBean = editBrandingObcBean;
	}

	public String getMode()
	{
		return mode;
	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}

	public boolean isUpdate()
	{
		return update;
	}

	public void setUpdate(boolean update)
	{
		this.update = update;
	}

	public boolean isLoadValues()
	{
		return loadValues;
	}

	public void setLoadValues(boolean loadValues)
	{
		this.loadValues = loadValues;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	public boolean isResetErrorMessage()
	{
		return resetErrorMessage;
	}

	/** Region and key of the system property row a delete trigger could not remove (shown with the error). */
	private String errorSysPropsRegion;
	private String errorSysPropsKey;

	public String getErrorSysPropsRegion()
	{
		return errorSysPropsRegion;
	}

	public void setErrorSysPropsRegion(String errorSysPropsRegion)
	{
		this.errorSysPropsRegion = errorSysPropsRegion;
	}

	public String getErrorSysPropsKey()
	{
		return errorSysPropsKey;
	}

	public void setErrorSysPropsKey(String errorSysPropsKey)
	{
		this.errorSysPropsKey = errorSysPropsKey;
	}

	public void setResetErrorMessage(boolean resetErrorMessage)
	{
		this.resetErrorMessage = resetErrorMessage;
	}

	public boolean isReturnNullActionFwd()
	{
		return returnNullActionFwd;
	}

	public void setReturnNullActionFwd(boolean returnNullActionFwd)
	{
		this.returnNullActionFwd = returnNullActionFwd;
	}

	public String getLastUpdateTime()
	{
		return lastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime)
	{
		this.lastUpdateTime = lastUpdateTime;
	}

	public boolean isResetBe4Save()
	{
		return resetBe4Save;
	}

	public void setResetBe4Save(boolean resetBe4Save)
	{
		this.resetBe4Save = resetBe4Save;
	}

	public long getBrandingEditDateTime()
	{
		return lBrandingEditDateTime;
	}

	public void setBrandingEditDateTime(long lBrandingEditDateTime)
	{
		this.lBrandingEditDateTime = lBrandingEditDateTime;
	}

	public long getBuildStartDateTime()
	{
		return lBuildStartDateTime;
	}

	public void setBuildStartDateTime(long lBuildStartDateTime)
	{
		this.lBuildStartDateTime = lBuildStartDateTime;
	}
	
	/**
	 * Example: edit time 2000 and build start 1000 gives true. Equal times give false, and either
	 * time at -1 gives false. All of this applies only when branding tabs are present.
	 */
	public boolean isBrandingEdited()
	{
		return bHasBrandingTabs && lBrandingEditDateTime > 0 && lBuildStartDateTime > 0 && lBrandingEditDateTime > lBuildStartDateTime;
	}

	public void setHasBrandingTabs(boolean bHasBrandingTabs)
	{
		this.bHasBrandingTabs = bHasBrandingTabs;
	}

	public boolean isHasBrandingTabs()
	{
		return this.bHasBrandingTabs;
	}

	/**
	 * The order matters: the general bean is reset before the resetBe4Save check, so it is reset
	 * even when the other tabs are kept for saving.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{		
		 // It could be a fresh load from another webpage referral, no need to do setting reset
        if ( request.getParameterMap().isEmpty() )
        {
        	// The header name is matched without regard to case by the servlet API.
        	String referer = request.getHeader("referer");
	       	// getRequestURL excludes the query string, so a referer pointing at this same page
	       	// with parameters still matches. A bare GET with no parameters from a menu link
	       	// elsewhere returns here and resets nothing.
	       	if ( referer == null || !referer.startsWith(request.getRequestURL().toString()) )
        	{
        		return;
        	}
        }
		
		if (generalBean != null)
		{
			generalBean.reset(mapping, request);
		}
		
		if (!isResetBe4Save())
		{
			return;
		}
		
		if (editBackupUserSettingsBean != null)
		{
			editBackupUserSettingsBean.reset(mapping, request);
		}
		
		if (editBrandingCbsBean != null)
		{
			editBrandingCbsBean.reset(mapping, request);
		}
		
		if (editBrandingObcBean != null)
		{
			editBrandingObcBean.reset(mapping, request);
		}
	}	
	
	@Override
	public EditSysUserBean clone()
	{
		// Starts from the no-argument defaults; the overload below then copies this bean's state
		// over them.
		return clone(new EditSysUserBean());
	}
	
	public EditSysUserBean clone(final EditSysUserBean bean)
	{
		// A null target falls back to clone(), which passes a new non-null bean, so this cannot
		// recurse more than once.
		if (bean == null)
		{
			return clone();
		}
		// Each sub-bean is cloned through its own clone, and a null sub-bean stays null in the
		// copy.
		bean.setGeneral(getGeneral() == null ? null : getGeneral().clone());
		bean.setBackupUserSettings(getBackupUserSettings() == null ? null : getBackupUserSettings().clone());
		bean.setBrandingCbs(getBrandingCbs() == null ? null : getBrandingCbs().clone());
		bean.setBrandingObc(getBrandingObc() == null ? null : getBrandingObc().clone());
		// Not copied: errorMessage, resetErrorMessage, returnNullActionFwd, lastUpdateTime,
		// resetBe4Save and the errorSysProps pair. The target keeps its own values for these.
		bean.setMode(getMode());
		bean.setUpdate(isUpdate());
		bean.setLoadValues(isLoadValues());
		bean.setErrorImgLocation(getErrorImgLocation());
		
		bean.setBrandingEditDateTime(getBrandingEditDateTime());
		bean.setBuildStartDateTime(getBuildStartDateTime());
		bean.setHasBrandingTabs(isHasBrandingTabs());
		
		return bean;
	}
	
	/**
	 * Orders beans by the name in the general edit bean, using String.compareTo, which compares
	 * case by case. Every compared bean must carry a general bean, an edit general bean and a
	 * name, or the lambda dereferences null.
	 */
	private static Comparator<EditSysUserBean> cmpByName = (o1, o2) -> o1.getGeneral().getEditGeneralBean().getName().compareTo(o2.getGeneral().getEditGeneralBean().getName());

	/**
	 * The Clear button of the system user page (EditSysUser.clearTrigger): the form goes back to a blank system
	 * user, a fresh bean cloned onto it as EditSysUser.editNewSysUser starts a new one, keeping its mode and the id
	 * it edits; the owner is set from the signed-in admin as EditSysUser.newEditGeneralBean does (none for ADMIN,
	 * a top-level admin's own id, else that admin's owner).
	 */
	public static void clear(EditSysUserBean bean, com.ixdaria.cbs.account.Admin admin)
	{
		// A null bean is ignored and no exception is raised.
		if (bean == null)
		{
			return;
		}
		String mode = bean.getMode();
		// The id is read before blanking and falls back to -1 when there is no general or edit
		// general bean to read it from.
		long id = bean.getGeneral() == null || bean.getGeneral().getEditGeneralBean() == null ? -1L : bean.getGeneral().getEditGeneralBean().getId();
		// Copies the fresh defaults into the given bean, reusing the bean instead of replacing it.
		// Its fields outside the clone list keep their values.
		new EditSysUserBean().clone(bean);
		bean.setMode(mode);
		bean.getGeneral().getEditGeneralBean().setId(id);
		// With no admin, the owner stays as the fresh edit general bean left it.
		if (admin != null)
		{
			// Example: a non-ADMIN admin with an empty owner gets its own ID as owner, while one
			// whose owner is set passes that owner down.
			bean.getGeneral().getEditGeneralBean().setOwner(com.ixdaria.cbs.account.Admin$Type.ADMIN == admin.getType() ? ""
					: (admin.getOwner().length() == 0 ? admin.getID() : admin.getOwner()));
		}
	}

	/**
	 * Returns the one shared static comparator instead of building a new one per call.
	 */
	public static Comparator<EditSysUserBean> getCmpByName() {
		return cmpByName;
	}
}
