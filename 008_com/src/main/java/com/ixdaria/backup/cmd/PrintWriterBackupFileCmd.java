/*
 * Extends message log handling so that after the normal write, any message whose text matches
 * LogFilter2 also writes the tag line to the writer and flushes it at once.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.MessageLogHandler;

import java.io.PrintWriter;

public class PrintWriterBackupFileCmd extends MessageLogHandler {
  public PrintWriterBackupFileCmd(
      AbstractCommandInfo cmdInfo,
      BackupSetEvent event,
      String messageSettings,
      String logDir,
      PrintWriter pw,
      String flush) {
    super(cmdInfo, event, messageSettings, logDir, pw, flush);
  }

  @Override
  public void writeMessage(LogMessage2 msg) {
    super.writeMessage(msg);
    // Applies only when a writer exists and the filter matches; the base write has already
    // happened by then.
    if (writer != null && LogFilter2.matches(msg.toString())) {
      writer.print(tag + "\n");
      writer.flush();
    }
  }
}
