package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Loads images and icons from the application resources.
 */
public class ImageLoader
{
	/**
	 * Stack traces of swallowed load failures print only when the system property
	 * ImageHandler.debug is "true", in any case.
	 */
	private static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("ImageHandler.debug"));
	
	/**
	 * Null until the first isAwtAvailable call, which then fixes the answer for later calls.
	 */
	private static Boolean awtAvailable = null;
	/**
	 * Load an icon from an application resource path.
	 * @param location The resource location of the icon.
	 * @return The new icon, or null if the icon was not loaded.
	 */
	public static ImageIcon loadIcon(String location)
	{
		if (location == null || "".equals(location))
		{
			return null;
		}
		
		return loadIconResource(location);
	}
	
	/**
	 * Load an icon from the application resources. Returns null when 
	 * AWT is not available.
	 */
	private static ImageIcon loadIconResource(String iconLocation)
	{
		if (!isAwtAvailable())
		{
			return null;
		}
		
		try
		{
			// A missing resource gives a null URL, which makes ImageIcon throw. The exception is
			// caught below and null is returned.
			return new ImageIcon(ImageLoader.class.getResource(iconLocation));
		}
		catch (Throwable e)
		{
			if (debugEnabled)
			{
				e.printStackTrace();
			}
			return null;
		}
	}
	
	/**
	 * Load an image from an application resource path.
	 * @param location The resource location of the image.
	 * @return The loaded image, or null if the image was not loaded.
	 */
	public static BufferedImage loadImage(String location)
	{
		if (location == null || "".equals(location))
		{
			return null;
		}
		
		return loadImageResource(location);
	}
	
	/**
	 * Read an image from the application resources.
	 */
	private static BufferedImage loadImageResource(String iconLocation)
	{
		try
		{
			// ImageIO.read also returns null when no reader handles the format.
			return ImageIO.read(ImageLoader.class.getResource(iconLocation));
		}
		catch (Throwable e)
		{
			if (debugEnabled)
			{
				e.printStackTrace();
			}
			return null;
		}
	}
	
	/**
	 * The headless checks come first, so no toolkit is created on a headless system. Any failure
	 * while creating the default toolkit counts as unavailable.
	 */
	public static boolean isAwtAvailable()
	{
		if (awtAvailable != null)
		{
			return awtAvailable;
		}
		
		if (SystemInfo.IS_AWT_HEADLESS || GraphicsEnvironment.isHeadless())
		{
			awtAvailable = false;
			return awtAvailable;
		}
		
		try
		{
			Toolkit.getDefaultToolkit();
			awtAvailable = true;
			return awtAvailable;
		}
		catch (Throwable e)
		{
			if (debugEnabled)
			{
				e.printStackTrace();
			}
		}
		
		awtAvailable = false;
		return awtAvailable;
	}
}
