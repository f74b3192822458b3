/*
 * Holds the Struts form state for a custom Dropbox destination, in two independent groups: a
 * standard key, secret and flag, and a business key, secret and flag.
 * createCustomDestFromUserSetting derives both groups from AbstractDropboxSettings. The form edits
 * them through the getters and setters. createDropboxSource passes the four strings into a
 * DropboxSource; the two flags are not passed along. reset clears both flags before each
 * submission, and clone copies every field.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractDropboxSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxSource;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditCustomDestinationBean$DropboxBean extends ActionForm
{
	/**
	 * Flag for the standard application key and secret; it is decided apart from
	 * customizeBusiness.
	 */
	private boolean customize;
	private String applicationKey, applicationSecret;

	// for Dropbox for Business API settings
	private boolean customizeBusiness;
	/**
	 * These fields are filled and blanked only together with customizeBusiness, never with the
	 * standard pair.
	 */
	private String businessApplicationKey, businessApplicationSecret;

	public EditCustomDestinationBean$DropboxBean()
	{
		this(false, "", "", false, "", "");
	}

	public EditCustomDestinationBean$DropboxBean(boolean customize,
					   String applicationKey,
					   String applicationSecret,
					   boolean customizeBusiness,
					   String businessApplicationKey,
					   String businessApplicationSecret)
	{
		this.customize = customize;
		this.applicationKey = applicationKey;
		this.applicationSecret = applicationSecret;
		this.customizeBusiness = customizeBusiness;
		this.businessApplicationKey = businessApplicationKey;
		this.businessApplicationSecret = businessApplicationSecret;
	}

	public boolean isCustomize()
	{
		return customize;
	}

	public void setCustomize(boolean customize)
	{
		this.customize = customize;
	}

	public String getApplicationKey()
	{
		return applicationKey;
	}

	public void setApplicationKey(String applicationKey)
	{
		this.applicationKey = applicationKey;
	}

	public String getApplicationSecret()
	{
		return applicationSecret;
	}

	public void setApplicationSecret(String applicationSecret)
	{
		this.applicationSecret = applicationSecret;
	}

	public boolean isCustomizeBusiness()
	{
		return customizeBusiness;
	}

	public void setCustomizeBusiness(boolean customizeBusiness)
	{
		this.customizeBusiness = customizeBusiness;
	}

	public String getBusinessApplicationKey()
	{
		return businessApplicationKey;
	}

	public void setBusinessApplicationKey(String businessApplicationKey)
	{
		this.businessApplicationKey = businessApplicationKey;
	}

	public String getBusinessApplicationSecret()
	{
		return businessApplicationSecret;
	}

	public void setBusinessApplicationSecret(String businessApplicationSecret)
	{
		this.businessApplicationSecret = businessApplicationSecret;
	}

	/**
	 * Struts fills the form only from submitted parameters, and an unchecked checkbox submits
	 * nothing, so both flags must be cleared here first or a previous true would remain.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		setCustomize(false);
		setCustomizeBusiness(false);
	}

	@Override
	public EditCustomDestinationBean$DropboxBean clone()
	{
		return clone(new EditCustomDestinationBean$DropboxBean());
	}

	/**
	 * Copies all six fields into copy, sharing the String references; a null copy falls back to
	 * clone(), which builds a default instance and comes back here with it.
	 */
	public EditCustomDestinationBean$DropboxBean clone(EditCustomDestinationBean$DropboxBean copy)
	{
		if(copy == null)
		{
			return clone();
		}

		copy.setCustomize(isCustomize());
		copy.setApplicationKey(getApplicationKey());
		copy.setApplicationSecret(getApplicationSecret());

		copy.setCustomizeBusiness(isCustomizeBusiness());
		copy.setBusinessApplicationKey(getBusinessApplicationKey());
		copy.setBusinessApplicationSecret(getBusinessApplicationSecret());

		return copy;
	}

	public static EditCustomDestinationBean$DropboxBean createCustomDestFromUserSetting(AbstractDropboxSettings dropboxSettings)
	{
		if (dropboxSettings == null)
		{
			throw new IllegalArgumentException("[EditCustomDestinationBean$DropboxBean.createCustomDestFromUserSetting] dropboxSettings is null.");
		}

		String applicationKey, applicationSecret, businessApplicationKey, businessApplicationSecret;
		boolean customize, customizeBusiness;

		applicationKey = dropboxSettings.getApplicationKey();
		applicationSecret = dropboxSettings.getApplicationSecret();
		businessApplicationKey = dropboxSettings.getBusinessApplicationKey();
		businessApplicationSecret = dropboxSettings.getBusinessApplicationSecret();

		// The standard group counts as customized when the key or the secret is non-empty and
		// differs from its Customizable constant at index 0; a key matching the constant with an
		// empty secret gives false.
		customize = (!ListMerger.isEmpty(applicationKey) && !StringUtil.isEqual(applicationKey, IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue(0)))
					|| (!ListMerger.isEmpty(applicationSecret) && !StringUtil.isEqual(applicationSecret, IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.getValue(0)));

		// The pair is kept only if customized and both halves are non-empty; a custom key with an
		// empty secret blanks both while customize stays true.
		if (!customize || ListMerger.isEmpty(applicationKey) || ListMerger.isEmpty(applicationSecret))
		{
			applicationKey = applicationSecret = "";
		}

		// Same test for the business group against its own constants, so one group can be
		// customized while the other is not.
		customizeBusiness = (!ListMerger.isEmpty(businessApplicationKey) && !StringUtil.isEqual(businessApplicationKey, IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.getValue(0)))
							|| (!ListMerger.isEmpty(businessApplicationSecret) && !StringUtil.isEqual(businessApplicationSecret, IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET.getValue(0)));

		// Blanks the business pair under the same rule, leaving the standard pair untouched.
		if (!customizeBusiness || ListMerger.isEmpty(businessApplicationKey) || ListMerger.isEmpty(businessApplicationSecret))
		{
			businessApplicationKey = businessApplicationSecret = "";
		}

		return new EditCustomDestinationBean$DropboxBean(customize, applicationKey, applicationSecret, customizeBusiness, businessApplicationKey, businessApplicationSecret);
	}

	public DropboxSource createDropboxSource()
	{
		return new DropboxSource(getApplicationKey(), getApplicationSecret(), getBusinessApplicationKey(), getBusinessApplicationSecret());
	}

}
