/*
 * Tracks operations per user and backup set on top of OperationComparators, which holds the
 * registered groups, the operation rules and the priority conflict check. Each set's group is
 * keyed as loginName|backupSetID. Start, stop and cancel first find a ConflictAwareTask by its
 * name, then register it, refresh its last-modified time or deregister it in that group. Two lists
 * of login names sit alongside. runningKeys is marked by start and by a successful stop, and is
 * cleared once the cancelled set's group has no unfinished operation. pendingKeys blocks start and
 * stop for a login while that login is present.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * OperationManager takes responsible to check priority conflict of operations
 * for a backup set.
 * 
 */
public class OperationManager extends OperationComparators
{
	/**
	 * CopLog directory under the server log directory, handed to the base constructor.
	 */
	private static final File logDir2 = new File(ServerContext.getLogDirectory(), "CopLog");

	/**
	 * Holds login names, not group keys.
	 */
	private RepBSetList runningKeys = new RepBSetList(RepBSetList.DEFAULT_COMPARATOR);
	private RepBSetList pendingKeys = new RepBSetList(RepBSetList.DEFAULT_COMPARATOR);

	/**
	 * Sends every event type to the system log, always with type SystemInfo, including onError and
	 * onSystemError. The two user fields are the first two strings that Util.getLoginName returns
	 * for the event.
	 */
	public static GeneralEventListener defaultLogger = new EventListenerAdapter()
	{

		@Override
		public void onInfo(CorruptedIndexEvent e)
		{
			String[] userv = Util.getLoginName(e);
			ServerContext.getSystemLog().log(e.toString(), userv[0], userv[1], SystemLog.Type.SystemInfo);
		}

		@Override
		public void onError(CorruptedIndexEvent e)
		{
			String[] userv = Util.getLoginName(e);
			// When the event carries a Throwable, its toString is logged in place of the event's
			// own text.
			if (e.getObject() instanceof Throwable)
			{
				Throwable te = (Throwable)e.getObject();
				ServerContext.getSystemLog().log(te.toString(), userv[0], userv[1], SystemLog.Type.SystemInfo);
			}
			else
				ServerContext.getSystemLog().log(e.toString(), userv[0], userv[1], SystemLog.Type.SystemInfo);
		}

		@Override
		public void onDebug(CorruptedIndexEvent e)
		{
			String[] userv = Util.getLoginName(e);
			ServerContext.getSystemLog().log(e.toString(), userv[0], userv[1], SystemLog.Type.SystemInfo);

		}

		@Override
		public void onSystemInfo(CorruptedIndexEvent e)
		{
			String[] userv = Util.getLoginName(e);
			ServerContext.getSystemLog().log(e.toString(), userv[0], userv[1], SystemLog.Type.SystemInfo);
		}

		@Override
		public void onSystemError(CorruptedIndexEvent e)
		{
			String[] userv = Util.getLoginName(e);
			if (e.getObject() instanceof Throwable)
			{
				Throwable te = (Throwable)e.getObject();
				ServerContext.getSystemLog().log(te.toString(), userv[0], userv[1], SystemLog.Type.SystemInfo);
			}
			else
				ServerContext.getSystemLog().log(e.toString(), userv[0], userv[1], SystemLog.Type.SystemInfo);
		}

	};

	public OperationManager(OperationLogger logger)
	{
		// Uses the eleven built-in tasks and the three category limits defined below.
		this(defaultOperations(), defaultCategoryLimits(), logger);
	}

	public OperationManager(HashMap<String, Operation> rules, HashMap<String, Integer> cates,
		OperationLogger logger)
	{
		super(rules, cates, logger, logDir2);
	}

	public void printOperations()
	{
	}

	public void stopManager() // stop() cannot override the final Thread.stop() of the built OperationComparators (Thread) base; same body
	{
		super.interrupt();
	}

	/**
	 * Skips logins that are already present, so runningKeys never holds duplicates.
	 */
	private void markRunning(String name)
	{
		if (getRule(name))
			return;
		runningKeys.add(name);
	}

	/**
	 * Will be invoked when cancelOperation(*) is called.
	 */
	private void validateParameters(String key, String name)
	{
		// Called with the login and the cancelled set's group key, and only that one group is
		// inspected. The login stays in runningKeys while any operation in the group is
		// unfinished, and is removed once all of them are finished.
		if (!getRule(key))
			return;

		boolean exists = false;
		RepBSetList t = getGroups().get(name);
		if (t == null)
		{ //no operation found for this backupset, remove from runningKeys
			runningKeys.remove(key);
			return;
		}
		for (Iterator it = t.iterator(); it.hasNext();)
		{
			OperationKey operationKey = (OperationKey)it.next();
			for (Iterator it2 = operationKey.getComparator().iterator(); it2.hasNext();)
			{
				Operation operation = (Operation)it2.next();
				if (!operation.isFinished())
				{
					exists = true;
					break;
				}
			}
		}
		if (exists)
			return;

		runningKeys.remove(key);
	}

