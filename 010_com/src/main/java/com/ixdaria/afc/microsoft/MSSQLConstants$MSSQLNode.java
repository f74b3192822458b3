package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.VSSComponentNode;

public class MSSQLConstants$MSSQLNode extends VSSComponentNode
{
    /**
     * Starts as "" until setRecoveryModel is called, so it is never null unless null is passed in.
     */
    private String recoveryModel = "";

    /**
     * Constructor
     *
     * @param type
     * @param name
     * @param displayName
     * @param extType
     */
    public MSSQLConstants$MSSQLNode(String type, String name, String displayName, String extType)
    {
        super(type, name, displayName, extType);
    }

    /**
     * Returns the decoded last part of the node name
     *
     * @return name UrlDecode
     */
    @Override
    public String getDisplayName()
    {
        return UrlEncoder.decode(FileUtil.d(name));
    }

    /**
     * Returns the decoded node name
     *
     * @return name UrlDecode
     */
    @Override
    public String getDisplayPath()
    {
        return UrlEncoder.decode(name);
    }

    /**
     * Get the recovery model
     *
     * @return
     */
    public String getRecoveryModel()
    {
        return recoveryModel;
    }

    /**
     * Set the recovery model
     *
     * @param recoveryModel
     */
    public void setRecoveryModel(String recoveryModel)
    {
        this.recoveryModel = recoveryModel;
    }
}
