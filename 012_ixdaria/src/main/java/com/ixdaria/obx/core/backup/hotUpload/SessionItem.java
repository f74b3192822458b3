/*
 * Upload item bound to an ArchiveWriter: its destination path comes from the writer, and closing
 * the item closes that writer. The session must not be null.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.ArchiveWriter;

import java.util.ArrayList;

public class SessionItem extends HotUploadItem {
   private ArchiveWriter session = null;

   public SessionItem(String sourcePath, ArchiveWriter session, ArrayList selectedSources) {
      super(sourcePath, session.getPath(), selectedSources);
      this.session = session;
   }

   @Override
   public void close() {
      this.session.close();
   }
}
