/*
 * Wraps an upload stream so each write goes to the inner stream first and then reports its length
 * to the listener. Given a CloudStorage, the constructor decodes a JSON array of target paths and
 * takes the name from the first one. If the store can describe that name, it copies the stored
 * name, timestamp, size and gzip/encrypt flags. Writes then add up the byte count, and close
 * builds one attribute of the given class per path and adds it to the store's cache under that
 * path's parent.
 */
package com.ixdaria.afc.cloud;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * This class reports how many bytes have been written to the contained OutputStream
 * and adds the uploaded file to the attribute cache on close.
 */
public class TransferOutputStream<F extends FileAttribute> extends FilterOutputStream
{

private long bytesWritten = 0;

private CloudStorage<F,?> store;

private CloudEvent listener;

private String fileName;
private String[] parentPaths;
private long lastModified = System.currentTimeMillis();
/**
 * -1 means the store gave no size; close then records bytesWritten instead.
 */
private long size = -1;
private boolean gzip = false;
private boolean encrypt = false;

private Class<F> attributeClass;

public TransferOutputStream(OutputStream out, CloudEvent listener)
{
	super(out);

	this.listener = listener;

}


public TransferOutputStream(OutputStream out, CloudEvent listener, CloudStorage<F,?> store, Class<F> the_file_attibute_clss, String parent_paths_json)
{
	super(out);

	this.listener = listener;

	if (store == null)
	{  return;  }

	this.store = store;
	this.attributeClass = the_file_attibute_clss;
	this.parentPaths = com.ixdaria.afc.cloud.obs.rws.JsonUtil.jsonToArray(parent_paths_json);

	// Only the first path supplies the name, and the lookup below uses that bare name rather than
	// the full path.
	String path = parentPaths[0];

	fileName = FileUtil.getName(path);

	try
	{

		FileAttribute fa = store.getFileAttribute(fileName);

		fileName = fa.getName();
		lastModified = fa.getLastModified();
		size = fa.getSize();

		gzip = fa.isGzip();
		encrypt = fa.isEncrypt();

	}
	catch (CloudException e) {  }	// keep the defaults when the attribute cannot be loaded

}


@Override
public void write(int intByte) throws IOException
{
	byte[] buf = new byte[1];
	buf[0] = (byte)intByte;
	write(buf);
}

@Override
public void write(byte[] buf) throws IOException
{
	write(buf, 0, buf.length);
}

@Override
public void write(byte buf[], int offset, int length) throws IOException
{
	out.write(buf, offset, length);		// will throw exception if error writing.
	listener.updateProgress(length);

	// Without a store the bytes are still written and reported but not counted.
	if (store == null || attributeClass == null)
	{  return;  }

	bytesWritten += length;

}


@Override
public void close()
{

	try
	{

		super.close();

		if (store == null || attributeClass == null)
		{  return;  }

		try
		{

			for (String path : parentPaths)
			{

				// Reflection needs a public (String, FileSystemObjectType, long) constructor;
				// without one the error is rethrown as a CloudCacheException.
				F attribute = attributeClass.getConstructor(String.class, FileSystemObjectType.class, long.class).newInstance(fileName, FileSystemObjectType.FILE, lastModified);

				// A stored size wins, e.g. stored size 500 with 480 bytes written records 500.
				if (size >= 0)
				{  attribute.setSize(size);  }
				else
				{  attribute.setSize(bytesWritten);  }

				attribute.setGzip(gzip);
				attribute.setEncrypt(encrypt);

				String parent_path = FileUtil.getParent(path);

				if (attribute instanceof AbstractFileAttributeWithParentPath)
				{  ((AbstractFileAttributeWithParentPath)attribute).setParentPath(parent_path);  }

				CloudCache cache = store.getAttributeCache();

				if (cache != null)
				{  cache.add(parent_path, attribute);  }

			}

		}
		catch (Exception e)
		{
			String err_msg = "[FireBytesTransferOutputStream.close] Failed to uploaded file into the cache, parent='" + StringUtil.merge(parentPaths, "///") + "' name='" + fileName + "'";

			throw new CloudCacheException(err_msg, e);

		}

	}
	catch (Throwable e)
	{  throw sneakyThrow(e);  }

}

// Throws a checked exception without declaring it
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
{  throw (T) thrown;  }


}
