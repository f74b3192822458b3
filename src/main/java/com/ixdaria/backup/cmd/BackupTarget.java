/*
 * Holds a host name, path, label and enabled flag for one backup target. Only the label is
 * exposed, and copy or clone builds a new target with the same four values.
 */
package com.ixdaria.backup.cmd;

public class BackupTarget
{
	private String hostName;
	private String label;
	private String path;
	private boolean enabled;
	
	public BackupTarget(String hostName, String path, String label, boolean enabled)
	{
		this.hostName = hostName;
		this.path = path;
		this.label = label;
		this.enabled = enabled;
	}
	
	public String getLabel()
	{
		return label;
	}
	
	public BackupTarget copy()
	{
		return new BackupTarget(hostName, path, label, enabled);
	}
	
	@Override
	public Object clone()
	{
		return copy();
	}
}
