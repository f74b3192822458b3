/*
 * Counts how many of a fixed set of run ids have passed a shared step, so callers can tell the
 * first starter and the point where all have stopped. The ids are copied at construction and can
 * only shrink through clearRun.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;

class RunTracker {
   private ArrayList<String> runIds = new ArrayList();
   protected int runCount = 0;
   private ArrayList<String> stoppedIds = new ArrayList();
   private Object[] state = null;

   RunTracker(ArrayList<String> ids) {
      if (ids != null) {
         this.runIds.addAll(ids);
      }

   }

   private static void addIfAbsent(ArrayList<String> list, String runId, String caller) {
      if (!list.contains(runId)) {
         list.add(runId);
      }

   }

   static void removeIfPresent(ArrayList<String> list, String runId, String caller) {
      if (list.contains(runId)) {
         list.remove(runId);
      }

   }

   // Only the first caller starts the run
   protected synchronized boolean startRun(String runId, String caller) {
      // The count grows on every call whatever the id, so calls from A, B, A return true, false,
      // false.
      boolean first = this.runCount++ == 0;
      if (first && ThrowableFormatter.debugEnabled) {
         System.out.println(this.getClass().getName() + " [" + caller + "] RunStart : " + runId);
      }

      return first;
   }

   // The run stops once every tracked id has stopped
   final synchronized boolean stopRun(String runId, String caller) {
      addIfAbsent(this.stoppedIds, runId, caller);
      // Any id counts, listed or not, and repeats are ignored: with ids A, B and C, stopping A, A,
      // B gives false each time, and C then gives true.
      boolean allStopped = this.stoppedIds.size() == this.runIds.size();
      if (allStopped && ThrowableFormatter.debugEnabled) {
         System.out.println(this.getClass().getName() + " [" + caller + "] RunStop : " + runId);
      }

      return allStopped;
   }

   protected synchronized void clearRun(String runId, String caller) {
      removeIfPresent(this.stoppedIds, runId, caller);
      removeIfPresent(this.runIds, runId, caller);
   }

   final synchronized Object[] getState() {
      return this.state;
   }

   final synchronized void setState(Object[] state) {
      this.state = state;
   }
}
