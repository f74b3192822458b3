package com.ixdaria.afc.vmware.attrib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The change-tracking record of a disk, written as JSON text and read back. */
class VddkChangeIdInfoTest
{
	/** A disk with no reference change id yet (its first backup) is read back, not lost. */
	@Test
	void recordWithoutReferenceChangeIdIsReadBack()
	{
		VddkChangeIdInfo info = new VddkChangeIdInfo(2000, 1048576L, null, "52 1a/3", Arrays.asList("m1"));

		VddkChangeIdInfo read = VddkChangeIdInfo.fromJson(info.toString());

		assertNotNull(read);
		assertEquals(2000, read.getDeviceId());
		assertEquals(info.toString(), read.toString());
	}
}
