/*
 * Form bean behind the system configuration page's tabbed editor. The constructor hands a fixed
 * list of six tabs and fixed button sets to EditTabsBean. The bean holds a nested EditConfigBean
 * plus page state set by callers: a load-values flag, an error message and its reset flag, a
 * language order, a delete confirmation, select-option lists and SMS fields. reset forwards to the
 * superclass and then to the nested bean, but only when EditTabs.isReset4NoIframe approves the
 * request for the show-configuration URLs. The tab page in this document looks the bean up under
 * SHOW_CONFIGURATION_INDEX_BEAN.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class IndexBean extends EditTabsBean implements IConstant
{
	// reflection
	private static final Method[] SETTER_METHODS = initSetterMethods(IndexBean.class);
	
   @Override
   protected Method[] getSetterMethods()
   {
       return SETTER_METHODS;
   }	
   
	public static final String SHOW_CONFIGURATION_INDEX_BEAN = "ShowConfigurationIndexBean";
	/**
	 * Six tabs, in the order passed to the superclass. The first, fifth and sixth use the longer
	 * TabInfo form that adds AccountManager.adminTabReadPrivileges and an extra null. The other
	 * three use the shorter form without privileges. Each entry ends with the ordinal of its
	 * IHelpConstant$Mapping entry.
	 */
	public static final TabInfo[] FULL_TAB_LABELS = new TabInfo[] {
   					new TabInfo("jsp.system.config.General", null, false, null, AccountManager.adminTabReadPrivileges, null, IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_GENERAL.ordinal()),
   					new TabInfo("jsp.system.config.Email", null, false, null,  IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_EMAIL.ordinal()),
   					new TabInfo("jsp.system.config.PredefinedDestinations", null, false, null,  IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS.ordinal()),
   					new TabInfo("jsp.system.config.AdministrativeAccess", null, false, null,  IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS.ordinal()),
   					new TabInfo("jsp.system.config.Language", null, false, null, AccountManager.adminTabReadPrivileges, null,  IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_LANGUAGES.ordinal()),
   					new TabInfo("jsp.system.config.MFA", null, false, null, AccountManager.adminTabReadPrivileges, null, IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_MFA.ordinal()),
   					};
   	/**
   	 * Left and middle button sets are empty arrays rather than null, so the superclass always
   	 * receives an array.
   	 */
   	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
	/**
	 * Default right-hand set passed by the constructor: Save fires Index.defaultTrigger, Cancel
	 * fires Index.cancelTrigger and Help is bound to Index.unusedTrigger.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", Index.defaultTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.cancelTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", Index.unusedTrigger)
				};
	/**
	 * Same count of three as RIGHT_BUTTONS but with no Save. The first slot carries a Cancel label
	 * with the empty icon, and both Cancel entries fire cancelTrigger. This and the two sets below
	 * are public and are not referenced within this class.
	 */
	public static final ButtonInfo[] READ_ONLY_RIGHT_BUTTONS = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_empty_72.png", Index.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", Index.unusedTrigger)
		};
	/**
	 * Two-entry variant of RIGHT_BUTTONS with the Help button dropped.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", Index.defaultTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.cancelTrigger)
			};
		
	/**
	 * Two-entry variant of READ_ONLY_RIGHT_BUTTONS with the Help button dropped.
	 */
	public static final ButtonInfo[] READ_ONLY_RIGHT_BUTTONS_NO_HELP= new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_empty_72.png", Index.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.cancelTrigger)
			};

	/**
	 * reset calls into this bean once the guard passes, so it must be non-null by then or reset
	 * throws a NullPointerException.
	 */
	private EditConfigBean editConfigBean;
	
	/**
	 * Defaults to true; the accessors are getLoadValues/setLoadValues, so the bean property is
	 * named loadValues.
	 */
	private boolean isLoadValues = true;
	private boolean resetErrorMessage = false;
	private String errorMessage;
	private String langOrder;
	
	public EditConfigBean getEditConfigBean() 
	{
		return editConfigBean;
	}

	public void setEditConfigBean(EditConfigBean editConfigBean) 
	{
		this.editConfigBean = editConfigBean;
	}

	/**
	 * Starts with a fresh EditConfigBean and resetErrorMessage false, so errorMessage and
	 * langOrder begin as empty strings, not null.
	 */
	public IndexBean() 
	{
		this(new EditConfigBean(), false, "", "");
	}
	
	public IndexBean(EditConfigBean editConfigBean, boolean resetErrorMessage, String errorMessage, String langOrder) 
	{
		// Tabs, the true flag and the three button sets are fixed here for every instance; only
		// the fields below vary per caller.
		super(FULL_TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.editConfigBean = editConfigBean;
		this.resetErrorMessage = resetErrorMessage;
		this.errorMessage = errorMessage;
		this.langOrder = langOrder;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) 
	{
		// When isReset4NoIframe returns false for the SYSTEM_SHOWCONFIGURATION URL list, neither
		// the base reset nor the nested reset runs, so both beans keep their current values for
		// that request.
		if (!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.SYSTEM_SHOWCONFIGURATION)))
        {
            return;
        }
		
		// Base state is reset before the nested bean, so the nested bean's reset runs after the
		// tab state is cleared.
		super.reset(mapping, request);
		
		editConfigBean.reset(mapping, request);
	}

	public void clear()
	{
	}

	public void setLoadValues(boolean isLoadValues) 
	{
		this.isLoadValues = isLoadValues;
	}

	public boolean getLoadValues() 
	{
		return isLoadValues;
	}

	public boolean isResetErrorMessage() 
	{
		return resetErrorMessage;
	}

	public void setResetErrorMessage(boolean resetErrorMessage) 
	{
		this.resetErrorMessage = resetErrorMessage;
	}

	public String getErrorMessage() 
	{
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) 
	{
		this.errorMessage = errorMessage;
	}

	public String getLangOrder()
	{
		return langOrder;
	}

	public void setLangOrder(String langOrder) 
	{
		this.langOrder = langOrder;
	}

	/**
	 * Defaults to false, and only the setter changes it.
	 */
	private boolean confirmDelete = false;
	
	public boolean isConfirmDelete()
	{
		return confirmDelete;
	}

	public void setConfirmDelete(boolean confirmDelete)
	{
		this.confirmDelete = confirmDelete;
	}
	
	/**
	 * This list and the other select-option lists below start as null and have no defaults; they
	 * hold values only after their setters are called.
	 */
	private List<SelectOption> senderTypeList; 
	
	public List<SelectOption> getSenderTypeList() {
		return senderTypeList;
	}

	public void setSenderTypeList(List<SelectOption> senderTypeList) {
		this.senderTypeList = senderTypeList;
	}

	private List<SelectOption> passcodeLengthList; 
	
	public List<SelectOption> getPasscodeLengthList() {
		return passcodeLengthList;
	}

	public void setPasscodeLengthList(List<SelectOption> passcodeLengthList) {
		this.passcodeLengthList = passcodeLengthList;
	}

	private List<SelectOption> cooldownTimeList; 
	
	public List<SelectOption> getCooldownTimeList() {
		return cooldownTimeList;
	}

	public void setCooldownTimeList(List<SelectOption> cooldownTimeList) {
		this.cooldownTimeList = cooldownTimeList;
	}

	private List<SelectOption> expiryTimeList; 
	
	public List<SelectOption> getExpiryTimeList() {
		return expiryTimeList;
	}

	public void setExpiryTimeList(List<SelectOption> expiryTimeList) {
		this.expiryTimeList = expiryTimeList;
	}
	
	private List<SelectOption> numOfResendList; 
	
	public List<SelectOption> getNumOfResendList() {
		return numOfResendList;
	}

	public void setNumOfResendList(List<SelectOption> numOfResendList) {
		this.numOfResendList = numOfResendList;
	}

	private List<SelectOption> numOfInvalidPasscodeList; 
	
	public List<SelectOption> getNumOfInvalidPasscodeList() {
		return numOfInvalidPasscodeList;
	}

	public void setNumOfInvalidPasscodeList(List<SelectOption> numOfInvalidPasscodeList) {
		this.numOfInvalidPasscodeList = numOfInvalidPasscodeList;
	}
	
	private List<SelectOption> countryCodeList; 
	
	public List<SelectOption> getCountryCodeList() {
		return countryCodeList;
	}

	public void setCountryCodeList(List<SelectOption> countryCodeList) {
		this.countryCodeList = countryCodeList;
	}
	
	/**
	 * countryCode and phoneNumber start as empty strings and smsVerifiedStatus starts at 0, so
	 * reading them before any setter gives those values, not null.
	 */
	private String countryCode = "";
	
	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	
	private String phoneNumber = "";

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	private int smsVerifiedStatus;

	public int getSmsVerifiedStatus() {
		return smsVerifiedStatus;
	}

	public void setSmsVerifiedStatus(int smsVerifiedStatus) {
		this.smsVerifiedStatus = smsVerifiedStatus;
	}
}
