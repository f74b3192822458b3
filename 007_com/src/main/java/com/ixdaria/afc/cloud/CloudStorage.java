package com.ixdaria.afc.cloud;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Basic file operations on a cloud storage, addressed by directory path plus file name. No method
 * declares a checked exception, so implementations must report failure through return values or
 * unchecked exceptions. The interface extends IConstant, so implementors inherit its constants.
 */
public interface CloudStorage<F extends FileAttribute> extends IConstant {


	/**
	 * Open an file on the cloud storage for input
	 * 
	 * @param sPath the path of the directory
	 * @param sName the name of the file
	 * 
	 * @return the {@link InputStream} used to read the file
	 */
	public InputStream openInputStream(String sPath, String sName);

	/**
	 * Open an file on the cloud storage for output
	 * 
	 * @param sPath the path of the directory
	 * @param sName the name of the file
	 * 
	 * @return the {@link OutputStream} used to write the file
	 */
	public OutputStream openOutputStream(String sPath, String sName);

	/**
	 * Check if a directory exists on the cloud storage
	 * 
	 * @param sPath the path of the directory
	 * 
	 * @return <b>true</b> if the directory exists on the cloud storage, or <b>false</b> if the directory does not exist
	 */
	public boolean exists(String sPath);

	/**
	 * Check if a directory on the cloud storage and the source directory are referring to the same directory
	 * 
	 * @param sPath the path of the directory
	 * @param sSrcPath the path to the source directory
	 * 
	 * @return <b>true</b> if the destination directory and the source directory are referring to the same resource, or <b>false</b> if otherwise
	 */
	public boolean isSame(String sPath, String sSrcPath);

	/**
	 * Check if a file on the cloud storage can be read by the process
	 * 
	 * @param sPath the path of the directory
	 * @param sName the name of the file
	 * 
	 * @return <b>true</b> if the file can be read by the process, or <b>false</b> if otherwise
	 */
	public boolean canRead(String sPath, String sName);

	/**
	 * Check if a file can be written to on the cloud storage by the process
	 * 
	 * @param sPath the path of the directory
	 * @param sName the name of the file
	 * 
	 * @return <b>true</b> if the file can be written to by the process, or <b>false</b> if otherwise
	 */
	public boolean canWrite(String sPath, String sName);

	/**
	 * Copy a file on the cloud storage to another path under the cloud storage
	 * 
	 * @param sSrcPath the path of the directory
	 * @param sSrcName the name of the file
	 * @param sDestPath the path of the directory
	 * @param sDestName the name of the new file to be created on the cloud storage
	 * 
	 * @return <b>true</b> if the file copy operation is success, or <b>false</b> if otherwise
	 */
	public boolean copy(String sSrcPath, String sSrcName, String sDestPath, String sDestName);

	/**
	 * Get the size of a file on the cloud storage
	 * 
	 * @param sPath the path of the directory
	 * @param sName the name of the file
	 * 
	 * @return the size of the file on the cloud storage
	 */
	public long getFileSize(String sPath, String sName);
	
	/**
	 * Set the last modified of a file on the cloud storage
	 * 
	 * @param sPath the path of the directory
	 * @param sName the name of the file
	 * @param iTimestamp the last modified of the file in unix timestamp 
	 */
	public void setLastModified(String sPath, String sName, long iTimestamp);
	
}
