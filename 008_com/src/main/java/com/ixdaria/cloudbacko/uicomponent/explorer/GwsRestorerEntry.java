/*
 * Holder pairing a name with a chat restorer type; both are fixed in the constructor and read back
 * through getters.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

public class GwsRestorerEntry
{
	private final String name;
	private final JRestoreGwsTreeItemPanel$ChatRestorerType restorerType;

	public GwsRestorerEntry(JRestoreGwsTreeItemPanel jrestoregwstreeitempanel, String name, JRestoreGwsTreeItemPanel$ChatRestorerType Type)
	{
		this.name = name;
		restorerType = Type;
	}
	
	public String getName()
	{
		return name;
	}
	
	public JRestoreGwsTreeItemPanel$ChatRestorerType getRestorerType()
	{
		return restorerType;
	}
}
