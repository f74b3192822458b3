/*
 * Concrete ExchangeAttributeFactory that getInstance creates. Its load does nothing, wrapping a
 * row cursor goes through createAttribute (which returns null), and createAttributes copies the
 * given attribute through copyAttribute.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.aua.CloudManager;

class DefaultExchangeAttributeFactory
	extends ExchangeAttributeFactory
{
	DefaultExchangeAttributeFactory(String sFilter, CloudManager o, boolean bRecursive, boolean bOnlyFolder, Class objClass)
	{
		super(sFilter, o, bRecursive, bOnlyFolder, objClass);
	}
	
	@Override
	protected void load()
	{
	}
	
	protected ExchangeAttributeFactory createAttribute(RowCursor iter)
	{
		return null;
	}
	
	@Override
	public FileAttribute createAttributes(FileAttribute src)
	{
	    // The cast requires src to be an ExchangeAttribute; any other FileAttribute raises
	    // ClassCastException.
	    return super.copyAttribute((ExchangeAttribute)src);
	}

	@Override
	protected AbstractFileIterator wrapDelegate(RowCursor delegate)
	{
		return createAttribute(delegate);
	}
}
