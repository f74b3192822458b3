/*
 * Static helpers over BdcAdminService for Business Data Connectivity metadata. They load one
 * entity together with its LOB system, list the active entities of every LOB system returned for a
 * name, or fetch a single entity. No state is kept between calls.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class ItemLoader
{
    public ItemLoader()
    {
    }


    public static void loadItemWithFolder( SharePointService service, String lobSystemName, EntityMetadata eMetadata,
                                           ServiceOption option ) throws SharePointException, IOException, XMLStreamException
    {
        // The entity is loaded first because its LOB system link is read from it afterwards; if
        // the entity has no link, only the entity is loaded.
        BdcAdminService.loadEntityMetadata( service, lobSystemName, eMetadata, option );

        LobSystemMetadata lMetadata = eMetadata.getLobSystem();

        if ( lMetadata != null )
        {
            BdcAdminService.loadLobSystemMetadata( service, lobSystemName, lMetadata, option );
        }
    }


    public static List listItems( SharePointService service, String lobSystemName, ServiceOption option )
                throws SharePointException, IOException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
    {
        // Raw LinkedList of EntityMetadata; the result is empty rather than null when nothing is
        // found.
        List processList = new LinkedList();
        List lobList = BdcAdminService.fetchLobSystems( service, lobSystemName, 0, option );

        if ( lobList != null )
        {
            Iterator iterator = lobList.iterator();

            while ( iterator.hasNext() )
            {
                LobSystemMetadata lMetadata = (LobSystemMetadata) iterator.next();

                // Each system's entities are fetched with the same lobSystemName plus that
                // system's metadata, and a null list is skipped.
                List eList = BdcAdminService.fetchEntities( service, lobSystemName, lMetadata, option );

                if ( eList != null )
                {
                    Iterator it = eList.iterator();

                    while ( it.hasNext() )
                    {
                        EntityMetadata eMetadata = (EntityMetadata) it.next();

                        // Inactive entities are left out, so the result holds only entities for
                        // which isActive() is true.
                        if ( !eMetadata.isActive() )
                            continue;

                        processList.add( eMetadata );
                    }
                }
            }
        }
        
        return processList;

    }


    public static EntityMetadata getItem( SharePointService service, String lobSystemName, String entityNamespace, String entityName,
                                          ServiceOption option ) throws SharePointException, IOException, XMLStreamException
    {
        // Goes straight to BdcAdminService without loading the entity's LOB system.
        return BdcAdminService.fetchEntity( service, lobSystemName, entityNamespace, entityName, option );
    }
}
