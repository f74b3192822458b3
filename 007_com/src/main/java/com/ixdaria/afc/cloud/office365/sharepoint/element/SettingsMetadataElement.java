/*
 * Metadata element for a list's settings, stored under the file name "SET" with the list settings
 * metadata type and a dependency controller. Its getMetadata starts from the base map and revisits
 * the "ess" entry only when settings are present and the controller is enabled.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.cbs.ListSettingsData;
import com.renronor.share.ListSettings;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SettingsMetadataElement extends MetadataElement<ListSettingsData, ListSettings>
{
    public SettingsMetadataElement()
    {
        super();
    }
    
    public SettingsMetadataElement( ListSettingsData listSettings, String sPath, String sListGuid, String sBasePath, SharePointBaseManager factory, DependencyController dependencyController )
    {
        super( listSettings, sPath, "SET", sListGuid, sBasePath, factory, Constant.MetaDataType.LIST_SETTINGS, dependencyController );
    }
    
    @Override
    public String getName()
    {
        return "SharePointListElement.SettingsMetadata";
    }
    
    @Override
    public Map<String, List<FolderElement>> getMetadata( ListSettings settings ) throws Exception
    {
        Map<String, List<FolderElement>> mapMetadata = super.getMetadata( settings );
        
        // Null settings or a disabled controller return the base map as it is.
        if( settings != null && depController.isEnabled() )
        {
            List<FolderElement> listItems = mapMetadata.get( "ess" );
            
            // A missing entry is replaced by an empty list, which the size check below keeps out
            // of the map.
            if( listItems == null )
                listItems = new LinkedList<FolderElement>();
            
            if( listItems.size() > 0 )
            {
                mapMetadata.put( "ess", listItems );
            }
            
        }
        
        return mapMetadata;
    }
}