	public boolean getRule(String key)
	{
		return (runningKeys.indexOf(key) >= 0);
	}

	/**
	 * Marks the login pending, or returns false with the list unchanged when it already is
	 * pending. While a login is pending, startOperation and stopOperation return false for it, but
	 * cancelOperation still runs.
	 */
	public boolean writeLog(String key)
	{
		if (isPending(key))
			return false;
		return pendingKeys.add(key);
	}

	public boolean unmarkPending(String key)
	{
		if (!isPending(key))
			return false;
		return pendingKeys.remove(key);
	}

	private boolean isPending(String key)
	{
		return (pendingKeys.indexOf(key) >= 0);
	}

	public boolean hasPending()
	{
		return (!pendingKeys.isEmpty());
	}

	/**
	 * An unknown or empty display name, or a pending login, returns false before anything changes.
	 * Otherwise the login is marked running before registration, so it stays marked even when
	 * registerOperationWithRetry returns false.
	 */
	public boolean startOperation(String loginName, String backupSetID, String backupJob,
		String displayName)
	{
		ConflictAwareTask operation = findOperationByName(displayName);
		if (operation == null)
			return false;

		if (isPending(loginName))
			return false;

		markRunning(loginName); //run this operation

		boolean bRet = super.registerOperationWithRetry(validateParameter(loginName, backupSetID),
			backupJob, operation.getID());
		if (DebugFlags2.printTotalOperationsDebug)
			printTotalOperations();
		return bRet;
	}

	public synchronized boolean stopOperation(String loginName, String backupSetID, String displayName)
	{
		ConflictAwareTask operation = findOperationByName(displayName);
		if (operation == null)
			return false;

		if (isPending(loginName))
			return false;

		// The login is marked running only when the base class reports that the operation's
		// last-modified time was updated.
		if (super.updateLastModified(validateParameter(loginName, backupSetID), operation.getID()))
		{
			markRunning(loginName);
			return true;
		}
		return false;
	}

	public synchronized boolean cancelOperation(String loginName, String backupSetID,
		String displayName)
	{
		ConflictAwareTask operation = findOperationByName(displayName);
		if (operation == null)
			return false;

		// The runningKeys check runs after deregistration, whatever deregistration returned.
		boolean bRet = super.deRegisterOperation(validateParameter(loginName, backupSetID),
			operation.getID());
		validateParameters(loginName, validateParameter(loginName, backupSetID));
		return bRet;
	}

	private synchronized void printTotalOperations()
	{
		long count = 0;
		for (Iterator it = getGroups().entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry)it.next();
			RepBSetList list = (RepBSetList)entry.getValue();

			for (Iterator it2 = list.iterator(); it2.hasNext();)
			{
				OperationKey operationSet = (OperationKey)it2.next();
				// The counter grows in the update clause, once per iterated operation; the loop
				// body only moves the iterator.
				for (Iterator it3 = operationSet.getComparator().iterator(); it3.hasNext(); count++)
				{
					Operation operation = (Operation)it3.next();
				}
			}
		}

