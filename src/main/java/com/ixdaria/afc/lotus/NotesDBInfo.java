/*
 * Holds one database's name, path, replica id and flag state, plus the manager that produced it;
 * the constructor sets every field.
 */
package com.ixdaria.afc.lotus;

/**
 * Database information returned by LotusBackupManager.getDatabaseInfo.
 */
public class NotesDBInfo
{
	final LotusBackupManager owner;
	protected String name = null;
	protected String path = null;
	protected String replicaId = null;
	protected boolean flagged = false;
	/**
	 * Stays -1 when the database is not flagged or the value could not be parsed.
	 */
	protected int flagValue = -1;

	public NotesDBInfo(LotusBackupManager owner, String name, String path, String replicaId, boolean flagged, int flagValue)
	{
		this.owner = owner;
		this.name = name;
		this.path = path;
		this.replicaId = replicaId;
		this.flagged = flagged;
		this.flagValue = flagValue;
	}
}
