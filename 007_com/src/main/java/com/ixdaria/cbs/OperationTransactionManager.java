package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.adt.EntryList;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Manages the registered operations and serves as a hub of operation transactions
 * 
 */
public class OperationTransactionManager extends Thread implements Interruptible
{
	/**
	 * Set only by interrupt(); the run loop checks it once per pass, after the sleep and the print
	 * check.
	 */
	private boolean stopped = false;
	private IdleTask sleeper = new IdleTask();
	
	private HashMap<String, Operation> rules;		// Key = id, Value = operation
	private HashMap<String, Integer> groupPriorities;	// Key = operation group name
														// Value = group priority
	private HashMap<String, EntryList<OperationGroup>> groups; // Key = entry key, Value = operation groups of the entry key
	private OperationLogger logger;
	private File logFolder;
	private File logFile;
	private int maxRetries;

	/**
	 * Construct an instance of OperationTransactionManager
	 * 
	 * @param rules The predefined operation rules for operation
	 * @param groupPriorities The priorities for the operation groups
	 * @param logger The logger for event recording
	 * @param logFolder The folder for the TransactionManager to write log
	 */
	public OperationTransactionManager(HashMap<String, Operation> rules, HashMap<String, Integer> groupPriorities, OperationLogger logger, File logFolder)
	{
		// Defaults to 10 registration attempts. With the 10-second pause after each failed
		// attempt, registerOperationWithRetry can block for about 100 seconds.
		this(rules, groupPriorities, logger, logFolder, 10);
	}

	/**
	 * Construct an instance of OperationTransactionManager
	 * 
	 * @param rules The predefined operation rules for operation
	 * @param groupPriorities The priorities for the operation groups
	 * @param logger The logger for event recording
	 * @param logFolder The folder for the TransactionManager to write log
	 * @param maxRetries The maximum retry count for a operation to be registered to this TransactionManager
	 */
	public OperationTransactionManager(HashMap<String, Operation> rules, HashMap<String, Integer> groupPriorities, OperationLogger logger, File logFolder, int maxRetries)
	{
		this.rules = rules;
		this.groupPriorities = groupPriorities;
		groups = new HashMap<String, EntryList<OperationGroup>>();
		this.logger = logger;
		this.logFolder = logFolder;
		// writeLog first writes operations.log.tmp in the same folder, then renames it to this
		// file.
		logFile = new File(logFolder, "operations.log");
		this.maxRetries = maxRetries;
	}

	/**
	 * Get the predefined rules for operation
	 * @return Operation rules
	 */
	public HashMap<String, Operation> getRules() { return rules; }

	/**
	 * Get the runtime operation groups by entry key
	 * @return The registered operation groups by entry key
	 */
	public synchronized HashMap<String, EntryList<OperationGroup>> getGroups() { return groups; }

	@Override
	public void run()
	{
		String threadName = Thread.currentThread().getName();
		if (debug) { logger.log(MessageFormat.format("{0} [OperationTransactionManager.run] Thread = ''{1}'' Started", DateUtil.getLogTime(), threadName)); }
		try
		{
			while (!stopped)
			{
				sleeper.sleep(60 * 1000); // check every 60 seconds

				// The 00:25 check in printDailyOperations only fires if one of these 60-second
				// polls falls inside that minute.
				printDailyOperations();
			}
		}
		finally
		{
			if (debug) { logger.log(MessageFormat.format("{0} [OperationTransactionManager.run] Thread = ''{1}'' Ended", DateUtil.getLogTime(), getName())); }
		}
	}


