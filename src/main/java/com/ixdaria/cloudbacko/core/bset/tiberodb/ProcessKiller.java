package com.ixdaria.cloudbacko.core.bset.tiberodb;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil; // StringUtil2 -> the built StringUtil (same StringReplace)
import com.ixdaria.backup.cmd.CommandOutput;
import com.ixdaria.backup.cmd.CommandRunner;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>Kill command line processes.</p>
 * 
 */
public class ProcessKiller
{

   /**
    * Windows pattern to extract PID and command line.
    */
   private static final Pattern CSV_LINE_PATTERN;

   /**
    * Unix pattern to extract PID and command line.
    */
   private static final Pattern PS_LINE_PATTERN;

   /**
    * Sleeper used to delay enqueuing.
    */
   final static Sleeper sleeper;

   /**
    * Pending launched processes to kill.
    */
   public static ConcurrentLinkedQueue<String> pending = null;

   /**
    * Read-write lock.
    */
   public static ReentrantReadWriteLock rwLock;

   /**
    * Read-lock for {@link #runCommandAsync}.
    */
   public static Lock readLock;

   /**
    * Write-lock for {@link #killPending}.
    */
   public static Lock writeLock;

   static
   {
      // The first CSV field is dropped. The middle part may hold commas, and the last field holds
      // no commas, so the PID comes from the last column.
      CSV_LINE_PATTERN = Pattern.compile("^[^,]*,(.*),([^,]*)$");
      // Leading whitespace is allowed. Group 1 is the PID and group 2 is the whole rest of the
      // line.
      PS_LINE_PATTERN = Pattern.compile("^\\s*(\\d+)\\s+(.*)$");
      sleeper = new Sleeper();
      rwLock = new ReentrantReadWriteLock();
      readLock = rwLock.readLock();
      writeLock = rwLock.writeLock();
   }

   /**
    * <p>Initialize {@link #pending} once before use.</p>
    */
   public static void initQueue()
   {
      // Queuing only works while this is non-null. killPending sets it back to null, so call this
      // again before the next run.
      pending = new ConcurrentLinkedQueue<String>();
   }

   /**
    * <p>Build the command line from the arguments, then enqueue it after 2 sec.</p>
    * 
    * <p>
    * <b>Note:</b> Use asynchronous task, so as to not block the calling thread.
    * </p>
    * 
    * @param ss command arguments
    */
   public static void runCommandAsync(final String[] ss)
   {
      // When the queue is not initialised, nothing is started and nothing is recorded.
      if (pending == null) return;

      Thread t = new Thread()
      {
         public void run()
         {
            // Holding the read lock makes killPending wait until any build-and-enqueue in progress
            // has finished.
            readLock.lock();
            try
            {
               // The two-second wait gives the process time to show up in the process list before
               // it is matched.
               sleeper.sleep(2000L);

               // Reform command arguments to a line to let it starts with program name
               StringBuffer sb = new StringBuffer();
               // Example: {"a b", "c"} gives "\"a b\" c ". Every argument is followed by one
               // space, including the last.
               for (int i = 0; i < ss.length; i++)
               {
                  String s = ss[i];
                  // Add argument only, separated with one space
                  if (s.indexOf(' ') == -1)
                  {
                     sb.append(s).append(" ");
                  }
                  // Escape and enclose argument having spaces
                  else
                  {
                     // Escape quotes
                     if (s.indexOf('"') != -1)
                     {
                        // Quotes are escaped only when the argument holds spaces. An argument with
                        // quotes and no spaces goes in unchanged.
                        s = StringUtil.StringReplace(s, "\"", "\\\"");
                     }
                     // Add escaped string, separated with one space
                     sb.append("\"").append(s).append("\"").append(" ");
                  }
               }
               enqueue(sb.toString());
            }
            finally
            {
               // Unlock
               readLock.unlock();
            }
         }
      };
      t.start();
   }

   /**
    * <p>Enqueue the process to kill later.</p>
    * 
    * <p>
    * <b>Note:</b> Command lines starting with "ps " are ignored.
    * </p>
    * 
    * @param cmdLine command lines
    */
   public static void enqueue(String cmdLine)
   {
      // Process listings from this class use ps, so they are never queued for killing.
      if (cmdLine.startsWith("ps ")) return;
      // The queue may have been cleared by killPending in the meantime
      ConcurrentLinkedQueue<String> queue = pending;
      if (queue == null) return;
      queue.offer(cmdLine);
   }

