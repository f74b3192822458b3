/*
 * Holds a cloud backup source's Google Drive client ID, secret and redirect URI and syncs them
 * with the Google Drive custom destination that EditBSetSettingsBean$DestOptBean returns for the
 * IConstant$Cloud.GDrive name, reached through getGd. setCredentialsFromCustomDest fills blank
 * fields from that destination when it is enabled and customized, or with empty strings otherwise,
 * then recomputes the customize flag. updateCredentialsFromPage replaces or clears all three
 * fields only while the flag is off. Null options or a missing destination leave the bean
 * unchanged in both methods.
 */
package com.ixdaria.cbs.obs.policy.bsetSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$GDriveBean;

public class EditCloudBackupSourceBean$GDriveBean extends EditCustomDestinationBean$GDriveBean
{
	public EditCloudBackupSourceBean$GDriveBean()
	{
		this("" , "" , "");
	}

	/**
	 * Takes only the three credential strings from aBean, which must not be null; its customize
	 * flag is not carried over.
	 */
	public EditCloudBackupSourceBean$GDriveBean(EditCustomDestinationBean$GDriveBean aBean)
	{
		this(aBean.getClientID(), aBean.getClientSecret(), aBean.getRedirectURI());
	}

	public EditCloudBackupSourceBean$GDriveBean(String aClientID, String aClientSecret, String aRedirectURI)
	{
		super(false, aClientID, aClientSecret, aRedirectURI);
	}

	@Override
	public EditCloudBackupSourceBean$GDriveBean clone()
	{
		return clone(new EditCloudBackupSourceBean$GDriveBean());
	}

	/**
	 * A null aRV falls back to clone(), which builds a new bean; customizeOption and its option
	 * list are not copied, so aRV keeps its own.
	 */
	public EditCloudBackupSourceBean$GDriveBean clone(EditCloudBackupSourceBean$GDriveBean aRV)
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
		EditCustomDestinationBean destBean = aDestOptBean.getEditCustomDestination(IConstant$Cloud.GDrive.name());
		EditCustomDestinationBean$GDriveBean gdriveBean = destBean != null ? destBean.getGd() : null;

		if(gdriveBean == null)
		{
			return;
		}

		// Example: an ID already set to x, a blank secret and an enabled, customized destination
		// with ID a and secret b give ID x and secret b; x differs from a, so customize turns true
		// unless x and b both equal the GDRIVE_IXDARIA_* constants.
		if(ListMerger.isBlank(getClientID()))
		{
			setClientID(isEnableCustomDest && gdriveBean.isCustomize() ? gdriveBean.getClientID() : "");
		}

		if(ListMerger.isBlank(getClientSecret()))
		{
			setClientSecret(isEnableCustomDest && gdriveBean.isCustomize() ? gdriveBean.getClientSecret() : "");
		}

		if(ListMerger.isBlank(getRedirectURI()))
		{
			setRedirectURI(isEnableCustomDest && gdriveBean.isCustomize() ? gdriveBean.getRedirectURI() : "");
		}

		// Unlike the Amazon Cloud Drive bean, the redirect URI plays no part here. Only the client
		// ID and secret are compared, against both the custom destination and the GDRIVE_IXDARIA_*
		// constants.
		setCustomize(
				(!StringUtil.isEqual(getClientID(), gdriveBean.getClientID()) ||
				!StringUtil.isEqual(getClientSecret(), gdriveBean.getClientSecret())) &&
						(!StringUtil.isEqual(getClientID(), IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(1)) ||
								!StringUtil.isEqual(getClientSecret(), IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue(1))));
	}

	public void updateCredentialsFromPage(EditBSetSettingsBean$DestOptBean aDestOptBean)
	{
		if(aDestOptBean == null)
		{
			return;
		}

		boolean isEnableCustomDest = aDestOptBean.isEnable();
		EditCustomDestinationBean customDestBean = aDestOptBean.getEditCustomDestination(IConstant$Cloud.GDrive.name());
		EditCustomDestinationBean$GDriveBean customBean = customDestBean == null ? null : customDestBean.getGd();
		if(customBean == null)
		{
			return;
		}

		// Because the flag ignores the redirect URI, a bean whose URI alone differed from the
		// destination is not customized, and its URI is overwritten here along with the ID and
		// secret.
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
