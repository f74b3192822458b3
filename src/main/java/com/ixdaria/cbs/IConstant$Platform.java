package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.Policy;

import java.util.HashMap;

/**
 * Client platforms shown in the policy pages' "Platform" image column (BOCResponseView). In no
 * file: written from its caller, in the form of IConstant$BackupSetType.getOnImages. The keys are
 * the Policy.OS names the backup set stores ("windows", "mac", "linux"); the images are the 40px
 * platform icons the download pages use (ico_40_win / ico_40_linux; ico_40_mac by the same
 * naming, the one value no file gives).
 */
public enum IConstant$Platform
{
	WINDOWS(Policy.OS.WINDOWS, "images/ico_40_win.png"),
	MAC(Policy.OS.MAC, "images/ico_40_mac.png"),
	LINUX(Policy.OS.LINUX, "images/ico_40_linux.png");

	private final Policy.OS os;
	private final String onImageURL;

	private IConstant$Platform(Policy.OS os, String onImageURL)
	{
		this.os = os;
		this.onImageURL = onImageURL;
	}

	/** The stored platform name (Policy.OS.getName()). */
	public String getId()
	{
		return os.getName();
	}

	public String getOnImageURL()
	{
		return onImageURL;
	}

	/**
	 * The image-map key of a stored OS value (EditPolicy's platform column cell): the platform's id
	 * when the value names one (case ignored), "" otherwise (no image).
	 */
	public static String getImageId(String os)
	{
		if (os != null)
		{
			for (IConstant$Platform p : values())
			{
				if (p.getId().equalsIgnoreCase(os.trim()))
				{
					return p.getId();
				}
			}
		}
		return "";
	}

	/** Platform name -> image URL, for an IMAGE_MAP column. */
	public static HashMap<String, String> getOnImages()
	{
		HashMap<String, String> o = new HashMap<String, String>();
		for (IConstant$Platform p : values())
		{
			o.put(p.getId(), p.getOnImageURL());
		}
		return o;
	}
}
