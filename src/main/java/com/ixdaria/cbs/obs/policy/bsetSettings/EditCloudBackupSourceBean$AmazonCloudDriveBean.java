/*
 * Holds the Amazon Cloud Drive client ID, secret and redirect URI for a cloud backup source and
 * keeps them in step with the Amazon Cloud Drive custom destination held in an
 * EditBSetSettingsBean$DestOptBean. setCredentialsFromCustomDest fills only blank fields from that
 * destination and then recomputes the customize flag from the result. updateCredentialsFromPage
 * overwrites or clears every field unless the flag is set. Both look up the destination by the
 * IConstant$Cloud.CloudDrive name and change nothing when the options, that entry or its Amazon
 * bean is null.
 */
package com.ixdaria.cbs.obs.policy.bsetSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$AmazonCloudDriveBean;

public class EditCloudBackupSourceBean$AmazonCloudDriveBean extends EditCustomDestinationBean$AmazonCloudDriveBean
{
	public EditCloudBackupSourceBean$AmazonCloudDriveBean()
	{
		this("" , "" , "");
	}

	/**
	 * Takes only the three credential strings from aBean, whose getters are called directly, so
	 * aBean must not be null; its customize flag is not carried over.
	 */
	public EditCloudBackupSourceBean$AmazonCloudDriveBean(EditCustomDestinationBean$AmazonCloudDriveBean aBean)
	{
		this(aBean.getClientID(), aBean.getClientSecret(), aBean.getRedirectURI());
	}

	public EditCloudBackupSourceBean$AmazonCloudDriveBean(String aClientID, String aClientSecret, String aRedirectURI)
	{
		super(false, aClientID, aClientSecret, aRedirectURI);
	}

	@Override
	public EditCloudBackupSourceBean$AmazonCloudDriveBean clone()
	{
		return clone(new EditCloudBackupSourceBean$AmazonCloudDriveBean());
	}

	/**
	 * Writes the customize flag and the three credentials into aRV and returns it, while a null
	 * aRV falls back to clone(), which builds a new bean; customizeOption and its option list are
	 * not touched, so aRV keeps its own.
	 */
	public EditCloudBackupSourceBean$AmazonCloudDriveBean clone(EditCloudBackupSourceBean$AmazonCloudDriveBean aRV)
	{
		if(aRV == null)
		{
			return clone();
		}

		aRV.setCustomize(isCustomize());
		aRV.setClientID(getClientID());
		aRV.setClientSecret(getClientSecret());
		aRV.setRedirectURI(getRedirectURI());

		return aRV;
	}

	public void setCredentialsFromCustomDest(EditBSetSettingsBean$DestOptBean aDestOptBean)
	{
		if(aDestOptBean == null)
		{
			return;
		}

		boolean isEnableCustomDest = aDestOptBean.isEnable();
		EditCustomDestinationBean destBean = aDestOptBean.getEditCustomDestination(IConstant$Cloud.CloudDrive.name());
		EditCustomDestinationBean$AmazonCloudDriveBean cloudDriveBean = destBean != null ? destBean.getAmazonCloudDrive() : null;

		if(cloudDriveBean == null)
		{
			return;
		}

		// Example: with all three fields blank and a destination that is enabled and customized
		// with ID a, secret b and URI c, the fields become a, b and c, which equal the
		// destination's values, so customize ends false; a field that already holds a value is
		// kept as it is.
		if(ListMerger.isBlank(getClientID()))
		{
			// When the destination is disabled or not customized, the blank field is written as an
			// empty string rather than left as it was.
			setClientID(isEnableCustomDest && cloudDriveBean.isCustomize() ? cloudDriveBean.getClientID() : "");
		}

		if(ListMerger.isBlank(getClientSecret()))
		{
			setClientSecret(isEnableCustomDest && cloudDriveBean.isCustomize() ? cloudDriveBean.getClientSecret() : "");
		}

		if(ListMerger.isBlank(getRedirectURI()))
		{
			setRedirectURI(isEnableCustomDest && cloudDriveBean.isCustomize() ? cloudDriveBean.getRedirectURI() : "");
		}

		// Customize is true only when the three values differ from the custom destination's values
		// and also differ from the CLOUDDRIVE_IXDARIA_* constants. If all three match either set, it
		// is false.
		setCustomize(
				(!StringUtil.isEqual(getClientID(), cloudDriveBean.getClientID()) ||
				!StringUtil.isEqual(getClientSecret(), cloudDriveBean.getClientSecret()) ||
				!StringUtil.isEqual(getRedirectURI(), cloudDriveBean.getRedirectURI())) &&
				(!StringUtil.isEqual(getClientID(), IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(1)) ||
						!StringUtil.isEqual(getClientSecret(), IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue(1)) ||
						!StringUtil.isEqual(getRedirectURI(), IConstant$Customizable.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(1))));
	}

	public void updateCredentialsFromPage(EditBSetSettingsBean$DestOptBean aDestOptBean)
	{
		if(aDestOptBean == null)
		{
			return;
		}

		boolean isEnableCustomDest = aDestOptBean.isEnable();
		EditCustomDestinationBean customDestBean = aDestOptBean.getEditCustomDestination(IConstant$Cloud.CloudDrive.name());
		EditCustomDestinationBean$AmazonCloudDriveBean customBean = customDestBean == null ? null : customDestBean.getAmazonCloudDrive();
		if(customBean == null)
		{
			return;
		}

		// Fields are replaced even when they hold values, unlike setCredentialsFromCustomDest,
		// which fills blanks only; a customized bean keeps its current values.
		if(isCustomize() == false)
		{
			setClientID(isEnableCustomDest && customBean.isCustomize() ? customBean.getClientID() : "");
			setClientSecret(isEnableCustomDest && customBean.isCustomize() ? customBean.getClientSecret() : "");
			setRedirectURI(isEnableCustomDest && customBean.isCustomize() ? customBean.getRedirectURI() : "");
		}
	}

	// Where the source takes its credentials from (EditCloudBackupSourceBean$Customize name) and
	// the choices the policy page offers; set by ShowAccess when it fills the page.
	private String customizeOption = EditCloudBackupSourceBean$Customize.DEFAULT.getName();
	private java.util.ArrayList<com.ixdaria.atl.jsp.SelectOption> customizeOptionList = new java.util.ArrayList<com.ixdaria.atl.jsp.SelectOption>();

	public String getCustomizeOption()
	{
		return customizeOption;
	}

	public void setCustomizeOption(String customizeOption)
	{
		this.customizeOption = customizeOption;
	}

	public java.util.ArrayList<com.ixdaria.atl.jsp.SelectOption> getCustomizeOptionList()
	{
		return customizeOptionList;
	}

	public void setCustomizeOptionList(java.util.ArrayList<com.ixdaria.atl.jsp.SelectOption> customizeOptionList)
	{
		this.customizeOptionList = customizeOptionList;
	}
}