   /**
    * <p>Kill the process tree of given PID.</p>
    * 
    * <b>Note: Only support Windows and Unix</b>
    * 
    * @param pid
    * @return true if the kill command exits with 0
    */
   public static boolean killProcessTree(int pid)
   {
      try
      {
         CommandOutput cmdOutput = null;

         if (SystemInfo.IS_WINDOWS)
         {
            // /t takes in the child processes and /f forces termination.
            cmdOutput = CommandRunner.execute("taskkill /t /f /pid " + pid, null, null);
         }
         else
         {
            // On Unix, pkill -P signals the children of pid, not pid itself.
            cmdOutput = CommandRunner.execute("pkill -P " + pid, null, null);
         }

         // Any exception leads to false, the same result as a non-zero exit.
         return cmdOutput.getExitCode() == 0;
      }
      catch (Throwable t)
      {
         t.printStackTrace();
         return false;
      }
   }

   /**
    * <p>Find the process containing the given text. Kill the process tree if found.</p>
    * 
    * @param processes map of process to search
    * @param text to search process commands
    * @param isRemove whether to remove the found entry from processes
    * @return map entry found, or null if none
    */
   public static Map.Entry<Integer, String> findProcessEntry(Map<Integer, String> processes, String text, boolean isRemove)
   {
      for (Iterator<Map.Entry<Integer, String>> entries = processes.entrySet().iterator(); entries.hasNext();)
      {
         Map.Entry<Integer, String> entry = entries.next();

         // This is a substring match. The first entry in map order wins, which for listProcesses
         // means the highest PID first.
         if (entry.getValue().contains(text))
         {
            killProcessTree(entry.getKey());
            // Removing the entry keeps later pending lines from matching the same process again.
            if (isRemove) entries.remove();
            return entry;
         }
      }

      return null;
   }

   /**
    * <p>Kill pending launched processes by searching commands containing same text.</p>
    */
   public static void killPending()
   {
      // Lock
      writeLock.lock();
      try
      {
         if (pending != null && !pending.isEmpty())
         {
            Map<Integer, String> processes = listProcesses();

            // Returning here still runs the finally block, so any unmatched pending lines are
            // dropped along with the queue.
            if (processes.isEmpty()) return;

            for (String exeLine = null; (exeLine = pending.poll()) != null;)
            {
               Map.Entry<Integer, String> entry = findProcessEntry(processes, exeLine, true);
               if (entry != null)
               {
                  // findProcessEntry has already killed this tree, so this is a second kill
                  // attempt on the same PID.
                  killProcessTree(entry.getKey());
               }
            }
         }
      }
      catch (Throwable t)
      {
      }
      finally
      {
         // Set queue to null to block new launch upon next call
         try
         {
            writeLock.unlock();
         }
         finally
         {
            // The null is set even if unlock throws, so no later enqueue is accepted until
            // initQueue is called again.
            pending = null;
         }
      }
   }

   /**
    * <p>List all processes on local machine.</p>
    * 
    * <p>
    * <b>Note:</b> Map of PID to command in descending order.
    * </p>
    * 
    * @return Map of PID to command
    */
   private static Map<Integer, String> listProcesses()
   {
      // Higher PIDs come first, so newer processes are matched before older ones.
      Map<Integer, String> processes = new TreeMap<Integer, String>(new Comparator<Integer>()
      {
         public int compareDescending(Integer i, Integer j)
         {
            return Integer.compare(j, i);
         }

         @Override
         public int compare(Integer i, Integer j)
         {
            return compareDescending(i, j);
         }
      });
      CommandOutput cmdOutput = null;

      try
      {
         if (SystemInfo.IS_WINDOWS)
         {
            cmdOutput = CommandRunner.execute("wmic process get commandline,processid /format:csv", null, null);
         }
         else
         {
            cmdOutput = CommandRunner.execute("ps --no-headers -xo pid,args", null, null);
         }

         // A failed listing gives an empty map, and killPending then skips killing.
         if (cmdOutput.getExitCode() != 0) return processes;
      }
      catch (Exception e)
      {
         return processes;
      }

      // For each command line
      for (String output : cmdOutput.getOutputLines())
      {
         // Match the PID and command
         Matcher m = SystemInfo.IS_WINDOWS ? CSV_LINE_PATTERN.matcher(output) : PS_LINE_PATTERN.matcher(output);

         if (m.matches())
         {
            try
            {
               // Add process to map
               if (SystemInfo.IS_WINDOWS)
               {
                  // In the CSV pattern, group 2 is the PID and group 1 is the command line.
                  processes.put(Integer.parseInt(m.group(2)), m.group(1));
               }
               else
               {
                  processes.put(Integer.parseInt(m.group(1)), m.group(2));
               }
            }
            catch (Throwable t)
            {
            }
         }
      }

      return processes;
   }

}
