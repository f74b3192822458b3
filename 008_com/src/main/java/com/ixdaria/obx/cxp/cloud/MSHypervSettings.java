/*
 * Hyper-V settings that add nothing beyond a version to the shared application settings. Equality,
 * toString, clone and copy only restate the type. The no-argument constructor uses an empty
 * version and serves as the blank clone target.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.setting.Key2;

public class MSHypervSettings extends AbstractApplicationSettings
{
    public MSHypervSettings()
    {
        this( "" );
    }

    public MSHypervSettings( String sVersion )
    {
        this( "com.ixdaria.obx.cxp.cloud.MSHypervSettings", sVersion, false );
    }

    protected MSHypervSettings( String sClassName, String sVersion, boolean isCopyParentAttribs )
    {
        super( sClassName, isCopyParentAttribs );

        setVersion( sVersion );
    }

    @Override
    public boolean equals( Object obj )
    {
        // The type check keeps other AbstractApplicationSettings subclasses with the same parent
        // fields from comparing equal.
        if ( !( obj instanceof MSHypervSettings ) )
        {
            return false;
        }

        if ( !super.equals( obj ) )
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        return "Microsoft Hyper-V Settings: Version = " + getVersion();
    }

    @Override
    public MSHypervSettings clone()
    {
        return ( MSHypervSettings ) clone( new MSHypervSettings() );
    }

    @Override
    public MSHypervSettings copy( Key2 aKey2 )
    {
        if ( aKey2 == null )
        {
            return clone();
        }

        if ( !( aKey2 instanceof MSHypervSettings ) )
        {
            throw new IllegalArgumentException(
                "[MSHypervSettings.copy] Incompatible type, MSHypervSettings object is required." );
        }

        return copy( ( MSHypervSettings ) aKey2 );
    }

    public MSHypervSettings copy( MSHypervSettings aMSHypervSettings )
    {
        if ( aMSHypervSettings == null )
        {
            return clone();
        }

        super.copy( aMSHypervSettings );

        return aMSHypervSettings;
    }
}