	/**
	 * Print all registered operations to operations.log once a day at 00:25 if the print option is enabled
	 */
	public void printDailyOperations()
	{
		if (printOperationsEnabled)
		{
			// Uses the JVM default time zone.
			Calendar c = Calendar.getInstance();
			final int hour = c.get(Calendar.HOUR_OF_DAY);
			final int minute = c.get(Calendar.MINUTE);
			if (hour == 0 && minute == 25) // print at 00:25 
			{
				try
				{
					logger.log(MessageFormat.format("{0} [OperationTransactionManager.run] Start to print all operations", DateUtil.getLogTime()));
					printOperations();
				}
				catch (IOException e)
				{
					logger.log(MessageFormat.format("{0} [OperationTransactionManager.run] Failed to write operations.log", DateUtil.getLogTime()));
				}
				finally
				{
					logger.log(MessageFormat.format("{0} [OperationTransactionManager.run] End to print all operations", DateUtil.getLogTime()));
				}
			}
		}
	}

	/**
	 * Interrupt this thread
	 */
	 @Override
	 public void interrupt()
	 {
		 // Thread.interrupt itself is not called. Stopping relies on this flag plus waking the
		 // IdleTask, so the loop ends on its next check.
		 stopped = true;

		 sleeper.interrupt();

		 if (debug) { logger.log(MessageFormat.format("{0} [OperationTransactionManager.interrupt] Thread = ''{1}'' is interrupted", DateUtil.getLogTime(), getName())); }
	 }

	/**
	 * Register operation to perform represented by <code>sOperationId</code>, retrying while the registration has to be retried
	 * 
	 * @param sKey The granularity of the filter logic to filter the transactions of the same granularity
	 * @param sBackupSetId The class name of the operation to create
	 * @param sOperationId The ID of the operation
	 * @throws StopException If the operation could not be registered within the maximum retry count
	 */
	public boolean registerOperationWithRetry(String sKey, String sBackupSetId, String sOperationId) throws StopException
	{
		RecordException lastException = null;
		int i = 0;
		// With maxRetries of 0 or less, no attempt is made and a StopException without a cause is
		// thrown. Every failed attempt, including the last, is followed by a 10-second pause.
		while (i < maxRetries)
		{				
			try
			{
				// A false result (bad parameters, no rule, duplicate ID) is returned without a
				// retry. Only a RecordException leads to another attempt.
				return registerOperation(sKey, sBackupSetId, sOperationId);
			}
			catch (RecordException e)
			{
				lastException = e;
			}
			i++;
			new IdleTask().sleep(10000);
		}
		if (lastException != null)
		{
			throw new StopException(lastException);
		}
		else
		{
			throw new StopException();
		}
	}

