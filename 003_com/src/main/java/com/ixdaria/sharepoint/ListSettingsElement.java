/*
 * Settings metadata element for a list, with "SET" as its identifier and LIST_SETTINGS as its
 * metadata type. Loading its dependencies goes through loadSettings.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;

public class ListSettingsElement extends ListMetadataElement
{

    public ListSettingsElement()
    {
        super();
    }

    public ListSettingsElement(AllSettingsLoader list, String url, String basePath,
    String relativePath, SharePointManager manager, ListDependencyController controller)
    {
        super(list, url, "SET", basePath, relativePath, manager, MetaDataType.LIST_SETTINGS, controller);
    }

    @Override
    public String getTypeName()
    {
        return "SharePointListElement.SettingsMetadata";
    }


    public Map loadSettings(ListSettings el)
    throws SharePointException, IOException, InterruptedException, XMLStreamException
    {
        // The base map is built first and returned as is when el is null or the controller is
        // disabled.
        Map map = super.loadDependencyMap(el);

        if (el == null || !dependencyController.isEnabled())
            return map;
        
        // The "ess" value must be a List if present. It is put back only when it is non-empty, so
        // an absent key stays absent.
        List list = (List)map.get("ess");        
        if (list == null) list = new LinkedList();
        if(list.size() > 0) {
            map.put("ess", list);
        }
            
        return map;
    }

    @Override
    public Map loadDependencyMap(SerializableEntity entity)
    throws SharePointException, IOException, InterruptedException, XMLStreamException
    {
        // The entity must be ListSettings, or the cast fails.
        return loadSettings((ListSettings)entity);
    }

    

}
