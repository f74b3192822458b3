/*
 * Row cursor with no rows: hasNext is always false and next returns null. close, release and
 * remove do nothing, and the constructor ignores its table.
 */
package com.ixdaria.sharepoint;

class EmptyIterator implements RowCursor
{
    EmptyIterator( TemporaryTable table )
    {
        // Do Nothing
    }

    @Override
    public void close()
    {
        // Nothing to do
    }

    @Override
    public void release()
    {
        // Nothing to do
    }

    @Override
    public boolean hasNext()
    {
        return false;
    }

    public SortKey currentValue()
    {
        return null;
    }

    @Override
    public void remove()
    {
        // Do Nothing
    }

    @Override
    public Object next()
    {
        return currentValue();
    }
}