	/**
	 * Register operation to perform represented by <code>sOperationId</code>
	 * 
	 * @param sKey The granularity of the filter logic to filter the transactions of the same granularity
	 * @param opDisplayName The class name of the operation to create
	 * @param sOperationId The ID of the operation
	 * @throws RecordException If the registration failed and should be retried
	 */
	public synchronized boolean registerOperation(String sKey, String opDisplayName, String sOperationId) throws RecordException
	{
		// Everything thrown below, including the "retry" RecordException and WaitException,
		// reaches the Throwable handler and is rethrown as a new RecordException. That is what
		// makes registerOperationWithRetry try again.
		try
		{
			if (!validateParameters(sKey, sOperationId))
			{
				return false;
			}
			
			Operation rule = getRule(sOperationId);			
			if (rule == null)
			{
				return false;
			}
			
			int iGroupPriority = getGroupPriority(rule, sOperationId);
			if (iGroupPriority < 0)
			{
				return false;
			}
	
			// The entry is created before anything else, so checkPriorityConflicts always finds a
			// group set for sKey.
			EntryList<OperationGroup> groups = getOrCreateGroup(sKey, true);
			
			// Reflection failures, such as an unknown class or no matching constructor, also end
			// in the Throwable handler.
			Operation op = createOperation(sKey, rule, opDisplayName);
			OperationGroup group = findGroup(sKey, op.getGroup());
			// A missing or emptied group gets a new group holding op as WAITING. The conflict
			// check runs before op is added, so a conflict leaves op unregistered.
			if (group == null || group.getOperations().isEmpty())
			{
				checkPriorityConflicts(sKey, iGroupPriority);			
				createNewGroup(rule, iGroupPriority, op, groups, sKey);
				// op is registered to a new group 
				return true;
			}
			
			boolean bAlreadyExisted = false;												
			boolean bHigherOperationIsStillRunning = false;					
			// group with the operation's group name is found
			for (Operation opExisted : group.getOperations())
			{
				if (sOperationId.equals(opExisted.getID()))
				{
					opExisted.setLastModified(System.currentTimeMillis());
					bAlreadyExisted = true;
					break;													
				}

				if (opExisted.getPriority() > op.getPriority()) // opExisted is a DIFFERENT operation with higher in priority
				{					
					throw new RecordException("retry");
				}

				bHigherOperationIsStillRunning = true;
			}
			
			// This runs even when the ID already exists, so a repeated registration is still held
			// back by non-empty groups of other priorities.
			checkPriorityConflicts(sKey, group.getPriority());			
			
			if (bAlreadyExisted)
			{
				if (debug) { logger.log(MessageFormat.format("{0} [OperationTransactionManager.registerOperation] Operation ''{1}'' ''{2}'' is already existed to in entry ''{3}''", DateUtil.getLogTime(), sOperationId, op.getDisplayName(), sKey)); }
				return false;
			}
			if (bHigherOperationIsStillRunning)
			{
				throw new WaitException();
			}
	
			// handle a conflict of the current operation with existing operations of the entry
			proceedRegistration(op, groups, sKey, group);
			
			return true;
		}
		catch (Throwable t)
		{
			if (debug || ignoreRegOptErrEnabled) 
			{
				logger.log(MessageFormat.format("{0} [OperationTransactionManager.registerOperation] Throwable = ''{1}''", DateUtil.getLogTime(), t.getMessage()));
			}
			// With this option set, failures and retry/wait signals become a plain false, so
			// registerOperationWithRetry returns at once.
			if (ignoreRegOptErrEnabled)
			{
				return false;
			}
			else
			{
				throw new RecordException(t.getMessage(), t);
			}
		}

	}
	
	/**
	 * To check if all the operation group which with higher priority has all DONE.<br>
	 * If the operation group which with higher priority still has operations, then retry. <br>
	 * If an operation group with lower priority still has operations, they are released and the caller has to wait.
	 *  
	 * @param sKey the key to allow initation of grouping
	 * @param iOpPriority the operation priority
	 * @throws RecordException Re-try exception
	 */
	private void checkPriorityConflicts(String sKey, final int iOpPriority) throws RecordException
	{		
		// Precondition: an entry for sKey exists. Both callers in registerOperation ensure this;
		// iterating a null set would throw.
		EntryList<OperationGroup> groupSet = getOrCreateGroup(sKey, false);
		for (OperationGroup g : groupSet)
		{
			// A higher-priority group blocks only while it still holds operations. Groups of equal
			// priority are ignored.
			if (g.getPriority() > iOpPriority)
			{
				if (g.getOperations().size() > 0)
				{					
					throw new RecordException("retry");
				}
			}
			else if (g.getPriority() < iOpPriority)
			{
				// The loop body runs at most once. It releases every operation of the first
				// non-empty lower-priority group and then throws, so later groups are never
				// visited.
				for (Iterator<Operation> it1 = g.getOperations().iterator(); it1.hasNext();) // In the operation group list, there is an operation with lower group priority
				{												
					// release all the waiting and running operations of lower priority before yielding 
					do
					{
						it1.next().release();
					}
					while (it1.hasNext());
					throw new WaitException();
				}
			}
		}
	}

