/*
 * Tracks one job's pending transfer items, per-destination delta providers, the first rename error
 * and the local path being transferred. Callers queue items with addItem, look up attributes with
 * findFileAttribute, then call finish to run the queued renames and close the session; reset
 * clears pending items and the error before reuse.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.delta.DeltaConfig;
import com.ixdaria.afc.util.RuntimeContext;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TransferFileController {
   /**
    * Read once at class load; only a property equal to "true", in any case, turns it on, and a
    * missing property leaves it off.
    */
   public static final boolean DEBUG =
            "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.cloudManager.TransferFileController.debug"));

   private final String                              jobName;
   /**
    * ConcurrentHashMap rejects null keys and values, so putDeltaProvider throws on a null
    * destination or provider.
    */
   private final Map<String, DeltaConfig>            deltaProviders = new ConcurrentHashMap<String, DeltaConfig>();
   /**
    * Iteration is weakly consistent, so items added while finish runs may or may not be visited.
    */
   private final ConcurrentLinkedQueue<TransferItem> pendingItems   = new ConcurrentLinkedQueue<TransferItem>();

   ErrorInfo                                         error          = null;

   StreamCodec                                       listener       = null;
   /** The local path of the file being uploaded or downloaded now. */
   private volatile String                           currentTransferObject = null;

   public TransferFileController(String jobName){
      this.jobName = jobName;
   }

   /**
    * With no pending items this returns before finishSession, so the session is closed only when
    * at least one item was queued.
    */
   protected void finish(CopyTask session, RuntimeContext context) throws InterruptedException {
      if (this.pendingItems.isEmpty()) {
         return;
      }

      try {
         for (TransferItem item : this.pendingItems) {
            try {
               // RenameDownloadedFileItem also passes this check; plain TransferItem entries are
               // skipped.
               if (item instanceof RenameFileItem) {
                  ((RenameFileItem) item).rename();
               }
            }
            catch (Throwable e) {
               // The first failed rename is kept as the error the caller checks; the others still run.
               if (this.error == null) {
                  this.error = new ErrorInfo("RenameFileItem " + item.path, e);
               }
            }
         }
      }
      finally {
         // This runs even if going through the items fails.
         session.finishSession(context);
      }
   }

   /**
    * A null old attribute queues nothing; with a new attribute a rename is queued, otherwise a
    * plain item carrying the old attribute, which finish skips but findFileAttribute still finds.
    */
   protected void addItem(CloudStorage fileSystem, String path, FileAttribute attribute, FileAttribute oldAttribute) {
      if (oldAttribute == null) {
         return;
      }

      pendingItems.add(attribute != null
         ? new RenameDownloadedFileItem(fileSystem, path, attribute, oldAttribute)
         : new TransferItem(fileSystem, path, oldAttribute));
   }

   /**
    * Linear scan returning the first queued item whose attribute has this exact name, or null; for
    * rename items that is the new attribute.
    */
   public FileAttribute findFileAttribute(String name) {
      for (TransferItem item : this.pendingItems) {
         if (item.attribute.getName().equals(name)) {
            return item.attribute;
         }
      }

      return null;
   }

   protected String getName() {
      return "CloudManager.TransferFileController";
   }

   /**
    * Delta providers, the listener and the current transfer path are kept across reset.
    */
   public void reset() {
      if (DEBUG) {
         System.out.println("------------------");
         System.out.println("[" + getName() + ".reset] " + this.jobName);
      }
      this.error = null;
      this.pendingItems.clear();
   }

   protected boolean accept(CloudStorage<? extends FileAttribute, ?> fileSystem, String path, FileAttribute attribute, CopyTask session) { return true; }

   public void putDeltaProvider(String destination, DeltaConfig provider) {
      this.deltaProviders.put(destination, provider);
   }

   protected DeltaConfig getDeltaProvider(String destination) {
      return this.deltaProviders.get(destination);
   }

   public void setCurrentTransferObject(String localPath) {
      this.currentTransferObject = localPath;
   }

   public String getCurrentTransferObject() {
      return this.currentTransferObject;
   }

   public void setListener(StreamCodec listener) {
      this.listener = listener;
   }
}
