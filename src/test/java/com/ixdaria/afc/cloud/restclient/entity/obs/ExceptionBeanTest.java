package com.ixdaria.afc.cloud.restclient.entity.obs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/** An exception chain turned into beans and rebuilt, as it is sent between processes. */
class ExceptionBeanTest
{
	@Test
	void rebuiltExceptionKeepsItsMessageAndCause()
	{
		Throwable rebuilt = ExceptionBean.parseThrowable(
				ExceptionBean.parseThrowable(new IOException("upload failed", new IllegalStateException("disk full"))));

		assertEquals(IOException.class, rebuilt.getClass());
		assertEquals("upload failed", rebuilt.getMessage());
		assertEquals(IllegalStateException.class, rebuilt.getCause().getClass());
		assertEquals("disk full", rebuilt.getCause().getMessage());
	}
}
