/*
 * Declares the list container whose entries are ImmutableSettings objects from the same package,
 * built on AbstractSettingsList from a class name, enable flag and entry list. getSubKeyClass
 * names that entry type for the base class. _isModuleSupported returns true for any backup set
 * type and auto-offline flag, so no module is excluded. A default instance is disabled and holds
 * an empty list.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.destination;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class ImmutableSettingsList extends AbstractSettingsList
{
	public ImmutableSettingsList()
	{
		this( false, new LinkedList() );
	}

	public ImmutableSettingsList( boolean enable, List list )
	{
		super( ImmutableSettingsList.class.getName(), enable, list );
	}

	//************************************************
	// AbstractSettingsList
	//************************************************

	@Override
	public Class getSubKeyClass()
	{
		return ImmutableSettings.class;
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
		sb.append( "Immutable Settings List: " );
		sb.append( "Enable = " ).append( isEnable() );
		sb.append( ", List = " ).append( StringUtil.listToString( getList() ) );
		return sb.toString();
	}

	@Override
	public ImmutableSettingsList clone()
	{
		// The state is filled into a new default instance. copy(null) returns that clone, and any
		// key that is not an ImmutableSettingsList throws IllegalArgumentException.
		return (ImmutableSettingsList) this.clone( new ImmutableSettingsList() );
	}

	@Override
	public ImmutableSettingsList copy( IKey key )
	{
		if( key == null ) {
			return this.clone();
		}

		if( !( key instanceof ImmutableSettingsList ) ) {
			throw new IllegalArgumentException( "[ImmutableSettingsList.copy] Incompatible type, ImmutableSettingsList object is required." );
		}

		return (ImmutableSettingsList) super.copy( key );
	}
}
