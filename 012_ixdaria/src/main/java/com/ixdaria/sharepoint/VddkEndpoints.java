package com.ixdaria.sharepoint;

import com.vmware.vim25.HostConfigSummary;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ManagedEntity;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Locale;

/**
 * Resolves the host and port used to reach VDDK and checks the port is reachable before disk
 * access starts.
 */
public class VddkEndpoints
{
	/**
	 * Read once at class load, so a change to the system property after that has no effect.
	 */
	private static final String verifyPortSetting = System.getProperty("VmwareVSphere.VerifyVddkPort");
	
	/**
	 * Probe endpoint for specified host or vSphere
	 * For vSphere, host address is retrieved from vmConfig
	 * 
	 * @param client Client connected to the host or vSphere
	 * @param vmConfig Related VM config
	 * @return Endpoint description
	 */
	public static String probeEndpoint(StorageClient client, VmConfigB vmConfig) throws Exception
	{
		String endpoint = "unknown";

		try
		{
			// Default port, kept when the property is unset or not an integer.
			int port = 902;

			try
			{
				// A null or non-numeric setting throws here and leaves 902 in place.
				port = Integer.parseInt(verifyPortSetting);
			}
			catch (Throwable e)
			{
				// Fall back to the default port
			}

			String host;

			if (client instanceof StandaloneHostClient)
			{
				host = client.getHostName();

				endpoint = host + ":" + port;
			}
			else
			{
				// For a non-standalone client the host comes from the VM config rather than from
				// the connection.
				ManagedEntity entity = vmConfig.getHost3().getEntity();

				if (!(entity instanceof HostSystem))
					throw new Exception("Entity '" + entity.getName() + "' is not a host system");

				HostConfigSummary summary = ((HostSystem) entity).getSummary().getConfig();

				host = summary.getName();

				endpoint = host + ":" + port + " (" + summary.getProduct().getFullName() + ")";
			}

			// A negative configured port turns off the reachability check but still returns the
			// endpoint text.
			if (port < 0)
			{
				return endpoint;
			}

			/* Check network reachability by creating a socket with timeout */
			Socket socket = new Socket();

			try
			{
				// Waits at most 5000 ms for the TCP connect; an unreachable host throws and is
				// wrapped below.
				socket.connect(new InetSocketAddress(host, port), 5000);
			}
			finally
			{
				socket.close();
			}

			return endpoint;
		}
		catch (Throwable e)
		{
			// The exception message is the endpoint text built so far, or "unknown" if the failure
			// came before it was built.
			throw new Exception(endpoint, e);
		}
	}

	/**
	 * Build description of virtual machine
	 * 
	 * @param vmDisplayName Display name of virtual machine
	 * @param vmOriginalName Original name of virtual machine
	 * @param endpoint Text appended after the VM name
	 * @param locale Locale specified for message
	 * @return VM description
	 */
	public static String buildVmDescription(String vmDisplayName, String vmOriginalName, String endpoint, Locale locale)
	{
		String vmName = "";

		if (vmDisplayName != null && !"".equals(vmDisplayName))
		{
			vmName += vmDisplayName;

			if (vmOriginalName != null && !"".equals(vmOriginalName) && !vmDisplayName.equals(vmOriginalName))
			{
				vmName += " (" + vmOriginalName + ")";
			}
		}
		else
		{
			if (vmOriginalName != null && !"".equals(vmOriginalName))
			{
				vmName += vmOriginalName;
			}
		}

		if (!"".equals(vmName))
		{
			// The localized prefix and blank line are added only when some VM name exists.
			vmName = Messages.instance.getMessage("VIRTUAL_MACHINE", locale) + ": " + vmName + "\r\n\r\n";
		}

		return vmName + endpoint;
	}
}
