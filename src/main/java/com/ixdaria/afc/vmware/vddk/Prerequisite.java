/*
 * Abstract load-time requirement; check throws VcRedistException when unmet, and
 * VddkLibraryInfo.checkPrerequisites runs each in turn.
 */
package com.ixdaria.afc.vmware.vddk;

public abstract class Prerequisite
{
    protected Prerequisite()
    {
    }

    protected abstract void check() throws VcRedistException;
}
