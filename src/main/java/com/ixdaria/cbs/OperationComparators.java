/*
 * Keeps a registry, per string key, of numbered groups of Operation objects and decides whether a
 * requested operation may join, must wait or must retry. It also runs as a thread that writes a
 * daily snapshot of the registry. registerOperation resolves the rule and group number for an
 * operation id, builds the operation reflectively, then either creates its group or checks it
 * against the group's members, and finally checks the key's other groups through
 * checkGroupPriority. deRegisterOperation removes finished operations and prunes empty groups and
 * keys, while updateLastModified refreshes one. The registering, deregistering, updating and
 * printing methods are synchronized on this instance because they all read or change the groups
 * map.
 */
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

public class OperationComparators
  extends Thread
  implements com.ixdaria.cbs.DebugConfig
{
  /**
   * Operation templates keyed by operation id, stored as passed in. getRule reads them, and
   * newOperation copies their id, name, group, priority, timeout and retry count into each new
   * operation.
   */
  private HashMap<String, Operation> rules;
  /**
   * Maps a group name to a group number. A negative number marks a group with no defined priority,
   * and registerOperation and checkPriorityConflict then return false.
   */
  private HashMap<String, Integer> groupPriorities;
  /**
   * Registry keyed by caller key. Each RepBSetList holds OperationKey groups ordered by
   * priorityComparator, and each group's getComparator() holds its operations. deRegisterOperation
   * removes groups and keys once they are empty.
   */
  private HashMap<String, RepBSetList> groups;
  /**
   * Set only by interrupt and checked by run once per pass, before each one-minute sleep.
   */
  private boolean stopRequested = false;
  
  private OperationLogger logger;
  private File logDir;
  private File logFile;
  /**
   * Gives run an interruptible one-minute wait; interrupt calls its interrupt along with setting
   * stopRequested.
   */
  private com.ixdaria.afc.util.MessageQueue sleeper = new com.ixdaria.afc.util.MessageQueue();
  
  /**
   * How many times registerOperationWithRetry calls registerOperation before giving up; 10 when
   * the four-argument constructor is used.
   */
  private int maxRetries;
  
  /**
   * Shared by every RepBSetList that getEntry creates, so the groups and operations of all keys
   * are ordered the same way.
   */
  public static final Comparator priorityComparator = new PriorityComparator();
  
  public OperationComparators(HashMap<String, Operation> rules, HashMap<String, Integer> groupPriorities, OperationLogger logger, File logDir)
  {
    this(rules, groupPriorities, logger, logDir, 10);
  }
  
  /**
   * The maps and logger are kept as given, not copied. groups starts empty, and the log always
   * goes to operations.log inside logDir, which writeLog creates when it is missing.
   */
  public OperationComparators(HashMap<String, Operation> rules, HashMap<String, Integer> groupPriorities, OperationLogger logger, File logDir, int maxRetries)
  {
    this.rules = rules;
    this.groupPriorities = groupPriorities;
    groups = new HashMap();
    this.logger = logger;
    this.logDir = logDir;
    logFile = new File(logDir, "operations.log");
    this.maxRetries = maxRetries;
  }
  
  public HashMap<String, Operation> getRules()
  {
    return rules;
  }
  
  /**
   * Returns the live map itself, so whatever a caller puts or removes changes the registry.
   */
  public synchronized HashMap<String, RepBSetList> getGroups()
  {
    return groups;
  }
  

  /**
   * Loops until stopRequested is seen at the top of a pass. Each pass sleeps on sleeper for 60000
   * ms and then calls printDailyOperations. The finally block logs the end line when debug is on,
   * even if an exception leaves the loop.
   */
  @Override
  public void run()
  {
    String str1 = Thread.currentThread().getName();
    if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
      logger.log(MessageFormat.format("{0} [OperationTransactionManager.run] Thread = ''{1}'' Started", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), str1 }));
    }
    try {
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
      Calendar calendar = Calendar.getInstance();
      // Calendar field 11 is HOUR_OF_DAY (0 to 23) and 12 is MINUTE, so at 00:25 i is 0 and j is
      // 25.
      int i = calendar.get(11);
      int j = calendar.get(12);
      // only dump the operations at 00:25
      if ((i == 0) && (j == 25)) {
        // Only IOException is caught here; any other exception passes through run and ends the
        // thread. The end line in finally is logged on success and failure alike.
        try {
          logger.log(MessageFormat.format("{0} [OperationTransactionManager.run] Start to print all operations", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp() }));
          printOperations();
        }
        catch (IOException e) {
          logger.log(MessageFormat.format("{0} [OperationTransactionManager.run] Failed to write operations.log", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp() }));
        }
        finally {
          logger.log(MessageFormat.format("{0} [OperationTransactionManager.run] End to print all operations", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp() }));
        }
      }
    }
  }
  

  /**
   * Does not call Thread.interrupt. Stopping relies on stopRequested and on waking the sleeper, so
   * run finishes its current pass and exits at the next check.
   */
  @Override
  public void interrupt()
  {
    stopRequested = true;
    sleeper.interrupt();
    if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
      logger.log(MessageFormat.format("{0} [OperationTransactionManager.interrupt] Thread = ''{1}'' is interrupted", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), getName() }));
    }
  }
  


  /**
   * Calls registerOperation up to maxRetries times and returns its first normal result, true or
   * false. registerOperation wraps every failure in OperationException, including waits and
   * "retry" conflicts, so every failure is retried.
   */
  public boolean registerOperationWithRetry(String key, String operationClassName, String operationId)
  {
    try {
      for (int i = 0; i < maxRetries; i++) {
        try {
          return registerOperation(key, operationClassName, operationId);
        } catch (OperationException e) {
          // Pauses 10000 ms on a fresh queue after each failure, the last one included. With
          // maxRetries 10 that means ten attempts and about 100 s of waiting before StopException.
          Object queue = new com.ixdaria.afc.util.MessageQueue();
          ((com.ixdaria.afc.util.MessageQueue)queue).sleep(10000L);
        }
      }
      
      // Reached only when every attempt failed. With maxRetries 0 or less, no attempt is made and
      // this is thrown at once.
      throw new StopException();
    } catch (Throwable t) {
      // Anything that escapes, StopException included, is rethrown unchanged through sneakyThrow,
      // so the method needs no throws clause.
      throw sneakyThrow(t);
    }
  }
  
  /**
   * Returns false when a parameter is empty, the id has no rule or the group number is negative,
   * and true once the operation is added to the registry. Any exception inside, including
   * WaitException, is rethrown as an OperationException carrying the original as its cause.
   */
  public synchronized boolean registerOperation(String key, String operationClassName, String operationId)
    throws OperationException
  {
    try
    {
      if (!validateParameters(key, operationId)) { return false;
      }
      Operation rule = getRule(operationId);
      if (rule == null) { return false;
      }
      int i = getGroupPriority(rule, operationId);
      if (i < 0) { return false;
      }
      
      // Creates the key's entry on first use, so later steps can rely on it existing.
      RepBSetList entry = getEntry(key, true);
      // Built before any priority check; its group name, priority and display name come from the
      // rule.
      Operation operation = newOperation(key, rule, operationClassName);
      OperationKey group = findGroup(key, operation.getGroup());
      // A non-empty group with the same name already exists for this key, so the new operation is
      // compared with its members.
      if ((group != null) && (!group.getComparator().isEmpty()))
      {
        boolean bool1 = false;
        boolean bool2 = false;
        
        // priorityComparator puts non-running operations before running ones and, within each,
        // lower priority numbers first.
        Iterator iterator = group.getComparator().iterator();
        while (iterator.hasNext()) {
          Operation existing = (Operation)iterator.next();
          
          // The same id is already registered: only its timestamp is refreshed, and the call later
          // returns false.
          if (operationId.equals(existing.getID())) {
            existing.setLastModified(System.currentTimeMillis());
            bool2 = true;
            break;
          }
          // An operation with a higher priority number met before any match forces the caller to
          // retry.
          if (existing.getPriority() > operation.getPriority()) {
            throw new OperationException("retry");
          }
          // Any other member of the group means the new operation must wait.
          bool1 = true;
        }
        
        // Runs for duplicates too, so a duplicate can still end in an exception caused by another
        // group instead of returning false.
        checkGroupPriority(key, group.getNumber());
        if (bool2) {
          if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
            logger.log(MessageFormat.format("{0} [OperationTransactionManager.registerOperation] Operation ''{1}'' ''{2}'' is already existed to in entry ''{3}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), operationId, operation.getDisplayName(), key }));
          }
          return false;
        }
        if (bool1) {
          throw new WaitException();
        }
        proceedRegistration(operation, entry, key, group);
        return true;
      }
      // No group of this name with members: the operation goes into a new group numbered i, and it
      // stays registered even if checkGroupPriority then throws.
      createGroup(rule, i, operation, entry, key);
      checkGroupPriority(key, i);
      return true;
    }
    catch (Throwable t) {
      // Wrapping turns every failure, WaitException and the "retry" case alike, into one checked
      // type for callers.
      if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
        logger.log(MessageFormat.format("{0} [OperationTransactionManager.registerOperation] Throwable = ''{1}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), t.getMessage() })); }
      throw new OperationException(t.getMessage(), t);
    }
  }
  
  /**
   * Compares the key's other groups with groupNumber. A non-empty group with a higher number
   * throws OperationException "retry". A non-empty group with a lower number has all its
   * operations released and throws WaitException. Groups with the same number are skipped, and the
   * first offending group met in the list decides. Callers have already created the entry with
   * getEntry(key, true).
   */
  private void checkGroupPriority(String key, int groupNumber) throws OperationException, WaitException
  {
    RepBSetList entry = getEntry(key, false);
    Iterator groupIterator = entry.iterator();
    
    while (groupIterator.hasNext()) {
      OperationKey group = (OperationKey)groupIterator.next();
      
      if (group.getNumber() > groupNumber)
      {
        if (group.getComparator().size() > 0) {
          throw new OperationException("retry");
        }
      }
      else if ((group.getNumber() < groupNumber) && (group.getComparator().iterator().hasNext()))
      {
        // Releases every operation of the lower group before signalling the wait.
        Iterator operationIterator = group.getComparator().iterator();
        while (operationIterator.hasNext()) {
          Operation operation = (Operation)operationIterator.next();
          operation.release();
        }
        
        throw new WaitException();
      }
    }
  }
  
  /**
   * Applies the priority rules of registerOperation but changes nothing, apart from creating the
   * key's entry. It looks at groups numbered i or more. In a higher group, any waiting operation
   * throws WaitException. In a group with the same number, equal priorities are skipped, a higher
   * priority throws WaitException and the first lower priority ends the check with true. It
   * returns true when nothing blocks, and false for an empty parameter, an unknown rule or an
   * undefined group.
   */
  protected synchronized boolean checkPriorityConflict(String key, String operationId) throws WaitException {
    if (!validateParameters(key, operationId)) { return false;
    }
    Operation rule = getRule(operationId);
    if (rule == null) { return false;
    }
    int i = getGroupPriority(rule, operationId);
    if (i < 0) { return false;
    }
    
    RepBSetList entry = getEntry(key, true);
    
    Iterator groupIterator = entry.iterator();
    
    while (groupIterator.hasNext()) {
      OperationKey group = (OperationKey)groupIterator.next();
      
      if (group.getNumber() >= i) { Iterator operationIterator = group.getComparator().iterator();
        while (operationIterator.hasNext()) {
          Operation operation = (Operation)operationIterator.next();
          
          if (group.getNumber() > i)
          {
            if (operation.isWaiting()) {
              throw new WaitException();
            }
          }
          else { if (operation.getPriority() == rule.getPriority())
              continue;
            if (operation.getPriority() > rule.getPriority()) {
              throw new WaitException();
            }
            return true;
          }
        }
      }
    }
    return true;
  }
  
  /**
   * Returns null for an unknown id, logging it when debug is on.
   */
  private Operation getRule(String operationId) {
    Operation rule = rules.get(operationId);
    if ((rule == null) && 
      (com.ixdaria.cbs.DebugConfig.debugEnabled))
      logger.log(MessageFormat.format("{0} [OperationTransactionManager.getRule] No rule ''{1}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), operationId }));
    return rule;
  }
  
  /**
   * Looks up the number of the rule's group; callers treat a negative number as undefined.
   */
  private int getGroupPriority(Operation rule, String operationId) {
    int i = groupPriorities.get(rule.getGroup()).intValue();
    
    if ((i < 0) && 
      (com.ixdaria.cbs.DebugConfig.debugEnabled)) {
      logger.log(MessageFormat.format("{0} [OperationTransactionManager.getGroupPriority] Group priority is not defined for operation ''{1}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), operationId }));
    }
    
    return i;
  }
  
  /**
   * With create false, an unknown key yields null. With create true, an empty list ordered by
   * priorityComparator is stored and returned.
   */
  public RepBSetList getEntry(String key, boolean create)
  {
    RepBSetList entry = getGroups().get(key);
    if ((entry == null) && (create)) {
      entry = new RepBSetList(priorityComparator);
      getGroups().put(key, entry);
      
      if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
        logger.log(MessageFormat.format("{0} [OperationTransactionManager.getGroups] Added entry ''{1}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), key }));
      }
    }
    

    return entry;
  }
  
  /**
   * Linear search of the key's groups by name, returning null when the key or the name is absent.
   * groupName must not be null, since equals is called on it.
   */
  public OperationKey findGroup(String key, String groupName) {
    RepBSetList entry = getEntry(key, false);
    if (entry == null) { return null;
    }
    Iterator groupIterator = entry.iterator();
    while (groupIterator.hasNext()) {
      OperationKey group = (OperationKey)groupIterator.next();
      
      if (!groupName.equals(group.getName()))
        continue;
      return group;
    }
    
    return null;
  }
  
  /**
   * getConstructor finds only a public constructor taking (String, String, String, int, long, int,
   * int, long, String). The display name joins the rule name and key with a space, so rule name
   * "Backup" and key "A1" give "Backup A1". The timestamp is the current time and the status is
   * "WAITING". Any reflection failure propagates to registerOperation, which wraps it.
   */
  private Operation newOperation(String key, Operation rule, String className)
    throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
  {
    return (Operation)Class.forName(className).getConstructor(new Class[] { String.class, String.class, String.class, Integer.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE, String.class }).newInstance(new Object[] { rule.getID(), rule.getName() + " " + key, rule.getGroup(), Integer.valueOf(rule.getPriority()), Long.valueOf(rule.getTimeout()), Integer.valueOf(0), Integer.valueOf(rule.getTotalRetry()), Long.valueOf(System.currentTimeMillis()), "WAITING" });
  }
  


  /**
   * The new group takes the rule's group name and the number from groupPriorities, starts with
   * only this operation, and the operation is marked WAITING.
   */
  private void createGroup(Operation rule, int groupNumber, Operation operation, RepBSetList entry, String key)
  {
    OperationKey group = new OperationKey(rule.getGroup(), groupNumber);
    group.getComparator().add(operation);
    entry.add(group);
    
    if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
      logger.log(MessageFormat.format("{0} [OperationTransactionManager.createNewGroup] Operation ''{1}'' ''{2}'' is registered to entry ''{3}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), operation.getID(), operation.getDisplayName(), key }));
    }
    
    operation.setStatus("WAITING");
  }
  


  /**
   * Checks the new operation against the whole entry and lets it handle any conflict. It then
   * marks the operation RUNNING before adding it, since priorityComparator orders running
   * operations after the others.
   */
  private void proceedRegistration(Operation operation, RepBSetList entry, String key, OperationKey group)
  {
    if (operation.isConflict(entry))
    {
      operation.handleConflict(entry);
      
      if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
        logger.log(MessageFormat.format("{0} [OperationTransactionManager.proceedRegistration] Operation ''{1}'' ''{2}''  is conflicted to existing operation(s) in entry ''{3}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), operation.getID(), operation.getDisplayName(), key }));
      }
    }
    




    operation.setStatus("RUNNING");
    group.getComparator().add(operation);
    
    if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
      logger.log(MessageFormat.format("{0} [OperationTransactionManager.proceedRegistration] Operation ''{1}'' ''{2}'' is registered to entry ''{3}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), operation.getID(), operation.getDisplayName(), key }));
    }
  }

  /**
   * Removes the first operation with this id from each group and marks it FINISHED. It then drops
   * every empty group, even one that held no match, and drops the key once no group is left.
   * Returns true if any operation was removed.
   */
  public synchronized boolean deRegisterOperation(String key, String operationId)
  {
    if (!validateParameters(key, operationId)) { return false;
    }
    RepBSetList entry = getGroups().get(key);
    if ((entry == null) || (entry.isEmpty()))
    {
      if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
        logger.log(MessageFormat.format("{0} [OperationTransactionManager.deRegisterOperation] No entry ''{1}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), key }));
      }
      return false;
    }
    
    boolean bool1 = false;
    
    Iterator groupIterator = entry.iterator();
    while (groupIterator.hasNext()) {
      OperationKey group = (OperationKey)groupIterator.next();
      
      Iterator operationIterator = group.getComparator().iterator();
      while (operationIterator.hasNext()) {
        Operation operation = (Operation)operationIterator.next();
        
        if (!operationId.equals(operation.getID()))
          continue;
        bool1 = true;
        
        operation.setStatus("FINISHED");
        // Removing through the iterator keeps the ongoing iteration valid.
        operationIterator.remove();
        
        // Either branch leaves the inner loop after the first match, so each group loses at most
        // one operation per call.
        if (!com.ixdaria.cbs.DebugConfig.debugEnabled)
          break;
        logger.log(MessageFormat.format("{0} [OperationTransactionManager.deRegisterOperation] Operation ''{1}'' ''{2}'' is de-registered in group ''{3}'' for entry ''{4}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), operationId, operation.getDisplayName(), group.getName(), key }));
        
        break;
      }
      if (group.getComparator().isEmpty()) {
        groupIterator.remove();
        
        if (com.ixdaria.cbs.DebugConfig.debugEnabled)
          logger.log(MessageFormat.format("{0} [OperationTransactionManager.deRegisterOperation] Group ''{1}'' is empty and removed from entry ''{2}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), group.getName(), key }));
      }
    }
    // Keeps the map from holding keys with no groups.
    if (entry.isEmpty()) {
      getGroups().remove(key);
      
      if (com.ixdaria.cbs.DebugConfig.debugEnabled)
        logger.log(MessageFormat.format("{0} [OperationTransactionManager.deRegisterOperation] Entry ''{1}'' is empty and removed.", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), key }));
    }
    if (bool1) {
      return true;
    }
    

    if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
      logger.log(MessageFormat.format("{0} [OperationTransactionManager.deRegisterOperation] No operation ''{1}'' for entry ''{2}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), operationId, key }));
    }
    return false;
  }
  




  /**
   * Stamps the first operation with this id with the current time and marks it RUNNING. Returns
   * false when the key has no groups or the id is not found.
   */
  public synchronized boolean updateLastModified(String key, String operationId)
  {
    if (!validateParameters(key, operationId)) { return false;
    }
    RepBSetList entry = getGroups().get(key);
    if ((entry == null) || (entry.isEmpty()))
    {
      if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
        logger.log(MessageFormat.format("{0} [OperationTransactionManager.updateLastModified] No group in ''{1}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), key }));
      }
      return false;
    }
    
    Iterator groupIterator = entry.iterator();
    while (groupIterator.hasNext()) {
      OperationKey group = (OperationKey)groupIterator.next();
      
      Iterator operationIterator = group.getComparator().iterator();
      while (operationIterator.hasNext()) {
        Operation operation = (Operation)operationIterator.next();
        
        if (!operationId.equals(operation.getID())) {
          continue;
        }
        long l = System.currentTimeMillis();
        operation.setLastModified(l);
        operation.setStatus("RUNNING");
        
        if (com.ixdaria.cbs.DebugConfig.debugEnabled)
          logger.log(MessageFormat.format("{0} [OperationTransactionManager.updateLastModified] Update last modified of operation ''{1}'' ''{2}'' in group ''{3}'' of entry ''{4}'' to ''{5}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), operationId, operation.getDisplayName(), group.getName(), key, com.ixdaria.afc.util.DateUtil.format(new Date(l), "yyyy-MM-dd HH:mm:ss") }));
        return true;
      }
    }
    


    if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
      logger.log(MessageFormat.format("{0} [OperationTransactionManager.updateLastModified] No operation ''{1}'' for entry ''{2}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), operationId, key }));
    }
    return false;
  }
  

  /**
   * Both values must be non-null and non-empty. The && stops at the first bad value, so only that
   * one is logged.
   */
  private boolean validateParameters(String key, String operationId)
  {
    return (validateParameter(key, "sKey")) && (validateParameter(operationId, "sOperationId"));
  }
  


  /**
   * name is used only in the log message.
   */
  private boolean validateParameter(String value, String name)
  {
    if ((value == null) || ("".equals(value))) {
      if (com.ixdaria.cbs.DebugConfig.debugEnabled) {
        logger.log(MessageFormat.format("{0} [OperationTransactionManager.validateParameter] Input parameter ''{1}'' is null / empty!", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), name }));
      }
      return false;
    }
    return true;
  }
  


  /**
   * Builds one text listing every registered operation of every key, one line each, counts them in
   * l and hands the result to writeLog. With two operations, the text is the header, "Total
   * registered operations is '2'.", a line separator and two lines. With none, it is the header
   * and "No operation is registered.".
   */
  private synchronized void printOperations()
    throws IOException
  {
    String str1 = "";
    long l = 0L;
    
    for (Map.Entry keyEntry : getGroups().entrySet())
    {
      RepBSetList entry = (RepBSetList)keyEntry.getValue();
      Iterator groupIterator = entry.iterator();
      while (groupIterator.hasNext()) {
        OperationKey group = (OperationKey)groupIterator.next();
        
        Iterator operationIterator = group.getComparator().iterator();
        while (operationIterator.hasNext()) {
          Operation operation = (Operation)operationIterator.next();
          
          // A separator goes before each line except the first; str1 is never empty after the
          // first line because each line starts with "Key = ".
          if (!"".equals(str1)) {
            str1 = str1 + System.getProperty("line.separator");
          }
          String str2 = com.ixdaria.afc.util.DateUtil.format(new Date(operation.getLastModified()), "yyyy/MM/dd HH:mm:ss");
          
          str1 = str1 + "Key = '" + (String)keyEntry.getKey() + "', operation = '" + operation.getDisplayName() + "', status = '" + operation.getStatus() + "', last modified = '" + str2 + "'.";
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
  
  /**
   * Creates logDir if needed, and returns after logging when that fails. The text is written as
   * UTF-8 to operations.log.tmp; a failed open or write is logged and returns before rotation,
   * leaving earlier logs untouched. A failure while closing propagates to printDailyOperations,
   * which logs it.
   */
  private synchronized void writeLog(String text) throws IOException {
    if ((!logDir.exists()) && 
      (!logDir.mkdirs())) {
      logger.log(MessageFormat.format("{0} [OperationTransactionManager.writeLog] Failed to create folder ''{1}''", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp(), logDir.getAbsolutePath() }));
      
      return;
    }
    
    // write to a temporary file first, then rotate the old logs and move it in place
    File tmpFile = new File(logFile + ".tmp");
    BufferedWriter writer = null;
    try
    {
      writer = new BufferedWriter(new java.io.OutputStreamWriter(new FileOutputStream(tmpFile), "UTF8"));
      writer.write(text);
    }
    catch (IOException e) {
      logger.log(MessageFormat.format("{0} [OperationTransactionManager.writeLog] Failed to write operations.log", new Object[] { com.ixdaria.afc.util.DateUtil.getTimestamp() }));
      return;
    }
    finally {
      if (writer != null) {
        writer.close();
      }
    }
    // Rotation runs only after the temporary file is complete, and the rename then puts that file
    // at logFile.
    com.ixdaria.afc.util.PlatformFileUtil.rotateFiles(logFile, 20);
    
    tmpFile.renameTo(logFile);
  }
  
  // rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable t) throws E
  {
    // The cast to E is unchecked and erased, so t is thrown as it is. E is inferred as
    // RuntimeException at the call site, and the RuntimeException return type lets callers write
    // throw sneakyThrow(t).
    throw (E)t;
  }
}
