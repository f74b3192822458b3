/*
 * Abstract pair of operations: report an integer progress value and accept a status text.
 */
package com.ixdaria.sharepoint;

public abstract class ProgressReporter
{
    public abstract int getProgress();

    public abstract void setStatus(String s);
}
