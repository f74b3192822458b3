/*
 * Carries the Microsoft 365 restore-destination state the wizard pages bind to. It adds no fields
 * over MS365GwsRestoreDestinationBean; it supplies defaults, its own reflected setter table and
 * typed clone methods. MS365RestoreDestination builds these beans and copies them into the
 * session-held form through clone(target).
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.MS365SourceExplorer;
import com.ixdaria.cbs.obs.access.user.backupSet.source.MS365SourceExplorer$MS365SpecifiedItemsBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MS365RestoreDestinationBean extends MS365GwsRestoreDestinationBean
{
	/**
	 * Built once at class load from this class, so getSetterMethods hands out this subclass's
	 * table.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(MS365RestoreDestinationBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return MS365RestoreDestinationBean.SETTER_METHODS;
	}

	/**
	 * Defaults: ORIGINAL location, notifications off, empty strings and lists, a new tree bean, an
	 * Exchange-type EditDestinationBean, a new specified-items bean, and source enabled.
	 */
	public MS365RestoreDestinationBean()
	{
		this(RestoreDestinationBean.RestoreLocationType.ORIGINAL.name(),
			false,
			false,
			"",
			"",
			new ShowFileExplorerBean.TreeBean(),
			false,
			"",
			false,
			new ArrayList<>(),
			false,
			false,
			"",
			new EditDestinationBean(IConstant$Cloud.Exchange.name(), false),
			new ArrayList<>(),
			"",
			new ArrayList<>(),
			new ArrayList<>(),
			false,
			false,
			"",
			new MS365SourceExplorer$MS365SpecifiedItemsBean(),
			true,
			new ArrayList<>(),
			"");
	}

	public MS365RestoreDestinationBean(String alternateLocation,
		boolean notifyEmail,
		boolean notifyChat,
		String emailAddresses,
		String modifiedLocation,
		ShowFileExplorerBean.TreeBean treeBean,
		boolean restoreSite,
		String warnMessage,
		boolean recreateSlatPointVersions,
		List<SelectOption> restoreMethodSelection,
		boolean showMailLevelLocation,
		boolean verified,
		String mode,
		EditDestinationBean alternativeLocationBean,
		ArrayList<SelectOption> restoreLocationSelection,
		String chatSelectedWarnMsg,
		ArrayList<SelectOption> restoreModeSelection,
		List<String> exportMsgList,
		boolean hasSubSource,
		boolean showSiteLevelLocation,
		String sourceType,
		MS365SourceExplorer$MS365SpecifiedItemsBean specifiedItemsBean,
		boolean isSourceEnabled,
		ArrayList<String> corruptItem,
		String mailLevelData)
	{
		super(alternateLocation,
			notifyEmail,
			notifyChat,
			emailAddresses,
			modifiedLocation,
			treeBean,
			restoreSite,
			warnMessage,
			recreateSlatPointVersions,
			restoreMethodSelection,
			showMailLevelLocation,
			verified,
			mode,
			alternativeLocationBean,
			restoreLocationSelection,
			chatSelectedWarnMsg,
			restoreModeSelection,
			exportMsgList,
			hasSubSource,
			showSiteLevelLocation,
			sourceType,
			specifiedItemsBean,
			isSourceEnabled,
			corruptItem,
			mailLevelData);

	}

	/**
	 * Copies this bean into a freshly built default bean and returns that copy.
	 */
	@Override
	public MS365RestoreDestinationBean clone()
	{
		return this.clone(new MS365RestoreDestinationBean());
	}

	/**
	 * The parent does the copying, and the same target is returned, so callers can fill an
	 * existing bean in place, as setSession does.
	 */
	public MS365RestoreDestinationBean clone(MS365RestoreDestinationBean bean)
	{
		super.clone(bean);
		return bean;
	}
}
