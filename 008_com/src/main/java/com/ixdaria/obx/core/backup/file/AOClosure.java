/*
 * Relays backup lifecycle events from the event adapter to one RequestGenerator. Five end-of-run
 * events (cancelled, interrupted, stopped, failed, terminated) cancel the generator and also empty
 * its pendingFiles and seenPaths collections. Quota, storage, connection, server, license, source,
 * destination, authentication and timeout events only cancel it and leave those collections as
 * they are. A path-done event is forwarded as the message's string form.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.backup.cmd.LogMessage2;

class AOClosure extends com.ixdaria.afc.event.BackupEventAdapter {

   final RequestGenerator generator;

   AOClosure(RequestGenerator generator) {
      this.generator = generator;
   }

   @Override
   public void doBackupCancelled(LogMessage2 l) {
      // cancel runs before both clears, and the other end-of-run handlers below follow the same
      // sequence.
      generator.cancel();
      generator.pendingFiles.clear();
      generator.seenPaths.clear();
   }

   @Override
   public void doBackupInterrupted(LogMessage2 l) {
      generator.cancel();
      generator.pendingFiles.clear();
      generator.seenPaths.clear();
   }

   @Override
   public void doBackupStopped(LogMessage2 l) {
      generator.cancel();
      generator.pendingFiles.clear();
      generator.seenPaths.clear();
   }

   @Override
   public void doBackupFailed(LogMessage2 l) {
      generator.cancel();
      generator.pendingFiles.clear();
      generator.seenPaths.clear();
   }

   @Override
   public void doBackupTerminated(LogMessage2 l) {
      generator.cancel();
      generator.pendingFiles.clear();
      generator.seenPaths.clear();
   }

   @Override
   public void doQuotaExceeded(LogMessage2 l) {
      // Unlike the end-of-run handlers above, the error-style handlers from here down keep
      // pendingFiles and seenPaths intact.
      generator.cancel();

   }

   @Override
   public void doStorageFull(LogMessage2 l) {
      generator.cancel();

   }

   @Override
   public void doConnectionLost(LogMessage2 l) {
      generator.cancel();
   }

   @Override
   public void doServerError(LogMessage2 l) {
      generator.cancel();
   }

   @Override
   public void doLicenseError(LogMessage2 l) {
      generator.cancel();
   }

   @Override
   public void doSourceUnavailable(LogMessage2 l) {
      generator.cancel();
   }

   @Override
   public void doDestinationUnavailable(LogMessage2 l) {
      generator.cancel();
   }

   @Override
   public void doAuthenticationFailed(LogMessage2 l) {
      generator.cancel();
   }

   @Override
   public void doTimeout(LogMessage2 l) {
      generator.cancel();
   }

   @Override
   public void doPathDone(LogMessage2 l) {
      // The generator receives l.toString(), so the path it sees is whatever LogMessage2 renders
      // as text.
      generator.onPathDone(l.toString());
   }

}
