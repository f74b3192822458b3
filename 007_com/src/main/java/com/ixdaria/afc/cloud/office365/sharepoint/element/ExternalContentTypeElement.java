/*
 * Models one external content type as an item element. The name is derived from the item's id, the
 * title and id are copied from the ContentItemData, the size is fixed at zero and the URL is
 * empty, and iteration is delegated to a SharePointItemIterator over this element.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.cbs.ContentItemData;
import com.ixdaria.cbs.ExtensionConfig;
import com.ixdaria.cbs.SharePointItemIterator;
import com.ixdaria.cbs.SharePointIterator;

public class ExternalContentTypeElement extends SharePointItemElement<ContentItemData, ExtensionConfig>
{
    public ExternalContentTypeElement()
    {
        super();
    }

    public ExternalContentTypeElement( ContentItemData settings, String sPath, String sSettingsGuid, String sBasePath, SharePointBaseManager factory )
    {
        // getNameFor and settings.getTitle() both dereference settings, so null settings fail here
        // before the base constructor runs.
        super( settings, getNameFor( settings ), 0L, sPath, "", settings.getTitle(), settings.getId(), sSettingsGuid, sBasePath, factory, Constant.FolderType.EXTERNAL_CONTENT_TYPES );
    }
    
    @Override
    public String getName()
    {
        return "SharePointExternalContentTypeElement";
    }
    
    @Override
    public SharePointIterator<SharePointAttribute, ?> createIterator()
    {
        return new SharePointItemIterator( this );
    }
    
    @Override
    public ExternalContentTypeChild createChild( ExtensionConfig item )
    {
        // The config item is not read; every call returns a fresh ExternalContentTypeChild.
        return new ExternalContentTypeChild();
    }
    
    public static String getNameFor( ContentItemData item )
    {
        return toItemName( item.getId() );
    }
    
    public static String joinNames( String sProjectId, String sltContentType )
    {
        // Joins with a single hyphen and no escaping, e.g. "p1" and "ct9" give "p1-ct9".
        return sProjectId + "-" + sltContentType;
    }
}
