/*
 * Lists Tibero SIDs for one home in two ways. findSids reads database names from the tbdsn file
 * and keeps those that have a tip file. findInstalledSids scans ps -ef output for tbsvr processes
 * owned by the same user that owns tbboot. The tbboot tool is created on first use and reused
 * afterwards.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoCmdLineTool;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoSidFinder;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTbdsnFile;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTipFile;
import lombok.SneakyThrows;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class TbrInstanceLister extends TiberoSidFinder
{
    private String home;
    
    private TbrTool bootTool = null;
    
    public TbrInstanceLister( String home )
    {
        this.home = home;
    }
    
    @Override
    protected List< String > findSids() throws Exception
    {
        List< String > list = new LinkedList< String >();
        
        if( home == null )
        {
            throw new Exception( "Invalid Tibero Home Path" );
        }
        
        List< String > dbList = TiberoTbdsnFile.listDbNames( home );
        
        for( String db : dbList )
        {
            File file = TiberoTipFile.resolveFile( home, db );
            
            // Names without a tip file are dropped.
            if( !FileUtil.exists( file ) )
            {
                continue;
            }
            
            list.add( db );
        }
        
        return list;
    }
    
    @Override
    @SneakyThrows
    protected List< String > findInstalledSids()
    {
        List< String > list = new LinkedList< String >();
        
        // Both markers and each output line are upper-cased, so the match ignores case.
        final String pid = "tbsvr ".toUpperCase();
        
        final String sid = "-SVR_SID ".toUpperCase();
        
        String[] cmd = { "ps", "-ef" };
        
        if( bootTool == null )
        {
            if( home == null )
            {
                throw new Exception( "Invalid Tibero Home Path" );
            }
            
            bootTool = new TbrBootTool( home );
            
        }
        
        String owner = bootTool.owner;
        
        if( owner == null || "".equals( owner ) )
        {
            throw new Exception( "Invalid owner" );
        }
        
        int ret = TiberoCmdLineTool.execute( cmd, null, null, new JobListenerAdapter()
        {
            @Override
            public void onOutput( LogMessage2 msg )
            {
                Object msgObj = msg.getContent();
                
                if( msgObj instanceof String )
                {
                    String line = ( (String) msgObj ).trim();
                    
                    String output = line.toUpperCase();
                    
                    int tbsvrIdx = output.indexOf( pid );
                    
                    int sidIdx = output.indexOf( sid );
                    
                    // The SID marker must follow tbsvr on the line, as in "tibero 4242 1 0 ...
                    // tbsvr -t NORMAL -SVR_SID tb1".
                    if( tbsvrIdx >= 0 && sidIdx > tbsvrIdx )
                    {
                        String processOwner = null;
                        
                        // The first space-delimited token of a ps -ef line is the user. It is
                        // compared case-sensitively with the tbboot owner.
                        int tmp = output.indexOf( " " );
                        
                        if( tmp > 0 )
                        {
                            processOwner = line.substring( 0, tmp );
                        }
                        
                        if( processOwner != null && owner.equals( processOwner ) )
                        {
                            // Everything after "-SVR_SID " is taken as the SID, which gives "tb1"
                            // for the example above.
                            list.add( line.substring( sidIdx + sid.length() ) );
                            
                        }
                    }
                }
            }
            
        } );
        
        if( ret != 0 )
        {
            // A nonzero exit from ps discards any partial results.
            list.clear();
        }
        
        return list;
    }
}
