package com.ixdaria.afc.cloud;

/**
 * Marker combining the cloud service contract under this name.
 */
public interface CloudStorageApi<F extends FileAttribute, I>
extends
ICloudManager<F>
{
}
