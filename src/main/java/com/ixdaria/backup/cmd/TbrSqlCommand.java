/*
 * Shell task that runs tbsql against a SQL file. It builds the command line
 * '<user>'/'<password>'@'<sid>' '@<canonical file path>' from the file manager, single-quoting
 * each part in the same way as NixTbrManager.quote.
 */
package com.ixdaria.backup.cmd;

import java.io.File;
import java.io.IOException;

public class TbrSqlCommand extends TbrCommand
{
    
    protected TbrSqlCommand( TiberoFileManager fileManager, String tibero, File workingDir, String command, File workingDir2, File sqlFile, String detail, String name ) throws IOException
    {
        super( fileManager, tibero, workingDir, command + " " + quote( fileManager.getUser() ) + "/" + quote( fileManager.getPassword() ) + "@" + quote( fileManager.getSid() ) + " " + quote( "@" + sqlFile.getCanonicalPath() ), workingDir2, detail, name );
    }
    
    private static String quote( String value )
    {
        return "'" + String.valueOf( value ).replace( "'", "'\\''" ) + "'";
    }
    
    @Override
    public String getDetail()
    {
        // Always reports "tbsql > ", whatever detail was passed.
        return "tbsql > ";
    }
    
}