	/**
	 * Check if the operation can register to the queue
	 * 
	 * @param sKey The granularity of the filter logic to filter the transactions of the same granularity
	 * @param sOperationId The ID of the operation 
	 * @return true = can register to the queue, false = cannot register to the queue
	 * @throws WaitException If the operation is not allowed to register at the moment and should wait
	 */
	protected synchronized boolean canRegister(String sKey, String sOperationId) throws WaitException
	{
		if (!validateParameters(sKey, sOperationId))
		{
			return false;
		}
		
		// check if the operation rule exists
		Operation rule = getRule(sOperationId);
		if (rule == null)
		{
			return false;
		}

		// check if the group priority is defined for the operation rule
		int iGroupPriority = getGroupPriority(rule, sOperationId);
		if (iGroupPriority < 0)
		{
			return false;
		}
		
		// check if all the registered operations, including the waiting ones and running ones, with higher group priority are all done
		// check if the operation is the operation with highest priority in the same group or with lowest priority in all existed operation groups under the same sKey
		EntryList<OperationGroup> groupSet = getOrCreateGroup(sKey, true);
		for (OperationGroup group : groupSet)
		{
			// Groups with lower priority than the operation's group never block it.
			if (group.getPriority() >= iGroupPriority)
			{
				// In an equal-priority group, the first operation with a different operation
				// priority decides the result. Higher means wait; lower means the caller may
				// register without looking at further groups.
				for (Operation op : group.getOperations())
				{
					if (group.getPriority() > iGroupPriority)
					{				
						if (op.isWaiting()) // no any waiting operation with higher group priority is allowed, only ones with group priority equal to the input operation 
						{
							throw new WaitException();	
						}
					}
					else // group priority are the same and need to check operation priority further
					{						
						if (op.getPriority() == rule.getPriority()) // equal operation priority
						{ 
							continue;
						}
						
						if (op.getPriority() > rule.getPriority())  // there is allowed operation under same group and group priority with higher operation priority
						{
							throw new WaitException();	
						}
						
						// the operation is the operation with highest priority in the same group
						return true;
					}
				}
			}
		}
		
		// No blocking operation was found; this includes an entry with no groups.
		return true;
	}

	/**
	 * Get the operation runtime rule by operation ID
	 * 
	 * @param sOperationId The ID of the operation 
	 * @return The operation rule represented by the specified operation ID, null if no rule for the operation ID
	 */
	private Operation getRule(String sOperationId)
	{
		Operation rule = rules.get(sOperationId);
		if (rule == null && debug)
		{
			logger.log(MessageFormat.format("{0} [OperationTransactionManager.getRule] No rule ''{1}''", DateUtil.getLogTime(), sOperationId));
		}
		return rule;
	}
	
	/**
	 * Get the operation group priority
	 * 
	 * @param rule The operation rule
	 * @param sOperationId The ID of the operation
	 * @return The operation group priority, negative if not defined
	 */
	private int getGroupPriority(Operation rule, String sOperationId)
	{
		Integer groupPriority = groupPriorities.get(rule.getGroup());
		int iGroupPriority = (groupPriority == null) ? -1 : groupPriority;
		if (iGroupPriority < 0 && debug)
		{
			logger.log(MessageFormat.format("{0} [OperationTransactionManager.getGroupPriority] Group priority is not defined for operation ''{1}''", DateUtil.getLogTime(), sOperationId));
		}
		return iGroupPriority;
	}

	/**
	 * Get the operation group set by key
	 * 
	 * @param key The granularity to separate the transactions to different set
	 * @param create true = create a new operation group set if the it is not found
	 * @return The operation group set represented by the specified key
	 */
	public EntryList<OperationGroup> getOrCreateGroup(String key, boolean create)
	{
		// Check-then-put. It is atomic only when the caller already holds this manager's lock, as
		// registerOperation and canRegister do.
		EntryList<OperationGroup> groupSet = getGroups().get(key);
		if (groupSet == null && create)
		{
			// Groups in an entry are ordered by PRIORITY_CMP.
			groupSet = new EntryList<OperationGroup>(PRIORITY_CMP);
			getGroups().put(key, groupSet);

			if (debug) { logger.log(MessageFormat.format("{0} [OperationTransactionManager.getGroups] Added entry ''{1}''", DateUtil.getLogTime(), key)); }
		}
		return groupSet;
	}

