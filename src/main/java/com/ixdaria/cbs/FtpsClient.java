// Written for this build (in no file): the FTPS client FtpService opens when SSL is on and no proxy is set (explicit FTPS,
// commons-net's FTPSClient; FtpService sets its trust manager).
package com.ixdaria.cbs;

import org.apache.commons.net.ftp.FTPSClient;

/**
 * An explicit FTPS client (AUTH TLS on the plain control connection).
 */
public class FtpsClient extends FTPSClient
{
	public FtpsClient()
	{
		super();
	}
}
