package com.ixdaria.cbs;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Background thread that keeps per-key groups of registered operations and, once a minute, checks
 * whether to dump them all to operations.log.
 */
public class OperationComparators
  extends Thread
  implements com.ixdaria.cbs.DebugConfig
{
  /**
   * Operation templates keyed by operation ID, read by getRule.
   */
  private HashMap<String, Operation> rules;
  /**
   * Priority number per group name; a negative value makes registration and conflict checks return
   * false.
   */
  private HashMap<String, Integer> groupPriorities;
  /**
   * Per-key list of OperationKey groups, each holding its operations; guarded by this object's
   * monitor.
   */
  private HashMap<String, RepBSetList> groups;
  private boolean stopRequested = false;
  
  private OperationLogger logger;
  private File logDir;
  private File logFile;
  private com.ixdaria.afc.util.MessageQueue sleeper = new com.ixdaria.afc.util.MessageQueue();
  
  private int maxRetries;
  
  public static final Comparator priorityComparator = new PriorityComparator();
  
  public OperationComparators(HashMap<String, Operation> paramHashMap, HashMap<String, Integer> paramHashMap1, OperationLogger paramOperationLogger, File paramFile)
  {
    // Defaults to 10 registration attempts in registerOperationWithRetry.
    this(paramHashMap, paramHashMap1, paramOperationLogger, paramFile, 10);
  }
  
  public OperationComparators(HashMap<String, Operation> paramHashMap, HashMap<String, Integer> paramHashMap1, OperationLogger paramOperationLogger, File paramFile, int paramInt)
  {
    this.rules = paramHashMap;
    this.groupPriorities = paramHashMap1;
    groups = new HashMap();
    logger = paramOperationLogger;
    logDir = paramFile;
    logFile = new File(paramFile, "operations.log");
    maxRetries = paramInt;
  }
  
  public HashMap<String, Operation> getRules()
  {
    return rules;
  }
  
  public synchronized HashMap<String, RepBSetList> getGroups()
  {
    return groups;
  }
  

  @Override
  public void run()
  {
    String str1 = Thread.currentThread().getName();
    if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
      logger.log(MessageFormat.format("{0} [OperationTransactionManager.run] Thread = ''{1}'' Started", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), str1 }));
    }
    try {
      // The stop flag is only checked after each 60 second sleep, which interrupt() cuts short.
      for (;;) {
        if (stopRequested) break;
        sleeper.sleep(60000L);
        printDailyOperations();
      }
    } finally { if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
        logger.log(MessageFormat.format("{0} [OperationTransactionManager.run] Thread = ''{1}'' Ended", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), getName() }));
      }
    }
  }
  

  public void printDailyOperations()
  {
    if (com.ixdaria.cbs.DebugConfig.printOperationsEnabled) {
      Calendar localCalendar = Calendar.getInstance();
      // Fields 11 and 12 are HOUR_OF_DAY and MINUTE.
      int i = localCalendar.get(11);
      int j = localCalendar.get(12);
      // only dump the operations at 00:25
      if ((i == 0) && (j == 25)) {
        try {
          logger.log(MessageFormat.format("{0} [OperationTransactionManager.run] Start to print all operations", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp() }));
          printOperations();
        }
        catch (IOException localIOException) {
          logger.log(MessageFormat.format("{0} [OperationTransactionManager.run] Failed to write operations.log", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp() }));
        }
        finally {
          logger.log(MessageFormat.format("{0} [OperationTransactionManager.run] End to print all operations", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp() }));
        }
      }
    }
  }
  

  @Override
  public void interrupt()
  {
    // Set the flag before waking the sleeper so the loop sees it and exits instead of sleeping
    // again.
    stopRequested = true;
    sleeper.interrupt();
    if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
      logger.log(MessageFormat.format("{0} [OperationTransactionManager.interrupt] Thread = ''{1}'' is interrupted", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), getName() }));
    }
  }
  


  /**
   * Each OperationException costs a 10 second pause; after maxRetries failures a StopException is
   * thrown. Any other throwable, including WaitException, escapes at once, unchecked.
   */
  public boolean registerOperationWithRetry(String paramString1, String paramString2, String paramString3)
  {
    try {
      for (int i = 0; i < maxRetries; i++) {
        try {
          return registerOperation(paramString1, paramString2, paramString3);
        } catch (OperationException localOperationException) {
          Object localObject = new com.ixdaria.afc.util.MessageQueue();
          ((com.ixdaria.afc.util.MessageQueue)localObject).sleep(10000L);
        }
      }
      
      throw new StopException();
    } catch (Throwable localThrowable) {
      throw sneakyThrow(localThrowable);
    }
  }
  
  /**
   * Returns false for bad input, an unknown rule, a negative group priority or an already
   * registered ID. Throws OperationException (message "retry" or a wrapped cause) when the caller
   * must try again. Every throwable, WaitException included, is rethrown wrapped in
   * OperationException.
   */
  public synchronized boolean registerOperation(String paramString1, String paramString2, String paramString3)
    throws OperationException
  {
    try
    {
      if (!validateParameters(paramString1, paramString3)) { return false;
      }
      Operation localOperation1 = getRule(paramString3);
      if (localOperation1 == null) { return false;
      }
      int i = getGroupPriority(localOperation1, paramString3);
      if (i < 0) { return false;
      }
      
      // Creates the key's group list if absent, so a failure after this point can leave an empty
      // entry.
      RepBSetList localRepBSetList = getEntry(paramString1, true);
      // The class named by the second argument needs a public constructor taking (String, String,
      // String, int, long, int, int, long, String).
      Operation localOperation2 = newOperation(paramString1, localOperation1, paramString2);
      OperationKey localOperationKey = findGroup(paramString1, localOperation2.getGroup());
      if ((localOperationKey != null) && (!localOperationKey.getComparator().isEmpty()))
      {
        boolean bool1 = false;
        boolean bool2 = false;
        
        // Iteration follows the comparator order, so a matching ID is only found if no
        // higher-priority operation comes before it.
        Iterator localIterator = localOperationKey.getComparator().iterator();
        while (localIterator.hasNext()) {
          Operation localOperation3 = (Operation)localIterator.next();
          
          // A repeat registration only refreshes the timestamp and returns false.
          if (paramString3.equals(localOperation3.getID())) {
            localOperation3.setLastModified(System.currentTimeMillis());
            bool2 = true;
            break;
          }
          if (localOperation3.getPriority() > localOperation2.getPriority()) {
            throw new OperationException("retry");
          }
          // Set when any other operation already in the group comes first; the new one then has to
          // wait.
          bool1 = true;
        }
        
        // Runs before the duplicate and wait results, so a conflict with another group takes
        // precedence over both.
        checkGroupPriority(paramString1, localOperationKey.getNumber());
        if (bool2) {
          if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
            logger.log(MessageFormat.format("{0} [OperationTransactionManager.registerOperation] Operation ''{1}'' ''{2}'' is already existed to in entry ''{3}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), paramString3, localOperation2.getDisplayName(), paramString1 }));
          }
          return false;
        }
        if (bool1) {
          throw new WaitException();
        }
        proceedRegistration(localOperation2, localRepBSetList, paramString1, localOperationKey);
        return true;
      }
      createGroup(localOperation1, i, localOperation2, localRepBSetList, paramString1);
      checkGroupPriority(paramString1, i);
      return true;
    }
    catch (Throwable localThrowable) {
      if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
        logger.log(MessageFormat.format("{0} [OperationTransactionManager.registerOperation] Throwable = ''{1}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), localThrowable.getMessage() })); }
      throw new OperationException(localThrowable.getMessage(), localThrowable);
    }
  }
  
  /**
   * A non-empty group with a higher number forces a retry. A non-empty group with a lower number
   * has all its operations released, then WaitException is thrown. Iteration stops at the first
   * such group.
   */
  private void checkGroupPriority(String paramString, int paramInt) throws OperationException, WaitException
  {
    RepBSetList localRepBSetList = getEntry(paramString, false);
    Iterator localIterator = localRepBSetList.iterator();
    
    while (localIterator.hasNext()) {
      OperationKey localOperationKey = (OperationKey)localIterator.next();
      
      if (localOperationKey.getNumber() > paramInt)
      {
        if (localOperationKey.getComparator().size() > 0) {
          throw new OperationException("retry");
        }
      }
      else if ((localOperationKey.getNumber() < paramInt) && (localOperationKey.getComparator().iterator().hasNext()))
      {
        Iterator localIterator2 = localOperationKey.getComparator().iterator();
        while (localIterator2.hasNext()) {
          Operation localOperation = (Operation)localIterator2.next();
          localOperation.release();
        }
        
        throw new WaitException();
      }
    }
  }
  
  /**
   * Returns true if the operation may go ahead. Throws WaitException when a higher group holds a
   * waiting operation or the same group holds one of higher priority.
   */
  protected synchronized boolean checkPriorityConflict(String paramString1, String paramString2) throws WaitException {
    if (!validateParameters(paramString1, paramString2)) { return false;
    }
    Operation localOperation1 = getRule(paramString2);
    if (localOperation1 == null) { return false;
    }
    int i = getGroupPriority(localOperation1, paramString2);
    if (i < 0) { return false;
    }
    
    RepBSetList localRepBSetList = getEntry(paramString1, true);
    
    Iterator localIterator1 = localRepBSetList.iterator();
    
    while (localIterator1.hasNext()) {
      OperationKey localOperationKey = (OperationKey)localIterator1.next();
      
      if (localOperationKey.getNumber() >= i) { Iterator localIterator2 = localOperationKey.getComparator().iterator();
        while (localIterator2.hasNext()) {
          Operation localOperation2 = (Operation)localIterator2.next();
          
          if (localOperationKey.getNumber() > i)
          {
            if (localOperation2.isWaiting()) {
              throw new WaitException();
            }
          }
          else { if (localOperation2.getPriority() == localOperation1.getPriority())
              continue;
            if (localOperation2.getPriority() > localOperation1.getPriority()) {
              throw new WaitException();
            }
            return true;
          }
        }
      }
    }
    return true;
  }
  
  private Operation getRule(String paramString) {
    Operation localOperation = rules.get(paramString);
    if ((localOperation == null) && 
      (com.ixdaria.cbs.DebugConfig.debugEnabled))
      logger.log(MessageFormat.format("{0} [OperationTransactionManager.getRule] No rule ''{1}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), paramString }));
    return localOperation;
  }
  
  private int getGroupPriority(Operation paramOperation, String paramString) {
    // Throws NullPointerException if the rule's group has no entry in groupPriorities.
    int i = groupPriorities.get(paramOperation.getGroup()).intValue();
    
    if ((i < 0) && 
      (com.ixdaria.cbs.DebugConfig.debugEnabled)) {
      logger.log(MessageFormat.format("{0} [OperationTransactionManager.getGroupPriority] Group priority is not defined for operation ''{1}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), paramString }));
    }
    
    return i;
  }
  
  /**
   * With create false this returns null for an unknown key. checkGroupPriority calls it that way
   * and expects an entry to exist.
   */
  public RepBSetList getEntry(String paramString, boolean paramBoolean)
  {
    RepBSetList localRepBSetList = getGroups().get(paramString);
    if ((localRepBSetList == null) && (paramBoolean)) {
      // Groups are sorted by number, then by name.
      localRepBSetList = new RepBSetList(priorityComparator);
      getGroups().put(paramString, localRepBSetList);
      
      if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
        logger.log(MessageFormat.format("{0} [OperationTransactionManager.getGroups] Added entry ''{1}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), paramString }));
      }
    }
    

    return localRepBSetList;
  }
  
  public OperationKey findGroup(String paramString1, String paramString2) {
    RepBSetList localRepBSetList = getEntry(paramString1, false);
    if (localRepBSetList == null) { return null;
    }
    Iterator localIterator = localRepBSetList.iterator();
    while (localIterator.hasNext()) {
      OperationKey localOperationKey = (OperationKey)localIterator.next();
      
      if (!paramString2.equals(localOperationKey.getName()))
        continue;
      return localOperationKey;
    }
    
    return null;
  }
  
  private Operation newOperation(String paramString, Operation paramOperation, String paramString2)
    throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
  {
    // Constructor arguments in order: ID, name plus key as display name, group, priority, timeout,
    // 0, total retries, current time, and status WAITING.
    return (Operation)Class.forName(paramString2).getConstructor(new Class[] { String.class, String.class, String.class, Integer.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE, String.class }).newInstance(new Object[] { paramOperation.getID(), paramOperation.getName() + " " + paramString, paramOperation.getGroup(), Integer.valueOf(paramOperation.getPriority()), Long.valueOf(paramOperation.getTimeout()), Integer.valueOf(0), Integer.valueOf(paramOperation.getTotalRetry()), Long.valueOf(System.currentTimeMillis()), "WAITING" });
  }
  


  private void createGroup(Operation paramOperation, int paramInt, Operation paramOperation1, RepBSetList paramRepBSetList, String paramString)
  {
    OperationKey localOperationKey = new OperationKey(paramOperation.getGroup(), paramInt);
    localOperationKey.getComparator().add(paramOperation1);
    paramRepBSetList.add(localOperationKey);
    
    if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
      logger.log(MessageFormat.format("{0} [OperationTransactionManager.createNewGroup] Operation ''{1}'' ''{2}'' is registered to entry ''{3}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), paramOperation1.getID(), paramOperation1.getDisplayName(), paramString }));
    }
    
    // Status is set after the operation was added; a sorted set may then be out of order.
    paramOperation1.setStatus("WAITING");
  }
  


  private void proceedRegistration(Operation paramOperation, RepBSetList paramRepBSetList, String paramString, OperationKey paramOperationKey)
  {
    // handleConflict runs before the operation is added, so it sees only the operations already in
    // the key's groups.
    if (paramOperation.isConflict(paramRepBSetList))
    {
      paramOperation.handleConflict(paramRepBSetList);
      
      if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
        logger.log(MessageFormat.format("{0} [OperationTransactionManager.proceedRegistration] Operation ''{1}'' ''{2}''  is conflicted to existing operation(s) in entry ''{3}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), paramOperation.getID(), paramOperation.getDisplayName(), paramString }));
      }
    }
    




    // Set RUNNING before add so the comparator places it among the running ones.
    paramOperation.setStatus("RUNNING");
    paramOperationKey.getComparator().add(paramOperation);
    
    if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
      logger.log(MessageFormat.format("{0} [OperationTransactionManager.proceedRegistration] Operation ''{1}'' ''{2}'' is registered to entry ''{3}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), paramOperation.getID(), paramOperation.getDisplayName(), paramString }));
    }
  }

  public synchronized boolean deRegisterOperation(String paramString1, String paramString2)
  {
    if (!validateParameters(paramString1, paramString2)) { return false;
    }
    // A plain get, so no empty entry is created for an unknown key.
    RepBSetList localRepBSetList = getGroups().get(paramString1);
    if ((localRepBSetList == null) || (localRepBSetList.isEmpty()))
    {
      if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
        logger.log(MessageFormat.format("{0} [OperationTransactionManager.deRegisterOperation] No entry ''{1}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), paramString1 }));
      }
      return false;
    }
    
    boolean bool1 = false;
    
    Iterator localIterator1 = localRepBSetList.iterator();
    while (localIterator1.hasNext()) {
      OperationKey localOperationKey = (OperationKey)localIterator1.next();
      
      Iterator localIterator2 = localOperationKey.getComparator().iterator();
      while (localIterator2.hasNext()) {
        Operation localOperation = (Operation)localIterator2.next();
        
        if (!paramString2.equals(localOperation.getID()))
          continue;
        bool1 = true;
        
        localOperation.setStatus("FINISHED");
        localIterator2.remove();
        
        // Only the first matching operation in each group is removed; logging is skipped when
        // debug output is off.
        if (!com.ixdaria.cbs.DebugConfig.debugEnabled)
          break;
        logger.log(MessageFormat.format("{0} [OperationTransactionManager.deRegisterOperation] Operation ''{1}'' ''{2}'' is de-registered in group ''{3}'' for entry ''{4}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), paramString2, localOperation.getDisplayName(), localOperationKey.getName(), paramString1 }));
        
        break;
      }
      // Empty groups are dropped, and then the key itself, so findGroup later starts afresh.
      if (localOperationKey.getComparator().isEmpty()) {
        localIterator1.remove();
        
        if (com.ixdaria.cbs.DebugConfig.debugEnabled)
          logger.log(MessageFormat.format("{0} [OperationTransactionManager.deRegisterOperation] Group ''{1}'' is empty and removed from entry ''{2}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), localOperationKey.getName(), paramString1 }));
      }
    }
    if (localRepBSetList.isEmpty()) {
      getGroups().remove(paramString1);
      
      if (com.ixdaria.cbs.DebugConfig.debugEnabled)
        logger.log(MessageFormat.format("{0} [OperationTransactionManager.deRegisterOperation] Entry ''{1}'' is empty and removed.", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), paramString1 }));
    }
    if (bool1) {
      return true;
    }
    

    if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
      logger.log(MessageFormat.format("{0} [OperationTransactionManager.deRegisterOperation] No operation ''{1}'' for entry ''{2}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), paramString2, paramString1 }));
    }
    return false;
  }
  




  /**
   * Also marks the operation RUNNING; only the first match across all groups is updated.
   */
  public synchronized boolean updateLastModified(String paramString1, String paramString2)
  {
    if (!validateParameters(paramString1, paramString2)) { return false;
    }
    RepBSetList localRepBSetList = getGroups().get(paramString1);
    if ((localRepBSetList == null) || (localRepBSetList.isEmpty()))
    {
      if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
        logger.log(MessageFormat.format("{0} [OperationTransactionManager.updateLastModified] No group in ''{1}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), paramString1 }));
      }
      return false;
    }
    
    Iterator localIterator1 = localRepBSetList.iterator();
    while (localIterator1.hasNext()) {
      OperationKey localOperationKey = (OperationKey)localIterator1.next();
      
      Iterator localIterator2 = localOperationKey.getComparator().iterator();
      while (localIterator2.hasNext()) {
        Operation localOperation = (Operation)localIterator2.next();
        
        if (!paramString2.equals(localOperation.getID())) {
          continue;
        }
        long l = System.currentTimeMillis();
        localOperation.setLastModified(l);
        localOperation.setStatus("RUNNING");
        
        if (com.ixdaria.cbs.DebugConfig.debugEnabled)
          logger.log(MessageFormat.format("{0} [OperationTransactionManager.updateLastModified] Update last modified of operation ''{1}'' ''{2}'' in group ''{3}'' of entry ''{4}'' to ''{5}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), paramString2, localOperation.getDisplayName(), localOperationKey.getName(), paramString1, com.ixdaria.afc.util.DateUtil.format(new Date(l), "yyyy-MM-dd HH:mm:ss") }));
        return true;
      }
    }
    


    if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
      logger.log(MessageFormat.format("{0} [OperationTransactionManager.updateLastModified] No operation ''{1}'' for entry ''{2}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), paramString2, paramString1 }));
    }
    return false;
  }
  

  private boolean validateParameters(String paramString1, String paramString2)
  {
    return (validateParameter(paramString1, "sKey")) && (validateParameter(paramString2, "sOperationId"));
  }
  


  private boolean validateParameter(String paramString1, String paramString2)
  {
    // Null and the empty string are both rejected; the name is used only in the log message.
    if ((paramString1 == null) || ("".equals(paramString1))) {
      if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
        logger.log(MessageFormat.format("{0} [OperationTransactionManager.validateParameter] Input parameter ''{1}'' is null / empty!", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), paramString2 }));
      }
      return false;
    }
    return true;
  }
  


  private synchronized void printOperations()
    throws IOException
  {
    String str1 = "";
    long l = 0L;
    
    for (Map.Entry localEntry : getGroups().entrySet())
    {
      RepBSetList localRepBSetList = (RepBSetList)localEntry.getValue();
      Iterator localIterator1 = localRepBSetList.iterator();
      while (localIterator1.hasNext()) {
        OperationKey localOperationKey = (OperationKey)localIterator1.next();
        
        Iterator localIterator2 = localOperationKey.getComparator().iterator();
        while (localIterator2.hasNext()) {
          Operation localOperation = (Operation)localIterator2.next();
          
          // Builds one line per operation, separated by the platform line separator, with no
          // separator before the first.
          if (!"".equals(str1)) {
            str1 = str1 + System.getProperty("line.separator");
          }
          String str2 = com.ixdaria.afc.util.DateUtil.format(new Date(localOperation.getLastModified()), "yyyy/MM/dd HH:mm:ss");
          
          str1 = str1 + "Key = '" + (String)localEntry.getKey() + "', operation = '" + localOperation.getDisplayName() + "', status = '" + localOperation.getStatus() + "', last modified = '" + str2 + "'.";
          l += 1L;
        }
      }
    }
    

    String str3 = com.ixdaria.afc.util.DateUtil.getTimestamp() + " [OperationTransactionManager.printOperations] ";
    if (l > 0L) {
      str3 = str3 + "Total registered operations is '" + l + "'." + System.getProperty("line.separator") + str1;
    }
    else {
      str3 = str3 + "No operation is registered.";
    }
    writeLog(str3);
  }
  
  private synchronized void writeLog(String paramString) throws IOException {
    // If the directory is missing and cannot be created, the failure is logged and nothing is
    // written.
    if ((!logDir.exists()) && 
      (!logDir.mkdirs())) {
      logger.log(MessageFormat.format("{0} [OperationTransactionManager.writeLog] Failed to create folder ''{1}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), logDir.getAbsolutePath() }));
      
      return;
    }
    
    // write to a temporary file first, then rotate the old logs and move it in place
    File localFile = new File(logFile + ".tmp");
    BufferedWriter localBufferedWriter = null;
    try
    {
      // The text is written as UTF-8.
      localBufferedWriter = new BufferedWriter(new java.io.OutputStreamWriter(new FileOutputStream(localFile), "UTF8"));
      localBufferedWriter.write(paramString);
    }
    catch (IOException localIOException) {
      logger.log(MessageFormat.format("{0} [OperationTransactionManager.writeLog] Failed to write operations.log", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp() }));
      return;
    }
    finally {
      if (localBufferedWriter != null) {
        localBufferedWriter.close();
      }
    }
    // Keeps up to 20 older logs before the temporary file takes the log's name. The renameTo
    // result is ignored.
    com.ixdaria.afc.util.PlatformFileUtil.rotateFiles(logFile, 20);
    
    localFile.renameTo(logFile);
  }
  
  // rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws E
  {
    throw (E)paramThrowable;
  }
}
