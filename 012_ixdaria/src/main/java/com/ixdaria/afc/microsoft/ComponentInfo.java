package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.DatabaseComponent;
import com.ixdaria.sharepoint.NameEncoder;

/**
 * Database component whose encoded names are built from name through NameEncoder. The file-name
 * form first passes through FileUtil.toFileName.
 */
public class ComponentInfo extends DatabaseComponent
{
    private String alias = "";

    public ComponentInfo(String title, String type, String iconId, String iconType)
    {
        super(title, type, iconId, iconType);
    }

    @Override
    public String getEncodedFileName()
    {
        return NameEncoder.encode(FileUtil.toFileName(name));
    }

    @Override
    public String getEncodedName()
    {
        return NameEncoder.encode(name);
    }

    public void setAlias(String alias)
    {
        this.alias = alias;
    }
}
