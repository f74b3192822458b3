package com.ixdaria.afc.cloud;

/**
 * Marker combining the cloud service contract under this name.
 */
public interface CloudStorageApi
extends
CloudService
{
}
