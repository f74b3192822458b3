package com.ixdaria.obx.cxp.obs;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ScheduleSettingsTest {

	/**
	 * A custom schedule is found by its name, as the other schedule types are, so a new
	 * schedule with a name already in use is recognised.
	 */
	@Test
	void customScheduleIsFoundByName() {
		ScheduleSettings settings = new ScheduleSettings();
		CustomSchedule schedule = new CustomSchedule("1700000000000", "Month end", "31", 22, 0, -1, "", true, false, 0L, "");
		settings.addSchedule(schedule);

		assertSame(schedule, settings.getCustomScheduleByName("Month end"));
		assertSame(schedule, settings.getScheduleByName("Month end"));
	}
}
