/*
 * Forwards application events to an AlertMonitor and an AbstractRecordLogger; either may be null
 * and is then skipped. Each handler takes the detail text from CategorizedRecord events (empty
 * otherwise) and passes it, with the event's toString and a category, to logToWriter. logToWriter
 * writes to the monitor first and then to the listener. onDetailInfo bypasses the monitor and
 * reaches the listener only.
 */
package com.ixdaria.sharepoint;

public class CfsLogger extends LogEventAdapter {

   /**
    * Receives detail, record text, category and logName. Null disables the monitor path.
    */
   private AlertMonitor logWriter;
   private AbstractRecordLogger logListener;
   /**
    * Passed unchanged with every monitor entry.
    */
   private String logName;

   public CfsLogger(AlertMonitor logWriter, AbstractRecordLogger logListener, String logName) {
      this.logWriter = logWriter;
      this.logListener = logListener;
      this.logName = logName;
   }

   @Override
   public void onHide(AppEvent e) {
      String detail = "";
      if (e instanceof CategorizedRecord) {
         detail = ((CategorizedRecord) e).getDetail();
      }
      // Hidden events still reach both outputs, tagged HIDE.
      logToWriter(detail, e.toString(), "HIDE");
   }

   @Override
   public void onInfo(AppEvent e) {
      String detail = "";
      if (e instanceof CategorizedRecord) {
         detail = ((CategorizedRecord) e).getDetail();
      }
      logToWriter(detail, e.toString(), "INFO");
   }

   @Override
   public void onWarn(AppEvent e) {
      String detail = "";
      if (e instanceof CategorizedRecord) {
         detail = ((CategorizedRecord) e).getDetail();
      }
      logToWriter(detail, e.toString(), "WARN");
   }

   @Override
   public void onError(AppEvent e) {
      String detail = "";
      if (e instanceof CategorizedRecord) {
         detail = ((CategorizedRecord) e).getDetail();
      }
      logToWriter(detail, e.toString(), "ERROR");
   }

   @Override
   public void onEnd(AppEvent e) {
      String category = "";
      String detail = "";
      if (e instanceof CategorizedRecord) {
         detail = ((CategorizedRecord) e).getDetail();
         category = ((CategorizedRecord) e).getCategory();
      }
      // Unlike the other handlers, the category comes from the event itself, so a non-categorized
      // end event is written with an empty category.
      logToWriter(detail, e.toString(), category);
   }

   @Override
   public void onStart(AppEvent e) {
      String detail = "";
      if (e instanceof CategorizedRecord) {
         detail = ((CategorizedRecord) e).getDetail();
      }
      // Start events share the INFO category with onInfo, so the two cannot be told apart by
      // category.
      logToWriter(detail, e.toString(), "INFO");

   }

   @Override
   public void onDetailInfo(AppEvent e) {
      // Only the listener gets detail info, and any event detail is not read.
      logToListener(e.toString(), "INFO");
   }

   private void logToWriter(String detail, String record, String category) {
      if (logWriter != null) {
         logWriter.log(detail, record, category, logName);
      }
      logToListener(record, category);
   }

   /**
    * Protected, so subclasses can call it too. A null listener drops the message silently.
    */
   protected void logToListener(String message, String category) {
      if (logListener != null)
         logListener.appendRecord(message, category);
   }
}
