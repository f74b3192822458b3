package com.ixdaria.afc.cloud.google.workspace.drive;

/**
 * One entry of a Google Drive file's or revision's export links: the export MIME type and the
 * URL that downloads the file in that format (as picked by DriveFileUtil.findExportLink).
 */
public class ExportLink
{
	private final String mimeType;
	private final String url;

	public ExportLink(String mimeType, String url)
	{
		this.mimeType = mimeType;
		this.url = url;
	}

	public String getMimeType()
	{
		return mimeType;
	}

	public String getUrl()
	{
		return url;
	}

	@Override
	public String toString()
	{
		return mimeType + " " + url;
	}
}
