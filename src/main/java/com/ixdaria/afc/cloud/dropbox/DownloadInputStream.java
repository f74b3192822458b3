/*
 * Wraps the input stream of a Dropbox download so that closing the stream closes the downloader
 * that produced it.
 */
package com.ixdaria.afc.cloud.dropbox;

import com.dropbox.core.DbxDownloader;

import java.io.InputStream;

final class DownloadInputStream extends java.io.FilterInputStream 
{
	final DbxDownloader downloader;
	final DropboxApiClient service;
	
	DownloadInputStream( DropboxApiClient service, InputStream in, DbxDownloader downloader )
	{
		super(in);
		this.service = service;
		this.downloader = downloader;
	}

    @Override
    public void close()
    {
    	// Closing goes to the downloader instead of super.close(), so the wrapped stream is never
    	// closed directly here.
    	downloader.close();
    }
}
