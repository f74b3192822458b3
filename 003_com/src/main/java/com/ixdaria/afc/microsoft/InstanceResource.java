/*
 * Holds an instance's volume name, state name and online flag on top of the base node's name, id
 * and version. Its key is the encoded name, and copy and clone both build a fresh InstanceResource
 * from the current values.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.codec.UrlEncoder;

public class InstanceResource extends ResourceNode
{
	private String volumeName;
	private String stateName;

	/**
	 * Set only by the constructors, since no setter exists.
	 */
	private boolean online;

	public InstanceResource(String instanceName, String instanceID, String volumeName, String state, boolean online)
	{
		// When no version argument is given, "OFFLINE" is passed as the version.
		this(instanceName, instanceID, volumeName, state, online, "OFFLINE");
	}

	public InstanceResource(String instanceName, String instanceID, String volumeName, String state, boolean online, String version)
	{
		super(instanceName, instanceID, version);
		this.volumeName = volumeName;
		this.stateName = state;
		this.online = online;
	}

	public String getVolumeName()
	{
		return volumeName;
	}

	public void setVolumeName(String volumeName)
	{
		this.volumeName = volumeName;
	}

	public String getStateName()
	{
		return stateName;
	}

	public void setStateName(String stateName)
	{
		this.stateName = stateName;
	}

	public boolean isOnline()
	{
		return online;
	}

	@Override
	public String getKey()
	{
		// An empty name keeps the key empty instead of encoding it.
		return "".equals(name) ? "" : UrlEncoder.encodeSegment(name);
	}

	@Override
	public String getType()
	{
		return "INSTANCE_TYPE";
	}

	@Override
	public String toString()
	{
		return name;
	}

	public InstanceResource copy()
	{
		return new InstanceResource(getName(), getId(), this.getVolumeName(), this.getStateName(), this.isOnline(), getVersion());
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

}
