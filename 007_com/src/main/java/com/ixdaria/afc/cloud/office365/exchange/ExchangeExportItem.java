package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.office365.ExportFolder;
import com.ixdaria.afc.cloud.office365.ExportItem;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.renronor.exchange.ax;
import com.renronor.exchange.az;
import com.renronor.exchange.bo;

public class ExchangeExportItem extends ExportItem implements Constant
{
	
	private int count = 0;
	private String itemKey;
	private ExportFolder folder;
	private ExchangeAttribute attribute;
	// The item's path as ExchangeOnlineManager resolves it before batching (mailbox-relative or public folder).
	private ResourcePath path;
	private ax exchangeItem2;
	
	public ExchangeExportItem( String itemKey )
	{
		this.itemKey = itemKey;
	}
	
	public az buildItemRef()
	{
		// Requires setAttribute first; with a null attribute this throws NullPointerException.
		bo itemIdentifer = new bo( ITEM_REF_TYPE, attribute.getItemId().b() );
		
		az ref = new az( attribute.getItemId(), itemIdentifer );
		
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
	// with), its export request is the item reference, and a reported error is ExportItem.error.
	public String getId()
	{
		return itemKey;
	}
	
	public az getExportRequest()
	{
		return buildItemRef();
	}
	
	public void reportError( String msg, boolean logged )
	{
		error( msg, logged );
	}
	
	public String getItemKey()
	{
		return itemKey;
	}
	
	public ExportFolder getFolder()
	{
		return folder;
	}
	
	public void setFolder( ExportFolder folder )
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
		return ( attribute != null ) && ( ExchangeServiceManager.toItem( attribute.getItem() ) != null );
	}
	
	@Override
	public void incrementRetryCount()
	{
		count++;
	}
	
	public ax getExchangeItem2()
	{
		return exchangeItem2;
	}
	
	public void setExchangeItem( ax exchangeItem )
	{
		this.exchangeItem2 = exchangeItem;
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
