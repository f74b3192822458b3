// Written for this build: the base of the in-file delta schedules (in no file); members taken from its
// subclass WeeklyInFileDeltaSchedule (key-name constructor, clone into a schedule of the same kind).
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;

public abstract class AbstractInFileDeltaSchedule extends Key
{
	protected AbstractInFileDeltaSchedule(String keyName)
	{
		super(keyName);
	}

	/**
	 * Copies this schedule's values into pSchedule (Key.clone) and returns it.
	 */
	public AbstractInFileDeltaSchedule clone(AbstractInFileDeltaSchedule pSchedule)
	{
		return (AbstractInFileDeltaSchedule) super.clone(pSchedule);
	}
}
