/*
 * Subclass of CloudFileHandler whose package-private constructor passes the filter, analyser and
 * controller unchanged to the parent and adds no behaviour.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.PathFilter;
import com.ixdaria.afc.cloud.TransferFileAnalyser;
import com.ixdaria.afc.cloud.TransferFileController;

public class CloudFileBackupHandler extends CloudFileHandler {
   CloudFileBackupHandler(PathFilter filter, TransferFileAnalyser analyser, TransferFileController controller) {
      super(filter, analyser, controller);
   }
}
