/*
 * Holds shared Swing icons, each loaded once from a classpath image under /images/system when the
 * class is first initialized.
 */
package com.ixdaria.cbs;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class LinuxBareMetalIcons {

  /**
   * If an image is missing, getResource returns null and the ImageIcon constructor fails, so
   * initialization of the whole class fails.
   */
  public static final Icon fileIcon = new ImageIcon(LinuxBareMetalIcons.class.getResource("/images/system/fs16_file.png"));

  public static final Icon vgsIcon = new ImageIcon(LinuxBareMetalIcons.class.getResource("/images/system/node_linuxBareMetal_vgs.gif"));

  public static final Icon vgIcon = new ImageIcon(LinuxBareMetalIcons.class.getResource("/images/system/node_linuxBareMetal_vg.gif"));

  public static final Icon pvIcon = new ImageIcon(LinuxBareMetalIcons.class.getResource("/images/system/node_linuxBareMetal_pv.gif"));

  public static final Icon lvIcon = new ImageIcon(LinuxBareMetalIcons.class.getResource("/images/system/node_linuxBareMetal_lv.gif"));

}
