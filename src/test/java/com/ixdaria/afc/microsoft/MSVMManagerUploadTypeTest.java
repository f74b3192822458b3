package com.ixdaria.afc.microsoft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** A selection path written with forward slashes is typed by its depth, as one with backslashes is. */
class MSVMManagerUploadTypeTest
{
	@Test
	void typesAForwardSlashVmPath()
	{
		assertEquals("VM_TYPE", MSVMManager.getUploadType("HOST01\\vm1"));
		assertEquals("VM_TYPE", MSVMManager.getUploadType("HOST01/vm1"));
	}
}
