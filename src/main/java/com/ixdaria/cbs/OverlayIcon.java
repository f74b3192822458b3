package com.ixdaria.cbs;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Image icon that holds an optional secondary icon, or "fallback icon"
 * (<code>fallbackIcon</code>).
 *
 */
public class OverlayIcon
extends ImageIcon {

  /**
   * Fallback icon for overlay.
   */
  protected Icon fallbackIcon = null;
  
  /**
   * Creates an overlay icon with no optional secondary icon.
   * 
   * @param primaryUrl the source of the primary icon
   */
  public OverlayIcon(URL primaryUrl) {
    super(primaryUrl);
  }
  
  /**
   * Creates an overlay icon with an optional secondary icon.
   * 
   * @param primaryUrl the source of the primary icon
   * @param fallbackIcon the secondary icon
   */
  public OverlayIcon(URL primaryUrl, Icon fallbackIcon) {
    this(primaryUrl);
    // Only the primary image is loaded. The fallback is stored but never drawn by this class, and
    // it may be null.
    this.fallbackIcon = fallbackIcon;
  }
  
}
