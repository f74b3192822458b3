package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.IntOption;
import com.ixdaria.cloudbacko.ui.Messages;

/**
 * The choices of the schedule fields that the console's schedule pages (obc.ui.console Daily,
 * Weekly and MonthlySchedule settings) offer, as the backup set screens offer them.
 */
public final class ScheduleOptions
{
	private ScheduleOptions()
	{
	}

	/**
	 * The periodic backup intervals in minutes (a schedule's backup-interval): the divisors of an
	 * hour and of a day that AbstractSchedule's getNextStartTimeFromInterval steps through, the
	 * same values as the continuous backup panel's interval list.
	 */
	public static final IntOption[] intervalOptions = {
		new IntOption(1, Messages.bundle.getMessage("V0_MINUTE", "1")),
		new IntOption(2, Messages.bundle.getMessage("V0_MINUTES", "2")),
		new IntOption(3, Messages.bundle.getMessage("V0_MINUTES", "3")),
		new IntOption(4, Messages.bundle.getMessage("V0_MINUTES", "4")),
		new IntOption(5, Messages.bundle.getMessage("V0_MINUTES", "5")),
		new IntOption(6, Messages.bundle.getMessage("V0_MINUTES", "6")),
		new IntOption(10, Messages.bundle.getMessage("V0_MINUTES", "10")),
		new IntOption(12, Messages.bundle.getMessage("V0_MINUTES", "12")),
		new IntOption(15, Messages.bundle.getMessage("V0_MINUTES", "15")),
		new IntOption(20, Messages.bundle.getMessage("V0_MINUTES", "20")),
		new IntOption(30, Messages.bundle.getMessage("V0_MINUTES", "30")),
		new IntOption(60, Messages.bundle.getMessage("V0_HOUR", "1")),
		new IntOption(120, Messages.bundle.getMessage("V0_HOURS", "2")),
		new IntOption(180, Messages.bundle.getMessage("V0_HOURS", "3")),
		new IntOption(240, Messages.bundle.getMessage("V0_HOURS", "4")),
		new IntOption(360, Messages.bundle.getMessage("V0_HOURS", "6")),
		new IntOption(480, Messages.bundle.getMessage("V0_HOURS", "8")),
		new IntOption(720, Messages.bundle.getMessage("V0_HOURS", "12")),
	};

	/**
	 * The days of a monthly schedule: 1 to 31, then 32 for the last day of the month (as the
	 * schedule item panel's createDayOfMonthOptions).
	 */
	public static final IntOption[] monthDayOptions = createMonthDayOptions();

	private static IntOption[] createMonthDayOptions()
	{
		IntOption[] options = new IntOption[32];
		for (int day = 1; day <= 31; day++)
		{
			options[day - 1] = new IntOption(day);
		}
		options[31] = new IntOption(32, Messages.bundle.getMessage("LAST"));
		return options;
	}
}
