package com.ixdaria.sharepoint;

/**
 * PathInfo: Holds just a path attribute
 *
 */
public class PathInfo
    implements BackupEntry
{

    private String path;

    public PathInfo()
    {
    }

    public PathInfo( String spath )
    {
        path = spath;
    }

    public PathInfo( PathInfo other )
    {
        this( other.path );
    }

    public String getPath()
    {
        return path;
    }

    /**
     * Only another PathInfo can be compared; any other type throws, while equals returns false. A null
     * path throws as well.
     */
    @Override
    public int compareTo( Object other )
    {
        if( this == other )
        {
            return 0;
        }
        if( !( other instanceof PathInfo ) )
        {
            throw new RuntimeException( "[PathInfo.compareTo] other is not of PathInfo type!" );
        }
        PathInfo oPathInfo = ( PathInfo ) other;
        return path.compareTo( oPathInfo.path );
    }

    @Override
    public boolean equals( Object other )
    {
        // equals is overridden together with hashCode, so equal paths hash alike.
        if( !( other instanceof PathInfo ) )
        {
            return false;
        }
        return ( compareTo( other ) == 0 );
    }

    @Override
    public int hashCode()
    {
        return ( path == null ) ? 0 : path.hashCode();
    }

    @Override
    public Object clone()
    {
        return new PathInfo( this );
    }

    @Override
    public String toString()
    {
        return "[PathInfo][sPath=" + path + "]";
    }
}
