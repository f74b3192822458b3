/*
 * Holds a cloud backup source's Dropbox credentials as two independent pairs, a personal
 * application key and secret and a business one, each with its own customize flag. It syncs them
 * with the Dropbox custom destination that an EditBSetSettingsBean$DestOptBean returns for the
 * IConstant$Cloud.Dropbox name. setCredentialsFromCustomDest fills blank fields from that
 * destination and then recomputes both flags. updateCredentialsFromPage overwrites or clears each
 * pair whose flag is off and checks each flagged pair through
 * DropboxManager.validateAppCredentials. clone copies both flags and both pairs.
 */
package com.ixdaria.cbs.obs.policy.bsetSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$DropboxBean;

public class EditCloudBackupSourceBean$DropboxBean extends EditCustomDestinationBean$DropboxBean
{
	public EditCloudBackupSourceBean$DropboxBean()
	{
		this("" , "" , "" , "");
	}

	/**
	 * Takes only the four credential strings from aBean, which must not be null because its
	 * getters are called directly; neither customize flag is copied.
	 */
	public EditCloudBackupSourceBean$DropboxBean(EditCustomDestinationBean$DropboxBean aBean)
	{
		this(aBean.getApplicationKey(), aBean.getApplicationSecret(), aBean.getBusinessApplicationKey(), aBean.getBusinessApplicationSecret());
	}

	public EditCloudBackupSourceBean$DropboxBean(String aApplicationKey, String aApplicationSecret, String aBusinessApplicationKey, String aBusinessApplicationSecret)
	{
		super(false, aApplicationKey, aApplicationSecret, false, aBusinessApplicationKey, aBusinessApplicationSecret);
	}

	@Override
	public EditCloudBackupSourceBean$DropboxBean clone()
	{
		return clone(new EditCloudBackupSourceBean$DropboxBean());
	}

	/**
	 * A null aRV falls back to clone(), which builds a new bean; customizeOption and its option
	 * list are left as aRV already holds them.
	 */
	public EditCloudBackupSourceBean$DropboxBean clone(EditCloudBackupSourceBean$DropboxBean aRV)
	{
		if(aRV == null)
		{
			return clone();
		}

		aRV.setCustomize(isCustomize());
		aRV.setApplicationKey(getApplicationKey());
		aRV.setApplicationSecret(getApplicationSecret());

		aRV.setCustomizeBusiness(isCustomizeBusiness());
		aRV.setBusinessApplicationKey(getBusinessApplicationKey());
		aRV.setBusinessApplicationSecret(getBusinessApplicationSecret());

		return aRV;
	}

	public void setCredentialsFromCustomDest(EditBSetSettingsBean$DestOptBean aDestOptBean)
	{
		if(aDestOptBean == null)
		{
			return;
		}

		boolean isEnableCustomDest = aDestOptBean.isEnable();
		EditCustomDestinationBean destBean = aDestOptBean.getEditCustomDestination(IConstant$Cloud.Dropbox.name());
		EditCustomDestinationBean$DropboxBean dropboxBean = destBean != null ? destBean.getDropbox() : null;

		if(dropboxBean == null)
		{
			return;
		}

		// Each field is filled only when blank, and the flag that decides where its value comes
		// from differs by pair: the business fields below follow dropboxBean.isCustomizeBusiness,
		// not isCustomize. Example: an enabled destination with its personal flag on and its
		// business flag off fills blank personal fields from its own values and sets blank
		// business fields to the empty string.
		if(ListMerger.isBlank(getApplicationKey()))
		{
			setApplicationKey(isEnableCustomDest && dropboxBean.isCustomize() ? dropboxBean.getApplicationKey() : "");
		}

		if(ListMerger.isBlank(getApplicationSecret()))
		{
			setApplicationSecret(isEnableCustomDest && dropboxBean.isCustomize() ? dropboxBean.getApplicationSecret() : "");
		}

		if(ListMerger.isBlank(getBusinessApplicationKey()))
		{
			setBusinessApplicationKey(isEnableCustomDest && dropboxBean.isCustomizeBusiness() ? dropboxBean.getBusinessApplicationKey() : "");
		}

		if(ListMerger.isBlank(getBusinessApplicationSecret()))
		{
			setBusinessApplicationSecret(isEnableCustomDest && dropboxBean.isCustomizeBusiness() ? dropboxBean.getBusinessApplicationSecret() : "");
		}

		// True only if the personal key or secret differs from both the custom destination's pair
		// and the DROPBOX_IXDARIA_* pair.
		setCustomize(
				(!StringUtil.isEqual(getApplicationKey(), dropboxBean.getApplicationKey()) ||
						!StringUtil.isEqual(getApplicationSecret(), dropboxBean.getApplicationSecret())) &&
						(!StringUtil.isEqual(getApplicationKey(), IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue(1)) ||
								!StringUtil.isEqual(getApplicationSecret(), IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.getValue(1))));

		// The same rule for the business pair, checked against the DROPBOX_BIZ_TEAM_IXDARIA_*
		// constants and independent of the personal flag.
		setCustomizeBusiness(
				(!StringUtil.isEqual(getBusinessApplicationKey(), dropboxBean.getBusinessApplicationKey()) ||
						!StringUtil.isEqual(getBusinessApplicationSecret(), dropboxBean.getBusinessApplicationSecret())) &&
						(!StringUtil.isEqual(getBusinessApplicationKey(), IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.getValue(1)) ||
								!StringUtil.isEqual(getBusinessApplicationSecret(), IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET.getValue(1))));
	}

	/**
	 * SneakyThrows lets checked exceptions from validateAppCredentials leave this method without a
	 * throws clause, so a failed check reaches the caller.
	 */
	@lombok.SneakyThrows
	public void updateCredentialsFromPage(EditBSetSettingsBean$DestOptBean aDestOptBean)
	{
		if(aDestOptBean == null)
		{
			return;
		}

		boolean isEnableCustomDest = aDestOptBean.isEnable();
		EditCustomDestinationBean customDestBean = aDestOptBean.getEditCustomDestination(IConstant$Cloud.Dropbox.name());
		EditCustomDestinationBean$DropboxBean customBean = customDestBean == null ? null : customDestBean.getDropbox();
		if(customBean == null)
		{
			return;
		}

		// A pair that is not customized is overwritten from the custom destination or cleared. A
		// customized pair is kept and checked by DropboxManager.validateAppCredentials with no
		// proxy connection.
		if(!isCustomize())
		{
			setApplicationKey(isEnableCustomDest && customBean.isCustomize() ? customBean.getApplicationKey() : "");
			setApplicationSecret(isEnableCustomDest && customBean.isCustomize() ? customBean.getApplicationSecret() : "");
		} else
		{
			DropboxManager.validateAppCredentials((ProxyInfo) null, getApplicationKey(), getApplicationSecret());
		}

		// The business pair is handled only after the personal pair, so if the personal check
		// throws, the business fields are neither updated nor validated.
		if(isCustomizeBusiness() == false)
		{
			setBusinessApplicationKey(isEnableCustomDest && customBean.isCustomizeBusiness() ? customBean.getBusinessApplicationKey() : "");
			setBusinessApplicationSecret(isEnableCustomDest && customBean.isCustomizeBusiness() ? customBean.getBusinessApplicationSecret() : "");
		} else
		{
			DropboxManager.validateAppCredentials((ProxyInfo) null, getBusinessApplicationKey(), getBusinessApplicationSecret());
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
