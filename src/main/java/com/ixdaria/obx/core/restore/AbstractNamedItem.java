/*
 * Gives a named item whose identity is only its name: two items match when both extend this class
 * and their names compare equal through StringUtil.isEqual, even across subclasses, while validity
 * is fixed true and interrupt does nothing.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.NamedItem;
import com.ixdaria.afc.util.StringUtil;

public abstract class AbstractNamedItem implements NamedItem
{
    private final String name;

    public AbstractNamedItem(String pName)
    {
        name=pName;
    }

    @Override
    public boolean isSameAs(Interruptible pItem)
    {
        // An item of any other type never matches, even if its getName returns the same text.
        if (pItem instanceof AbstractNamedItem)
        {
            AbstractNamedItem rhs=(AbstractNamedItem) pItem;
            return StringUtil.isEqual(name, rhs.name);
        }
        else
        {
            return false;
        }
    }

    @Override
    public boolean isValid()
    {
        return true;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public void interrupt()
    {
    }
}
