package com.ixdaria.sharepoint;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** SystemInfo.compareVersions compares dotted versions part by part as numbers. */
class SystemInfoTest
{
	@Test
	void numericallyEqualVersionsCompareEqual()
	{
		assertEquals(0, SystemInfo.compareVersions("9.00.0.0", "9.0.0.0"));
		assertEquals(0, SystemInfo.compareVersions("9.0.0.0", "9.00.0.0"));
		assertEquals(-1, SystemInfo.compareVersions("1.2", "1.2.0"));
	}
}
