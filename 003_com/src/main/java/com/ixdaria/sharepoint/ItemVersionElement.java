/*
 * Metadata element for an item's versions. It takes its name and timestamp from a
 * VersionListLoader and builds its metadata from the ItemVersionInfo it holds.
 */
package com.ixdaria.sharepoint;

import java.util.List;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;

public class ItemVersionElement extends AbstractMetadataElement
{
    private ItemVersionInfo version;
    
    public ItemVersionElement()
    {
        super();
    }
    
    public ItemVersionElement(VersionListLoader info, ItemVersionInfo version, String url, String basePath,
    String relativePath, SharePointManager manager)
    {
        super(info, info.getName(), info.getTimestamp(), url, null, info.getName(),
            info.getName(), basePath, relativePath, 
            manager, MetaDataType.LIST_FILE_ITEM_VERSION);
        this.version = version;
    }

    @Override
    public String getTypeName()
    {
        return "SharePointListItemElement.ItemVersionMetadata";
    }
    
    protected ItemVersionFileMetadata createMetadata(ListItemProperties properties, List dependencies)
    {
        // The properties are not read. The metadata carries only the dependencies and the stored
        // version, which is null after the no-argument constructor.
        return new ItemVersionFileMetadata(dependencies, version);
    }
    
    public static String versionPath(String id)
    {
        // Builds "/" + the hidden "Item versions" folder name + "/" + the metadata name for id,
        // the path of one version's metadata.
        return "/" + FolderType.META_HIDDEN_FOLDER.format("Item versions") + "/" + 
        ExtType.METADATA.format(MetaDataType.LIST_FILE_ITEM_VERSION.format(id));
    }
    
    @Override
    protected DependencyListElement createDependencyElement(SerializableEntity entity, List dependencies)
    {
        // The entity must be ListItemProperties, or the cast fails.
        ListItemProperties properties = (ListItemProperties)entity;
        return createMetadata(properties, dependencies);
    }    
}
