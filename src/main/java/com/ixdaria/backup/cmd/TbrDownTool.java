/*
 * Tool entry for the tbdown executable under the given home.
 */
package com.ixdaria.backup.cmd;

public class TbrDownTool extends TbrTool
{
    protected TbrDownTool( String home ) throws Exception
    {
        super( home, "tbdown" );
    }
    
}
