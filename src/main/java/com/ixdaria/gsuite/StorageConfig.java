// Written for this build: the settings of one backup source or destination, members taken from its callers (the gsuite *Destination, ContentSource and GwsConfig classes).
package com.ixdaria.gsuite;

public interface StorageConfig
{
	/** The kind of storage, the name of an afc.cloud.IConstant$Cloud value (FTP, GCS, GWS, Local, ...). */
	String getType();

	String getBucketName();

	String getLabel();

	/** The proxy the connection goes through; null for a direct connection. */
	ConnectionSettings getConnectionSettings();
}
