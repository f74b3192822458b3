/*
 * Builds the folder element for one external content type. The static create looks the type up
 * through the parent's service and returns a folder only when the lookup finds it. The folder's
 * base path joins the given base path and the content type guid, and its name comes from the found
 * item's id. Its path is the fixed default external content types folder under the root.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointService;
import com.ixdaria.cbs.ContentItemData;
import com.ixdaria.cbs.ExtensionConfig;
import com.renronor.share.ExternalContentTypes;
import com.renronor.share.RequestOptions;

public class ExternalContentTypesFolderElement extends FolderElement
{
    public ExternalContentTypesFolderElement()
    {
        super();
    }
    
    public static ExternalContentTypesFolderElement create( SharePointElement parentElement, String sPath, String sProjectGuid, 
                                                          String sBasePath, String sltContentTypeGuid ) throws Exception
    {
        SharePointService service = parentElement.getEnvironment().getService();
        // A null result means the content type was not found; create then returns null instead of
        // throwing, while exceptions from the lookup propagate to the caller.
        ExtensionConfig config = ExternalContentTypes.find( service, service.getSiteUrl(), sltContentTypeGuid, sBasePath, new RequestOptions( parentElement.getOptions(), depOption ) );
        if( config != null )
        {
            ContentItemData content = new ContentItemData( config );
            ExternalContentTypesFolderElement folder = new ExternalContentTypesFolderElement( sPath, sProjectGuid, ExternalContentTypeElement.joinNames( sBasePath, sltContentTypeGuid ), content, service.getSiteUrl(), parentElement.getFileName() );
            return folder;
        }
                
        return null;
    }
    
    private ExternalContentTypesFolderElement( String sPath, String sProjectGuid, String sBasePath, ContentItemData content, String sSiteUrl, String sSiteName )
    { 
        super( Constant.FolderType.EXTERNAL_CONTENT_TYPES, sPath, sProjectGuid, sBasePath, ExternalContentTypeElement.getNameFor( content ), sSiteUrl, sSiteName, "" );
    }

    @Override
    protected String getPath()
    {
        // Reads no instance state, so every instance reports the same path.
        return "/" + FolderNames.getName( Constant.FolderType.DEFAULT_EXTERNAL_CONTENT_TYPES );
    }
}
