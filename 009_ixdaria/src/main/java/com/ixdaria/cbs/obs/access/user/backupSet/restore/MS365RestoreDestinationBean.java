/*
 * Restore-destination form bean for MS365 that adds an app client ID and secret to the fields it
 * inherits from MS365GwsRestoreDestinationBean. The no-argument constructor fills every inherited
 * field with a default and then hands off to the full constructor. The full constructor passes
 * everything except the two app fields to the parent. clone() copies into a fresh default instance
 * through clone(bean), which runs the parent's copy first and then sets the two app fields.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.MS365SourceExplorer$MS365SpecifiedItemsBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MS365RestoreDestinationBean extends MS365GwsRestoreDestinationBean
{
	/**
	 * Built once from this class rather than from the parent, and returned by getSetterMethods
	 * below in place of the parent's array.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(MS365RestoreDestinationBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	private String sAppClientID;
	private String sAppClientSecret;

	public MS365RestoreDestinationBean()
	{
		// Defaults: restore to the original location, with overwrite, skip-existing and verify
		// off, an Exchange EditDestinationBean, restore-shared on, and empty app client ID, secret
		// and remark.
		this(RestoreDestinationBean.RestoreLocationType.ORIGINAL.name(), false, false, "", "", new ShowFileExplorerBean.TreeBean(), false, "", false, new ArrayList<>(), false, false, "", new EditDestinationBean(IConstant$Cloud.Exchange.name(), false),
			new ArrayList<>(), "", new ArrayList<>(), new ArrayList<>(), false, false, "", new MS365SourceExplorer$MS365SpecifiedItemsBean(), true, "", "", new ArrayList<>(), "");
	}

	public MS365RestoreDestinationBean(String sRestoreLocation, boolean bOverwrite, boolean bSkipExisting, String sTemp, String sRestoreRoot, ShowFileExplorerBean.TreeBean treeBean, boolean bKeepFolderStructure, String sTo,
		boolean bCreateMissingFolders, List<SelectOption> vSourceOptions, boolean bVerifyAfterRestore, boolean bAutoCreateBucket, String sBucketName, EditDestinationBean destinationBean, ArrayList<SelectOption> vLocationOptions,
		String sSelectedLocation, ArrayList<SelectOption> typeOptions, ArrayList<SelectOption> exchangeUser, boolean bRestoreAcl, boolean bRestoreLicense, String restoreFormat, MS365SourceExplorer$MS365SpecifiedItemsBean specifiedItems, boolean bRestoreShared,
		String sAppClientID, String sAppClientSecret, ArrayList<String> exclusions, String sRemark)
	{
		// The parent gets every argument except the two app fields, in the same order; exclusions
		// and sRemark follow the app fields in this signature but are passed last.
		super(sRestoreLocation, bOverwrite, bSkipExisting, sTemp, sRestoreRoot, treeBean, bKeepFolderStructure, sTo, bCreateMissingFolders, vSourceOptions, bVerifyAfterRestore, bAutoCreateBucket, sBucketName, destinationBean,
			vLocationOptions, sSelectedLocation, typeOptions, exchangeUser, bRestoreAcl, bRestoreLicense, restoreFormat, specifiedItems, bRestoreShared, exclusions, sRemark);

		this.sAppClientID = sAppClientID;
		this.sAppClientSecret = sAppClientSecret;
	}

	public void setAppClientID(String sAppClientID)
	{
		this.sAppClientID = sAppClientID;
	}

	public String getAppClientID()
	{
		return sAppClientID;
	}

	public void setAppClientSecret(String sAppClientSecret)
	{
		this.sAppClientSecret = sAppClientSecret;
	}

	public String getAppClientSecret()
	{
		return sAppClientSecret;
	}

	@Override
	public MS365RestoreDestinationBean clone()
	{
		return this.clone(new MS365RestoreDestinationBean());
	}

	/**
	 * Copies the attributes of this bean, including the app client ID and secret, to the given bean.
	 * @param bean The destination bean
	 * @return The destination bean with the attributes copied.
	 */
	public MS365RestoreDestinationBean clone(MS365RestoreDestinationBean bean)
	{
		// The parent's fields are copied first and then the app credentials, so any values already
		// in the passed bean are overwritten rather than merged.
		super.clone(bean);

		bean.setAppClientID(getAppClientID());
		bean.setAppClientSecret(getAppClientSecret());

		return bean;
	}
}
