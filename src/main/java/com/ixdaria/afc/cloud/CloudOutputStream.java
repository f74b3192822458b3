// Written for this build: the v10 managers' upload stream counter; constructors and behaviour taken from its callers (engine, Azure/SFTP/SCP managers, ChunkedOutputStream).
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A stream written to a storage. The bytes written go to the storage's CloudOptions
 * (addWrittenBytes), as CloudInputStream reports the bytes read. Given the manager, the attribute
 * class and the path, close() puts the new file (its size and time) into the manager's file
 * cache, as the SFTP manager's comment says ("so it can update the file cache with the new file
 * once writing is done"); a manager without a cache (getCache() null) is left alone.
 */
public class CloudOutputStream<T extends OutputStream> extends FilterOutputStream
{
	private final CloudOptions options;
	private final CloudStorage manager;
	private final Class<? extends FileAttribute> attributeClass;
	private final String path;
	private long written = 0;
	private boolean closed = false;

	public CloudOutputStream(T out, CloudOptions options)
	{
		this(out, options, null, null, null);
	}

	public CloudOutputStream(T out, CloudOptions options, CloudStorage manager, Class<? extends FileAttribute> attributeClass, String path)
	{
		super(out);
		this.options = options;
		this.manager = manager;
		this.attributeClass = attributeClass;
		this.path = path;
	}

	@Override
	public void write(int b) throws IOException
	{
		out.write(b);
		count(1);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException
	{
		out.write(b, off, len);
		count(len);
	}

	private void count(int n)
	{
		written += n;
		if (options != null && n > 0)
			options.addWrittenBytes(n);
	}

	public long getWrittenBytes()
	{
		return written;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void close() throws IOException
	{
		if (closed)
			return;
		closed = true;
		super.close();
		if (manager == null || path == null || manager.getCache() == null)
			return;
		String parent = FileUtil.getParent(path);
		String name = FileUtil.getName(path);
		FileAttribute attr = manager.createAttribute(parent, name, FileSystemObjectType.FILE, false, false);
		if (attr == null || (attributeClass != null && !attributeClass.isInstance(attr)))
			return;
		attr.setSize(written);
		attr.setLastModified(System.currentTimeMillis());
		manager.getCache().saveFile(parent, attr);
	}
}
