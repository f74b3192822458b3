package com.ixdaria.sharepoint;

/**
 * To indicate that this CloudItem is an upload stream
 *
 */
public interface DropboxUploadStream extends com.ixdaria.afc.cloud.IConstant
{
}
