/*
 * Holds one queued cloud action for SenderTask: the action character, the local directory, the
 * cloud directory and the file name, all set once by the constructor and read through getters.
 */
package com.ixdaria.afc.cloud.local;

class QueueEntry
{
	final ResyncTask owner;
	private char action;
	private String localDir;
	private String cloudDir;
	private String fileName;
	
	public QueueEntry(ResyncTask owner, char action, String localDir, String cloudDir, String fileName)
	{
		this.owner = owner;
		this.action = action;
		this.localDir = localDir;
		this.cloudDir = cloudDir;
		this.fileName = fileName;
	}
	
	public char getAction()
	{
		return action;
	}

	public String getLocalDir()
	{
		return localDir;
	}

	public String getCloudDir()
	{
		return cloudDir;
	}
	
	public String getFileName()
	{
		return fileName;
	}
}
