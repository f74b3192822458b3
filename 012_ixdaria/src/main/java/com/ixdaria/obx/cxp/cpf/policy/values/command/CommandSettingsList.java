/*
 * Declares the list container for CommandSettings entries, built on AbstractSettingsList, which
 * receives the class name, enable flag and entry list from the constructor. getSubKeyClass tells
 * the base class which entry type it holds. _isModuleSupported answers true for every backup set
 * type and auto-offline flag, so no module is excluded. A default instance is disabled and holds
 * an empty list.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.command;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class CommandSettingsList extends AbstractSettingsList
{
	public CommandSettingsList()
	{
		this( false, new LinkedList() );
	}

	public CommandSettingsList( boolean enable, List list )
	{
		super( CommandSettingsList.class.getName(), enable, list );
	}

	//************************************************
	// AbstractSettingsList
	//************************************************

	@Override
	public Class getSubKeyClass()
	{
		return CommandSettings.class;
	}

	@Override
	protected boolean _isModuleSupported( BackupSetType type, boolean isAutoOffline )
	{
		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( "Command Settings List: " );
		sb.append( "Enable = " ).append( isEnable() );
		sb.append( ", List = " ).append( StringUtil.listToString( getList() ) );
		return sb.toString();
	}

	@Override
	public CommandSettingsList clone()
	{
		// The state is filled into a fresh disabled, empty instance. copy(null) returns such a
		// clone, and any key that is not a CommandSettingsList throws IllegalArgumentException.
		return (CommandSettingsList) this.clone( new CommandSettingsList() );
	}

	@Override
	public CommandSettingsList copy( IKey key )
	{
		if( key == null ) {
			return this.clone();
		}

		if( !( key instanceof CommandSettingsList ) ) {
			throw new IllegalArgumentException( "[CommandSettingsList.copy] Incompatible type, CommandSettingsList object is required." );
		}

		return (CommandSettingsList) super.copy( key );
	}
}
