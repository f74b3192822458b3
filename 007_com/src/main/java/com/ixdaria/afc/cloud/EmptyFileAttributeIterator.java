/*
 * Acts as a file attribute iterator that never yields anything. hasNext is false, nextElement and
 * next return null, lookups and edits do nothing or return null or false, and createIterator and
 * child each hand back another empty iterator, so it can stand wherever a listing has no rows.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.db.tmp.RowIterator;

public class EmptyFileAttributeIterator<F extends FileAttribute,I extends FileAttributeIterator> extends FileAttributeIterator
{

@Override
protected FileAttributeIterator createIterator(RowIterator rowItr)
{  return new EmptyFileAttributeIterator();  }

@Override
public synchronized void close() {}
@Override
public boolean hasNext()  {  return false; }
@Override
public F nextElement()  {  return null;  }
@Override
public synchronized void reset() {}
@Override
public synchronized void refresh() {}

@Override
public synchronized FileAttributeIterator<F,I> child(String dir)
{  return new EmptyFileAttributeIterator();  }

@Override
public boolean contains(FileAttribute fa)  {  return false;  }

@Override
public int compare(FileAttribute fa1, FileAttribute fa2)
{  return 0;  }

@Override
public void add(FileAttribute fa) {}
@Override
public FileAttribute remove(FileAttribute fa)  {  return null;  }
@Override
public FileAttribute update(FileAttribute fa)  {  return null;  }

@Override
protected void releaseResources() {}
@Override
public void dispose() {}

@Override
public FileAttribute duplicate(FileAttribute the_src)
{  return (FileAttribute)(the_src.copy());  }


@Override
public Object next()
{

	return nextElement();

}


}