		String message = "[OptManager.printTotalOperations] Total number of registered operations is '"
			+ count + "'.";
		ServerContext.getSystemLog().log(message, "", "", SystemLog.Type.SystemInfo);
	}

	public synchronized boolean isOperationRunning(String loginName, String backupSetID,
		String displayName)
	{
		ConflictAwareTask operation = findOperationByName(displayName);
		if (operation == null)
			return false;

		// Matches on getName, the same name findOperationByName uses, and only counts operations
		// whose isRunning holds. An unknown name, or a group that is missing or empty, gives
		// false.
		RepBSetList list = getGroups().get(validateParameter(loginName, backupSetID));
		if (list == null || list.isEmpty())
			return false;
		for (Iterator it2 = list.iterator(); it2.hasNext();)
		{
			OperationKey job = (OperationKey)it2.next();
			for (Iterator it3 = job.getComparator().iterator(); it3.hasNext();)
			{
				Operation operation2 = (Operation)it3.next();
				if (operation2.isRunning() && operation2.getName().equals(displayName))
					return true;
			}
		}
		return false;
	}

	/**
	 * Returns the getDisplayName values of running operations across all of the user's backup
	 * sets. The list is empty when the login is not in runningKeys or the user cannot be loaded. A
	 * name appears once per running operation, so it can repeat.
	 */
	public ArrayList<String> getRunningDisplayNames(String loginName)
	{
		ArrayList<String> displayNames = new ArrayList<String>();
		if (!getRule(loginName))
			return displayNames;

		User user;
		try
		{
			user = ServerContext.getUserManager().getUser(loginName);
		}
		catch (Exception e)
		{
			return displayNames;
		}
		List<BackupSet> backupSetList = user.getBackupSetList();
		for (Iterator<BackupSet> it = backupSetList.iterator(); it.hasNext();)
		{
			BackupSet backupSet = it.next();
			String name = validateParameter(loginName, backupSet.getID());
			RepBSetList list = getGroups().get(name);
			if (list == null)
				continue;

			for (Iterator it2 = list.iterator(); it2.hasNext();)
			{
				OperationKey job = (OperationKey)it2.next();
				for (Iterator it3 = job.getComparator().iterator(); it3.hasNext();)
				{
					Operation operation = (Operation)it3.next();
					if (operation.isRunning())
						displayNames.add(operation.getDisplayName());
				}
			}
		}
		return displayNames;
	}

	public boolean hasOperation(String loginName, String backupSetID, String operation)
		throws WaitException
	{
		return checkPriorityConflict(validateParameter(loginName, backupSetID), operation);
	}

	/**
	 * Builds the group key, so login alice and set 42 give alice|42.
	 */
	private String validateParameter(String loginName, String backupSetID)
	{
		return new StringBuffer().append(loginName).append("|").append(backupSetID).toString();
	}

	/**
	 * Every category that defaultOperations uses (Request, System and API) has an entry here; the
	 * limits are passed to the base class.
	 */
	private static HashMap<String, Integer> defaultCategoryLimits()
	{
		HashMap<String, Integer> categoryLimits = new HashMap<String, Integer>();
		categoryLimits.put("Request", 100);
		categoryLimits.put("System", 50);
		categoryLimits.put("API", 30);
		return categoryLimits;
	}

	/**
	 * Each key repeats its task's ID, the first constructor argument. Each display name is unique,
	 * so a lookup by name is unambiguous.
	 */
	private static HashMap<String, Operation> defaultOperations()
	{
		HashMap<String, Operation> operations = new HashMap<String, Operation>();
		operations.put("1001", new ConflictAwareTask(
			"1001", "Backup Operation",
			"Request", 100, 900000L,
			0));

		operations.put("1002", new ConflictAwareTask(
			"1002", "Rebuild Operation",
			"System", 40, 900000L,
			3));

		operations.put("1003", new ConflictAwareTask(
			"1003", "Restore Operation",
			"Request", 50, 900000L,
			0));

		operations.put("1004", new ConflictAwareTask(
			"1004", "Delete Operation",
			"Request", 29, 900000L,
			0));

		operations.put("1005", new ConflictAwareTask(
			"1005", "Undelete Operation",
			"Request", 20, 900000L,
			0));

		operations.put("1006", new ConflictAwareTask(
			"1006", "Retention Policy Operation",
			"System", 35, 900000L,
			3));

		operations.put("1007", new ConflictAwareTask(
			"1007", "CRC Operation", "System",
			30, 900000L, 3));

		operations.put("1008", new ConflictAwareTask(
			"1008", "Delta Merge Operation",
			"System", 10, 900000L,
			3));

		operations.put("1009", new ConflictAwareTask(
			"1009", "API Delete Backup Data Operation",
			"API", 8, 900000L, 0));

		operations.put("1010", new ConflictAwareTask(
			"1010", "API Delete Backup File Operation",
			"API", 10, 900000L,
			0));

		operations.put("1011", new ConflictAwareTask(
			"1011", "API Delete Backup Set Operation",
			"API", 9, 900000L, 0));

		return operations;
	}

	// The names the 007 backup file system calls the operations by (ServerConfig.getOperationMonitor /
	// getBackupMonitor): the same register/update/deregister/conflict steps as above.

	/** Whether a backup of the set runs: the "Backup Operation" (1001) is running in the set's group. */
	public boolean isBackupRunning(String loginName, String backupSetID)
	{
		return isOperationRunning(loginName, backupSetID, "Backup Operation");
	}

	/** Marks the named operation of the set still alive (stopOperation: updates its last-modified time). */
	public boolean updateOperation(String loginName, String backupSetID, String displayName)
	{
		// Goes through stopOperation, so it also returns false while the login is pending, and
		// marks the login running on success.
		return stopOperation(loginName, backupSetID, displayName);
	}

	/** Ends the named operation of the set (cancelOperation: deregisters it). */
	public boolean endOperation(String loginName, String backupSetID, String displayName)
	{
		// Can also drop the login from runningKeys, as cancelOperation does.
		return cancelOperation(loginName, backupSetID, displayName);
	}

	/** Checks the operation (by id) against higher-priority ones of the set; WaitException when it must wait (hasOperation). */
	public boolean checkStatus(String loginName, String backupSetID, String operation)
		throws WaitException
	{
		return hasOperation(loginName, backupSetID, operation);
	}

	public ConflictAwareTask findOperationByName(String displayName)
	{
		// Scans the rule values in HashMap order and returns the first ConflictAwareTask whose
		// getName equals the argument. A null or empty name, or no match, gives null.
		if (displayName == null || "".equals(displayName))
			return null;

		for (Iterator<Operation> it = getRules().values().iterator(); it.hasNext();)
		{
			Operation operation = it.next();
			if (displayName.equals(operation.getName()) && operation instanceof ConflictAwareTask)
				return (ConflictAwareTask)operation;
		}
		return null;
	}
}
