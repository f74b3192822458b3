/*
 * Labels Lotus restore nodes by their display name and gives them icons. A blank or missing name
 * falls back to the path label from NodeDisplay. Icons come from LotusIcons, which are chosen by
 * full path, directory flag and folder or database kind, and NodeDisplay's default icon is used
 * when LotusIcons has none.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.RestoreFileView;
import com.ixdaria.cbs.LotusIcons;

import javax.swing.Icon;

public class LotusDisplay implements NodeDisplay
{
   @Override
   public String getDisplayLabel(RestoreFileView<?> node, final String type)
   {
      return getLotusLabel(node, type);
   }

   public static String getLotusLabel(RestoreFileView<?> node, final String type)
   {
      String keyId = node.getDisplayName();
      if (keyId == null || "".equals(keyId.trim()))
         return NodeDisplay.getPathLabel(node, type);
      else
         return keyId;
   }

   @Override
   public Icon getIcon(RestoreFileView<?> rfv, String type)
   {
      // Views that are not RestoreFiles get no icon.
      if (rfv instanceof RestoreFile)
         return getLotusIcon((RestoreFile)rfv, type);

      return null;
   }

   public static Icon getLotusIcon(RestoreFile node, String type)
   {
      Icon icon = LotusIcons.getIcon(node.getFullPath(), node.isDir(), LotusIcons.isFolder(node) || LotusIcons.isDatabase(node));

      if (icon == null)
         icon = NodeDisplay.getDefaultIcon(node, type);

      return icon;
   }
}
