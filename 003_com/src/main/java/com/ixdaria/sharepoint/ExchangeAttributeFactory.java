/*
 * Abstract base for attribute factories that are also file iterators. The constructors forward the
 * filter, manager, recursion and folder-only options to AbstractFileIterator, and add
 * ExchangeOnlineManager.DEFAULT_POLLING where no table and cursor are given. getInstance hands out
 * one shared DefaultExchangeAttributeFactory. createAttributes turns a FileAttribute into a new
 * ExchangeAttribute through copyAttribute, which subclasses can override.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.aua.CloudManager;

public abstract class ExchangeAttributeFactory
    extends AbstractFileIterator
	implements ExchangeConstants
{
    public static ExchangeAttributeFactory instance = null;
    
    /**
     * Creates the shared instance lazily on the first call and keeps the manager passed then.
     * Later calls ignore their argument and return the same object.
     */
    public static ExchangeAttributeFactory getInstance(ExchangeOnlineManager o)
    {
        if (instance == null)
        {
            instance = new DefaultExchangeAttributeFactory("", o, false, false, null);
        }
        return instance;
    }
	
	public ExchangeAttributeFactory(String sFilter, CloudManager o, boolean bRecursive, boolean bOnlyFolder, Class objClass)
	{
		super(sFilter, o, bRecursive, bOnlyFolder, objClass, ExchangeOnlineManager.DEFAULT_POLLING);
	}
	
    public ExchangeAttributeFactory(String sFilter, String sPath, CloudManager manager, boolean bRecursive, boolean bOnlyFolder, Class objClass)
	{
		super(sFilter, sPath, manager, bRecursive, bOnlyFolder, objClass, ExchangeOnlineManager.DEFAULT_POLLING);
	}

    public ExchangeAttributeFactory(String sFilter,
	    							String sPath,
	    							String sRoot,
	    							CloudManager manager,
									Class objClass,
									boolean subfolder,
									boolean bOnlyFolder,
									TemporaryTable iterTable, 
									RowCursor iter, 
									boolean resetToBegin)
    {
    	super(sFilter, sPath, sRoot, manager, objClass, subfolder, bOnlyFolder, iterTable, iter, resetToBegin);
    }
	
	/**
	 * Builds a new attribute from src through its copy constructor.
	 */
	public ExchangeAttribute copyAttribute(ExchangeAttribute src)
	{
		return new ExchangeAttribute(src);
	}
	
	@Override
	public FileAttribute createAttributes(FileAttribute src)
	{
	    return copyAttribute((ExchangeAttribute)src);
	}
}
