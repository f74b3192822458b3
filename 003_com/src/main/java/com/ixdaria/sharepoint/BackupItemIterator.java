/*
 * Turns an iterator of BackupFile2 entries into one that hands out ParticipantNode wrappers,
 * building a new node on each call and, when a template node was given, making it each node's
 * parent. Disposal is passed on to the wrapped iterator only if that iterator is itself
 * Disposable.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.Disposable;

import java.util.Iterator;

public class BackupItemIterator
        implements Disposable, Iterator
{
    private Iterator delegate;
    private ParticipantNode template;

    protected BackupItemIterator(Iterator delegate, ParticipantNode template)
    {
        this.delegate = delegate;
        this.template = template;
    }

    @Override
    public boolean hasNext()
    {
        return delegate.hasNext();
    }

    public ParticipantNode nextItem()
    {
        // The delegate must yield BackupFile2 elements, because anything else fails this cast.
        BackupFile2 file = (BackupFile2) delegate.next();

        ParticipantNode parent = new ParticipantNode(file);

        if (template != null)
        {
            parent.setParent(template);
        }

        return parent;
    }

    @Override
    public void dispose()
    {
        if (delegate instanceof Disposable)
        {
            ((Disposable) delegate).dispose();
        }
    }

    @Override
    public Object next()
    {
        return nextItem();
    }
}
