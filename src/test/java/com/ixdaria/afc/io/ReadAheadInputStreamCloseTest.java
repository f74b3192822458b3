package com.ixdaria.afc.io;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

class ReadAheadInputStreamCloseTest
{
	@Test
	void readWaitingForDataFailsWithIoExceptionWhenClosed() throws Exception
	{
		final CountDownLatch release = new CountDownLatch(1);
		// A source that delivers nothing until released, so the read waits for the first block.
		InputStream source = new InputStream()
		{
			@Override
			public int read() throws IOException
			{
				try
				{
					release.await();
				}
				catch (InterruptedException e)
				{
					throw new IOException(e);
				}
				return -1;
			}
		};
		final ReadAheadInputStream stream = new ReadAheadInputStream(source, 1024);
		final AtomicReference<Throwable> thrown = new AtomicReference<Throwable>();
		Thread reader = new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					stream.read(new byte[16], 0, 16);
				}
				catch (Throwable t)
				{
					thrown.set(t);
				}
			}
		});
		try
		{
			reader.start();
			Thread.sleep(500);
			stream.close();
			reader.join(10000);
		}
		finally
		{
			release.countDown();
		}
		assertInstanceOf(IOException.class, thrown.get());
	}
}
