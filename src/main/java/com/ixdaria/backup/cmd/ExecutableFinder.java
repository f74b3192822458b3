/*
 * Locates a home directory by running find for a file name and taking the first match that sits in
 * a bin directory. The result is left in home, which stays null when nothing matches.
 */
package com.ixdaria.backup.cmd;

import java.io.File;
import java.io.IOException;

class ExecutableFinder
{
    File home = null;
    
    ExecutableFinder( String fileName, String root ) throws IOException, InterruptedException
    {
        if( root == null || "".equals( root ) )
        {
            root = "/";
        }
        
        String[] find;
        
        // -iname makes find match the name case-insensitively, in line with the case-insensitive
        // suffix check below.
        find = new String[] { "find", root, "-iname", fileName };
        
        CommandOutput output = execute( find, null, null, "ExecutableFinder ('" + fileName + "' - '" + root + "')" );
        
        for( String line : output.getLines() )
        {
            // Keeps only lines that end with the name. regionMatches returns false for lines
            // shorter than the name, because the offset becomes negative.
            if( !line.regionMatches( true, line.length() - fileName.length(), fileName, 0, fileName.length() ) )
            {
                continue;
            }
            
            line = line.trim();
            
            File binDir = new File( line ).getParentFile();
            
            if( binDir != null && "bin".equalsIgnoreCase( binDir.getName() ) )
            {
                File homeDir = binDir.getParentFile();
                
                // A bin directory inside client is stepped over: /opt/tb/client/bin/tbsql gives
                // /opt/tb, and /opt/tb/bin/tbsql also gives /opt/tb.
                if( homeDir != null && "client".equalsIgnoreCase( homeDir.getName() ) )
                {
                    homeDir = homeDir.getParentFile();
                }
                
                this.home = homeDir;
                
                break;
            }
        }
    }
    
    private static CommandOutput execute( String[] command, String[] envVar, File workingDir, String name )
        throws IOException, InterruptedException
    {
        CommandOutput output = ExternalCommandRunner.execute( command, envVar, workingDir, true );
        
        return output;
    }
}