	/**
	 * Find the operation group by key and groupName
	 * 
	 * @param key The granularity to separate the transactions to different set 
	 * @param groupName The group name of the operation
	 * @return The found operation group, null if not found
	 */
	public OperationGroup findGroup(String key, String groupName)
	{
		EntryList<OperationGroup> groupSet = getOrCreateGroup(key, false);
		if (groupSet == null)
		{
			return null;
		}

		for (OperationGroup g : groupSet)
		{
			// groupName must be non-null; a group whose name is null just fails to match.
			if (groupName.equals(g.getName()))
			{
				return g;
			}
		}
		
		return null;
	}

	/**
	 * Create an operation from the operation runtime rule
	 * 
	 * @param key The granularity of the filter logic to filter the transactions of the same granularity
	 * @param rule The operation rule
	 * @param opDisplayName The class name of the operation to create
	 * @return The created operation which is to registered to the queue
	 */
	private Operation createOperation(String key, Operation rule, String opDisplayName) throws ClassNotFoundException, IllegalAccessException, 
		InstantiationException, NoSuchMethodException, InvocationTargetException
	{
		
		// getConstructor finds only a public constructor with exactly these nine parameter types.
		// The int and long slots must be primitives, not Integer or Long.
		Constructor<Operation> constructor = (Constructor<Operation>)Class.forName(opDisplayName).getConstructor(
				new Class[] {
					String.class
					, String.class
					, String.class
					, Integer.TYPE
					, Long.TYPE				
					, Integer.TYPE	
					, Integer.TYPE
					, Long.TYPE
					, String.class });
				
		// The second argument is the rule name, a space, then the key; for example, name "Merge"
		// and key "42" give "Merge 42". The creation time is passed as a long and the status
		// starts as WAITING.
		return constructor.newInstance((Object[])new Object[] { rule.getID()
			, rule.getName() + " " + key
			, rule.getGroup()
			, rule.getPriority()
			, rule.getTimeout()
			, 0
			, rule.getTotalRetry()
			, System.currentTimeMillis()
			, "WAITING" });
				
	}

	/**
	 * Create a new operation group from the operation rule
	 * 
	 * @param rule The operation rule
	 * @param iGroupPriority The group priority for the operation group
	 * @param op The operation
	 * @param groupSet The operation group set
	 * @param sKey The granularity of the filter logic to filter the transactions of the same granularity
	 */
	private void createNewGroup(Operation rule, int iGroupPriority, Operation op, EntryList<OperationGroup> groupSet, String sKey)
	{
		OperationGroup group = new OperationGroup(rule.getGroup(), iGroupPriority);
		group.getOperations().add(op);
		groupSet.add(group);
		
		if (debug) { logger.log(MessageFormat.format("{0} [OperationTransactionManager.createNewGroup] Operation ''{1}'' ''{2}'' is registered to entry ''{3}''", DateUtil.getLogTime(), op.getID(), op.getDisplayName(), sKey)); }
		
		// set operation status to WAITING
		op.setStatus("WAITING");
	}

