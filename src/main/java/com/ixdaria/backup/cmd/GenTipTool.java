/*
 * Tool entry for the gen_tip.sh script, whose command line runs it through sh.
 */
package com.ixdaria.backup.cmd;

public class GenTipTool extends TbrTool
{
    protected GenTipTool( String home ) throws Exception
    {
        super( home, "gen_tip.sh" );
    }
    
    @Override
    public String getFileName()
    {
        return "sh " + fileName;
    }
    
}
