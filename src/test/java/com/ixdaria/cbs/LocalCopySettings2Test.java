package com.ixdaria.cbs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class LocalCopySettings2Test
{
	@Test
	void settingsWithoutUnitCompareWithoutFailing()
	{
		LocalCopySettings2 a = new LocalCopySettings2();
		LocalCopySettings2 b = new LocalCopySettings2();
		a.setUnit(null);
		b.setUnit(null);

		assertEquals(a, b);
		assertNotEquals(a, new LocalCopySettings2());
	}

	@Test
	void equalSettingsHaveEqualHashCodes()
	{
		assertEquals(new LocalCopySettings2().hashCode(), new LocalCopySettings2().hashCode());
	}
}
