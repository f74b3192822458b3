/*
 * Tool entry for the tbboot executable under the given home.
 */
package com.ixdaria.backup.cmd;

public class TbrBootTool extends TbrTool
{
    protected TbrBootTool( String home ) throws Exception
    {
        super( home, "tbboot" );
    }
}
