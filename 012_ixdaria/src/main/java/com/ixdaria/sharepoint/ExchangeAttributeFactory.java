/*
 * Creates and copies ExchangeAttribute entries for a file attribute iterator tied to the Exchange
 * Online service type. Copies go through the ExchangeAttribute copy constructor. getInstance hands
 * out one shared default instance.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.CloudStorage;

public abstract class ExchangeAttributeFactory
    extends FileAttributeIterator
    implements ExchangeConstants2
{
    public static ExchangeAttributeFactory instance = null;

    /**
     * The first call creates the instance with an empty path, tracked and fetch-only off, and no
     * cache class. Later calls return that instance and ignore their manager argument.
     */
    public static ExchangeAttributeFactory getInstance(CloudStorage manager)
    {
        if(instance == null)
        {
            instance = new DefaultExchangeAttributeFactory("", manager, false, false, null);
        }

        return instance;
    }

    public ExchangeAttributeFactory(String path, CloudStorage manager, boolean tracked, boolean fetchOnly, Class cacheClass)
    {
        super(path, manager, tracked, fetchOnly, cacheClass, ExchangeOnlineManager.SERVICE_TYPE);
    }

    public ExchangeAttributeFactory(String prefix, String path, CloudStorage manager, boolean tracked, boolean fetchOnly, Class cacheClass)
    {
        super(prefix, path, manager, tracked, fetchOnly, cacheClass, ExchangeOnlineManager.SERVICE_TYPE);
    }

    public ExchangeAttributeFactory(String prefix, String path, String selectedPath, CloudStorage manager, Class cacheClass, boolean blnUpToDate, boolean tracked, TemporaryTable table, RowCursor cacheReader, boolean encrypted)
    {
        super(prefix, path, selectedPath, manager, cacheClass, blnUpToDate, tracked, table, cacheReader, encrypted);
    }

    public ExchangeAttribute copyOf(ExchangeAttribute ecao)
    {
        return new ExchangeAttribute(ecao);
    }

    @Override
    public RemoteFile copyEntry(RemoteFile ecao)
    {
        // Any entry that is not an ExchangeAttribute fails the cast with ClassCastException.
        return copyOf((ExchangeAttribute) ecao);
    }
}
