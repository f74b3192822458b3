/*
 * Base class for a cache backed by one file. The constructor deletes any existing file, creates
 * the parent directory if needed and opens a new CacheFileFactory on the file. destroy closes that
 * store and logs failures under the subclass's storeName.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;

/**
 * 仓库实现的抽象类
 */
public abstract class CacheStore
{

    protected PstItemSource logger;

    protected File         dir;

    protected CacheFileFactory      store;

    protected CacheStore(PstItemSource logger, File file)
    {
        this.logger = logger;

        // Because the old file is deleted, rows from an earlier run are never reopened.
        if (FileUtil.exists(file))
        {
            FileUtil.delete(file);
        }

        this.dir = file.getParentFile();

        if (!FileUtil.exists(dir))
        {
            FileUtil.mkdirs(dir);
        }

        this.store = CacheFileFactory.open(file);
    }

    /**
     * 存储器名称
     * 
     * @return 存储器名称
     */
    protected abstract String storeName();

    /**
     * 销毁
     */
    public void destroy()
    {
        try
        {
            store.close();
        }
        catch (Throwable t)
        {
            logger.error("[" + storeName() + ".destroy] Fail to close store", t);
        }
    }

}
