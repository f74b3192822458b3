/*
 * Holder pairing a name with a Teams restorer type; both are fixed in the constructor and read
 * back through getters.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

public class Office365RestorerEntry
{
	private final String name;
	private final JRestoreOffice365TreeItemPanel$TeamsRestorerType restorerType;

	public Office365RestorerEntry(JRestoreOffice365TreeItemPanel jrestoreoffice365treeitempanel, String name, JRestoreOffice365TreeItemPanel$TeamsRestorerType Type)
	{
		this.name = name;
		restorerType = Type;
	}
	
	public String getName()
	{
		return name;
	}
	
	public JRestoreOffice365TreeItemPanel$TeamsRestorerType getRestorerType()
	{
		return restorerType;
	}
}
