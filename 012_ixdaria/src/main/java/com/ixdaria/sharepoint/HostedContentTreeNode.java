/*
 * Tree node that lists workflow metadata beneath a WorkflowElement, handing iteration to a
 * HostedContentChildLoader created in the public constructor. create maps a raw workflow object to
 * a SharePointAttribute holding a 2010 or 2013 metadata element, which takes the parent's display
 * name, paths and manager. copyWithOptions keeps every setting and the same loader but swaps the
 * cursor.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public class HostedContentTreeNode extends ListingIterator
{
	private ChildLoader loader;
    
    public HostedContentTreeNode(WorkflowElement instance)
    {
        super(instance, SharePointAttribute.class);

        loader = new HostedContentChildLoader( this );
    }

    private HostedContentTreeNode(String id, String path, String displayName, CloudManager cloudManager, Class entryClass, boolean cacheEnabled, boolean sorted, TemporaryTable temporaryTable, RowCursor cache, boolean ordered, WorkflowElement instance, boolean invalid, ChildLoader loader )
    {
        super(id, path, displayName, cloudManager, entryClass, cacheEnabled, sorted, temporaryTable, cache, ordered, instance, invalid);
        this.loader = loader;
    }
   
    /**
     * The copy reuses the loader, whose owner is still the node that created it, so the two nodes
     * share any iteration state the loader holds.
     */
    protected HostedContentTreeNode copyWithOptions(RowCursor cache)
    {
        return new HostedContentTreeNode(this.id, this.path, this.displayName, this.cloudManager, this.entryClass, this.cacheEnabled, this.sorted, this.temporaryTable, cache, this.ordered, (WorkflowElement)source, this.invalid, this.loader);
    }
    
    @Override
    protected boolean hasMore( ) throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
    {
        return loader.hasMore( );
    }
    
    @Override
    protected SharePointAttribute next( ) throws ServiceException2, IOException, InterruptedException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
    {
        // Returns null instead of failing when the loader has nothing left.
        return loader.hasMore( ) ? loader.next( ) : null;
    }
    
	public static SharePointAttribute create(AbstractSharePointItem parent, Object object)
	{
		WorkflowSourceV2010 wrapper0 = null;
		
		// 2010 forms are tested first: a WorkflowSourceV2010 is used directly, and a
		// WorkflowDefinitionV2010 is wrapped.
		if (object instanceof WorkflowSourceV2010)
			wrapper0 = (WorkflowSourceV2010)object;
		else if (object instanceof WorkflowDefinitionV2010)
			wrapper0 = new WorkflowSourceV2010((WorkflowDefinitionV2010)object);
		
		if (wrapper0 != null)
			return new SharePointAttribute(new WorkflowMetadataV2010Element(wrapper0, parent.getDisplayName(), parent.getFullPath(), parent.getDisplayPath(), parent.getManager()));
		
		WorkflowSourceV2013 wrapper1 = null;
		
		// Otherwise a WorkflowSourceV2013 is used directly, and a WorkflowDefinitionImpl is
		// wrapped as a 2013 source.
		if (object instanceof WorkflowSourceV2013)
			wrapper1 = (WorkflowSourceV2013)object;
		else if (object instanceof WorkflowDefinitionImpl)
			wrapper1 = new WorkflowSourceV2013((WorkflowDefinitionImpl)object);
		
		if (wrapper1 != null)
			return new SharePointAttribute(new WorkflowMetadataV2013Element(wrapper1, parent.getDisplayName(), parent.getFullPath(), parent.getDisplayPath(), parent.getManager()));
		
		// Any other object, including null, gives null.
		return null;
	}
	
    @Override
    protected FileAttributeIterator copy( RowCursor cache )
    {
        return copyWithOptions( cache );
    }
}
