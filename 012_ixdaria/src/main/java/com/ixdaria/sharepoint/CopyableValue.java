/*
 * A RemoteFile subclass that carries one extra value. copyValue, duplicate and copy each build a
 * new instance through the copy constructor, which shares the same value object rather than
 * cloning it.
 */
package com.ixdaria.sharepoint;

public class CopyableValue extends RemoteFile {

    private Object value = null;

    public CopyableValue()
    {
        super();
    }

    public CopyableValue(CopyableValue cv)
    {
        super(cv);
        this.value = cv.value;
    }

    public CopyableValue copyValue()
    {
        return new CopyableValue(this);
    }

    @Override
    public RemoteFile duplicate()
    {
        return copyValue();
    }

    @Override
    public Object copy()
    {
        return copyValue();
    }

}
