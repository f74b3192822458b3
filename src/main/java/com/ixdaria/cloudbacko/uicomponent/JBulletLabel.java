/*
 * A text label whose bullet icon is chosen by an integer type, either at construction or later
 * through setIconType, with a 5-pixel gap between icon and text. The icons are static and shared
 * by all labels, and each is wrapped in a PaddedImageIcon with the same padding arguments.
 * waitIcon is the same object as runningTypeIcon.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.PaddedImageIcon;

import javax.swing.Icon;

public class JBulletLabel extends JIxdariaTextLabel
{
	public static final Icon arrowTypeIcon = new PaddedImageIcon(com.ixdaria.cloudbacko.uicomponent.JBulletLabel.class.getResource("/images/bullet_arrow_16.png"), 1, 0, 0, 0);
	public static final Icon failedTypeIcon = new PaddedImageIcon(com.ixdaria.cloudbacko.uicomponent.JBulletLabel.class.getResource("/images/bullet_failed_16.png"), 1, 0, 0, 0);
	public static final Icon runningTypeIcon = new PaddedImageIcon(com.ixdaria.cloudbacko.uicomponent.JBulletLabel.class.getResource("/images/bullet_running_16.gif"), 1, 0, 0, 0);
	public static final Icon succeededTypeIcon = new PaddedImageIcon(com.ixdaria.cloudbacko.uicomponent.JBulletLabel.class.getResource("/images/bullet_succeeded_16.png"), 1, 0, 0, 0);
	public static final Icon triangleTypeIcon = new PaddedImageIcon(com.ixdaria.cloudbacko.uicomponent.JBulletLabel.class.getResource("/images/bullet_triangle_16.png"), 1, 0, 0, 0);
	public static final Icon warningTypeIcon = new PaddedImageIcon(com.ixdaria.cloudbacko.uicomponent.JBulletLabel.class.getResource("/images/msgtype_warn_16.png"), 1, 0, 0, 0);
	/** The waiting mark (the running bullet) the MFA phone recovery shows while the sent code is awaited. */
	public static final Icon waitIcon = runningTypeIcon;

	public JBulletLabel()
	{
		// Type 3 has no case of its own in iconForType, so the default label is empty and shows
		// the succeeded icon.
		this("", 3);
	}

	public JBulletLabel(String text, int type)
	{
		super(text, iconForType(type));
		setup();
	}

	private void setup()
	{
		try
		{
			configure();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void configure()
	{
		setIconTextGap(5);
	}

	/**
	 * Maps a type to an icon: 0 gives the arrow, 1 failed, 2 running, 4 triangle and 5 warning.
	 * Type 3 and every other value, negative or out of range, fall through to the succeeded icon;
	 * for example, 7 gives succeededTypeIcon.
	 */
	protected static Icon iconForType(int type)
	{
		Icon icon;
		switch (type)
		{
			case 0:
				icon = arrowTypeIcon;
				break;
			case 1:
				icon = failedTypeIcon;
				break;
			case 2:
				icon = runningTypeIcon;
				break;
			case 4:
				icon = triangleTypeIcon;
				break;
			case 5:
				icon = warningTypeIcon;
				break;
			default:
				icon = succeededTypeIcon;
		}
		return icon;
	}

	public void setIconType(int type)
	{
		setIcon(iconForType(type));
	}
}
