/*
 * Serves as the base for cloud managers that report themselves unsupported. isSupported returns
 * false, and each cloud operation overridden here throws a CloudException whose message starts
 * with the subclass's getLabel text. The constructors pass the cache file, runtime context and
 * options to the cached-manager base, with two further arguments null; the no-argument form leaves
 * all of them null. Methods declaring CloudException throw it directly, while the rest throw it
 * unchecked through sneakyThrow.
 */
package com.ixdaria.afc.cloud;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.util.RuntimeContext;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 *  Base class for cloud file systems that do not support direct cloud operations.
 *  <BR>
 *  All these methods should never be called and always throw a CloudException.
 */
public abstract class UnsupportedCloudFileSystem extends com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager<FileAttribute, FileAttributeIterator> implements Constant
{

public UnsupportedCloudFileSystem()
{
	this(null, null, null);
}

public UnsupportedCloudFileSystem(File cacheFile, RuntimeContext scheduler, CloudOptions listener)
{
	super(cacheFile, scheduler, listener, null, null);
}


/**
 * Supplies the bracketed prefix of each error message, e.g. label "X" gives "[X.getInputStream] It
 * should never be called."
 */
protected abstract String getLabel();

/**
 * Delete, stream, existence, copy and listing calls all throw, so a caller learns of the missing
 * support only by exception unless it checks isSupported first.
 */
@Override
public boolean moveToRecycleBin(RecycleBin$Option deleteMode, String parentPath, String the_path, FileAttribute type)
{ throw sneakyThrow(new CloudException("[" + getLabel() + ".delete] It should never be called.")); }

@Override
protected boolean deleteDirectFromCloud(Object handle, String the_path, boolean moveToRecycleBin) throws CloudException
{ throw new CloudException("[" + getLabel() + "._deleteDirectFromCloud] It should never be called.");  }


@Override
public boolean isSupported()
{  return false;  }

@Override
public InputStream getInputStream(String the_parent_path, String the_name)
{ throw sneakyThrow(new CloudException("[" + getLabel() + ".getInputStream] It should never be called."));  }

@Override
public OutputStream getOutputStream(String the_path, String the_name)
{ throw sneakyThrow(new CloudException("[" + getLabel() + ".getOutputStream] It should never be called."));  }

@Override
public boolean exists(String the_path)
{throw sneakyThrow(new CloudException("[" + getLabel() + ".mkdirs] It should never be called."));  }


@Override
public boolean copy(String src_path, String old_name, String new_path, String new_name)
{ throw sneakyThrow(new CloudException("[" + getLabel() + ".renameTo] It should never be called.")); }


@Override
protected FileAttributeIterator<FileAttribute, FileAttributeIterator> listFiles(String the_directory, boolean the_dir_listed, boolean the_file_listed,
	boolean recursively, boolean include_sub_dir, String the_filter, boolean reserved_folder, String next_token, SyncOptions syncOpt)
{ throw sneakyThrow(new CloudException("[" + getLabel() + ".listDirectFromCloud] It should never be called.")); }


@Override
protected FileAttribute getFileAttributeById(Object handle, String the_path, boolean detail_info) throws CloudException
{  throw new CloudException("[" + getLabel() + "._getFileAttributeDirectFromCloud] It should never be called.");  }

// Throws a checked exception without declaring it
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
{  throw (T) thrown;  }

}