	/**
	 * Prepare the operation to register to the queue
	 * 
	 * @param op The operation 
	 * @param groupSet The operation group set
	 * @param sKey The granularity of the filter logic to filter the transactions of the same granularity
	 * @param group The operation group which the registering operation belongs to
	 */
	private void proceedRegistration(Operation op, EntryList<OperationGroup> groupSet, String sKey, OperationGroup group)
	{
		// Conflicts are checked before op joins its group, so op is not yet part of the set it is
		// checked against.
		if (op.isConflict(groupSet))
		{
			op.handleConflict(groupSet);		
			
			if (debug) { logger.log(MessageFormat.format("{0} [OperationTransactionManager.proceedRegistration] Operation ''{1}'' ''{2}''  is conflicted to existing operation(s) in entry ''{3}''", DateUtil.getLogTime(), op.getID(), op.getDisplayName(), sKey)); }
		}

		// set operation status
		op.setStatus("RUNNING");

		// The operation is added already RUNNING, unlike createNewGroup, which leaves the first
		// operation of a group WAITING.
		group.getOperations().add(op);

		if (debug) { logger.log(MessageFormat.format("{0} [OperationTransactionManager.proceedRegistration] Operation ''{1}'' ''{2}'' is registered to entry ''{3}''", DateUtil.getLogTime(), op.getID(), op.getDisplayName(), sKey)); }
	}

	/**
	 * Unregister the operation represented by the specified operation ID
	 * 
	 * @param sKey The granularity of the filter logic to filter the transactions of the same granularity
	 * @param sOperationId The ID of the operation
	 * @return true = de-registered operation found in the queue
	 */
	public synchronized boolean deRegisterOperation(String sKey, String sOperationId)
	{
		if (!validateParameters(sKey, sOperationId))
		{
			return false;
		}

		EntryList<OperationGroup> groupSet = getGroups().get(sKey);
		if (groupSet == null || groupSet.isEmpty())
		{
			if (debug) { logger.log(MessageFormat.format("{0} [OperationTransactionManager.deRegisterOperation] No entry ''{1}''", DateUtil.getLogTime(), sKey)); }
			return false;
		}

		boolean bFound = false;
		// Removes the first matching operation in each group and keeps scanning the other groups.
		// Every group found empty is dropped, not only the one that was touched.
		for (Iterator<OperationGroup> itGroup = groupSet.iterator(); itGroup.hasNext();)
		{
			OperationGroup group = itGroup.next();
			for (Iterator<Operation> itOperation = group.getOperations().iterator(); itOperation.hasNext();)
			{
				Operation op = itOperation.next();
				if (sOperationId.equals(op.getID()))
				{
					bFound = true;
					op.setStatus("FINISHED");
					itOperation.remove();

					if (debug) { logger.log(MessageFormat.format("{0} [OperationTransactionManager.deRegisterOperation] Operation ''{1}'' ''{2}'' is de-registered in group ''{3}'' for entry ''{4}''", DateUtil.getLogTime(), sOperationId, op.getDisplayName(), group.getName(), sKey)); }
					break;
				}
			}
			if (group.getOperations().isEmpty()) 
			{ 
				// operation group is empty and no longer usage, remove it
				itGroup.remove();
				
				if (debug) { logger.log(MessageFormat.format("{0} [OperationTransactionManager.deRegisterOperation] Group ''{1}'' is empty and removed from entry ''{2}''", DateUtil.getLogTime(), group.getName(), sKey)); }
			}
		}
		// Dropping an emptied entry keeps keys from piling up in groups.
		if (groupSet.isEmpty())
		{
			// operation target is empty and no longer usage, remove it from groups
			getGroups().remove(sKey);
			
			if (debug) { logger.log(MessageFormat.format("{0} [OperationTransactionManager.deRegisterOperation] Entry ''{1}'' is empty and removed.", DateUtil.getLogTime(), sKey)); }
		}

		if (bFound)
		{
			return true;
		}
		else
		{
			if (debug) { logger.log(MessageFormat.format("{0} [OperationTransactionManager.deRegisterOperation] No operation ''{1}'' for entry ''{2}''", DateUtil.getLogTime(), sOperationId, sKey)); }
			return false;
		}
	}

