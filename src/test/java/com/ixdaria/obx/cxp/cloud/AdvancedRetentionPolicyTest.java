package com.ixdaria.obx.cxp.cloud;

import static org.junit.jupiter.api.Assertions.*;

import com.ixdaria.sharepoint.BackupDateUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class AdvancedRetentionPolicyTest {

	/**
	 * A weekly Sunday policy evaluated on a Wednesday gives the Sunday just past, also under a
	 * locale whose week starts on Monday.
	 */
	@Test
	void weeklySundayIsLastSundayUnderMondayFirstLocale() {
		Locale saved = Locale.getDefault();
		Locale.setDefault(Locale.FRANCE);
		try {
			Calendar wednesday = new GregorianCalendar(2024, Calendar.JANUARY, 10, 12, 0, 0);
			long now = wednesday.getTimeInMillis();
			AdvancedRetentionPolicy policy = new AdvancedRetentionPolicy("p1", "weekly", "WEEKLY", 1, "",
					true, false, false, false, false, false, false, 1, 1, 1, 2024);
			policy.setFixedTime(now);
			List times = policy.getTimeWithoutCurrentDate();
			assertEquals(1, times.size(), times.toString());
			assertEquals(BackupDateUtil.formatTimestamp(now - 3 * 86400000L), times.get(0));
		} finally {
			Locale.setDefault(saved);
		}
	}
}
