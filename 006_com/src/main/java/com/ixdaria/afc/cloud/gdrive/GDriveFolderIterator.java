/*
 * Walks a Drive file listing page by page and turns each Drive File into a GDriveFileAttribute.
 * The caller supplies a prepared Drive.Files.List request and must call setCloudManager before
 * hasNext, because pages are fetched through the manager's executeRequest and paths are built with
 * its joinPath. hasNext fetches the first page on its first call and later pages only when the
 * current one is used up. The page token is carried inside the request. next and nextAttribute
 * convert the current item.
 */
package com.ixdaria.afc.cloud.gdrive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GDriveFolderIterator extends FolderIterator<FileAttribute> implements IConstant
{
	private String path;
	
	private String parentId;
	
	private GDriveManager manager;
	
	private boolean gzip, encrypt;

	/**
	 * Reused for every page; its page token is replaced after each fetch.
	 */
	private Drive.Files.List request;

	private Iterator<File> items;

	/**
	 * Once true, hasNext returns false without sending further requests.
	 */
	private boolean exhausted;
	
	protected GDriveFolderIterator()
	{
	}
	
	protected GDriveFolderIterator(String parentId, String relPath, boolean immediateOnly)
	{
		this(parentId, relPath, immediateOnly, null);
	}

	protected GDriveFolderIterator(String parentId, String relPath, boolean immediateOnly, Drive.Files.List request)
	{
		this(parentId, relPath, immediateOnly, false, false, request);
	}

	protected GDriveFolderIterator(String parentId, String relPath, boolean immediateOnly, boolean gzip, boolean encrypt, Drive.Files.List request)
	{
		this();
		this.parentId = parentId;
		this.path = relPath;
		this.gzip = gzip;
		this.encrypt = encrypt;
		this.request = request;
		this.items = null;
		this.exhausted = false;
	}
	
	public static GDriveFolderIterator newIterator(String parentId, String relPath)
	{
		return newIterator(parentId, relPath, false);
	}

	public static GDriveFolderIterator newIterator(String parentId, String relPath, boolean immediateOnly)
	{
		GDriveFolderIterator iter = new GDriveFolderIterator(parentId, relPath, immediateOnly);
		return iter;
	}

	public void setCloudManager(CloudStorage manager)
	{
		// Any other manager type is rejected with a CloudException thrown unchecked.
		if (manager instanceof GDriveManager)
		{
			this.manager = (GDriveManager) manager;
		} else throw sneakyThrow(new CloudException("[GDriveFolderIterator.setCloudManager] GDriveManager is expected!"));
	}

	@Override
	public boolean hasNext()
	{
		if (exhausted)
		{
			return false;
		}
		// Without a request there is nothing to list, so the iteration ends at once.
		if (request == null)
		{
			exhausted = true;
			items = null;
			return false;
		}
		
		if (items == null)
		{
			try
			{
				FileList objList = manager.executeRequest(request);
				// Storing the returned token makes the next execute fetch the following page; a
				// null token marks the last page.
				request.setPageToken(objList.getNextPageToken());
				List<File> result = new ArrayList<File>();
				result.addAll(objList.getItems());
				items = result.iterator();
			}
			catch (IOException exp)
			{
				// An I/O failure ends the iteration and is rethrown to the caller.
				items = new ArrayList<File>().iterator();
				exhausted = true;
				throw sneakyThrow(exp);
			}
		}
		// there is already an item list from previous request, need to check next page token before continue
		else if (!items.hasNext())
		{
			// A null or empty token means the last page has already been read.
			if ((request.getPageToken() == null) || (request.getPageToken().length() <= 0))
			{
				exhausted = true;
				return false;
			}
			try
			{
				FileList objList = manager.executeRequest(request);
				request.setPageToken(objList.getNextPageToken());
				List<File> result = new ArrayList<File>();
				result.addAll(objList.getItems());
				items = result.iterator();
			}
			catch (IOException exp)
			{
				items = new ArrayList<File>().iterator();
				exhausted = true;
				throw sneakyThrow(exp);
			}
		}
		return items.hasNext();
	}

	public FileAttribute nextAttribute()
	{
		// Still null when hasNext has not yet fetched a page.
		if (items == null)
		{
			return null;
		}
		// Call only after hasNext returned true, otherwise the iterator throws.
		File gdriveObj = items.next();
		GDriveFileAttribute attr = null;
		String fileName = gdriveObj.getTitle();
		String filePath = manager.joinPath(path, fileName);
		FileAttribute rawAttr = null;
		// When gzip is set, a file name is parsed into the attributes it encodes. A parse failure
		// is rethrown to the caller.
		if (gzip && !gdriveObj.getMimeType().equals("application/vnd.google-apps.folder"))
		{
			try
			{
				rawAttr = manager.parseZipName(fileName);
				// The path uses the name decoded from the file name, not the raw Drive title.
				attr = new GDriveFileAttribute(parentId, gdriveObj, manager.joinPath(path, rawAttr.getName()), rawAttr);
			}
			catch (CloudException e)
			{
				e.printStackTrace();
				throw sneakyThrow(e);
			}
		}
		else
		{
			// Folders, and every item when gzip is off, keep the Drive title as name and pass the
			// gzip and encrypt flags through.
			attr = new GDriveFileAttribute(parentId, gdriveObj, filePath, gdriveObj.getTitle(), gzip, encrypt);
		}
		return attr;
	}

	@Override
	public Object next()
	{
		return nextAttribute();
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
