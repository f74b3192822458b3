package com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.task.recurrence.FirstDOW;
import com.ixdaria.afc.microsoft.pst.PstBufferFactory;
import com.ixdaria.cbs.BitBuffer;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/** A weekly recurrence ends on its last selected day, not a week later. */
class WeekEndTest
{
	private static BitBuffer at(PstBufferFactory codec, int year, int month, int day)
	{
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.US);
		c.clear();
		c.set(year, month, day, 9, 0, 0);
		return new BitBuffer(codec, c);
	}

	@Test
	void secondOccurrenceInSameWeek()
	{
		PstBufferFactory codec = new PstBufferFactory();
		// Every 2 weeks on Wednesday and Friday, starting Wednesday 7 January 2026, 2 occurrences:
		// the second is Friday 9 January.
		WeekRecurPatternInfo info = new WeekRecurPatternInfo(at(codec, 2026, Calendar.JANUARY, 7), 2, 2,
				FirstDOW.Sunday, new FirstDOW[] { FirstDOW.Wednesday, FirstDOW.Friday });

		assertEquals(info.toMinutes(at(codec, 2026, Calendar.JANUARY, 9)), info.computeEndMinutes());
	}
}
