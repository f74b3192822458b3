/*
 * Splits a path string into a leading drive part, shown in the west label, and the rest, shown in
 * the dotted centre label, with an optional percentage appended to the rest. setPath calls
 * setPathWithPercent with -1, which means no percentage.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaDottedLabel;
import com.ixdaria.afc.ui.JIxdariaLabel;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JPanel;

public class JBackupFilePathPanel
  extends JPanel
{
  JIxdariaDottedLabel jPathLabel = new JIxdariaDottedLabel(4);
  JIxdariaLabel jDriveLabel = new JIxdariaLabel();
  BorderLayout thisBorderLayout = new BorderLayout();

  public JBackupFilePathPanel()
  {
    try
    {
      initLayout();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void initLayout()
  {
    setOpaque(false);
    setLayout(this.thisBorderLayout);
    add(this.jDriveLabel, "West");
    add(this.jPathLabel, "Center");
  }

  public void setPath(String path)
  {
    setPathWithPercent(path, -1);
  }

  /**
   * Worked examples with a backslash separator: "C:\data\x" gives drive "C:\" and path "data\x".
   * "\\srv\share" gives drive "\\" and path "srv\share". With percent 50 the path becomes "data\x
   * (50%)". A null or empty path clears both labels and ignores percent.
   */
  public void setPathWithPercent(String path, int percent)
  {
    String driveText = "";
    String pathText = "";

    if ((path != null) && (!"".equals(path)))
    {
      int separatorIndex = path.indexOf(File.separator);
      if (separatorIndex != -1)
      {
        // a doubled separator at the start (e.g. a UNC prefix) belongs to the drive part
        int nextSeparatorIndex = path.indexOf(File.separator, separatorIndex + 1);
        if ((nextSeparatorIndex != -1) && (nextSeparatorIndex == separatorIndex + 1))
        {
          driveText = path.substring(0, nextSeparatorIndex + 1);
          pathText = path.substring(nextSeparatorIndex + 1);
        }
        else
        {
          driveText = path.substring(0, separatorIndex + 1);
          pathText = path.substring(separatorIndex + 1);
        }
      }
      else
      {
        // With no separator the whole string is the path and the drive label is cleared.
        pathText = path;
      }

      if (percent != -1)
      {
        pathText = pathText + " (" + percent + "%)";
      }
    }

    this.jDriveLabel.setText(driveText);
    // Re-lays out the panel after the west label's text changes, before the centre label gets its
    // new text.
    validate();
    this.jPathLabel.setText(pathText);
  }
}
