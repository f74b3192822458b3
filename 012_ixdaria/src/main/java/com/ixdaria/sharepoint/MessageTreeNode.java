/*
 * Tree node that lists the workflow items under a SharePoint folder element, handing iteration to
 * a MessageChildLoader created in the public constructor. create converts each raw child into a
 * SharePointAttribute holding a WorkflowElement, which takes the parent's display name, paths and
 * manager. copyWithOptions keeps every setting and the loader but swaps the cursor.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class MessageTreeNode extends ListingIterator
{
	private ChildLoader loader;
    
    public MessageTreeNode( SharePointFolderElementBase conversation )
    {
        super( conversation, SharePointAttribute.class );

        loader = new MessageChildLoader( this );
    }

    private MessageTreeNode( String id, String path, String displayName, CloudManager cloudManager, Class entryClass, boolean cacheEnabled, boolean sorted, TemporaryTable temporaryTable, RowCursor cache, boolean ordered, SharePointFolderElementBase conversation, boolean invalid, ChildLoader loader )
    {
        super( id, path, displayName, cloudManager, entryClass, cacheEnabled, sorted, temporaryTable, cache, ordered, conversation, invalid );
        this.loader = loader;
    }

    /**
     * The copy reuses the loader, whose owner remains the original node, so any iteration state
     * the loader holds is shared between the two.
     */
    protected MessageTreeNode copyWithOptions(RowCursor cache)
    {
        return new MessageTreeNode( this.id, this.path, this.displayName, this.cloudManager, this.entryClass, this.cacheEnabled, this.sorted, this.temporaryTable, cache, this.ordered, (SharePointFolderElementBase)source, this.invalid, this.loader );
    }

    @Override
    protected boolean hasMore( ) throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
    {
        return loader.hasMore( );
    }

    @Override
    protected SharePointAttribute next( ) throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
    {
        // Returns null instead of failing when the loader is exhausted.
        return loader.hasMore( ) ? loader.next( ) : null;
    }
    
	public static SharePointAttribute create(AbstractSharePointItem parent, Object object)
	{
		WorkflowSource wrapper = null;
		
		// An existing WorkflowSource is used as is; a WorkflowDefinitionV2010 is wrapped as a 2010
		// source, and a WorkflowDefinitionImpl as a 2013 source.
		if (object instanceof WorkflowSource)
			wrapper = (WorkflowSource)object;
		else if (object instanceof WorkflowDefinitionV2010)
			wrapper = new WorkflowSourceV2010((WorkflowDefinitionV2010)object);
		else if (object instanceof WorkflowDefinitionImpl)
			wrapper = new WorkflowSourceV2013((WorkflowDefinitionImpl)object);
		
		// Unrecognised objects, including null, give null, which the loader's wrapItem returns
		// unchanged.
		if (wrapper == null)
			return null;
	    
		return new SharePointAttribute(new WorkflowElement(wrapper, parent.getDisplayName(), parent.getFullPath(), parent.getDisplayPath(), parent.getManager()));
	}
	
    @Override
    protected FileAttributeIterator copy( RowCursor cache )
    {
        return copyWithOptions( cache );
    }
}
