/*
 * Pairs an object path, kept as the name, with the key path S3CompatibleManager.toKeyPath derives
 * from it, kept as the value; getKeyPath returns that value and equality compares names only.
 */
package com.ixdaria.afc.cloud.s3compatible;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.util.StringUtil;

public class ObjectKey extends OptionItem
{
    public ObjectKey(String sPath)
    {
        super(sPath, S3CompatibleManager.toKeyPath(sPath));
    }

    public String getKeyPath()
    {
        return getValue();
    }

    @Override
    public boolean equals(Object other)
    {
        if (other instanceof ObjectKey)
        {
            return StringUtil.isEqual(getName(), ((ObjectKey) other).getName());
        }
        return false;
    }
}
