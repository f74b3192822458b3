/*
 * Lists one Drive folder lazily, page by page, and turns each Drive File into a
 * GDriveFileAttribute. setCloudManager must be called before iterating, since paging and path
 * joins go through cm. Only hasNext fetches pages: the first call runs the request, and later
 * calls fetch again when the current page is used up and a page token remains. An IO error ends
 * the iteration silently. next may return null for an entry whose attribute lookup failed, so
 * callers must check each value.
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
import lombok.SneakyThrows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GDriveFolderIterator extends FolderIterator<FileAttribute> implements IConstant
{
	private String parentFileId;
	private String parentId;

	private GDriveManager cm;
	private Drive.Files.List listRequest;
	private Iterator<File> pageIterator;
	/**
	 * When true, file entries take their metadata from cm's attribute lookup instead of the Drive
	 * listing.
	 */
	private boolean fetchAttributes;
	private boolean encrypted;
	private boolean exhausted;

	protected GDriveFolderIterator()
	{
	}

	protected GDriveFolderIterator(String parentFileId, String parentId, boolean fetchAttributes)
	{
		this(parentFileId, parentId, fetchAttributes, null);
	}

	protected GDriveFolderIterator(String parentFileId, String parentId, boolean fetchAttributes, Drive.Files.List listRequest)
	{
		this(parentFileId, parentId, fetchAttributes, false, false, listRequest);
	}

	protected GDriveFolderIterator(String parentFileId, String parentId, boolean includeItemMimeType, boolean fetchAttributes, boolean encrypted, Drive.Files.List listRequest)
	{
		this();

		this.parentFileId = parentFileId;
		this.parentId = parentId;
		this.fetchAttributes = fetchAttributes;
		this.encrypted = encrypted;
		this.listRequest = listRequest;
		pageIterator = null;
		exhausted = false;
	}

	/**
	 * These factories pass no list request, so the iterators they return report no entries.
	 */
	public static GDriveFolderIterator openFolder(String parentFileId, String parentId)
	{
		return openFolder(parentFileId, parentId, false);
	}

	public static GDriveFolderIterator openFolder(String parentFileId, String parentId, boolean fetchAttributes)
	{
		return new GDriveFolderIterator(parentFileId, parentId, fetchAttributes);
	}

	@SneakyThrows
	public void setCloudManager(CloudStorage cm)
	{
		// The manager must be a GDriveManager; any other type throws CloudException, rethrown
		// unchecked via SneakyThrows.
		if (cm instanceof GDriveManager)
			this.cm = (GDriveManager) cm;
		else
			throw new CloudException("[GDriveFolderIterator.setCloudManager] GDriveManager is expected!");
	}

	@Override
	public boolean hasNext()
	{
		if (exhausted)
			return false;

		// Without a list request, there is nothing to page through, so the iterator is marked
		// exhausted.
		if (listRequest == null)
		{
			exhausted = true;
			pageIterator = null;
			return false;
		}

		if (pageIterator == null)
		{
			try
			{
				FileList fileList = cm.execute(listRequest);
				// Storing the next token on the request makes the following execute return the
				// next page; the token is null after the last page.
				listRequest.setPageToken(fileList.getNextPageToken());
				List<File> children = new ArrayList<File>();
				children.addAll(fileList.getItems());
				pageIterator = children.iterator();
			}
			catch (IOException ex)
			{
				// on IO error treat this as no more entries
				pageIterator = new ArrayList<File>().iterator();
				exhausted = true;
				return false;
			}
		}
		else if (!pageIterator.hasNext())
		{
			// A null or empty token means the last page has been consumed.
			if (listRequest.getPageToken() == null || listRequest.getPageToken().length() <= 0)
			{
				exhausted = true;
				return false;
			}
			try
			{
				FileList fileList = cm.execute(listRequest);
				listRequest.setPageToken(fileList.getNextPageToken());
				List<File> children = new ArrayList<File>();
				children.addAll(fileList.getItems());
				pageIterator = children.iterator();
			}
			catch (IOException ex)
			{
				// on IO error treat this as no more entries
				pageIterator = new ArrayList<File>().iterator();
				exhausted = true;
				return false;
			}
		}
		return pageIterator.hasNext();
	}

	public FileAttribute nextAttribute()
	{
		// Before the first hasNext call no page is loaded, so null is returned.
		if (pageIterator == null)
			return null;

		File file = pageIterator.next();
		String title = file.getTitle();
		String path = cm.joinPath(parentId, title);
		GDriveFileAttribute attr = null;

		// Folders always take the plain path because only files have cached attributes. The path
		// is rebuilt from the cached name, which may differ from the Drive title.
		if (fetchAttributes && !file.getMimeType().equals("application/vnd.google-apps.folder"))
		{
			try
			{
				FileAttribute fa = cm.lookupFileAttribute(title);
				attr = new GDriveFileAttribute(parentFileId, file, cm.joinPath(parentId, fa.getName()), fa);
			}
			catch (CloudException ex)
			{
				// skip this entry
				ex.printStackTrace();

				// Returning null drops this entry while iteration carries on with the next one.
				return null;
			}
		}
		else
		{
			// Type, time and size come from the Drive File itself through the constructor that
			// reads its MIME type.
			attr = new GDriveFileAttribute(parentFileId, file, path, file.getTitle(), fetchAttributes, encrypted);
		}

		return attr;
	}

	@Override
	public Object next()
	{
		return nextAttribute();
	}
}
