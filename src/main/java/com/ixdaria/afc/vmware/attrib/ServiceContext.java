// Written for this build: the context of the vCenter entity configs (afc.vmware.attrib), its static members taken from the callers; the fault texts are those of the built sharepoint.FaultMessageFormatter.
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.VMHostException;
import com.ixdaria.sharepoint.FaultMessageFormatter;

/**
 * Static helpers of the vCenter entity configs: the one-line texts of faults (vim25 faults with
 * their fault causes, other exceptions with their cause chain) and the vSphere escaping of entity
 * names.
 * <p>
 * Left out for now (report): the instance side (create(VMHostVCenter), getServiceInstance,
 * waitForTask, ask, the entity path helpers), whose host class VMHostVCenter is not built yet, and
 * formatId, whose id form no file gives.
 */
public class ServiceContext extends FaultMessageFormatter
{
	/**
	 * The one-line text of a fault, e.g. "[com.vmware.vim25.NoPermission] Current user has no
	 * privilege ..." or "a > Caused by [java.io.IOException]"; null for null.
	 */
	public static String formatError(Throwable e)
	{
		return describe(e);
	}

	/**
	 * The message followed by the fault's text ("message > fault text"); either alone when the
	 * other is empty.
	 */
	public static String formatError(String message, Throwable e)
	{
		return new VMHostException(message, e).getMessage();
	}

	/**
	 * The text of an error to collect while restoring a list of settings; same form as
	 * {@link #formatError(String, Throwable)}.
	 */
	public static String newError(String message, Throwable e)
	{
		return formatError(message, e);
	}

	/**
	 * An entity name as vSphere stores it: "%" becomes "%25", "/" becomes "%2f" and "\" becomes
	 * "%5c" (the escaping vSphere applies to ManagedEntity names). Null stays null.
	 */
	public static String encodeName(String name)
	{
		if (name == null)
		{
			return null;
		}
		return name.replace("%", "%25").replace("/", "%2f").replace("\\", "%5c");
	}
}
