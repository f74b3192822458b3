/*
 * Declares the list container holding this package's DestinationSettings entries, built on
 * AbstractSettingsList from a class name, enable flag and entry list. getSubKeyClass names the
 * entry type for the base class. _isModuleSupported returns true for every backup set type and
 * auto-offline flag, so the list applies to all modules. A default instance is disabled and empty.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.destination;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class DestinationSettingsList extends AbstractSettingsList
{
	public DestinationSettingsList()
	{
		this( false, new LinkedList() );
	}

	public DestinationSettingsList( boolean enable, List list )
	{
		super( DestinationSettingsList.class.getName(), enable, list );
	}

	//************************************************
	// AbstractSettingsList
	//************************************************

	@Override
	public Class getSubKeyClass()
	{
		return DestinationSettings.class;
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
		sb.append( "Destination Settings List: " );
		sb.append( "Enable = " ).append( isEnable() );
		sb.append( ", List = " ).append( StringUtil.listToString( getList() ) );
		return sb.toString();
	}

	@Override
	public DestinationSettingsList clone()
	{
		// The state is filled into a new default instance. copy(null) returns that clone, while a
		// key that is not a DestinationSettingsList throws IllegalArgumentException.
		return (DestinationSettingsList) this.clone( new DestinationSettingsList() );
	}

	@Override
	public DestinationSettingsList copy( IKey key )
	{
		if( key == null ) {
			return this.clone();
		}

		if( !( key instanceof DestinationSettingsList ) ) {
			throw new IllegalArgumentException( "[DestinationSettingsList.copy] Incompatible type, DestinationSettingsList object is required." );
		}

		return (DestinationSettingsList) super.copy( key );
	}
}
