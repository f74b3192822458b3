/*
 * Presents a VMware Workstation host on top of VMServer2Host. The parent is given VM_WORKSTATION,
 * while getHostType reports the type the caller passed in. validateHost must run first: it sets
 * legacyVersion, which switches VM listing and name and path resolution between the parent's logic
 * and the plain file path.
 */
package com.ixdaria.afc.vmware;

import com.ixdaria.ani.util.VersionUtil;

import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

/**
 * VMware Workstation host based on the VMware Server 2 host.
 */
public class WorkstationHost extends VMServer2Host 
{
	private  Vmrun 	vmrun;
	private VMHost.Type actualHostType;
	private boolean legacyVersion = false;

	public WorkstationHost(String name, String user, String password, String url, String port, VMHost.Type hostType, RestoreLogger logger) 
	{
		super(name, user, password, url, port, VMHost.Type.VM_WORKSTATION, logger);
		this.vmrun = new Vmrun(hostType, url, user, password, logger);
		this.actualHostType = hostType;
	}
	
	@Override
	protected void validateHost()
	{
		detectProductVersion();
		// For example, version "15.5" is legacy and "16.2" is not, so legacy mode is enabled only
		// for versions older than 16.1.
		legacyVersion = ! VersionUtil.isCompatible(version, "16.1");
		
		if (legacyVersion)
		{
			enableLegacyMode();
		}
	}
	
	@Override
	public VMHost.Type getHostType()
	{
		return actualHostType;
	}
	
	@Override
	protected void addRegisteredVms(ArrayList<ConfigEntry> list)
	{
		// Legacy hosts get the parent's entries followed by the Workstation entries. Newer hosts
		// get only the Workstation entries.
		if (legacyVersion)
		{
			super.addRegisteredVms(list);
		}
		
		addWorkstationEntries(list);
	}
	
	@Override
	protected String getTypeName()
	{
		return "VMHostWks8";
	}

	public boolean isWorkstationHost()
	{
		return true;
	}
	
	private boolean isVersion14Compatible()
	{
		return VersionUtil.isCompatible(version, "14");
	}

	// version 14 and later need the connection configured
	@Override
	protected boolean configureConnection(HttpsURLConnection conn)
	{
		if (isVersion14Compatible())
		{
			applySslContext(conn);
			return true;
		}
		return false;
	}
	
	@Override
	public String resolveDisplayName(VMFile file)
	{
		// Newer versions use the VM file path itself as both the display name and the file path.
		if (legacyVersion)
		{
			return super.resolveDisplayName(file);
		}
		else
		{
			return file.getPath();
		}
	}
	
	@Override
	public String resolveFilePath(VMFile file)
	{
		if (legacyVersion)
		{
			return super.resolveFilePath(file);
		}
		else
		{
			return file.getPath();
		}
	}
}
