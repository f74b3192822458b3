package com.ixdaria.cloudbacko.uicomponent;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class JHourComboBoxTest {

	@Test
	void aTwentyFourHourBoxBuiltAfterATwelveHourBoxStillOffersAllHours() {
		new JHourComboBox(false);
		JHourComboBox box = new JHourComboBox(true);

		assertEquals(24, box.getItemCount());
		box.setHour(15);
		assertEquals(15, box.getHour());
	}
}
