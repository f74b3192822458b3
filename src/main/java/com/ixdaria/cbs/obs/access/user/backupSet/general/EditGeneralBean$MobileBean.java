package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;

import org.apache.struts.action.ActionForm;

/**
 * General settings of a mobile backup set (EditGeneralBean.getMobile): merge flag (on by default,
 * as 006 held it), the device's hardware display name and id, and the index of its destination type
 * (DestinationInfoBean.SP_TYPE). Members from EditUser.editMobile.
 */
public class EditGeneralBean$MobileBean extends ActionForm
{
	private boolean merge;

	private String hwDisplayName;

	private String hwId;

	private int destinationIdx;

	private AppliedModuleBean appliedModule;

	public EditGeneralBean$MobileBean()
	{
		this(true, "", "", 0, new AppliedModuleBean());
	}

	public EditGeneralBean$MobileBean(boolean merge, String hwDisplayName, String hwId, int destinationIdx, AppliedModuleBean appliedModule)
	{
		this.merge = merge;
		this.hwDisplayName = hwDisplayName;
		this.hwId = hwId;
		this.destinationIdx = destinationIdx;
		this.appliedModule = appliedModule;
	}

	public boolean isMerge()
	{
		return merge;
	}

	public void setMerge(boolean merge)
	{
		this.merge = merge;
	}

	public String getHwDisplayName()
	{
		return hwDisplayName;
	}

	public void setHwDisplayName(String hwDisplayName)
	{
		this.hwDisplayName = hwDisplayName;
	}

	public String getHwId()
	{
		return hwId;
	}

	public void setHwId(String hwId)
	{
		this.hwId = hwId;
	}

	public int getDestinationIdx()
	{
		return destinationIdx;
	}

	public void setDestinationIdx(int destinationIdx)
	{
		this.destinationIdx = destinationIdx;
	}

	public AppliedModuleBean getAppliedModule()
	{
		return appliedModule;
	}

	public void setAppliedModule(AppliedModuleBean appliedModule)
	{
		this.appliedModule = appliedModule;
	}

	@Override
	public EditGeneralBean$MobileBean clone()
	{
		return clone(new EditGeneralBean$MobileBean());
	}

	/** Copies every field into the given bean (a fresh one when null); nested beans are cloned. */
	public EditGeneralBean$MobileBean clone(EditGeneralBean$MobileBean bean)
	{
		if (bean == null) return clone();

		bean.setMerge(isMerge());
		bean.setHwDisplayName(getHwDisplayName());
		bean.setHwId(getHwId());
		bean.setDestinationIdx(getDestinationIdx());
		bean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());

		return bean;
	}
}
