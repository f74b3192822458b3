/*
 * Holds the state of the tabbed policy editor as a Struts form: one sub-bean per tab, plus a mode,
 * an error message and a reset flag. Both constructors hand the same static tab and button arrays
 * to EditTabsBean. Every instance therefore gets the seven-tab layout with the OK, Cancel and Help
 * buttons. The closures in this package read the instance from the session under "EditPolicyBean"
 * and edit its default values in place. reset passes the Struts reset on to several sub-beans.
 * clone builds a default bean and fills it with cloned sub-beans.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.obs.policy.bill.EditBillingPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean;
import com.ixdaria.cbs.obs.policy.preemptedBSets.EditPreemptedBSetsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.pre.EditPreemptedValuesBean;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditPolicyBean extends EditTabsBean implements IConstant
{

	/**
	 * These are the keys of the image map attached to the default values and preempted values
	 * tabs. They are read together with imageMapValues, which holds the same number of entries,
	 * two, in the same order.
	 */
	private static final String imageMapKeys[] =
	{"jquery-tab-levels", "1"};

	private static final String imageMapValues[] =
	{"NoHeader", "Y"};

	/**
	 * Built once at class load from the shared key and value arrays. The preempted values map
	 * below comes from a separate call on the same arrays.
	 */
	@SuppressWarnings("unchecked")
	private static final HashMap defaultValuesImageMap = View.buildImageMap(imageMapKeys, imageMapValues);

	@SuppressWarnings("unchecked")
	private static final HashMap preemptedValuesImageMap = View.buildImageMap(imageMapKeys, imageMapValues);

	/**
	 * This is the full tab list, used by both constructors. Only the default values and preempted
	 * values tabs pass an image map, through the five-argument TabInfo constructor.
	 */
	public static final TabInfo tabs[] =
	{new TabInfo("jsp.obs.policy.General", null, false, null), new TabInfo("jsp.obs.policy.UserSettings", null, false, null), new TabInfo("jsp.obs.policy.BackupSetSettings", null, false, null), new TabInfo("jsp.obs.policy.GuiSettings", null, false, null), new TabInfo("jsp.obs.policy.DefaultValues", null, false, defaultValuesImageMap, null), new TabInfo("jsp.obs.policy.PreemptedValues", null, false, preemptedValuesImageMap, null), new TabInfo("jsp.obs.policy.PreemptedBackupSets", null, false, null)};

	/**
	 * These shorter tab lists are public for callers outside this class. Neither is passed to
	 * EditTabsBean by the constructors here.
	 */
	public static final TabInfo[] reducedTabs =
	{new TabInfo("jsp.obs.policy.General", null), new TabInfo("jsp.obs.policy.UserSettings", null), new TabInfo("jsp.obs.policy.GuiSettings", null)};

	public static final TabInfo[] billingTabs =
	{new TabInfo("jsp.obs.policy.General", null), new TabInfo("jsp.obs.policy.bill.BillingModule", null)};

	/**
	 * These empty arrays fill the button slots of EditTabsBean that this editor leaves blank: the
	 * plain, hidden and alternate button sets.
	 */
	public static final ButtonInfo emptyButtons[] =
	{};

	private static final ButtonInfo emptyHiddenButtons[] =
	{};

	/**
	 * Only editButtons is passed to EditTabsBean. In all four button sets, the first button fires
	 * EditPolicy.pageRefreshTrigger and the second fires createListRowTrigger. Where a third
	 * button exists, it fires createGroupRowTrigger.
	 */
	public static final ButtonInfo editButtons[] =
	{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditPolicy.pageRefreshTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditPolicy.createListRowTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditPolicy.createGroupRowTrigger)};

	public static final ButtonInfo addButtons[] =
	{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditPolicy.pageRefreshTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditPolicy.createListRowTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditPolicy.createGroupRowTrigger)};

	public static final ButtonInfo okCancelButtons[] =
	{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditPolicy.pageRefreshTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditPolicy.createListRowTrigger)};

	public static final ButtonInfo addCancelButtons[] =
	{new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditPolicy.pageRefreshTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditPolicy.createListRowTrigger)};

	private static final ButtonInfo emptyAltButtons[] =
	{};

	/**
	 * Each sub-bean holds the state of one tab. Any of them may be null after a setter call or a
	 * clone from a bean whose field was null. For that reason reset and clone check each field
	 * before using it.
	 */
	private EditGeneralBean general;
	private EditUserSettingsBean userSettings;
	private EditBSetSettingsBean bsetSettings;
	private EditGuiSettingsBean guiSettings;
	private EditDefaultValuesBean defaultValues;
	private EditPreemptedValuesBean preemptedValues;
	private EditPreemptedBSetsBean preemptedBSets;
	private EditBillingPolicyBean billingPolicy;
	private EditMobileSettingsBean mobileSettings;
	/**
	 * The no-argument constructor sets mode to "edit", errorMessage to the empty string and
	 * resetErrorMessage to false.
	 */
	private String mode;
	private String errorMessage;
	private boolean resetErrorMessage;

	/**
	 * Struts uses this as the default form. It creates a fresh sub-bean for each of the nine
	 * sub-bean fields and starts in "edit" mode with no error.
	 */
	public EditPolicyBean()
	{
		this(new EditGeneralBean(), new EditUserSettingsBean(), new EditBSetSettingsBean(), new EditGuiSettingsBean(), new EditDefaultValuesBean(), new EditPreemptedValuesBean(), new EditPreemptedBSetsBean(), new EditBillingPolicyBean(), new EditMobileSettingsBean(), "edit", "", false);
	}

	/**
	 * Stores the given sub-beans and strings as they are, without copying them. The tabs and
	 * button arrays passed to super are the static ones, so every instance shares those objects.
	 */
	public EditPolicyBean(EditGeneralBean general, EditUserSettingsBean userSettings, EditBSetSettingsBean bsetSettings, EditGuiSettingsBean guiSettings, EditDefaultValuesBean defaultValues, EditPreemptedValuesBean preemptedValues, EditPreemptedBSetsBean preemptedBSets,
						  EditBillingPolicyBean billingPolicy, EditMobileSettingsBean mobileSettings, String mode, String errorMessage, boolean resetErrorMessage)
	{
		super(tabs, true, emptyButtons, emptyHiddenButtons, editButtons, emptyAltButtons, "ui-tabs-vertical");
		this.general = general;
		this.userSettings = userSettings;
		this.bsetSettings = bsetSettings;
		this.guiSettings = guiSettings;
		this.defaultValues = defaultValues;
		this.preemptedValues = preemptedValues;
		this.preemptedBSets = preemptedBSets;
		this.billingPolicy = billingPolicy;
		this.mobileSettings = mobileSettings;
		this.mode = mode;
		this.errorMessage = errorMessage;
		this.resetErrorMessage = resetErrorMessage;

	}

	public EditGeneralBean getGeneral()
	{
		return general;
	}

	public void setGeneral(EditGeneralBean general)
	{
		this.general = general;
	}

	public EditUserSettingsBean getUserSettings()
	{
		return userSettings;
	}

	public void setUserSettings(EditUserSettingsBean userSettings)
	{
		this.userSettings = userSettings;
	}

	public EditBSetSettingsBean getBsetSettings()
	{
		return bsetSettings;
	}

	public void setBsetSettings(EditBSetSettingsBean bsetSettings)
	{
		this.bsetSettings = bsetSettings;
	}

	public EditGuiSettingsBean getGuiSettings()
	{
		return guiSettings;
	}

	public void setGuiSettings(EditGuiSettingsBean guiSettings)
	{
		this.guiSettings = guiSettings;
	}

	public EditDefaultValuesBean getDefaultValues()
	{
		return defaultValues;
	}

	public void setDefaultValues(EditDefaultValuesBean defaultValues)
	{
		this.defaultValues = defaultValues;
	}

	public EditPreemptedValuesBean getPreemptedValues()
	{
		return preemptedValues;
	}

	public void setPreemptedValues(EditPreemptedValuesBean preemptedValues)
	{
		this.preemptedValues = preemptedValues;
	}

	public EditPreemptedBSetsBean getPreemptedBSets()
	{
		return preemptedBSets;
	}

	public void setPreemptedBSets(EditPreemptedBSetsBean preemptedBSets)
	{
		this.preemptedBSets = preemptedBSets;
	}

	public EditBillingPolicyBean getBillingPolicy()
	{
		return billingPolicy;
	}

	public void setBillingPolicy(EditBillingPolicyBean billingPolicy)
	{
		this.billingPolicy = billingPolicy;
	}

	public EditMobileSettingsBean getMobileSettings()
	{
		return mobileSettings;
	}

	public void setMobileSettings(EditMobileSettingsBean mobileSettings)
	{
		this.mobileSettings = mobileSettings;
	}

	public String getMode()
	{
		return mode;
	}

	public void setMode(String mode)
	{
		this.mode = mode;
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

	public void setResetErrorMessage(boolean resetErrorMessage)
	{
		this.resetErrorMessage = resetErrorMessage;
	}

	/**
	 * Struts calls reset before filling the form from a request. The sub-beans below are reset
	 * only when EditTabs.isReset4NoIframe accepts the request against the URL list for
	 * OBS_POLICY_EDITPOLICY. Otherwise this method returns at once and leaves them untouched.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		if(!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_POLICY_EDITPOLICY)))
			return;

		// The null checks let a partly filled bean, such as a clone of a bean with a null field,
		// pass through reset without failing.
		if(userSettings != null)
			userSettings.reset(mapping, request);
		if(bsetSettings != null)
			bsetSettings.reset(mapping, request);
		if(guiSettings != null)
			guiSettings.reset(mapping, request);
		if(defaultValues != null)
			defaultValues.reset(mapping, request);
		if(preemptedValues != null)
			preemptedValues.reset(mapping, request);
		if(mobileSettings != null)
			mobileSettings.reset(mapping, request);
	}

	/**
	 * Starts from a default bean. clone(target) then replaces that bean's freshly built sub-beans
	 * with clones of this bean's own.
	 */
	@Override
	public EditPolicyBean clone()
	{
		return clone(new EditPolicyBean());
	}

	/**
	 * Copies into an existing target and returns it. A null target falls back to clone(), which
	 * passes a new non-null bean back here, so the call goes back only one level.
	 */
	public EditPolicyBean clone(EditPolicyBean target)
	{
		if(target == null)
			return clone();
		// Each of these lines replaces the target's field with a clone of this bean's sub-bean.
		// When this bean's field is null, the target gets null instead.
		target.setGeneral(getGeneral() == null ? null : getGeneral().clone());
		target.setUserSettings(getUserSettings() == null ? null : getUserSettings().clone());
		target.setBsetSettings(getBsetSettings() == null ? null : getBsetSettings().clone());
		target.setGuiSettings(getGuiSettings() == null ? null : getGuiSettings().clone());
		target.setDefaultValues(getDefaultValues() == null ? null : getDefaultValues().clone());
		target.setPreemptedValues(getPreemptedValues() == null ? null : getPreemptedValues().clone());
		target.setPreemptedBSets(getPreemptedBSets() == null ? null : getPreemptedBSets().clone());
		target.setMobileSettings(getMobileSettings() == null ? null : getMobileSettings().clone());
		// The error state is copied directly, with no clone; the String reference is shared with
		// the source.
		target.setResetErrorMessage(isResetErrorMessage());
		target.setErrorMessage(getErrorMessage());
		return target;
	}
}
