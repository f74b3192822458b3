/*
 * Task that does nothing when run and returns null, shared as NoOpCallBase.NO_OP.
 */
package com.ixdaria.cloud;

final class NoOpCall extends NoOpCallBase
{
    public Void execute()
    {
        return null;
    }

    @Override
    public Object call()
    {
        return execute();
    }
}
