/*
 * Forwards each init call to the manager's createCOM and each term call to its destroyCOM; the
 * creator and thread variants behave the same here.
 */
package com.ixdaria.afc.microsoft;

public class MAPIExMessageBackupManager$ComControl
{
	public void initCreatorCOM(MAPIExMessageBackupManager manager) 
	{
		manager.createCOM();
	}
	
	public void termCreatorCOM(MAPIExMessageBackupManager manager) 
	{
		manager.destroyCOM();
	}

	public void initThreadCOM(MAPIExMessageBackupManager manager) 
	{
		manager.createCOM();
	}
	
	public void termThreadCOM(MAPIExMessageBackupManager manager) 
	{
		manager.destroyCOM();
	}		
}
