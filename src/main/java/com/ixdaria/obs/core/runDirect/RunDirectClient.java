/*
 * Sends run-direct requests to a local server over a loopback socket and turns the reply back into
 * a result or a thrown error. sendStartRequest wraps job and VM server details in a StartJob
 * request. sendRequest writes that request as one UTF string, reads one UTF reply and closes the
 * connection, so each request uses a fresh socket. The port comes from findPort with the same
 * arguments RunDirectSocketListener uses, which is how the two ends meet.
 */
package com.ixdaria.obs.core.runDirect;

import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.afc.vmware.VmRestoreTargetBrowser;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obx.core.restore.vmware.RestoreVSphereEntityUtils;
import com.ixdaria.obx.core.restore.vmware.rundirect.RunDirectManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.Locale;

public class RunDirectClient
{
	/**
	 * Guards sendRequest so that only one request at a time is on the wire.
	 */
	private static final Object lock = new Object();

	public static VmRestoreTargetBrowser getVSphereEntity(VMHostVCenter demoVmHost, Locale locale)
	{
		return demoVmHost.getAttribCache(); // RestoreVSphereEntityUtils.getVSphereEntity (in no file) -> the host's restore-target browser (VMHostVCenter.getAttribCache; the browser takes no locale)
	}

	public static int findPort(int startPort, int endPort)
	{
		return RunDirectManager.portOrDefault(startPort, endPort); // findFreePort -> portOrDefault: listener and client must agree, so the configured port (> 0) else the default
	}

	private static VMwareRunDirectReply sendRequest(VMwareRunDirectRequest request) throws Exception
	{
		VMwareRunDirectReply result;
		synchronized (lock)
		{
			int port = findPort(DebugFlags.serverRunVrdPortCtrl, 64000);
			Socket socket = new Socket("127.0.0.1", port);
			// Reads block for at most 120 * 1000 = 120000 ms, two minutes, before they throw.
			socket.setSoTimeout(120 * 1000);
			try
			{
				DataInputStream is = new DataInputStream(socket.getInputStream());
				DataOutputStream os = new DataOutputStream(socket.getOutputStream());
				try
				{
					// writeUTF caps a string at 65535 encoded bytes, and Base64 text is one byte
					// per character, so a longer encoded request throws before anything is sent.
					os.writeUTF(request.encode());
					result = VMwareRunDirectReply.decode(is.readUTF());
				}
				finally
				{
					os.close();
					is.close();
				}
			}
			finally
			{
				socket.close();
			}
		}
		return result;
	}

	public static RunDirectResult sendStartRequest(RunDirectVmServerInfo vmServerInfo, RunDirectJobInfo runDirectJobInfo) throws Throwable
	{
		VMwareRunDirectReply reply = sendRequest(new VMwareRunDirectRequest(vmServerInfo, new RunDirectJobParam(runDirectJobInfo)));
		// A reply that carries a throwable is rethrown as is. Otherwise its result is returned,
		// which is null for a reply built with the no-argument constructor.
		if (reply.getThrowable() != null)
		{
			throw reply.getThrowable();
		}
		return reply.getResult();
	}
}
