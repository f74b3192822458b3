/*
 * Interface extending StorageApi without adding members; S3Storage implements it.
 */
package com.ixdaria.sharepoint;

public interface SftpServiceApi extends StorageApi {
}
