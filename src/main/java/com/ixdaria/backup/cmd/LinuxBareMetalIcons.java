/*
 * Class-path images loaded once, when the class is initialized, and shared as plain Icons.
 * fileIcon uses the same image file as FileIcons.fileIcon but is a separate ImageIcon, not a
 * CachedIcon.
 */
package com.ixdaria.backup.cmd;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class LinuxBareMetalIcons
{
	public static final Icon fileIcon = new ImageIcon(LinuxBareMetalIcons.class.getResource("/images/system/fs16_file.png"));
	public static final Icon vgsIcon = new ImageIcon(LinuxBareMetalIcons.class.getResource("/images/system/node_linuxBareMetal_vgs.gif"));
	public static final Icon vgIcon = new ImageIcon(LinuxBareMetalIcons.class.getResource("/images/system/node_linuxBareMetal_vg.gif"));
	public static final Icon pvIcon = new ImageIcon(LinuxBareMetalIcons.class.getResource("/images/system/node_linuxBareMetal_pv.gif"));
	public static final Icon lvIcon = new ImageIcon(LinuxBareMetalIcons.class.getResource("/images/system/node_linuxBareMetal_lv.gif"));
}
