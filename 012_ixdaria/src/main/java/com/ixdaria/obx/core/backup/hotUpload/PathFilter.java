/*
 * Decides per path whether the uploader skips it; HotUploader.nextItem returns null for a skipped
 * path.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.BackupException;
import com.ixdaria.sharepoint.BackupException2;
import com.ixdaria.sharepoint.ServiceException2;

import java.sql.SQLException;

public interface PathFilter {
   boolean isSkipped(String path) throws ServiceException2, BackupException, BackupException2, SQLException;

   boolean hasRules();
}
