/*
 * One-way flag: it starts false and markDone sets it true.
 */
package com.ixdaria.cbs;

public class CompletionFlag
{
    private boolean done = false;

    public CompletionFlag()
    {
        done = false;
    }

    public void markDone()
    {
        done = true;
    }

}
