package com.ixdaria.afc.util;

/**
 * Written for this build (in no file; ImageUtil.encode takes it, and the installer build asks
 * FormatName.getInstance for a branding image's file extension): the image formats the JDK's
 * ImageIO writes. encode hands name() to ImageIO as the format name.
 */
public enum ImageUtil$FormatName
{
	BMP, GIF, JPEG, JPG, PNG, WBMP;

	/**
	 * The format of a file extension without the dot, in any case ("png" gives PNG); null when
	 * ImageIO writes no such format (encode then rejects it).
	 */
	public static ImageUtil$FormatName getInstance(String extension)
	{
		if (extension != null)
		{
			for (ImageUtil$FormatName formatName : values())
			{
				if (formatName.name().equalsIgnoreCase(extension))
					return formatName;
			}
		}
		return null;
	}
}
