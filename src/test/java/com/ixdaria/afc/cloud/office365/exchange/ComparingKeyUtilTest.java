package com.ixdaria.afc.cloud.office365.exchange;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixdaria.afc.cloud.IConstant$ExchangeObjectType;
import com.ixdaria.sharepoint.ActivityItem;

import org.junit.jupiter.api.Test;

/** A journal entry without a start time still gets a key, with the zero date as other keys use. */
class ComparingKeyUtilTest
{
	@Test
	void journalKeyWithoutStartTimeUsesZeroDate()
	{
		ActivityItem item = new ActivityItem();
		item.setSubject("Call");

		assertEquals(IConstant$ExchangeObjectType.Journal.ordinal() + ";Call;00000000000000", ComparingKeyUtil.getComparingKey(item));
	}
}
