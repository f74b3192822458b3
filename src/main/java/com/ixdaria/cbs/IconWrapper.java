// Written for this build: the v10 name its callers use for the built CachedIcon (an icon that wraps a
// Swing icon or loads an image resource and renders it), as ObsManager joins CloudErrorChecker: the
// members the callers name (toImage/getIcon/getImage as BufferedImage, the data URI) on top of it.
package com.ixdaria.cbs;

import java.awt.image.BufferedImage;

import javax.swing.Icon;

public class IconWrapper extends CachedIcon
{
	/** The icon as a data URI, when one was given; null: callers build it from the image. */
	private String dataUri = null;

	/** Wraps a Swing icon (rendered once and kept, as FileIconLoader and the restore explorers reuse it). */
	public IconWrapper(Icon icon)
	{
		super(icon, true);
	}

	/** Loads the image of a resource path (GetImages). */
	public IconWrapper(String path)
	{
		super(path);
	}

	/** The rendered image (CachedIcon.renderImage); null when there is none. */
	public BufferedImage toImage()
	{
		return renderImage();
	}

	/** The rendered image, under GetImages' name. */
	public BufferedImage getIcon()
	{
		return renderImage();
	}

	@Override
	public BufferedImage getImage()
	{
		return renderImage();
	}

	public String getDataUri()
	{
		return dataUri;
	}

	public void setDataUri(String dataUri)
	{
		this.dataUri = dataUri;
	}
}
