package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

public enum TimeUnit2
{
	DAY, MONTH, YEAR;

	/**
	 * Return all possible values of this class.
	 * 
	 * @return an array of TimeUnit2
	 */
	public static TimeUnit2[] getValues()
	{
		// The array is cloned so a caller that edits it cannot alter another caller's copy.
		return TimeUnit2.values().clone();
	}

	/**
	 * Returns the label to be presented by GUI. This implementation converts the enum name to lower case as the label for presentation purpose.
	 *
	 * @return the label.
	 */
	public String getLabel()
	{
		// For example DAY gives "day"; the label follows the constant name, so renaming a constant
		// changes the label.
		return name().toLowerCase();
	}
}