	/**
	 * Update the last modified timestamp of the operation represented by the specified operation ID
	 * to current timestamp
	 * 
	 * @param sKey The granularity of the filter logic to filter the transactions of the same granularity
	 * @param sOperationId The ID of the operation
	 * @return true = the operation with <code>sOperationId</code> in the operation queue found and its
	 *         last modified timestamp updated
	 */
	public synchronized boolean updateLastModified(String sKey, String sOperationId)
	{
		if (!validateParameters(sKey, sOperationId))
		{
			return false;
		}

		EntryList<OperationGroup> groupSet = getGroups().get(sKey);
		if (groupSet == null || groupSet.isEmpty())
		{
			if (debug) { logger.log(MessageFormat.format("{0} [OperationTransactionManager.updateLastModified] No group in ''{1}''", DateUtil.getLogTime(), sKey)); }
			return false;
		}

		for (OperationGroup group : groupSet)
		{
			for (Operation op : group.getOperations())
			{
				if (sOperationId.equals(op.getID()))
				{
					// Refreshing also switches a WAITING operation to RUNNING. Only the first
					// operation with this ID is updated.
					final long lastModified = System.currentTimeMillis();
					op.setLastModified(lastModified);

					// set operation status
					op.setStatus("RUNNING");

					if (debug) { logger.log(MessageFormat.format("{0} [OperationTransactionManager.updateLastModified] Update last modified of operation ''{1}'' ''{2}'' in group ''{3}'' of entry ''{4}'' to ''{5}''", DateUtil.getLogTime(), sOperationId, op.getDisplayName(), group.getName(), sKey, DateUtil.formatDate(new Date(lastModified), "yyyy-MM-dd HH:mm:ss"))); }
					return true;
				}
			}
		}

		if (debug) { logger.log(MessageFormat.format("{0} [OperationTransactionManager.updateLastModified] No operation ''{1}'' for entry ''{2}''", DateUtil.getLogTime(), sOperationId, sKey)); }
		
		return false;
	}

	/**
	 * Validate all input parameters
	 * 
	 * @param sKey The granularity of the filter logic to filter the transactions of the same granularity
	 * @param sOperationId The ID of the operation
	 * @return Validation result
	 */
	private boolean validateParameters(String sKey, String sOperationId)
	{
		return validateParameter(sKey, "sKey") && validateParameter(sOperationId, "sOperationId");
	}

	/**
	 * Validate the input parameter
	 * 
	 * @param value The value
	 * @param sName The parameter's name
	 * @return Validation result
	 */
	private boolean validateParameter(String value, String sName)
	{
		// Null and empty strings are both rejected; whitespace-only values pass.
		if (value == null || "".equals(value))
		{
			if (debug) { logger.log(MessageFormat.format("{0} [OperationTransactionManager.validateParameter] Input parameter ''{1}'' is null / empty!", DateUtil.getLogTime(), sName)); }
			return false;
		}
		return true;
	}

	/**
	 * Print running / waiting operation for debugging
	 * @throws IOException 
	 */
	private synchronized void printOperations() throws IOException
	{
		String sLog = "";
		long opCount = 0;
		for (Map.Entry<String, EntryList<OperationGroup>> e : getGroups().entrySet())
		{
			for (OperationGroup g : e.getValue())
			{
				for (Operation op : g.getOperations())
				{
					// A separator goes only between lines, so the text has no trailing line break.
					if (!"".equals(sLog))
					{
						sLog += System.getProperty("line.separator");
					}
					
					String opStatus = DateUtil.formatDate(new Date(op.getLastModified()), "yyyy/MM/dd HH:mm:ss");
					
					sLog += "Key = '" + e.getKey() + "', operation = '" + op.getDisplayName() + "', status = '" + op.getStatus() + "', last modified = '" + opStatus + "'.";
					opCount++;
				}
			}
		}
		
		String sFullLog = DateUtil.getLogTime() + " [OperationTransactionManager.printOperations] ";
		if (opCount > 0)
		{
			// For example, two operations give a header ending "Total registered operations is
			// '2'." followed by two detail lines.
			sFullLog += "Total registered operations is '" + opCount + "'." + System.getProperty("line.separator") + sLog;
		}
		else
		{
			sFullLog += "No operation is registered.";
		}
		writeLog(sFullLog);
	}

