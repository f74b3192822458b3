package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.FirstDOW;
import com.ixdaria.afc.microsoft.pst.PstBufferFactory;
import com.ixdaria.cbs.BitBuffer;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/** A monthly "first Monday" recurrence ends on the first Monday of its last month. */
class MonthNthEndTest
{
	private static BitBuffer at(PstBufferFactory codec, int year, int month, int day)
	{
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.US);
		c.clear();
		c.set(year, month, day, 9, 0, 0);
		return new BitBuffer(codec, c);
	}

	@Test
	void firstMondayEndsInItsOwnMonth()
	{
		PstBufferFactory codec = new PstBufferFactory();
		// Starts Monday 5 January 2026; the 4th occurrence is in April 2026, which begins on a
		// Wednesday, so its first Monday is 6 April.
		WeekRecurPatternInfo$MonthNth info = new WeekRecurPatternInfo$MonthNth(at(codec, 2026, Calendar.JANUARY, 5), 1, 4,
				FirstDOW.Sunday, new FirstDOW[] { FirstDOW.Monday }, WeekRecurPatternInfo$MonthNth$N.First);

		assertEquals(info.toMinutes(at(codec, 2026, Calendar.APRIL, 6)), info.computeEndMinutes());
	}
}
