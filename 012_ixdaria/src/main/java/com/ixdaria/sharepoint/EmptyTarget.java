/*
 * A logger target with nothing behind it: isAvailable always answers false and getValue always
 * answers null.
 */
package com.ixdaria.sharepoint;

class EmptyTarget
    extends AbstractLogger
{

    EmptyTarget(String accountName)
    {
        super(accountName);
    }

    @Override
    public boolean isAvailable()
    {
        return false;
    }

    @Override
    public String getValue()
    {
        return null;
    }
}
