package com.ixdaria.afc.ui;

import com.ixdaria.backup.cmd.FileIcons;

import javax.swing.Icon;

/**
 * Icons shared by the explorer renderers; FILE_ICON is the plain file icon of FileIcons.
 */
public class UIIcons
{
	public static final Icon FILE_ICON = FileIcons.fileIcon;
}
