// Written for this build: the VDDK action that connects to the host (createVddkHostManager), named and shaped by its caller VddkDiskManager.createHostManager; written like its sibling actions (ConnectVmTask, MountDiskAction).
package com.ixdaria.afc.vmware.vddk;

/**
 * Runs on the VDDK worker thread and returns the native host handle, or 0 on failure. The
 * constructor takes the password before the user name, as its caller passes them.
 */
public class vmManager extends VddkLongAction
{
	private VddkLibNative lib;
	private String serverName;
	private String password;
	private String userName;
	private int port;
	private String thumbprint;
	private int majorVer;
	private int minorVer;
	private boolean flag_32bit;
	private String diskIdentifyKey;
	private boolean isNasAppliance;

	protected vmManager(VddkLibNative lib, String serverName, String password, String userName, int port, String thumbprint,
		int majorVer, int minorVer, boolean flag_32bit, String diskIdentifyKey, boolean isNasAppliance)
	{
		super();
		this.lib = lib;
		this.serverName = serverName;
		this.password = password;
		this.userName = userName;
		this.port = port;
		this.thumbprint = thumbprint;
		this.majorVer = majorVer;
		this.minorVer = minorVer;
		this.flag_32bit = flag_32bit;
		this.diskIdentifyKey = diskIdentifyKey;
		this.isNasAppliance = isNasAppliance;
	}

	@Override
	protected long createHandle()
	{
		return lib.createVddkHostManager(serverName, userName, password, port, thumbprint, majorVer, minorVer, isNasAppliance,
			diskIdentifyKey, flag_32bit);
	}

	@Override
	protected void log(String message, boolean debug)
	{
		lib.log(message);
	}

	@Override
	protected String getDescription()
	{
		return "ConnectHost - " + serverName;
	}
}
