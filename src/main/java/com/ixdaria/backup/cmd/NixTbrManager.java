/*
 * Tibero manager for Unix-like systems that runs the Tibero command-line tools as shell script
 * tasks. createTool maps each EXEC_TYPE to a TbrTool subclass. Each command method fetches a tool
 * through getTool and requires it to be a TbrTool, so that the tool's file owner and location are
 * available. It then builds a TbrCommand or TbrSqlCommand from the tool's command line plus fixed
 * arguments, with this.dir as the working directory.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoCmdLineTool$TbrManager; // A.X -> the A$X files
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoCmdLineTool$TbrManager$EXEC_TYPE;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoCommandResult;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoSettings2;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoToolPath;
import com.ixdaria.cloudbacko.core.bset.tiberodb.Logger;
import com.ixdaria.cloudbacko.core.bset.tiberodb.ProcessKiller;
import com.ixdaria.core.ProjectInfo;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

public class NixTbrManager extends TiberoCmdLineTool$TbrManager
{
    public NixTbrManager( File winTemp, String tbrHome, String tbrSid )
    {
        super( getTempRoot(), tbrHome, tbrSid );
        
    }
    
    private static File getTempRoot()
    {
        // Falls back to /tmp when java.io.tmpdir is unset or empty. The folder is <tmp>/<edition
        // name>/_tbrdb as adjusted by TiberoSettings2.resolveDir, and it is created if missing.
        String tmp = System.getProperty( "java.io.tmpdir" );
        
        if( tmp == null || "".equals( tmp ) )
        {
            tmp = "/tmp";
        }
        
        File tmpDir = new File( tmp, ProjectInfo.getEdition().getName() );
        
        File tbrDir = TiberoSettings2.resolveDir( new File( tmpDir, "_tbrdb" ) );
        
        if( !FileUtil.exists( tbrDir ) )
        {
            FileUtil.mkdirs( tbrDir, true );
        }
        
        return tbrDir;
    }
    
    @Override
    public void init()
    {
        // Removes the whole directory tree, including any files left there by earlier commands.
        if( FileUtil.exists( this.dir ) )
        {
            FileUtil.deleteTree( this.dir );
        }
    }
    
    @Override
    protected TiberoToolPath createTool( TiberoCmdLineTool$TbrManager$EXEC_TYPE type ) throws Exception
    {
        // Each EXEC_TYPE gets a new tool bound to the current home. Constructing a tool fails if
        // its file's owner can't be read (see TbrTool).
        if( type == TiberoCmdLineTool$TbrManager$EXEC_TYPE.TBSQL )
        {
            return new TbrSqlTool( home );
        }
        else if( type == TiberoCmdLineTool$TbrManager$EXEC_TYPE.TBBOOT )
        {
            return new TbrBootTool( home );
        }
        else if( type == TiberoCmdLineTool$TbrManager$EXEC_TYPE.TBDOWN )
        {
            return new TbrDownTool( home );
        }
        else if( type == TiberoCmdLineTool$TbrManager$EXEC_TYPE.GENTIP )
        {
            return new GenTipTool( home );
        }
        else
        {
            // Any EXEC_TYPE without a tool mapping is rejected here.
            throw new Exception( "[TiberoLinuxCmdLineTool.TbrManager.createTool] Invalid tool" );
        }
    }
    
    @Override
    protected java.util.Collection< String > getLicenseLines() throws Exception
    {
        TiberoToolPath obj = getTool( TiberoCmdLineTool$TbrManager$EXEC_TYPE.TBBOOT );
        
        // Only a TbrTool carries the file owner, which is passed to the shell task.
        if( !( obj instanceof TbrTool ) )
        {
            throw new Exception( "NixExecutable is required" );
        }
        
        TbrTool tbrTool = (TbrTool) obj;
        
        // Runs tbboot with -l as a ShellScriptTask, passing home, sid, the tool owner, this.dir
        // and the tool location.
        ShellScriptTask task = new ShellScriptTask( this.home, this.sid, tbrTool.owner, this.dir, tbrTool.getFileName() + " -l", tbrTool.getLocation(), "LicenseInfo", "pinfo" );
        
        ProcessKiller.runCommandAsync( task.getArguments() );
        
        CommandOutput output = ExternalCommandRunner.execute( task.getArguments(), null, null, true ); // executeScript -> execute (runs and collects the output)
        
        task.isFinished();
        
        // A nonzero exit becomes an IOException carrying the command's error output. Otherwise
        // every output line is returned.
        if( output.getExitCode() != 0 )
        {
            throw new IOException( "Fail to get Tibero license info. " + output.getError() );
        }
        
        return output.getLines();
    }
    
    @Override
    public TiberoCommandResult startDatabase( TiberoFileManager fileManager, String command, String detail )
    {
        return null;
    }
    
    @Override
    public TiberoCommandResult stopDatabase( TiberoFileManager fileManager, String command, String detail )
    {
        return null;
    }
    
    @Override
    public TiberoCommandResult createDatabase( TiberoFileManager fileManager, String command, String detail ) throws Exception
    {
        TiberoToolPath obj = getTool( TiberoCmdLineTool$TbrManager$EXEC_TYPE.TBDOWN );
        
        if( !( obj instanceof TbrTool ) )
        {
            throw new Exception( "NixExecutable is required" );
        }
        
        TbrTool tbrTool = (TbrTool) obj;
        
        // Runs the tbdown tool with the extra argument array {"2"}.
        return new TbrCommand( fileManager, tbrTool.owner, this.dir, tbrTool.getFileName(), tbrTool.getLocation(), new String[] { "2" }, command, detail );
    }
    
    @Override
    public TiberoCommandResult dropDatabase( TiberoFileManager fileManager, String command, String detail ) throws Exception
    {
        TiberoToolPath obj = getTool( TiberoCmdLineTool$TbrManager$EXEC_TYPE.TBDOWN );
        
        if( !( obj instanceof TbrTool ) )
        {
            throw new Exception( "NixExecutable is required" );
        }
        
        TbrTool tbrTool = (TbrTool) obj;
        
        // Runs "tbdown clean" with a single empty extra argument.
        return new TbrCommand( fileManager, tbrTool.owner, this.dir, tbrTool.getFileName() + " clean", tbrTool.getLocation(), new String[] { "" }, command, detail );
    }
    
    @Override
    public TiberoCommandResult startListener( TiberoFileManager fileManager, String command, String detail ) throws Exception
    {
        TiberoToolPath obj = getTool( TiberoCmdLineTool$TbrManager$EXEC_TYPE.TBBOOT );
        
        if( !( obj instanceof TbrTool ) )
        {
            throw new Exception( "NixExecutable is required" );
        }
        
        TbrTool tbrTool = (TbrTool) obj;
        
        // Runs tbboot with "-t nomount".
        return new TbrCommand( fileManager, tbrTool.owner, this.dir, tbrTool.getFileName() + " -t nomount", tbrTool.getLocation(), command, detail );
    }
    
    @Override
    public TiberoCommandResult stopListener( TiberoFileManager fileManager, String command, String detail ) throws Exception
    {
        TiberoToolPath obj = getTool( TiberoCmdLineTool$TbrManager$EXEC_TYPE.GENTIP );
        
        if( !( obj instanceof TbrTool ) )
        {
            throw new Exception( "NixExecutable is required" );
        }
        
        TbrTool tbrTool = (TbrTool) obj;
        
        // Runs gen_tip.sh with -s and the file manager's SID, quoted for the shell. The anonymous
        // subclass makes isAvailable report false.
        return new TbrCommand( fileManager, tbrTool.owner, this.dir, tbrTool.getFileName() + " -s " + quote( fileManager.getSid() ), tbrTool.getLocation(), command, detail )
        {
            @Override
            public boolean isAvailable()
            {
                return false;
            }
        };
    }
    
    @Override
    public TiberoCommandResult runSqlScript( TiberoFileManager fileManager, String command, String detail ) throws Exception
    {
        TiberoToolPath obj = getTool( TiberoCmdLineTool$TbrManager$EXEC_TYPE.TBBOOT );
        
        if( !( obj instanceof TbrTool ) )
        {
            throw new Exception( "NixExecutable is required" );
        }
        
        TbrTool tbrTool = (TbrTool) obj;
        
        // Runs tbboot with "-t mount".
        return new TbrCommand( fileManager, tbrTool.owner, this.dir, tbrTool.getFileName() + " -t mount", tbrTool.getLocation(), command, detail );
    }
    
    @Override
    public TiberoCommandResult backupDatabase( TiberoFileManager fileManager, File sqlFile, String command, String detail, Logger logger ) throws Exception
    {
        TiberoToolPath obj = getTool( TiberoCmdLineTool$TbrManager$EXEC_TYPE.TBSQL );
        
        if( !( obj instanceof TbrTool ) )
        {
            throw new Exception( "NixExecutable is required" );
        }
        
        TbrTool tbrTool = (TbrTool) obj;
        
        // Builds a tbsql run of sqlFile. TbrSqlCommand adds the connect string and the file
        // argument.
        return new TbrSqlCommand( fileManager, tbrTool.owner, this.dir, tbrTool.getFileName(), tbrTool.getLocation(), sqlFile, command, detail );
        
    }
    
    /**
     * Wraps the value in single quotes and replaces each quote inside it with '\'' so that the
     * shell reads it as one literal word: ab'c becomes 'ab'\''c'. Through String.valueOf, null
     * becomes 'null'.
     */
    private static String quote( String value )
    {
        return "'" + String.valueOf( value ).replace( "'", "'\\''" ) + "'";
    }
    
}
