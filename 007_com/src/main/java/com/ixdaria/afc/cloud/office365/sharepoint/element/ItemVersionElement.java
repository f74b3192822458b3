/*
 * Metadata packer element for the versions of a list file item. It keeps the FileVersion given at
 * construction and hands it to every ItemVersionMetadata it creates. A static helper builds the
 * hidden metadata path of a version from its guid.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.cbs.ItemVersionData;
import com.renronor.share.FileVersion;
import com.renronor.share.ItemVersion;
import com.renronor.share.ShareItem;

import java.util.List;

public class ItemVersionElement extends MetadataPackerElement
{
    private FileVersion fileVersion;
    
    public ItemVersionElement()
    {
        super();
    }
    
    public ItemVersionElement( ItemVersionData versions, FileVersion fileVersion, String sPath, String sItemVersionGuid, String sBasePath, SharePointBaseManager factory )
    {
        // The version name serves as the file name, title and id; the URL is null and the size
        // comes from the version data.
        super( versions, versions.getName(), versions.getSize(), sPath, null, versions.getName(), versions.getName(), sItemVersionGuid, sBasePath, factory, Constant.MetaDataType.LIST_FILE_ITEM_VERSION );
        this.fileVersion = fileVersion;
    }

    protected ItemVersionMetadata createVersionElement( ItemVersion version, List<ChildElement> listVersionFiles )
    {
        // The version argument is not read. The container is built from the child files and the
        // stored fileVersion, which is null on instances made with the no-arg constructor.
        return new ItemVersionMetadata( listVersionFiles, fileVersion );
    }
    
    @Override
    public String getName()
    {
        return "SharePointListItemElement.ItemVersionMetadata";
    }
    
    public static String getVersionPath( String sVersionGuid )
    {
        // Path shape: a root slash, the prefixed hidden folder name for item versions, a slash,
        // then the metadata file name that wraps the version-type name of the guid.
        return "/" + Constant.FolderType.META_HIDDEN_FOLDER.getNameWithPrefix( "Item versions" ) + "/" + Constant.FileType.METADATA.getNameWithPrefix( Constant.MetaDataType.LIST_FILE_ITEM_VERSION.getNameWithPrefix( sVersionGuid ) );
    }

    @Override
    protected MetadataContainer createItem( ShareItem version, List listVersionFiles )
    {
        return createVersionElement( (ItemVersion) version, listVersionFiles );
    }
}
