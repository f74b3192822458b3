/*
 * Forms-metadata element for a list. On top of the parent's dependency map, it links to every list
 * referenced by a form web part. loadDependencyMap goes through addItemDependencies, which walks
 * each form record's page and web parts. For the three web part kinds that expose a list id, it
 * adds a ListLinkElement under the "ess" key. AbstractMetadataElement.collectDependencies then
 * turns these into dependency records.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;

public class SharePointFormsMetadataElement extends ListMetadataElement
{
	public SharePointFormsMetadataElement() {
		super();
	}

	public SharePointFormsMetadataElement(PagePropertyListLoader listLoader, String formsKey, String page, String rootPath, SharePointManager sharePointManager, ListDependencyController dependencyController)
	{
		super( listLoader, formsKey, "FMC", page, rootPath, sharePointManager, MetaDataType.LIST_FORMS, dependencyController );
	}

	@Override
	public String getTypeName()
	{
		return "SharePointListElement.FormsMetadata";
	}

	public Map addItemDependencies(ListItemEntity entity) throws SharePointException, IOException, InterruptedException, XMLStreamException
	{
		// The parent map is always computed. It is returned unchanged for a null entity or when
		// the dependency controller is disabled.
		Map mf = super.loadDependencyMap( entity );

		if( entity == null || !dependencyController.isEnabled() ) return mf;

		// An existing "ess" list is extended in place, so the parent's entries are kept. A new
		// list is only made when none exists.
		List ldeps = ( List )mf.get( "ess" );
		if( ldeps == null )
		{
			ldeps = new LinkedList();
		}
		List<FormRecord> lbor = entity.getRecords();
		for( FormRecord record : lbor )
		{
			FormPage oFmp = record.getFormPage();
			// Records without a form page add nothing.
			if( oFmp == null ) continue;
			List<WebPartInfo> lwp = oFmp.getWebParts();
			for( WebPartInfo oWpi : lwp )
			{
				// The three branches differ only in the cast. Each links from the record's web and
				// list ids to the list id named by the web part, and skips a null result.
				if( oWpi instanceof WebListIdReader )
				{
					String sListId = ( ( WebListIdReader )oWpi ).getListId();
					AbstractItemElement ale = ListLinkElement.create( this, record.getWebId(), record.getListId(), new ListReference( sListId ), false );
					if( ale != null ) ldeps.add( ale );
				}
				else if( oWpi instanceof ListFormWebPart )
				{
					String sListId = ( ( ListFormWebPart )oWpi ).getListId();
					AbstractItemElement ale = ListLinkElement.create( this, record.getWebId(), record.getListId(), new ListReference( sListId ), false );
					if( ale != null ) ldeps.add( ale );
				}
				else if( oWpi instanceof DataFormWebPart )
				{
					String sListId = ( ( DataFormWebPart )oWpi ).getListId();
					AbstractItemElement ale = ListLinkElement.create( this, record.getWebId(), record.getListId(), new ListReference( sListId ), false );
					if( ale != null ) ldeps.add( ale );
				}
			}
		}
		// A new list that stayed empty is not stored, so the map gains no "ess" key.
		if( ldeps.size() > 0 )
		{
			mf.put( "ess", ldeps );
		}
		return mf;
	}

	@Override
	public Map loadDependencyMap(SerializableEntity entity) throws SharePointException, IOException, InterruptedException, XMLStreamException
	{
		// An entity that is not a ListItemEntity fails this cast with ClassCastException.
		return addItemDependencies( ( ListItemEntity )entity );
	}
}
