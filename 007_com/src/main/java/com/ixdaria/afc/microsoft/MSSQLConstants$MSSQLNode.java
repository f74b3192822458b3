/*
 * Represents a SQL Server component node whose inherited name holds a URL-encoded path. The
 * display accessors decode that name each time they are read, and a recovery model string is kept
 * alongside it.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic$ComponentNode;

public class MSSQLConstants$MSSQLNode extends IVSSBasic$ComponentNode
{
    
    /**
     * Starts empty, so getRecoveryModel returns an empty string, not null, until setRecoveryModel
     * is called.
     */
    private String recoveryModel = "";
    
    public MSSQLConstants$MSSQLNode( String sType, String sName, String sDisplayName, String sOwner )
    {
        super(sType,sName,sDisplayName,sOwner);
    }
    
    @Override
    public String getDisplayName()
    {
        return UrlEncoder.decode(FileUtil.getFileName(name));
    }
    
    @Override
    public String getDisplayPath()
    {
        return UrlEncoder.decode(name);
    }
    
    public String getRecoveryModel()
    { 
        return recoveryModel;
    }
    
    public void setRecoveryModel( String mRecoveryModel ) 
    {
        this.recoveryModel = mRecoveryModel;
    } 
} //MSSQLNode
