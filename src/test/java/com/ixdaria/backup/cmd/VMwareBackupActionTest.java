package com.ixdaria.backup.cmd;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.ixdaria.afc.vmware.VMHost;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

/** A range stream of a VM file starts at the offset asked for. */
class VMwareBackupActionTest
{
	@Test
	void rangeStreamStartsAtTheOffset() throws Exception
	{
		final byte[] content = { 10, 11, 12, 13, 14, 15 };
		VMwareBackupAction action = new VMwareBackupAction((VMHost) null)
		{
			@Override
			public InputStream openStream(String path, String tag)
			{
				return new ByteArrayInputStream(content);
			}
		};

		try (InputStream in = action.openRangeStream("[ds] vm/vm-flat.vmdk", 4))
		{
			assertArrayEquals(new byte[] { 14, 15 }, in.readAllBytes());
		}
	}
}
