/*
 * Base for the SharePoint iterators. load drains subclass entries into a temporary table, calling
 * hasNextEntry and then nextEntry until the first returns false. When a system property is set,
 * that table lives in a database file rather than a temporary store, and close also closes it.
 * getCount reports the table size, or -1 if reading it fails.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.db.tmp.ConsoleLogger;
import com.ixdaria.afc.db.tmp.Logger2;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.MessageUtil;

import java.io.File;
import java.sql.SQLException;

public abstract class SharePointIterator<F extends SharePointAttribute, E extends SharePointElement>
    extends FileAttributeIterator implements Constant
{
	/**
	 * Read once when the class loads. Only the text true, in any letter case, enables it; an
	 * absent property leaves it false.
	 */
	private static final boolean usePhysicalDbFile = "true".equalsIgnoreCase(
			System.getProperty("com.ixdaria.afc.cloud.office365.sharepoint.iterator.SharePointIterator.usePhysicalDBFile"));
	
	protected E element;
	
	protected boolean cacheable;
	
	protected SharePointIterator(E e, Class<F> itemType){		
		// Defaults both cacheable and closeCloudManager to true.
		this(e, itemType, true, true);
	}
	
	protected SharePointIterator(E e, Class<F> itemType, boolean cacheable, boolean closeCloudManager)    {
		super(e.getName(), e.getPath(), e.getVirtualPath(), false, false, itemType, cacheable, 
				SharePointBaseManager.LIST_OPTIONS, closeCloudManager);
		element = e;
		table.setMode(2);
	}
	
	protected SharePointIterator(String name, String path, String virtualPath, 
			SharePointBaseManager manager, Class<F> itemType, boolean cacheable, boolean closeCloudManager, 
			TemporaryTable<F> table, RowIterator<F> cursor, boolean closed, E e, boolean ignoreHidden)
	{
		super(name, path, virtualPath, manager, itemType, cacheable, closeCloudManager, table, cursor, closed);
		element = e;
		// The cacheable field takes the last argument, named ignoreHidden; the sixth argument only
		// reaches the superclass constructor.
		this.cacheable = ignoreHidden;
		this.table.setMode(2);
	}
	
	protected abstract boolean hasNextEntry()
    	throws Exception;
	
	protected abstract F nextEntry()
		throws Exception;
	
	public SharePointAttribute copyAttribute(SharePointAttribute attr){
		return attr.copy();
	}
	
	public SharePointBaseManager getCloudManager(){
		return (SharePointBaseManager)cloudManager;
	}
	
	@Override
	protected void load() 
		throws CloudException 
	{
		// Any Throwable, errors included, is wrapped in a CloudException that names the element
		// path and includes the full stack trace.
		try {
			while (hasNextEntry()) {
				table.add(nextEntry());
			}
		} catch (Throwable t) {
			String errMsg = "[SharePointIterator.load] Failed to list from path '" + element.getPath() + 
					"'. Error stacktrace: " + MessageUtil.getStackTrace(t, true) + "'";
			throw new CloudException(errMsg, t);
		}
	}
	
	public int getCount() {
		// Stays -1 when table.size throws, since the exception is swallowed.
		int count = -1;
		try {
			count = table.size();
		} catch (Throwable t) {
		}
		return count;
	}
	
	@Override
	protected synchronized TemporaryTable createTemporaryTable(Class m, boolean init, int cacheSize, boolean fresh) {
		// In file mode the database file is named after the table for class m and sits in the
		// parent of the temp directory. isTemporary is overridden to return false.
		if (usePhysicalDbFile) {
			Logger2 logger = new ConsoleLogger() {
				@Override
				public void log(String message) {
					// The listener is looked up for each message, so a CloudEvent set after
					// creation is used. Without one, the console logger prints the message.
					CloudEvent listener = cloudManager != null ? cloudManager.getCloudEvent() : null;
					if (listener != null) {
						listener.onLog(message);
					} else {
						super.log(message);
					}
				}
			};
			
			TemporaryTableManager ttManager = getTemporaryTableManager();
			String tableName = ttManager.getTableNameOf(m);
			File tmpDbFile = new File(ttManager.getTempDirectory().getParentFile(), tableName);
	
			try {
				return new TemporaryTable(TempDatabase.open(tmpDbFile), m, init, cacheSize, fresh, logger) {
					@Override
					protected boolean isTemporary() {
						return false;
					}
				};
			} catch (SQLException e) {
				// The checked SQLException becomes an unchecked exception, because the overridden
				// signature declares none.
				throw new RuntimeException("[SharePointIterator.createTemporaryTable] Failed to create SQLiteStore \"" + tmpDbFile.getAbsolutePath() + 
						"\". Error=" + e.getMessage(), e);
			}
		} else {
			return super.createTemporaryTable(m, init, cacheSize, fresh);
		}
	}
	
	@Override
	public synchronized void close() {
		// The finally block closes the file-backed table even if super.close throws. If
		// table.close then fails too, its RuntimeException replaces the first exception.
		try {
			super.close();
			
		} finally {
			if (usePhysicalDbFile) {
				try {
					table.close(true);
					
				} catch (SQLException e) {
					throw new RuntimeException("[SharePointIterator.close] Failed to close SQLiteStore='" + 
							table.getStore() + "', path='" + virtualPath + "', CloudManager=" + 
							cloudManager.toString(), e);
				}
			}
		}
	}
	
	@Override
	public FileAttribute toFileAttribute(FileAttribute fa) {
		// Hands out a copy rather than the stored attribute. A non-SharePointAttribute argument
		// fails the cast.
		return copyAttribute((SharePointAttribute)fa);
	}
	
	@Override
	public CloudStorage getStorage(){
		return getCloudManager();
	}
}
