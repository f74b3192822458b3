/*
 * Tool entry for the tbsql executable under the given home.
 */
package com.ixdaria.backup.cmd;

public class TbrSqlTool extends TbrTool
{
    protected TbrSqlTool( String home ) throws Exception
    {
        super( home, "tbsql" );
    }
    
}
