/*
 * Extends com.ixdaria.obx.cxp.cloud.DeduplicationSettings, which takes the enable flag, file
 * scope, block size and skip flag, with a policy applied-value sub-key. The applied-value settings
 * are read as the first AppliedValueSettings sub-key. They are included in equality and appended
 * to the inherited toString text.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.deduplication;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.obx.cxp.cloud.FileScope;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;

import java.util.List;

public class DeduplicationSettings extends com.ixdaria.obx.cxp.cloud.DeduplicationSettings implements AbstractSettings
{
	public DeduplicationSettings()
	{
		// The default is enabled, with the superclass's DEFAULT_SCOPE and DEFAULT_BLOCK_SIZE, skip
		// off and fresh applied-value settings.
		this( new AppliedValueSettings(), true, DEFAULT_SCOPE, DEFAULT_BLOCK_SIZE, false );
	}

	public DeduplicationSettings( AppliedValueSettings key, boolean enable, FileScope scope, int blockSize, boolean skip )
	{
		super( DeduplicationSettings.class.getName(), enable, scope, blockSize, skip, true, true );
		// The key is added directly with addSubKey instead of through setAppliedValueSettings, so
		// that setter's null handling does not apply here.
		addSubKey( key, false );
	}

	//************************************************
	// AbstractSettings
	//************************************************

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		List listChild = getSubKeys( AppliedValueSettings.class );
		// When no applied-value sub-key exists, a new default is returned without being stored.
		return (AppliedValueSettings) ( !listChild.isEmpty() ? listChild.get( 0 ) : new AppliedValueSettings() );
	}

	@Override
	public void setAppliedValueSettings( AppliedValueSettings valXXX )
	{
		// Unlike the command and destination settings, null here removes every
		// AppliedValueSettings sub-key, after which the getter returns a fresh default.
		if( valXXX == null ) {
			removeSubKeys( AppliedValueSettings.class );
		}
		else {
			setSubKey( valXXX );
		}
	}

	@Override
	public Key convert2Key()
	{
		return this;
	}

	//************************************************
	// com.ixdaria.obx.cxp.cloud.DeduplicationSettings
	//************************************************

	@Override
	public boolean equals( Object o )
	{
		if( !( o instanceof DeduplicationSettings ) ) {
			return false;
		}

		// The inherited deduplication fields are compared first, and the applied-value settings
		// are compared only when those match.
		if( !super.equals( o ) ) {
			return false;
		}
		DeduplicationSettings keyXXX = (DeduplicationSettings) o;
		if( !isEqual( getAppliedValueSettings(), keyXXX.getAppliedValueSettings() ) ) {
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( super.toString() );
		sb.append( ", Applied Modules = [" ).append( toString( getAppliedValueSettings() ) ).append( "]" );
		return sb.toString();
	}

	@Override
	public DeduplicationSettings clone()
	{
		return (DeduplicationSettings) this.clone( new DeduplicationSettings() );
	}

	@Override
	public DeduplicationSettings copy( IKey key )
	{
		// A null key yields a clone, and a key of another type is refused before super.copy runs.
		if( key == null ) {
			return this.clone();
		}

		if( !( key instanceof DeduplicationSettings ) ) {
			throw new IllegalArgumentException( "[DeduplicationSettings.copy] Incompatible type, DeduplicationSettings object is required." );
		}

		return (DeduplicationSettings) super.copy( key );
	}

	@Override
	public String getID()
	{
		return super.getID();
	}
}
