/*
 * Parses a version string into four parts and compares versions by their dotted form. The
 * constructor runs normalize, then parse: normalize always yields four dot-separated parts,
 * padding with "x", and parse splits them into the fields. A null input leaves every part as "x",
 * so getDotted gives "x.x.x.x". differs returns false for a null argument.
 */
package com.ixdaria.sharepoint;

import java.util.StringTokenizer;

public class VersionId
{
    private String first  = "x";
    private String second = "x";
    private String third  = "x";
    private String fourth = "x";

    public VersionId( String aVer )
    {
        this.parse( this.normalize( aVer ) );
    }

    public String getDotted()
    {
        return this.first + "." + this.second + "." + this.third + "." + this.fourth;
    }

    public String getCompact()
    {
        return this.first + this.second + this.third + this.fourth;
    }

    public boolean differs( VersionId aVer )
    {
        return aVer != null && !com.ixdaria.ani.util.StringCompare.isEqual( aVer.getDotted(), this.getDotted() );
    }

    public boolean matches( String aVer, boolean aPartial )
    {
        return com.ixdaria.ani.util.StringCompare.isMatch( aVer, this.getDotted(), aPartial, true );
    }

    /**
     * Without a dot, each of the first four characters becomes one part, so "10" gives "1.0.x.x".
     * With dots, the tokens are lowercased and kept whole, so "8.5" gives "8.5.x.x".
     */
    private String normalize( String aVer )
    {
        if ( aVer == null )
        {
            return "";
        }
        int cnt = 0;
        String ver = "";
        if ( aVer.indexOf( "." ) == -1 )
        { // single digit, like 8, 9; or double digit, like 10, 90
            for ( int i = 0; i < aVer.length() && i < 4; i++ )
            {
                ver += ( ( i == 0 ) ? "" : "." ) + String.valueOf( aVer.charAt( i ) );
            }
            cnt = aVer.length();
        }
        else
        {
            StringTokenizer st = new StringTokenizer( aVer.toLowerCase(), "." );
            while ( st.hasMoreTokens() )
            {
                ver += ( ( cnt == 0 ) ? "" : "." ) + st.nextToken();
                ++cnt;
            }
        }
        // Pads up to four parts; an empty input has cnt 0 and becomes "x.x.x.x".
        for ( int i = cnt; i < 4; i++ )
        {
            ver += ( ( i == 0 ) ? "" : "." ) + "x";
        }
        return ver;
    }

    /**
     * Expects the normalized form with at least three dots; the empty string from a null input
     * skips parsing.
     */
    private void parse( String aVer )
    {
        if ( !"".equals( aVer ) )
        {
            this.first = aVer.substring( 0, aVer.indexOf( "." ) );
            aVer = aVer.substring( aVer.indexOf( "." ) + 1 );
            this.second = aVer.substring( 0, aVer.indexOf( "." ) );
            aVer = aVer.substring( aVer.indexOf( "." ) + 1 );
            this.third = aVer.substring( 0, aVer.indexOf( "." ) );
            aVer = aVer.substring( aVer.indexOf( "." ) + 1 );
            this.fourth = aVer.substring( 0 );
        }
    }
}
