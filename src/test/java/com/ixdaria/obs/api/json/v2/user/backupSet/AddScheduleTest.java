package com.ixdaria.obs.api.json.v2.user.backupSet;

import static org.junit.jupiter.api.Assertions.*;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class AddScheduleTest {

	@Test
	void aScheduleOfZeroHoursAndThirtyMinutesIsValid() {
		JSONObject schedule = new JSONObject().put("Duration", 0).put("DurationMinutes", 30);

		assertDoesNotThrow(() -> AddSchedule.validateDuration(schedule));
	}
}
