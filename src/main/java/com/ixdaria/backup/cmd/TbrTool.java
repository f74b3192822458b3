/*
 * Base for Tibero tool entries that also records the operating-system owner of the tool file.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoToolPath;

import java.io.File;

public abstract class TbrTool extends TiberoToolPath
{
    protected String owner;
    
    protected TbrTool( String home, String fileName ) throws Exception
    {
        super( home, fileName );
        
        String path = new File( location, fileName ).getCanonicalPath();
        
        // Files.getOwner throws when the file is missing, so constructing a tool also requires
        // that the file exists. TbrInstanceLister uses the owner to filter ps output.
        path = java.nio.file.Files.getOwner( java.nio.file.Paths.get( path ) ).getName();
        
        this.owner = path;
        
        if( this.owner == null || "".equals( this.owner ) )
        {
            throw new Exception( "Invalid owner for '" + fileName + "'" );
        }
    }
}
