package com.ixdaria.afc.cloud;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The storage operations every cloud manager implements, addressed by parent directory plus name.
 * {@link CloudStorage} is the base that implements it and builds its full-path operations on these;
 * each manager overrides them for its storage.
 */
public interface ICloudManager<F extends FileAttribute> extends IConstant
{
   InputStream getInputStream(String sParent, String sName) throws CloudException;

   OutputStream getOutputStream(String sParent, String sName) throws CloudException;

   boolean mkdirs(String sPath) throws CloudException;

   boolean exists(String sParent, String sName);

   boolean isFile2(String sParent, String sName) throws CloudException;

   boolean isDirectory(String sParent, String sName) throws CloudException;

   long getLastModified(String sParent, String sName) throws CloudException;

   void setLastModified(String sParent, String sName, long lLastModified) throws CloudException;

   boolean renameTo(String sFromParent, String sFromName, String sToParent, String sToName) throws CloudException;

   boolean delete(RecycleBin$Option opt, String sParent, String sName, FileSystemObjectType objType);
}
