package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.VssComponent;
import com.ixdaria.sharepoint.NameEncoder;

/**
 * Database component whose encoded names are built from name through NameEncoder. The file-name
 * form first passes through FileUtil.getWinSafeDirName.
 */
public class ComponentInfo extends VssComponent
{
    private String alias = "";

    public ComponentInfo(String title, String type, String iconId, String iconType)
    {
        super(title, type, iconId, iconType);
    }

    @Override
    public String getSafeName()
    {
        return NameEncoder.encode(FileUtil.getWinSafeDirName(name));
    }

    @Override
    public String getRawName()
    {
        return NameEncoder.encode(name);
    }

    public void setAlias(String alias)
    {
        this.alias = alias;
    }
}
