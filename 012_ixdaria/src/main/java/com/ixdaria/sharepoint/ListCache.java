/*
 * A per-list cache with fourteen CacheTables in one store file, named after the list id with
 * "info.spo" appended. A lookup builds a probe record that carries only the key and returns the
 * matching row. While a table has had no insert, it returns null. destroy drops every table and
 * then closes the store. Each field mapping is stored twice, once under the old internal name and
 * once under the old display name, so either name finds the new field.
 */
package com.ixdaria.sharepoint;

import java.io.File;

/**
 * List 缓存，提高数据读取效率
 */
public class ListCache
    extends CacheStore
{

    /**
     * These initializers run after the CacheStore constructor, so store is already open when each
     * table is built.
     */
    private CacheTable listViewTable      = new CacheTable(store, ListViewInfo.class,       "ListViewInfo");

    private CacheTable contentTypeTable   = new CacheTable(store, ContentTypeInfo.class,    "ListContentTypeInfo");

    private CacheTable fieldTable         = new CacheTable(store, FieldInfo.class,          "ListFieldInfo");

    private CacheTable itemTable          = new CacheTable(store, ItemInfo.class,           "ListItemInfo");

    private CacheTable relPathTable       = new CacheTable(store, RelPathInfo.class,        "ListRelPathInfo");

    /**
     * This uses its own table name, apart from relPathTable.
     */
    private CacheTable altRelPathTable    = new CacheTable(store, RelPathInfo.class,        "ListAltRelPathInfo");

    private CacheTable checkOutUserTable  = new CacheTable(store, CheckOutUserInfo.class,   "ListItemCheckOutUserInfo");

    private CacheTable depcyTable         = new CacheTable(store, ItemDependencyInfo.class, "ListItemDepcyInfo");

    private CacheTable titleToIdTable     = new CacheTable(store, TitleToIdInfo.class,      "ListItemTitleToIdInfo");

    private CacheTable knownNullTable     = new CacheTable(store, KnownNullFieldInfo.class, "ListKnownNullFieldValueInfo");

    private CacheTable readOnlyFieldTable = new CacheTable(store, ModifiedReadOnlyFieldInfo.class, "ListModifiedReadOnlyFieldInfo");

    private CacheTable versionStatusTable = new CacheTable(store, DocumentVersionStatus.class,      "DocumentItemVersionStatus");

    private CacheTable fileDepcyTable     = new CacheTable(store, FileDependencyInfo.class,         "FileDepcyInfo");

    private CacheTable abnormalItemTable  = new CacheTable(store, AbnormalItem.class,                "AbnormalListItem");

    public ListCache(PstItemSource logger, File parentDir, String fileName)
    {
        // For fileName "L1", the store file is "L1info.spo" inside parentDir, and any earlier file
        // there is deleted first.
        super(logger, new File(parentDir, fileName + "info.spo"));
    }

    /**
     * 存储器名称
     * 
     * @return 存储器名称
     */
    @Override
    protected String storeName()
    {
        return "ListCache";
    }

    /**
     * 销毁
     */
    @Override
    public void destroy()
    {
        listViewTable.dropTable(logger);
        contentTypeTable.dropTable(logger);
        fieldTable.dropTable(logger);
        itemTable.dropTable(logger);
        relPathTable.dropTable(logger);
        altRelPathTable.dropTable(logger);
        checkOutUserTable.dropTable(logger);
        depcyTable.dropTable(logger);
        titleToIdTable.dropTable(logger);
        knownNullTable.dropTable(logger);
        readOnlyFieldTable.dropTable(logger);
        versionStatusTable.dropTable(logger);
        fileDepcyTable.dropTable(logger);
        abnormalItemTable.dropTable(logger);
        // The tables are dropped before the store that holds them is closed. A failed drop is
        // logged inside dropTable and does not stop the remaining drops.
        super.destroy();
    }

    /**
     * 获取内容类别的标识符
     * 
     * @param id 内容类别的标识符
     * @return 内容类别的信息
     */
    public ContentTypeInfo getContentType(String id)
    {
        // The probe carries only the id, and the two empty strings fill the other fields. A miss,
        // or an empty table, gives null.
        return (ContentTypeInfo)contentTypeTable.getRecord(new ContentTypeInfo(id, "", ""));
    }

    /**
     * 根据指定的字段名获取相应的字段信息
     * 
     * @param name 字段名
     * @return 相应的字段信息
     */
    public FieldInfo getField(String name)
    {
        return (FieldInfo)fieldTable.getRecord(new FieldInfo(name, "", ""));
    }

    /**
     * 添加新旧字段选项映射对象
     * <p>
     * 不论新旧字段选项名称，都映射到相同的名称
     * </p>
     * 
     * @param oldoFieldOption 旧字段选项对象
     * @param newFieldOption  新字段选项对象
     */
    public void addFieldMappings(FieldOptions oldoFieldOption, FieldOptions newFieldOption)
    {
        // Both rows point to the new option's internal and display names. A later getField with
        // either the old internal name or the old display name therefore returns the same mapping.
        // Both rows are inserted under one write lock.
        fieldTable.addRecords(
            new FieldInfo[] { new FieldInfo(oldoFieldOption.getInternalName(), newFieldOption.getInternalName(), newFieldOption.getDisplayName()),
                              new FieldInfo(oldoFieldOption.getDisplayName(), newFieldOption.getInternalName(), newFieldOption.getDisplayName()) });
    }

    /**
     * 获取修改只读字段的缓存信息
     * 
     * @return 迭代器，该处为缓存的修改只读字段信息列表
     */
    public RowCursor getModifiedReadOnlyFields()
    {
        // Returns an empty cursor until a modified read-only field row has been added.
        return readOnlyFieldTable.listRecords();
    }

    public boolean hasAbnormalItem(String itemPath)
    {
        return getAbnormalItem(itemPath) != null;
    }

    public AbnormalItem getAbnormalItem(String itemPath)
    {
        // Null or empty paths return null without touching the table, so hasAbnormalItem reports
        // false for them.
        return (itemPath == null || itemPath.isEmpty()) ? null : (AbnormalItem)abnormalItemTable.getRecord(new AbnormalItem(itemPath, null));
    }

}
