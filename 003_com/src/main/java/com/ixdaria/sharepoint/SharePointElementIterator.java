/*
 * Base for iterators over changes of one SharePoint element. Rows in the temporary table are
 * SharePointChangeAttribute values, each handed out as a copy through createAttributes, and
 * subclasses supply load and copyWith. wrap turns a change token into an attribute tied to the
 * element's site and paths. Listeners of two kinds can be registered on one Logger3.
 */
package com.ixdaria.sharepoint;

import java.util.EventListener;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

public abstract class SharePointElementIterator extends AbstractFileIterator implements ProgressEventListener, AppConstants
{
	protected SharePointElement element;
	protected String path2;
    protected Throwable error;
	/**
	 * Created anew per instance and not passed to copies, so each copy has its own listeners.
	 */
	protected final Logger3 listeners = new Logger3();
	
    protected SharePointElementIterator(SharePointElement element, String path)
    {
        super(element.getRootPath(), element.getBasePath(), element.getManager(), false, 
                false, SharePointChangeAttribute.class, true, 
                SharePointManager.swapDiskThreshold, false);
    	this.element = element;
    	this.path2 = path;
        // The depth limit of 2 is set in both constructors, so a copy sharing a table sets it
        // again.
        this.table.setMaxDepth(2);
    }    
    
    protected SharePointElementIterator(String rootPath, String path, String relativePath,
    SharePointManager manager, Class cls, boolean includeFile, boolean recursive, 
    TemporaryTable table, RowCursor cursor, boolean loaded, SharePointElement element,
    String path2)
    {
    	// Used for cursor-backed copies that share the given table.
    	super(rootPath, path, relativePath, manager, cls, includeFile, recursive, table, cursor, loaded);
    	this.element = element;
    	this.path2 = path2;
        this.table.setMaxDepth(2);
    }
    
    public void addListener(GeneralEventListener listener) 
    {
        listeners.add(listener);
    }
    
    public void addListener(EventListener listener) 
    {
        listeners.addEventListener(listener);
    }    
    
    public SharePointChangeAttribute resolve(SharePointChangeAttribute item)
    {
        return item.copyChange();
    }
    
    protected SharePointChangeAttribute wrap(TokenInfo changes)
    {
    	// A null token gives null.
    	if(changes == null) return null;
    	return new SharePointChangeAttribute(
    			new SharePointChangeElement(
    					changes, element.getSiteUrl(), element.getFullPath(),
    				    element.getBasePath(), element.getRelativePath(), element.getManager()));
    }

    /**
     * Copies this iterator with other parameters.
     */
    protected abstract SharePointElementIterator copyWith(RowCursor iterator);
    
    @Override
    protected AbstractFileIterator wrapDelegate(RowCursor iterator)
    {
        return copyWith(iterator);
    }

    @Override
    protected abstract void load();

    /**
     * Obtains the error for loading the file list, if there was one.
     */
    public Throwable getError()
    {
        // hasNext runs before error is read, and its result is dropped.
        hasNext();
        return error;
    }

    @Override
    public FileAttribute createAttributes(FileAttribute item)
    {
        SharePointChangeAttribute changeAttribute = (SharePointChangeAttribute)item;
        // Callers get a copy made by copyChange, not the row object itself.
        return resolve(changeAttribute);
    }

    public SharePointManager getSource()
    {
        // The manager given at construction must be a SharePointManager, or the cast fails.
        return (SharePointManager)cloudManager;
    }

    @Override
    public CloudManager getCloudManager()
    {
        return getSource();
    }
    
    public String getPath4()
    {
    	return this.path2;
    }
}
