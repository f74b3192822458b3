package com.ixdaria.cbs.obs.policy.mobileSettings;

import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$EncryptionKeyBean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean of the policy's mobile settings page: the destination options, the encryption key
 * options and the default values (source and schedule). Written from its callers (007 ShowAccess
 * editMobileSettings/updateMobileSettings, 007 EditPolicyBean, 009 EditPolicy).
 */
public class EditMobileSettingsBean extends ActionForm
{
	private EditBSetSettingsBean$DestOptBean destOpt;
	private EditUserSettingsBean$EncryptionKeyBean encryptionKey;
	private EditMobileSettingsBean$DefaultValueBean defaultValue;

	public EditMobileSettingsBean()
	{
		this(new EditBSetSettingsBean$DestOptBean(), new EditUserSettingsBean$EncryptionKeyBean(), new EditMobileSettingsBean$DefaultValueBean());
	}

	public EditMobileSettingsBean(EditBSetSettingsBean$DestOptBean destOpt, EditUserSettingsBean$EncryptionKeyBean encryptionKey, EditMobileSettingsBean$DefaultValueBean defaultValue)
	{
		this.destOpt = destOpt;
		this.encryptionKey = encryptionKey;
		this.defaultValue = defaultValue;
	}

	public EditBSetSettingsBean$DestOptBean getDestOpt()
	{
		return destOpt;
	}

	public void setDestOpt(EditBSetSettingsBean$DestOptBean destOpt)
	{
		this.destOpt = destOpt;
	}

	public EditUserSettingsBean$EncryptionKeyBean getEncryptionKey()
	{
		return encryptionKey;
	}

	public void setEncryptionKey(EditUserSettingsBean$EncryptionKeyBean encryptionKey)
	{
		this.encryptionKey = encryptionKey;
	}

	public EditMobileSettingsBean$DefaultValueBean getDefaultValue()
	{
		return defaultValue;
	}

	public void setDefaultValue(EditMobileSettingsBean$DefaultValueBean defaultValue)
	{
		this.defaultValue = defaultValue;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		if (destOpt != null) destOpt.reset(mapping, request);
		if (encryptionKey != null) encryptionKey.reset(mapping, request);
		if (defaultValue != null) defaultValue.reset(mapping, request);
	}

	@Override
	public EditMobileSettingsBean clone()
	{
		return new EditMobileSettingsBean(destOpt == null ? null : destOpt.clone(), encryptionKey == null ? null : encryptionKey.clone(), defaultValue == null ? null : defaultValue.clone());
	}
}
