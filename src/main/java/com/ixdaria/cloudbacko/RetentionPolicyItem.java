package com.ixdaria.cloudbacko;

import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;

/**
 * Entry of a backup set's advanced retention policy list: the policy's name; the retention
 * panel reads the policy back to edit or remove it (as ScheduleListItem for schedules).
 */
public class RetentionPolicyItem extends ListItem
{
	private final AdvancedRetentionPolicy policy;

	public RetentionPolicyItem(AdvancedRetentionPolicy policy)
	{
		super(policy.getName(), (String) null, policy);
		this.policy = policy;
	}

	public AdvancedRetentionPolicy getPolicy()
	{
		return policy;
	}

	@Override
	public String getName()
	{
		return policy.getName();
	}
}
