/*
 * Abstract base for result nodes that only records the owning list, leaving type, path and
 * directory flag to subclasses.
 */
package com.ixdaria.afc.microsoft;

public abstract class ExMessageNodes$Node
{
    final ExMessageNodes queue;

    public ExMessageNodes$Node(ExMessageNodes queue)
    {
        this.queue = queue;
    }

    public abstract String getType();
    //get path or name
    public abstract String getPath();
    public abstract boolean isDir();
}
