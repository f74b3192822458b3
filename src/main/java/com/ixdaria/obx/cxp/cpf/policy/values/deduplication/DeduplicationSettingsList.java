/*
 * Declares the list container whose entries are the policy-level DeduplicationSettings, built on
 * AbstractSettingsList from a class name, enable flag and entry list. Unlike the other settings
 * lists, its _isModuleSupported takes an IConstant$Module rather than a BackupSetType. It returns
 * true for every value and auto-offline flag. A default instance is disabled and empty.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.deduplication;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class DeduplicationSettingsList extends AbstractSettingsList
{
	public DeduplicationSettingsList()
	{
		this( false, new LinkedList() );
	}

	public DeduplicationSettingsList( boolean enable, List list )
	{
		super( DeduplicationSettingsList.class.getName(), enable, list );
	}

	//************************************************
	// AbstractSettingsList
	//************************************************

	@Override
	public Class getSubKeyClass()
	{
		// The fully qualified name selects the DeduplicationSettings in this package, not the
		// com.ixdaria.obx.cxp.cloud class it extends.
		return com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettings.class;
	}

	@Override
	protected boolean _isModuleSupported( IConstant$Module type, boolean isAutoOffline )
	{
		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( "Deduplication Settings List: " );
		sb.append( "Enable = " ).append( isEnable() );
		sb.append( ", List = " ).append( StringUtil.listToString( getList() ) );
		return sb.toString();
	}

	@Override
	public DeduplicationSettingsList clone()
	{
		// The state is filled into a new default instance. copy(null) returns that clone, and a
		// key that is not a DeduplicationSettingsList throws IllegalArgumentException.
		return (DeduplicationSettingsList) this.clone( new DeduplicationSettingsList() );
	}

	@Override
	public DeduplicationSettingsList copy( IKey key )
	{
		if( key == null ) {
			return this.clone();
		}

		if( !( key instanceof DeduplicationSettingsList ) ) {
			throw new IllegalArgumentException( "[DeduplicationSettingsList.copy] Incompatible type, DeduplicationSettingsList object is required." );
		}

		return (DeduplicationSettingsList) super.copy( key );
	}
}
