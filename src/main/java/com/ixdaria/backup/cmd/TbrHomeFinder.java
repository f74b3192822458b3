/*
 * Finds the Tibero home on Unix-like systems and caches it in TbrHomeHolder. findHome first
 * returns the cached value and otherwise reads TB_HOME. When searching is allowed and TB_HOME is
 * unset, it runs find under each /home user directory and /root for tbsql, tbboot or tbdown.
 * setHome validates a candidate home by constructing every tool for it.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoHomeFinder;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoSettings2;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class TbrHomeFinder extends TiberoHomeFinder
{
    @Override
    protected String findHome( boolean allowSetEnvVar ) throws Exception
    {
        if( TbrHomeHolder.home != null && !"".equals( TbrHomeHolder.home ) )
        {
            return TbrHomeHolder.home;
        }
        
        String home = null;
        
        // Without allowSetEnvVar, this value is returned and cached as it is, even when null or
        // empty.
        home = System.getenv( "TB_HOME" );
        
        if( allowSetEnvVar )
        {
            try
            {
                File homeDir = null;
                
                // A set TB_HOME skips the search below and is only canonicalized.
                if( home != null && !"".equals( home ) )
                {
                    homeDir = new File( home );
                    
                }
                
                List< String > rootList = new LinkedList< String >();
                
                File rootFolder = new File( "/home" );
                File[] users = rootFolder.listFiles();
                if( users != null )
                {
                    for( File user : users )
                    {
                        if( user.isDirectory() )
                        {
                            rootList.add( user.getAbsolutePath() );
                        }
                    }
                }
                
                rootList.add( "/root" );
                
                // The search tries each directory under /home, then /root, looking for tbsql,
                // tbboot and tbdown in turn. Each try is a full find run, and the first hit ends
                // both loops.
                for( String root : rootList )
                {
                    if( homeDir != null )
                    {
                        break;
                    }
                    
                    for( String target : new String[] { "tbsql", "tbboot", "tbdown" } )
                    {
                        if( homeDir != null )
                        {
                            break;
                        }
                        
                        ExecutableFinder finder = new ExecutableFinder( target, root );
                        
                        homeDir = finder.home;
                    }
                }
                
                if( homeDir == null )
                {
                    throw new Exception( "'TB_HOME' is not defined" );
                }
                
                // The canonical form removes "." and ".." steps, so /opt/tb/bin/.. becomes
                // /opt/tb.
                home = homeDir.getCanonicalPath();
            }
            catch( Exception e )
            {
                if( TiberoSettings2.DEBUG )
                {
                    System.out.println( "[TiberoLinuxCmdLineTool.TbrHomeFinder.findTiberoHome] Invalid Tibero Home from ENV \"" + home + "\". Error=" + DebugLog.formatError( e, true ) );
                }
                
                // The exception is rethrown after optional debug output, so nothing is cached on
                // failure.
                throw e;
            }
            
        }
        
        // A null result is cached too, but the check above treats null as not cached, so the next
        // call looks again.
        TbrHomeHolder.home = home;
        
        return home;
    }
    
    @Override
    public void setHome( String home ) throws Exception
    {
        // constructing each tool checks that it exists and has an owner
        TbrSqlTool sqlTool = new TbrSqlTool( home );
        
        TbrBootTool bootTool = new TbrBootTool( home );
        
        TbrDownTool downTool = new TbrDownTool( home );
        
        
        // The tools are checked in the order tbsql, tbboot, tbdown, gen_tip.sh. The first one that
        // fails ends the method with its exception.
        GenTipTool genTipTool = new GenTipTool( home );
    }
    
}
