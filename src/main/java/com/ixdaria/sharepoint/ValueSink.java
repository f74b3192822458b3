/*
 * Abstract receiver that subclasses fill in with accept, taking one string value, and complete,
 * taking none.
 */
package com.ixdaria.sharepoint;

public abstract class ValueSink
{

    public abstract void accept(String value);
    public abstract void complete();

}
