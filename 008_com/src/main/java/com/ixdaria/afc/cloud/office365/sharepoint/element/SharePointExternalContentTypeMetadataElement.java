/*
 * Holds the metadata entry of an external content type, built from a FileVersionWrapper under a
 * parent path. The element always uses the path name "meta" and a zero timestamp, and it is typed
 * with the external content types metadata type.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.FileVersionData;
import com.ixdaria.backup.cmd.FileVersionWrapper;

public class SharePointExternalContentTypeMetadataElement
                        extends SharePointMetadataElement<FileVersionWrapper, FileVersionData>
{
    public SharePointExternalContentTypeMetadataElement()
    {
        super();
    }

    public SharePointExternalContentTypeMetadataElement(final FileVersionWrapper fileVersionWrapper,
                                                        String                   sName,
                                                        String                   sParentPath,
                                                        String                   sParentDisplayPath,
                                                        SharePointBaseManager    manager)
    {
        // The fixed "meta" path means each parent holds at most one such metadata entry under that
        // name.
        super(fileVersionWrapper, "meta", 0, sName, "", fileVersionWrapper.getName(), sParentPath, sParentDisplayPath, manager, Constant.MetaDataType.EXTERNAL_CONTENT_TYPES);
    }

    @Override
    public String getTypeName()
    {
        // This type name differs from the element's class name and is what callers see from
        // getTypeName.
        return "SharePointExternalContentTypeElement.Metadata";
    }
}
