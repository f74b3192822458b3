package com.ixdaria.cbs;

/**
 * The protocol a download request came in by (the request's scheme). Its name is part of the key a
 * generated download file is stored under ("port-server-protocol", DownloadFile.getFilename), and
 * DownloadScript writes an https script when it is "https".
 * Written for this build (in no file) from its callers: DownloadFile, DownloadScript.
 */
public enum DownloadFile$Protocol
{
	HTTP("http"),
	HTTPS("https");

	private final String name;

	DownloadFile$Protocol(String name)
	{
		this.name = name;
	}

	/** The protocol's name as the request scheme gives it: "http" or "https". */
	public String getName()
	{
		return name;
	}

	/** The protocol of a request scheme (ServletRequest.getScheme), any letter case; other schemes count as HTTP. */
	public static DownloadFile$Protocol getProtocol(String scheme)
	{
		return HTTPS.name.equalsIgnoreCase(scheme) ? HTTPS : HTTP;
	}
}
