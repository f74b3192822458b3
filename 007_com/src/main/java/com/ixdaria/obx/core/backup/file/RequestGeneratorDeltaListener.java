/*
 * Turns delta-generation events into backup log events on the generator's bsEvent, adding text
 * from the message bundle where needed. Every handler except the deduplication one is synchronized
 * on the listener, and every handler that fires a message, again except that one, passes the text
 * through generator.decorateMessage first. The two status handlers fire nothing.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.delta.DeltaEventAdapter;
import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.cbs.FileStats;
import com.ixdaria.obx.core.ObxMessages;

class RequestGeneratorDeltaListener extends DeltaEventAdapter {
  final RequestGenerator generator;

  RequestGeneratorDeltaListener(RequestGenerator generator) {
    this.generator = generator;
  }

  @Override
  public synchronized void doHideInfo(ModelObject source) {
    // The event's own text is used as is; these four handlers differ only in the kind of event
    // they fire.
    String sContent = source.toString();
    sContent = generator.decorateMessage(sContent);
    generator.bsEvent.fireHideInfoEvent(sContent);
  }

  @Override
  public synchronized void doInfo(ModelObject source) {
    String sContent = source.toString();
    sContent = generator.decorateMessage(sContent);
    generator.bsEvent.fireInfoEvent(sContent);
  }

  @Override
  public synchronized void doWarn(ModelObject source) {
    String sContent = source.toString();
    sContent = generator.decorateMessage(sContent);
    generator.bsEvent.fireWarnEvent(sContent);
  }

  @Override
  public synchronized void doError(ModelObject source) {
    String sContent = source.toString();
    sContent = generator.decorateMessage(sContent);
    generator.bsEvent.fireErrorEvent(sContent);
  }

  @Override
  public synchronized void doStartGettingChksum(ModelObject source) {
    String msg = ObxMessages.bundle.getMessage(
        "DB_DOWNLOAD_DELTA_INFO_START",
        generator.backupContext.instanceManager(),
        new Object[] { source.toString() });
    msg = generator.decorateMessage(msg);
    generator.bsEvent.fireInfoEvent(msg);
  }

  @Override
  public synchronized void doEndGettingChksum(ModelObject source) {
    String sTail = source.toString();
    String msg = ObxMessages.bundle.getMessage("DB_DOWNLOAD_DELTA_INFO_END",
        generator.backupContext.instanceManager());
    // The source text follows the bundle message in parentheses.
    msg += " (" + sTail + ")";
    msg = generator.decorateMessage(msg);
    generator.bsEvent.fireInfoEvent(msg);
  }

  @Override
  public synchronized void doGeneratingDeltaStatus(ModelObject source) {
    // no message is produced
  }

  @Override
  public synchronized void doGeneratingCBTDeltaStatus(ModelObject source) {
    // no message is produced
  }

  @Override
  public synchronized void doReGenerateByNormalDelta(ModelObject source) {
    // The payload must be an Object array of at least two elements: element 0 fills the bundle
    // message and element 1 is appended in parentheses.
    Object[] params = (Object[]) source.getObject();
    String sTail = params[1].toString();
    String msg = ObxMessages.bundle.getMessage(
        "FAILED_TO_GENERATE_DELTA_FILE_BY_USING_CBT",
        generator.backupContext.instanceManager(), new Object[] { params[0] });
    msg += " (" + sTail + ")";
    msg = generator.decorateMessage(msg);
    generator.bsEvent.fireInfoEvent(msg);
  }

  @Override
  public void doDeduplicationStatus(ModelObject source) {
    // The payload must be a FileStats; its ratio is shown as a percentage with one decimal, e.g.
    // 0.256 becomes 25.6, followed by the counts and byte totals.
    FileStats stats = (FileStats) source.getObject();
    String msg = ObxMessages.bundle.getMessage("DUPLICATED_DELTA_FOUND",
        generator.backupContext.instanceManager(),
        new Object[] {
            stats.getPath(),

            String.format("%.1f", stats.getRatio() * 100.0),
            stats.getCount(),
            stats.getTotalCount(),
            stats.getBytes(),
            stats.getTotalBytes() });
    generator.bsEvent.fireInfoEvent(msg);
  }
}
