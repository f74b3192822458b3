/*
 * General Microsoft 365 include filter holding an entry, a file or folder path and a pattern list.
 * All public constructors funnel into the protected one, which passes fixed flag values to
 * M365Filter. Debug output turns on through AbstractFilter.DEBUG or a system property. Equality,
 * clone and copy accept only this type.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.setting.Key2;

import java.util.List;

public class M365IncludeFilter extends M365Filter
{
    /**
     * Read once at class load, comparing the property case-insensitively with "true", so changing
     * the property later has no effect.
     */
    public static final boolean debugEnabled3 =
            AbstractFilter.DEBUG || "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.obx.cxp.cloud.M365IncludeFilter.debug" ) );

    public M365IncludeFilter()
    {
        // All fields are null; this instance serves as the blank target of clone.
        this( null, null, null, null, null, null );
    }

    public M365IncludeFilter( String sFilterName, String sUserId, String sSelectedUserName, String sEntry,
                              String sFileFolderPath, List<Pattern> patternList )
    {
        // Generates a fresh ID before delegating to the ID-taking constructor.
        this( generateID(), sFilterName, sUserId, sSelectedUserName, sEntry, sFileFolderPath, patternList );
    }

    public M365IncludeFilter( String sID, String sFilterName, String sUserId, String sSelectedUserName, String sEntry,
                              String sFileFolderPath, List<Pattern> patternList )
    {
        this( "com.ixdaria.obx.cxp.cloud.M365IncludeFilter", sID, sFilterName, sUserId, sSelectedUserName, sEntry,
              sFileFolderPath, patternList );
    }

    protected M365IncludeFilter( String sClassName, String sID, String sFilterName, String sUserId,
                                 String sSelectedUserName, String sEntry, String sFileFolderPath,
                                 List<Pattern> patternList )
    {
        super( sClassName, sID, sFilterName, sUserId, sSelectedUserName, sEntry, sFileFolderPath, true, true, true,
               false, patternList );
    }

    @Override
    protected String getClassName()
    {
        return "M365IncludeFilter";
    }

    @Override
    protected boolean isDebug()
    {
        return debugEnabled3 || super.isDebug();
    }

    @Override
    public boolean equals( Object obj )
    {
        if ( !( obj instanceof M365IncludeFilter ) )
        {
            return false;
        }

        return super.equals( obj );
    }

    @Override
    public M365IncludeFilter clone()
    {
        return ( M365IncludeFilter ) clone( new M365IncludeFilter() );
    }

    @Override
    public M365IncludeFilter copy( Key2 aKey2 )
    {
        if ( aKey2 == null )
        {
            return clone();
        }

        // Checking the type before the cast means callers get an IllegalArgumentException instead
        // of a ClassCastException.
        if ( !( aKey2 instanceof M365IncludeFilter ) )
        {
            throw new IllegalArgumentException( "[M365IncludeFilter.copy] Incompatible type, " +
                                                "M365IncludeFilter object is required." );
        }

        return ( M365IncludeFilter ) copy( ( M365IncludeFilter ) aKey2 );
    }
}
