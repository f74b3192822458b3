package com.ixdaria.cloudbacko;

import com.ixdaria.obx.cxp.cloud.BandwidthControl;

/**
 * Entry of a backup set's bandwidth control list: the control's name; the bandwidth panel reads
 * the control back to edit or remove it (as ScheduleListItem for schedules).
 */
public class BandwidthControlItem extends ListItem
{
	private final BandwidthControl control;

	public BandwidthControlItem(BandwidthControl control)
	{
		super(control.getName(), (String) null, control);
		this.control = control;
	}

	public BandwidthControl getControl()
	{
		return control;
	}

	@Override
	public String getName()
	{
		return control.getName();
	}
}
