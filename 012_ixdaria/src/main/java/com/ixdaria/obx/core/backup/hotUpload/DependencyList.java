/*
 * Builds list instances from a cache-file factory with false as GoodList's third argument; the
 * static factory names each one "dependency_" plus GoodList's next shared counter value and
 * rethrows any failure as a RuntimeException carrying only the message.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.CacheFileFactory;

import java.sql.SQLException;

public class DependencyList
extends GoodList
{
    public DependencyList(CacheFileFactory factory, String name)
            throws SQLException
    {
        super(factory, name, false);
    }

    public static DependencyList createDependencyList(CacheFileFactory cacheFactory)
    {
        try
        {
            String name = "dependency_" + GoodList.counter.getAndIncrement();

            return new DependencyList(cacheFactory, name);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }
}
