/*
 * Forwards log events to a BackupTimestamp by severity, using each event's text. With a null
 * timestamp, every handler does nothing.
 */
package com.ixdaria.sharepoint;

public class LogAdapter extends LogEventAdapter {

  protected BackupTimestamp ts;

  protected LogAdapter(BackupTimestamp ts) {
    this.ts = ts;
  }

  @Override
  public void onCritical(AppEvent event) {
    if (ts != null) {
      ts.critical(event.toString());
    }
  }

  @Override
  public void onWarning(AppEvent event) {
    if (ts != null) {
      ts.warn(event.toString());
    }
  }

  @Override
  public void onInfo(AppEvent event) {
    if (ts != null) {
      ts.info(event.toString());
    }
  }

  @Override
  public void onRecord(AppEvent event) {
    if (ts == null) {
      return;
    }

    // The cast assumes every record event is a CategorizedRecord. WARN maps to warn and ERROR to
    // error, and any other category, including null, logs as info.
    CategorizedRecord msg = (CategorizedRecord) event;
    if ("WARN".equals(msg.getCategory())) {
      ts.warn(event.toString());
    } else if ("ERROR".equals(msg.getCategory())) {
      ts.error(event.toString());
    } else {
      ts.info(event.toString());
    }
  }

  @Override
  public void onNotice(AppEvent event) {
    if (ts != null) {
      ts.info(event.toString());
    }
  }

  @Override
  public void onProgress(AppEvent event) {
    if (ts != null) {
      // The event text is wrapped in a PathInfo with an empty description and index -1, the same
      // shape ProgressListener builds.
      PathInfo pi = new PathInfo();
      pi.name = event.toString();
      pi.description = "";
      pi.index = -1;
      ts.progress(pi);
    }
  }

  /**
   * Status events log at info level, like notices, rather than as progress.
   */
  @Override
  public void onStatus(AppEvent event) {
    if (ts != null) {
      ts.info(event.toString());
    }
  }

  @Override
  public void onError(AppEvent event) {
    if (ts != null) {
      ts.error(event.toString());
    }
  }

  @Override
  public void onDetail(AppEvent event) {
    if (ts != null) {
      ts.detail(event.toString());
    }
  }

}
