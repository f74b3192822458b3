/*
 * A site-wide cache in one store file, with tables for sites, folders, list field mappings and
 * list dependency info. It also keeps one ListCache per list id, created on demand in the same
 * directory. Field mapping rows are keyed by the list id and field name joined with an underscore.
 * destroy first destroys every list cache, logging failures and carrying on, then drops its own
 * tables and closes the store.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 仓库缓存类
 */
public class SiteCache
    extends CacheStore
{

    private CacheTable siteTable;

    private CacheTable siteAuxTable;

    private CacheTable folderTable;

    private CacheTable itemTable;

    private CacheTable itemAuxTable;

    private CacheTable listInfoTable;

    /**
     * Maps list ids to the ListCache instances created by getListCache. In the code shown, only
     * removeListCache and destroy take entries out.
     */
    private Map listCaches = new HashMap();

    public SiteCache(PstItemSource logger, File file)
    {
        super(logger, file);
    }

    /**
     * 存储器名称
     * 
     * @return 存储器名称
     */
    @Override
    protected String storeName()
    {
        return "SiteCache";
    }

    /**
     * 销毁
     */
    @Override
    public void destroy()
    {
        for (Iterator iterator = listCaches.values().iterator(); iterator.hasNext();)
        {
            try
            {
                ((ListCache)iterator.next()).destroy();
            }
            catch (Throwable ta)
            {
                logger.error("[" + storeName() + ".destroy] Fail to destroy SharedListInfo", ta);
            }
        }
        // The map is cleared only after every cache has been destroyed, so a later getListCache
        // would create new ones.
        listCaches.clear();
        siteTable.dropTable(logger);
        siteAuxTable.dropTable(logger);
        folderTable.dropTable(logger);
        itemTable.dropTable(logger);
        itemAuxTable.dropTable(logger);
        listInfoTable.dropTable(logger);
        super.destroy();
    }

    /**
     * 获取站点信息对象
     * 
     * @param id 站点标识
     * @return 站点信息对象
     */
    public SiteInfo getSite(String id)
    {
        return (SiteInfo)siteTable.getRecord(new SiteInfo(id, "", null, null));
    }

    /**
     * 根据标识获取文件夹
     * 
     * @param folderId 文件夹标识符
     * @return SiteListInfo 站点列表数据
     */
    public SiteListInfo getFolder(String folderId)
    {
        return (SiteListInfo)folderTable.getRecord(new SiteListInfo(folderId, ""));
    }

    /**
     * 获取列表字段的站点信息
     * 
     * @param listId    列表ID
     * @param fieldName 字段名
     * @return site 站点列表数据
     */
    public SiteListFieldInfo getItem(String listId, String fieldName)
    {
        // For listId "L1" and field "Title", the key is "L1_Title". A null listId becomes "null"
        // through String.valueOf.
        return (SiteListFieldInfo)itemTable.getRecord(new SiteListFieldInfo((new StringBuilder(String.valueOf(listId))).append("_").append(fieldName).toString(), "", ""));
    }

    /**
     * 添加新旧字段选项映射对象
     * <p>
     * 映射的新旧字段名称分别为 listId_option1Name 和 listId_option2Name
     * </p>
     * 
     * @param listId       列表标识
     * @param fieldOption1 字段选项对象1
     * @param fieldOption2 字段选项对象2
     * @param mappedTo     是否添加映射
     */
    public void addItems(String listId, FieldOptions fieldOption1, FieldOptions fieldOption2, boolean mappedTo)
    {

        // Nothing is stored when mappedTo is false.
        if (!mappedTo)
        {
            return;
        }

        // Only fields that are not system fields, judged by type and group, and for which
        // SharePointFieldElement.hasValue is false are mapped.
        if (!FieldOptions.isSystemField(fieldOption1.getType(), fieldOption1.getGroup()) && !SharePointFieldElement.hasValue(fieldOption1))
        {
            // One row is stored per old name, internal and display, and both point to the second
            // option's names. For list "L1" with old names "Col1" and "Column 1", the keys are
            // "L1_Col1" and "L1_Column 1".
            itemTable.addRecords(
                new SiteListFieldInfo[] { new SiteListFieldInfo((new StringBuilder(String.valueOf(listId))).append("_")
                                                                                                           .append(fieldOption1.getInternalName())
                                                                                                           .toString(),
                                                                fieldOption2.getInternalName(),
                                                                fieldOption2.getDisplayName()),
                                          new SiteListFieldInfo((new StringBuilder(String.valueOf(listId))).append("_")
                                                                                                           .append(fieldOption1.getDisplayName())
                                                                                                           .toString(),
                                                                fieldOption2.getInternalName(),
                                                                fieldOption2.getDisplayName()) });
        }
    }

    /**
     * 获取 Sharepoint 列表信息
     * 
     * @param listId 列表标识
     * @return SharePoint 依赖关系的列表数据
     */
    public SiteListDependencyInfo getListInfo(String listId)
    {
        // Only the list id is set in the probe; the other fields are nulls, an empty string and
        // false.
        return (SiteListDependencyInfo)listInfoTable.getRecord(new SiteListDependencyInfo(listId, null, null, null, null, null, "", false, false));
    }

    /**
     * 获取缓存
     * <p>
     * 获取 SharePoint 列表的缓存，如果不存在则创建一个新的列表缓存，并放回到缓存列表中
     * </p>
     * 
     * @param id 列表的标识符
     * @return listCache
     */
    public ListCache getListCache(String id)
    {
        ListCache listCache = (ListCache)listCaches.get(id);
        if (listCache != null)
        {
            return listCache;
        }
        else
        {
            // A new cache creates its file from the id plus "info.spo" in this store's directory,
            // replacing any earlier file of that name.
            listCache = new ListCache(logger, dir, id);
            listCaches.put(id, listCache);
            return listCache;
        }
    }

    /**
     * 移除列表缓存
     * 
     * @param listId 列表缓存唯一标识
     */
    public void removeListCache(String listId)
    {
        ListCache listCache = (ListCache)listCaches.remove(listId);
        if (listCache != null)
        {
            // The removed cache's tables are dropped and its store closed. An unknown id does
            // nothing.
            listCache.destroy();
        }
    }

}
