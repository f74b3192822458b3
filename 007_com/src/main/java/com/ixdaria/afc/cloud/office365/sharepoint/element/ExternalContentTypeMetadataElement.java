/*
 * Metadata element for an external content type. It is stored under the fixed file name "meta"
 * with size zero and an empty URL, uses the item id as its identifier, and is typed as external
 * content type metadata.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.cbs.ContentItemData;
import com.ixdaria.cbs.ExtensionConfig;

public class ExternalContentTypeMetadataElement extends MetadataPackerElement<ContentItemData, ExtensionConfig>
{
    public ExternalContentTypeMetadataElement()
    {
        super();
    }

    public ExternalContentTypeMetadataElement( ContentItemData item, String sPath, String sItemGuid, String sBasePath, SharePointBaseManager factory )
    {
        super( item, "meta", 0L, sPath, "", item.getId(), sItemGuid, sBasePath, factory, Constant.MetaDataType.EXTERNAL_CONTENT_TYPES );
    }
    
    @Override
    public String getName()
    {
        return "SharePointExternalContentTypeElement.Metadata";
    }
}