	/**
	 * Write operation information to operations.log, rotating the old operations.log
	 * @param sLog the operation information
	 * @throws IOException 
	 */
	private synchronized void writeLog(String sLog) throws IOException
	{
		// If the folder is missing and cannot be created, nothing is written and no exception is
		// thrown.
		if (logFolder.exists() || logFolder.mkdirs())
		{
			// Writing to a temp file first means operations.log is replaced only after the full
			// text is written. On a write error the method returns before rotating, so the
			// existing log stays.
			File tmp = new File(logFile + ".tmp");
			BufferedWriter bw = null;
			try
			{
				bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmp) 
                , "UTF8"));                

				bw.write(sLog);
			}
			catch (IOException e)
			{
				logger.log(MessageFormat.format("{0} [OperationTransactionManager.writeLog] Failed to write operations.log", DateUtil.getLogTime()));
				return;
			}
			finally
			{
				if (bw != null)
				{
					bw.close();
				}
			}
			FileUtil.rotateLog(logFile, 20);
			tmp.renameTo(logFile);
			
		}
		else
		{
			logger.log(MessageFormat.format("{0} [OperationTransactionManager.writeLog] Failed to create folder ''{1}''", DateUtil.getLogTime(), logFolder.getAbsolutePath()));
		}
	}

	/**
	 * The comparator to sort operation groups by group priority and operations by operation priority
	 */
	public static final Comparator<Object> PRIORITY_CMP = new Comparator<Object>()
	{
		@Override
		public int compare(Object o1, Object o2)
		{			
			// Nulls, null names or IDs, and mixed types are rejected with a RuntimeException
			// rather than ordered.
			if (o1 == null)
			{
				throw new RuntimeException("[OperationTransactionManager.PRIORITY_CMP.compare] o1 is null");
			}
			
			if (o2 == null)
			{
				throw new RuntimeException("[OperationTransactionManager.PRIORITY_CMP.compare] o2 is null");
			}

			// Groups sort by ascending group priority, with ties broken by name; for example,
			// priorities 1 and 3 put the priority-1 group first.
			if (o1 instanceof OperationGroup && o2 instanceof OperationGroup)
			{
				OperationGroup group1 = (OperationGroup) o1;
				OperationGroup group2 = (OperationGroup) o2;
				
				if (group1.getPriority() > group2.getPriority())
				{
					return 1;
				}
				
				if (group1.getPriority() < group2.getPriority())
				{
					return -1;
				}
				
				if (group1.getName() != null && group2.getName() != null)
				{
					return group1.getName().compareTo(group2.getName()); // make stable runtime system display order to avoid confusion
				}
				
				throw new RuntimeException("[OperationTransactionManager.PRIORITY_CMP.compare] Operation group name of o1 or o2 is null");
			}
			else if (o1 instanceof Operation && o2 instanceof Operation)
			{				
				Operation op1 = (Operation) o1;
				Operation op2 = (Operation) o2;
				
				// A running operation sorts after a non-running one regardless of priority.
				// Otherwise operations sort by ascending priority, then by ID.
				if (op1.isRunning() != op2.isRunning())
				{
					return op1.isRunning() ? 1 : -1;
				}
				
				if (op1.getPriority() > op2.getPriority())
				{
					return 1;
				}
				
				if (op1.getPriority() < op2.getPriority())
				{
					return -1;
				}
				
				if (op1.getID() != null && op2.getID() != null)
				{
					return op1.getID().compareTo(op2.getID()); // make stable runtime system display order to avoid confusion
				}
				
				throw new RuntimeException("[OperationTransactionManager.PRIORITY_CMP.compare] Operation ID of o1 or o2 is null");
			}
			
			throw new RuntimeException("[OperationTransactionManager.PRIORITY_CMP.compare] Type mismatch between o1 and o2");
		}
	};
	
}
