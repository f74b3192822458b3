/*
 * Stores a host connection spec in the config stream and rebuilds it from there. writeConfig and
 * readConfig go through writeSpec and readSpec, which must keep the same field order.
 */
package com.ixdaria.afc.vmware.attrib;

import com.vmware.vim25.HostConnectSpec;
import com.vmware.vim25.ManagedObjectReference;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Configuration that writes and reads a HostConnectSpec.
 */
public class HostConnectSpecConfig extends BaseConfig
{
	private HostConnectSpec hostSpec;

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Constructor
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	public HostConnectSpecConfig(ConfigContext context, HostConnectSpec spec)
	{
		super(context);
		this.hostSpec = spec;
	}

	@Override
	protected String getConfigName()
	{
		return "HostConnectSpecConfig";
	}

	public HostConnectSpec getHostSpec()
	{
		return hostSpec;
	}

	@Override
	public void writeConfig(DataOutput out)
	{
		writeSpec(out, hostSpec);
	}

	public void readConfig(DataInput in)
	{
		// Replaces any spec given to the constructor, and is null when none was stored.
		hostSpec = readSpec(in, null);
	}
	
	private void writeSpec(DataOutput out, HostConnectSpec spec) 
	{	// potential NULL
		// Writes the presence marker; for a null spec nothing else is written.
		if (!writeIfPresent(out, spec))
		{
			return;
		}
		// Ten fields follow in a fixed order that readSpec mirrors one for one, so reordering
		// either side misaligns every later field.
		writeString(out, spec.getSslThumbprint());
		writeObject(out, spec.getVmFolder());
		writeBoolean(out, spec.isForce());
		writeString(out, spec.getVimAccountName());
		writeString(out, spec.getVimAccountPassword());
		writeString(out, spec.getManagementIp());
		writeString(out, spec.getHostName());
		writeInteger(out, spec.getPort());
		writeString(out, spec.getPassword());
		writeString(out, spec.getUserName());
	}

	private HostConnectSpec readSpec(DataInput in, HostConnectSpec spec) 
	{
		// Returns null when the marker says no spec was written.
		if (!readPresent(in))
		{
			return null;
		}
		HostConnectSpec newSpec = new HostConnectSpec();
		newSpec.setSslThumbprint(readString(in, null));
		// The folder comes back as an Object and is cast, so a stored value of another type throws
		// ClassCastException.
		newSpec.setVmFolder((ManagedObjectReference) readObject(in, null));
		newSpec.setForce(readBoolean(in, false));
		newSpec.setVimAccountName(readString(in, null));
		newSpec.setVimAccountPassword(readString(in, null));
		newSpec.setManagementIp(readString(in, null));
		newSpec.setHostName(readString(in, null));
		// The port is read as an Integer with a null default, matching writeInteger on the write
		// side.
		newSpec.setPort(readInteger(in, null));
		newSpec.setPassword(readString(in, null));
		newSpec.setUserName(readString(in, null));

		return newSpec;
	}
}
