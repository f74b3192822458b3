package com.ixdaria.afc.vmware;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vmware.vim25.NoPermission;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;

import org.junit.jupiter.api.Test;

/** The error rule of the vSphere host and its ranged file reads (no host is reached). */
class EsxHostTest
{
	private final EsxHost host = new EsxHost("esx1", "root", "pw", "443", "22", VMHost.Type.VM_ESXI, null);

	/** A fatal fault some causes deep ends the action; a chain without one leaves the caller its fallback. */
	@Test
	void handleErrorThrowsOnlyForAFatalCause() throws Exception
	{
		NoPermission fault = new NoPermission();
		VMHostException e = assertThrows(VMHostException.class,
			() -> host.handleError("list", new RuntimeException(new IOException(fault))));
		assertSame(fault, e.getCause());

		host.handleError("list", new RuntimeException(new IOException("timeout")));
	}

	/**
	 * A snapshot disk is asked for from the sector below the position: the bytes up to the position
	 * are skipped, and position and length are offsets in the file.
	 */
	@Test
	void alignedReadSkipsToThePosition() throws Exception
	{
		byte[] file = new byte[2048];
		for (int i = 0; i < file.length; i++)
		{
			file[i] = (byte) i;
		}
		AlignedHttpRangeConnector source = new AlignedHttpRangeConnector(host, host, "https://esx1/folder/a.vmdk", true);
		HttpURLConnection conn = new HttpURLConnection(new URI("https://esx1/folder/a.vmdk").toURL())
		{
			@Override
			public InputStream getInputStream()
			{
				return new ByteArrayInputStream(file, 512, file.length - 512);
			}

			@Override
			public String getHeaderField(String name)
			{
				return "content-length".equals(name) ? String.valueOf(file.length - 512) : null;
			}

			@Override
			public void connect()
			{
			}

			@Override
			public void disconnect()
			{
			}

			@Override
			public boolean usingProxy()
			{
				return false;
			}
		};

		StreamHandle sh = source.openStream(conn, 1000);

		assertEquals(1000, sh.position);
		assertEquals(file.length, sh.length);
		assertEquals(file[1000], (byte) sh.stream.read());
	}
}
