/*
 * Builds the JSON reply for a client polling a running job, using the job type, start index and
 * session stored by setJob, which must be called before buildStatus. The job type selects one of
 * the static command objects shared through ActionFactory. Event messages from the start index
 * onward, plus a flag telling whether the job has ended, become the reply. Any unknown job type or
 * thrown error turns the reply into error code -14.
 */
package com.ixdaria.wui;

import com.ixdaria.afc.util.StringUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobStatusAction extends ActionHandler {
  /**
   * A null job type matches no branch below and so yields the -14 reply.
   */
  protected ActionFactory.JobType jobType;  
  /**
   * Index of the first event to return; a null value throws when the loop unboxes it, which the
   * catch turns into -14.
   */
  protected Long startIndex;
  protected String session;
  
  public void setJob(ActionFactory.JobType jobType, Long startIndex, String session)
  {
    this.jobType = jobType;
    this.startIndex = startIndex;
    this.session = session;
  }
  
  @Override
  protected JSONObject buildStatus()
  {
    int errCode = 0;

    // Stays true when the selected command object is null, so the client gets an empty, final
    // reply.
    boolean last = true;
    
    JSONObject obj = new JSONObject();
    JSONArray data = new JSONArray();
    
    // for backup job
    int nError = 0;
    int nWarning = 0;

    try
    {
      if (ActionFactory.JobType.BACKUP.equals(jobType))
      {
        if (ActionFactory.backupCmd != null)
        {
          // A thread that has stopped running has no further events to give, so this poll is
          // reported as the last one.
          last = !ActionFactory.backupCmd.isAlive();
          List<BackupCmdEventListener.Event> eventList = ActionFactory.backupCmd.getEvents();
          
          String sLastBackupMsg = ActionFactory.backupCmd.getLastBackupMsg();
          // This message is added to the front of every backup reply, whatever the start index.
          if(!"".equals(sLastBackupMsg))
          {
            if(Debug.enabled) System.out.println("sLastBackupMsg= " + sLastBackupMsg);
            data.put(sLastBackupMsg);
          }
          
          // Only events not yet sent are returned; with start index 3 and 5 events, entries 3 and
          // 4 are sent. Null entries are skipped without adding anything to the data.
          for (Long index = startIndex; index < eventList.size(); index++)
          {
            BackupCmdEventListener.Event event = eventList.get(index.intValue());
            if (event != null)
            {
              String message = StringUtil.utf8ToUnicode(event.message);
              data.put(message);
              if (Debug.enabled) {
                System.out.println(event.message);
              }
            }
          }

          // Read the error and warning
          nError = ActionFactory.backupCmd.getErrorCount();
          nWarning = ActionFactory.backupCmd.getWarningCount();
        }
      }
      else if (ActionFactory.JobType.RESTORE.equals(jobType))
      {
        if (ActionFactory.restoreCmd != null)
        {
          last = !ActionFactory.restoreCmd.isAlive();
          List<RestoreCmdEventListener.Event> eventList = ActionFactory.restoreCmd.getEvents();

          for (Long index = startIndex; index < eventList.size(); index++)
          {
            RestoreCmdEventListener.Event event = eventList.get(index.intValue());
            if (event != null)
            {
              String message = StringUtil.utf8ToUnicode(event.message);
              data.put(message);
              if (Debug.enabled) {
                System.out.println(event.message);
              }
            }
          }
          
          // Read the error and warning
          ActionFactory.restoreCmd.getErrorCount();
          ActionFactory.restoreCmd.getWarningCount();
        }
      }
      else if (ActionFactory.JobType.DATA_INTEGRITY.equals(jobType))
      {
        if (ActionFactory.integrityCmd != null)
        {
          last = !ActionFactory.integrityCmd.isAlive();
          List<CfsCmdEventListener.Event> eventList = ActionFactory.integrityCmd.getEvents();

          for (Long index = startIndex; index < eventList.size(); index++)
          {
            CfsCmdEventListener.Event event = eventList.get(index.intValue());
            if (event != null)
            {
              String message = StringUtil.utf8ToUnicode(event.message);
              data.put(message);
              if (Debug.enabled) {
                System.out.println(event.message);
              }
            }
          }
          
          // Read the error and warning
          ActionFactory.integrityCmd.getErrorCount();
          ActionFactory.integrityCmd.getWarningCount();
        }
      }
      else if (ActionFactory.JobType.DELETE_DATA.equals(jobType))
      {
        if (ActionFactory.deleteDataCmd != null)
        {
          last = !ActionFactory.deleteDataCmd.isAlive();
          List<DeleteBackupDataCmdEventListener.Event> eventList = ActionFactory.deleteDataCmd.getEvents();

          for (Long index = startIndex; index < eventList.size(); index++)
          {
            DeleteBackupDataCmdEventListener.Event event = eventList.get(index.intValue());
            if (event != null)
            {
              String message = StringUtil.utf8ToUnicode(event.message);
              data.put(message);
              if (Debug.enabled) {
                System.out.println(event.message);
              }
            }
          }

          // Read the error and warning
          ActionFactory.deleteDataCmd.getErrorCount();
          ActionFactory.deleteDataCmd.getWarningCount();
        }
      }
      else if (ActionFactory.JobType.DELETE_DEST.equals(jobType))
      {
        if (ActionFactory.deleteDestCmd != null)
        {
          // Unlike the other jobs, this one ends when the deletion reports itself complete, not
          // when its thread stops.
          last = ActionFactory.deleteDestCmd.isComplete();
          if(last)
          {
            // The per-destination deletion results are attached only once the deletion is
            // complete.
            JSONArray status = ActionFactory.deleteDestCmd.getDeletionsJson();
            if(status != null)
            {
              obj.put("status", status);
            }
          }
          
          List<DeleteDestinationCmdEventListener.Event> eventList = ActionFactory.deleteDestCmd.getEvents();

          for (Long index = startIndex; index < eventList.size(); index++)
          {
            DeleteDestinationCmdEventListener.Event event = eventList.get(index.intValue());
            if (event != null)
            {
              String message = StringUtil.utf8ToUnicode(event.message);
              data.put(message);
              if (Debug.enabled) {
                System.out.println(event.message);
              }
            }
          }

          // Read the error and warning
          ActionFactory.deleteDestCmd.getErrorCount();
          ActionFactory.deleteDestCmd.getWarningCount();
        }
      }
      else
      {
        // -14 is the unreadable-log code in ActionFactory.errorMessages, so that message is what
        // gets printed here.
        errCode = -14;
        System.err.println(ActionFactory.errorMessages.get(errCode));
      }
    }
    catch (Throwable e)
    {
      e.printStackTrace(System.err);
      errCode = -14;
    }
    finally
    {
      // An error replaces the whole reply, so any data already gathered is dropped. The error
      // reply carries code, error text and data.
      if (errCode != 0)
      {
        obj = ActionFactory.errorResponse(errCode);
      }
      else
      {
        obj.put("last", last);
        obj.put("data", data);
        obj.put("session", session);
        obj.put("code", errCode);
      }

      // Both successful and error replies then have "data" renamed to "msg", so the client reads
      // messages from "msg".
      ActionFactory.moveDataToMsg(obj);
      return obj;
    }
  }
}
