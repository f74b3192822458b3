/*
 * File chooser filter that accepts directories, so the user can navigate, and files ending in
 * .bs.xml.cgz. A null file is rejected.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class JDecryptBackupDataUtilityPanelClosure6 extends FileFilter {
   final JDecryptBackupDataUtilityPanel outerPanel;

   JDecryptBackupDataUtilityPanelClosure6(JDecryptBackupDataUtilityPanel panel) {
      outerPanel = panel;
   }

   @Override
   public boolean accept(File file) {
      if(file == null) {
         return false;
      } else {
         // The name is lowercased first, so the match ignores case and, for example, A.BS.XML.CGZ
         // is accepted.
         return file.isDirectory() || file.getName().toLowerCase().endsWith(this.getExtension());
      }
   }

   public String getExtension() {
      return ".bs.xml.cgz";
   }

   @Override
   public String getDescription() {
      return "*.bs.xml.cgz";
   }
}
