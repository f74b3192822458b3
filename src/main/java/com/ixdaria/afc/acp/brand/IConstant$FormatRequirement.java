package com.ixdaria.afc.acp.brand;

import java.util.Locale;

/**
 * Written for this build (in no copy; EditSysUser checks an uploaded branding image with it): the
 * image formats a branding file may be uploaded in, as ImageIO reader format names (compared
 * ignoring case). The requirement of a file follows its file name's extension, the same
 * extensions ImageFormat lists. NONE (a file that is not an image) sets no requirement:
 * EditSysUser compares NONE's array by identity and then lets every format pass.
 */
public enum IConstant$FormatRequirement
{
	NONE(),
	JPG("jpeg", "jpg"),
	GIF("gif"),
	PNG("png"),
	BMP("bmp"),
	ICO("ico"),
	ICNS("icns");

	private final String[] requiredFormats;

	private IConstant$FormatRequirement(String... requiredFormats)
	{
		this.requiredFormats = requiredFormats;
	}

	/** The allowed format names; NONE's array is the same instance on every call. */
	public String[] getRequiredFormats()
	{
		return requiredFormats;
	}

	/** The requirement for a file name, by its extension (case ignored); NONE when it has no image extension. */
	public static IConstant$FormatRequirement forFileName(String fileName)
	{
		if (fileName == null)
		{
			return NONE;
		}
		int dot = fileName.lastIndexOf('.');
		if (dot < 0)
		{
			return NONE;
		}
		String ext = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
		for (IConstant$FormatRequirement requirement : values())
		{
			for (String format : requirement.requiredFormats)
			{
				if (format.equals(ext))
				{
					return requirement;
				}
			}
		}
		return NONE;
	}
}
