package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.office365.ExportItem;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.sharepoint.ExchangeItem;
import com.ixdaria.sharepoint.FileEntry3;
import com.ixdaria.sharepoint.ItemUpdate;
import com.ixdaria.sharepoint.ItemUpdateRequest;

import java.io.IOException;
import java.io.InputStream;

public class ExchangeExportItem extends ExportItem implements Constant
{
	
	private int count = 0;
	private String itemKey;
	private ResourcePath folder;
	private ExchangeAttribute attribute;
	// The item's path as ExchangeOnlineManager resolves it before batching (mailbox-relative or public folder).
	private ResourcePath path;
	private ExchangeItem exchangeItem2;
	
	public ExchangeExportItem( String itemKey )
	{
		this.itemKey = itemKey;
	}
	
	public ItemUpdateRequest buildItemRef()
	{
		// Requires setAttribute first; with a null attribute this throws NullPointerException.
		ItemUpdate itemIdentifer = new ItemUpdate( originalItemIdProperty, attribute.getFileEntry().getUniqueId() );
		
		ItemUpdateRequest ref = new ItemUpdateRequest( attribute.getFileEntry(), itemIdentifer );
		
		return ref;
	}
	
	public ResourcePath getPath()
	{
		return path;
	}
	
	public void setPath( ResourcePath path )
	{
		this.path = path;
	}
	
	// EwsManager's names: the item's id in its messages is the key (the remote path it was made
	// with), its export request is the item's id entry (ExportItems sends item ids), and a
	// reported error is ExportItem.error.
	public String getId()
	{
		return itemKey;
	}
	
	public FileEntry3 getExportRequest()
	{
		return attribute.getFileEntry();
	}
	
	public void reportError( String msg, boolean logged )
	{
		error( msg, logged );
	}
	
	public String getItemKey()
	{
		return itemKey;
	}
	
	public ResourcePath getFolder()
	{
		return folder;
	}
	
	public void setFolder( ResourcePath folder )
	{
		this.folder = folder;
	}
	
	public ExchangeAttribute getAttribute()
	{
		return attribute;
	}
	
	public void setAttribute( ExchangeAttribute attribute )
	{
		this.attribute = attribute;
	}
	
	public boolean hasItem()
	{
		// False when no attribute is set or the attribute's item does not convert. It is always
		// false after releaseBuffer().
		return ( attribute != null ) && ( EwsManager.getItemId( attribute.getItem() ) != null );
	}
	
	@Override
	public void incrementRetryCount()
	{
		count++;
	}
	
	public ExchangeItem getExchangeItem2()
	{
		return exchangeItem2;
	}
	
	public void setExchangeItem( ExchangeItem exchangeItem )
	{
		this.exchangeItem2 = exchangeItem;
	}
	
	/** Takes the item's exported content (the ExportItems result) as the data getInputStream returns; the stream is read to its end and closed. */
	public void setInput( InputStream in ) throws IOException
	{
		try
		{
			appendData( in.readAllBytes() );
		}
		finally
		{
			in.close();
		}
	}
	
	@Override
	public void releaseBuffer()
	{
		super.releaseBuffer();
		// Dropping both references lets the item be collected. After this, buildItemRef() cannot
		// be used.
		this.exchangeItem2 = null;
		this.attribute = null;
	}
	
	@Override
	public boolean equals( Object o )
	{
		if ( o instanceof ExchangeExportItem )
		{
			// Equality depends only on getId(). Comparing against an item whose id is null throws.
			return ( ( ExchangeExportItem )o ).getId().equals( this.getId() );
		}
		return false;
	}
	
}
