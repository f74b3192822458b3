/*
 * Named logger that is always disabled and reports a null log name.
 */
package com.ixdaria.sharepoint;

class NullEntryNode extends AbstractLogger
{

    NullEntryNode(String name)
    {
        super(name);
    }

    @Override
    public boolean isEnabled()
    {
        return false;
    }

    @Override
    public String getLogName()
    {
        return null;
    }

}
