/*
 * Single-method callback contract; implementors do their work in execute.
 */
package com.ixdaria.sharepoint;

public interface Executable
{

    public abstract void execute();
}
