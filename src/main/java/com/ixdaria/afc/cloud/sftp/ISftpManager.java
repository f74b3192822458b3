// Written for this build (in no file): what an SFTP session reaches of its manager (its log lines), as the flattened 003 session reaches its manager through SftpLogger.
package com.ixdaria.afc.cloud.sftp;

public interface ISftpManager
{
	void logInfo(String sTag, String message);

	void logError(String sTag, String sAction, Throwable t, String message);
}
