/*
 * Form bean for the first Run Direct step. StartRunDirect fills in the backup set options and
 * login name, and the user picks backupSetId and may enter an encryption key. nextTrigger then
 * writes the decrypted password back, and errMsg carries any exception message from execute.
 */
package com.ixdaria.cbs.obs.access.user.runDirect;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;

public class StartRunDirectBean extends EditTabsBean implements IConstant
{
	public static final String NAME = "StartRunDirectBean";  /** Associated bean name */

	/**
	 * Setter lookup runs once per class and is returned by getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(StartRunDirectBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	private String backupSetId;

	/**
	 * Each option's value is a backup set id, built by setRunDirectInfo.
	 */
	private java.util.List<SelectOption> backupSetList;

	private String loginName;
	
	/**
	 * Set by nextTrigger to the decrypted VMware password, or to "" when decryption fails.
	 */
	private String password;

	/**
	 * Exposed through its accessors as the property encryptionKeyInput, not under the field name;
	 * null or empty makes nextTrigger decrypt with the default key.
	 */
	private String encryptionKey;
	
	private String errMsg;

	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = {};

	private static final ButtonInfo[] LEFT_BUTTONS = {};

	private static final ButtonInfo[] MID_BUTTONS = {};

	/**
	 * Default right-hand buttons given to the base constructor; Next runs nextTrigger.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", StartRunDirect.nextTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", StartRunDirect.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", StartRunDirect.helpTrigger)};
	
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", StartRunDirect.nextTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", StartRunDirect.cancelTrigger)};

	public StartRunDirectBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	public String getBackupSetId()
	{
		return backupSetId;
	}

	public void setBackupSetId(String backupSetId)
	{
		this.backupSetId = backupSetId;
	}

	public java.util.List<SelectOption> getBackupSetList()
	{
		return backupSetList;
	}

	public void setBackupSetList(java.util.List<SelectOption> backupSetList)
	{
		this.backupSetList = backupSetList;
	}

	public String getLoginName()
	{
		return loginName;
	}

	public void setLoginName(String loginName)
	{
		this.loginName = loginName;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getEncryptionKeyInput()
	{
		return encryptionKey;
	}

	public void setEncryptionKeyInput(String sPlainTextKey)
	{
		this.encryptionKey = sPlainTextKey;
	}

	public String getErrMsg()
	{
		return errMsg;
	}

	public void setErrMsg(String errMsg)
	{
		this.errMsg = errMsg;
	}
}
