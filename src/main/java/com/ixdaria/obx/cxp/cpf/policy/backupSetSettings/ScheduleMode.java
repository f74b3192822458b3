package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

public enum ScheduleMode
{
	PERIOD, DATE;

	/**
	 * Return all possible value of this class.
	 * 
	 * @return an array of ScheduleMode
	 */
	public static ScheduleMode[] getValues()
	{
		// The array is cloned so a caller that edits it cannot alter another caller's copy.
		return ScheduleMode.values().clone();
	}

	/**
	 * Returns the label to be presented by GUI. This implementation converts the enum name to lower case as the label for presentation purpose.
	 *
	 * @return the label.
	 */
	public String getLabel()
	{
		// For example PERIOD gives "period"; renaming a constant changes the label.
		return name().toLowerCase();
	}
}
