/*
 * Tells Google Apps documents apart from ordinary Drive files by MIME type: types under
 * application/vnd.google-apps count, except the folder type. A null file or type does not count.
 */
package com.ixdaria.afc.cloud.gdrive;

import com.ixdaria.cloud.DriveItemType;
import com.google.api.services.drive.model.File;

public class GDriveFiles {
   public static boolean isGoogleAppsFile(File file) {
      String mimeType = file != null ? file.getMimeType() : null;
      return isGoogleAppsMimeType(mimeType);
   }

   public static boolean isGoogleAppsMimeType(String mimeType) {
      return mimeType != null && mimeType.startsWith("application/vnd.google-apps") && !mimeType.equals(DriveItemType.FOLDER.mimeType);
   }
}
