// Written for this build (in no file): what FtpService.listDirectory hands a folder's listing to (the path and the server's parsed listing, null when the server gave none).
package com.ixdaria.afc.cloud.ftp;

import org.apache.commons.net.ftp.FTPListParseEngine;

public interface ListingHandler
{
	void handle(String path, FTPListParseEngine listing) throws Exception;
}
