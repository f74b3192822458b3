/*
 * Lists formats, each keeping its file extensions; NONE keeps a null array instead.
 */
package com.ixdaria.afc.acp.brand;

public enum ImageFormat 
{
	NONE(null),
	JPG("jpg", "jpeg"),
	GIF("gif"),
	PNG("png"),
	BMP("bmp"),
	ICO("ico"),
	ICNS("icns"),
	XLS("xls");
	
	private String[ ] EXTENSIONS;
	private ImageFormat(String ... extensions)
	{
		EXTENSIONS = extensions;
	}
}
