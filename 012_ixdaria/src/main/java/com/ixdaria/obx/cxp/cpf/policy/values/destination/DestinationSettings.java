/*
 * Adds a policy applied-value sub-key to the destination settings of
 * com.ixdaria.obx.cxp.obs.DestinationSettings, which keeps the concurrency level and destination
 * list. The applied-value settings are stored as an AppliedValueSettings sub-key and read back as
 * the first one found. Equality, toString, clone and copy take them into account alongside the
 * inherited values.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.destination;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;

import java.util.List;

public class DestinationSettings extends com.ixdaria.obx.cxp.obs.DestinationSettings implements AbstractSettings
{
	public DestinationSettings()
	{
		// The default is a concurrency level of 1, a null destination list and fresh applied-value
		// settings.
		this( new AppliedValueSettings(), 1, null );
	}

	public DestinationSettings( AppliedValueSettings key, int concurrencyLevel, List destinationList )
	{
		super( DestinationSettings.class.getName(), concurrencyLevel, destinationList, true );
		setAppliedValueSettings( key );
	}

	//************************************************
	// AbstractSettings
	//************************************************

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		List listChild = getSubKeys( AppliedValueSettings.class );
		// When no applied-value sub-key is stored, a new default is returned but not kept.
		return (AppliedValueSettings) ( !listChild.isEmpty() ? listChild.get( 0 ) : new AppliedValueSettings() );
	}

	@Override
	public void setAppliedValueSettings( AppliedValueSettings valXXX )
	{
		// Null is ignored, so this setter cannot clear the current applied-value settings.
		if( valXXX == null ) {
			return;
		}

		setSubKey( valXXX );
	}

	@Override
	public Key convert2Key()
	{
		return this;
	}

	//************************************************
	// com.ixdaria.obx.cxp.obs.DestinationSettings
	//************************************************

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( "Destination Settings: " );
		sb.append( "Applied Modules = [" ).append( toString( getAppliedValueSettings() ) ).append( "]" );
		sb.append( ", Concurrency Level = " ).append( getConcurrencyLevel() );
		sb.append( ", Destination List = [" ).append( StringUtil.listToString( getDestinationList() ) ).append( "]" );
		return sb.toString();
	}

	@Override
	public boolean equals( Object o )
	{
		if( !( o instanceof DestinationSettings ) ) {
			return false;
		}

		// The inherited destination fields are compared first, and the applied-value settings are
		// checked only when those already match.
		if( !super.equals( o ) ) {
			return false;
		}
		DestinationSettings keyXXX = (DestinationSettings) o;
		if( !isEqual( getAppliedValueSettings(), keyXXX.getAppliedValueSettings() ) ) {
			return false;
		}

		return true;
	}

	@Override
	public DestinationSettings clone()
	{
		return (DestinationSettings) this.clone( new DestinationSettings() );
	}

	@Override
	public DestinationSettings copy( IKey key )
	{
		if( key == null ) {
			return this.clone();
		}

		// A null key yields a clone, and a key of another type is refused before super.copy runs.
		if( !( key instanceof DestinationSettings ) ) {
			throw new IllegalArgumentException( "[DestinationSettings.copy] Incompatible type, DestinationSettings object is required." );
		}

		return (DestinationSettings) super.copy( key );
	}

	@Override
	public String getID()
	{
		return super.getID();
	}
}
