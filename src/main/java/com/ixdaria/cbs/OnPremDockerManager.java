/*
 * Runs a JobSpec as a container on a Docker host through DockerApiClient. deploy checks the host
 * and image, calls DockerContainerMgr.prepare, then creates and starts the container and returns
 * its id. waitForExit reads the framed log stream on one thread while another blocks on the wait
 * call, and returns the exit code; delete force-removes the container. Callers pass the id from
 * deploy to the other two methods.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.serverJobRunner.DockerContainerMgr;
import com.ixdaria.obs.core.serverJobRunner.JobSpec;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class OnPremDockerManager implements DockerContainerMgr
{

	private final DockerApiClient dockerApi;

	public OnPremDockerManager(DockerHostConfig hostConfig)
	{
		dockerApi = new DockerApiClient(hostConfig);
	}

	public void ensureReady()
	{
		// Both results are ignored; only an exception from either call stops deploy.
		dockerApi.ping();
		dockerApi.ensureImageAvailable();
	}

	@Override
	public String deploy(JobSpec jobSpec)
	{
		ensureReady();
		DockerContainerMgr.prepare();
		String containerId = dockerApi.createContainer(jobSpec);
		dockerApi.startContainer(containerId);
		return containerId;
	}

	@Override
	public int waitForExit(String containerId, String jobId, boolean enableInputStream) throws Exception
	{
		// Resources close in reverse order, the executor first and then the log stream.
		try (InputStream logStream = dockerApi.getContainerLogs(containerId);
			 ExecutorService executor = Executors.newFixedThreadPool(2))
		{

			Future<?> logFuture = executor.submit(() ->
			{
				try
				{
					// The log reader's IOException is swallowed so a broken stream never hides the
					// exit code.
					readLogFrames(logStream, jobId, enableInputStream);
				}
				catch (IOException ignored)
				{
					// ignored
				}
			});

			Future<Integer> waitFuture = executor.submit(() ->
			{
				try
				{
					return dockerApi.waitContainer(containerId);
				}
				catch (Exception e)
				{
					throw new RuntimeException(e);
				}
			});

			// Blocks until the container exits; a wait failure arrives here as an
			// ExecutionException.
			int statusCode = waitFuture.get();
			try
			{
				// Gives the log reader up to 5 seconds to drain after exit; a timeout is ignored
				// and the code is still returned.
				logFuture.get(5, TimeUnit.SECONDS);
			}
			catch (TimeoutException ignored)
			{
				// ignored
			}

			// Interrupts the log reader if it is still running.
			executor.shutdownNow();
			return statusCode;
		}
	}

	private static void readLogFrames(InputStream stream, String jobId, boolean enableInputStream) throws IOException
	{
		DataInputStream in = new DataInputStream(stream);
		// Each frame starts with 8 bytes: byte 0 is the stream type and bytes 4 to 7 the payload
		// length, big-endian; e.g. 02 00 00 00 00 00 00 0C means 12 bytes of stderr.
		byte[] header = new byte[8];

		try
		{
			while (true)
			{
				try
				{
					// A clean end of stream at a frame boundary ends the loop.
					in.readFully(header);
				}
				catch (EOFException eof)
				{
					break;
				}

				int streamType = header[0] & 0xFF;
				int frameSize = ByteBuffer.wrap(header, 4, 4).order(ByteOrder.BIG_ENDIAN).getInt();

				// The length is read as a signed int, so a length of 2^31 or more turns negative
				// and is rejected.
				if (frameSize < 0) throw new IOException("Negative frame length");

				byte[] payload = new byte[frameSize];
				in.readFully(payload);
				String message = new String(payload, StandardCharsets.UTF_8);

				// Type 2 is stderr and is always printed with the job id; every other type is
				// printed only when enableInputStream is set.
				if (streamType == 2)
				{
					if (enableInputStream) System.out.println("Error Message: " + message);
					String s2 = "[OnPremDockerManager.printLogs] job id=" + jobId + ", error=" + message;
					System.out.println(s2);
				}
				else
				{
					if (enableInputStream) System.out.println("Output Message: " + message);
				}
			}
		}
		catch (EOFException eof)
		{
			// a truncated frame ends the log stream
		}
	}

	@Override
	public void delete(String containerId)
	{
		// force=true removes the container even if it is still running.
		dockerApi.removeContainer(containerId, true);
	}
}
