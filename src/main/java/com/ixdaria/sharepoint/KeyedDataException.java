/*
 * DataException that holds an object passed in when it is created.
 */
package com.ixdaria.sharepoint;

public class KeyedDataException extends DataException
{
    private Object data ;

    public KeyedDataException( Object data )
    {
        super();
        this.data = data;
    }
}
