package com.ixdaria.sharepoint;

/**
 * RecordScope tells whether records are taken per job, per run record or not at all.
 */
public enum RecordScope
{
   NONE("none"), JOB("job"), RUN_RECORD("run_record");

   private final String label;
   
   /**
    * The label, not the constant name, is what toString() returns, for example "run_record".
    */
   RecordScope(String label) {
      this.label = label;
   }

   @Override
   public String toString() {
      return label;
   }
}
