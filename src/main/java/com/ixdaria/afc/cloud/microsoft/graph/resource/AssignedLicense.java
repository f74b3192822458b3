/*
 * A license assigned to a user: the SKU id plus the ids of plans disabled within it, with bean
 * accessors and a copy.
 */
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssignedLicense implements IEntity, Serializable
{
	public static final String OFFICE_365_LICENSE_SKUID = "6fd2c87f-b296-42f0-b197-1e91e994b900";
	
	private List<String> disabledPlans;
	
	private String skuId;

	public List<String> getDisabledPlans() {
		return disabledPlans;
	}

	public void setDisabledPlans(List<String> disabledPlans) {
		this.disabledPlans = disabledPlans;
	}

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}
	
	public AssignedLicense copy()
	{
		AssignedLicense copy = new AssignedLicense();
		
		copy.setSkuId(getSkuId());
		// The list is duplicated, so changing the copy's plans leaves this license's list
		// untouched; a null list stays null.
		copy.setDisabledPlans(getDisabledPlans() == null ? null : new ArrayList<String>(getDisabledPlans()));
		
		return copy;
	}
}
