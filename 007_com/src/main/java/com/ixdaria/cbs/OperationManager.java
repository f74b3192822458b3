package com.ixdaria.cbs;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Tracks which users have operations in progress and registers operations under composite keys of
 * the form "user|key" built by validateParameter.
 */
public class OperationManager extends OperationTransactionManager
{
	/**
	 * the log file for the operation data
	 */
	private static final File logFile2 = new File(ServerConfig.getObsHomeDir(), "CopLog");

	/**
	 * the list of users who have one or more operations in progress; modifications to the list must be
	 * synchronized with 'this' lock
	 */	
	private volatile EntryList<String> sslRunningUsers = new EntryList<String>(EntryList.DEFAULT_COMPARATOR);
	
	/**
	 * While a user is listed here, addOperation and deleteOperation refuse that user and return
	 * false.
	 */
	private volatile EntryList<String> pendingUsers = new EntryList<String>(EntryList.DEFAULT_COMPARATOR);
	
	/** 
	 * the event handler for the operation manager 
	 */	
	public static LogListener eventHandler = new OperationManagerEventListener();
	
	/**
	 * Create an operation manager with the default operations and group limits
	 * 
	 * @param logger the operation logger
	 */
	public OperationManager(OperationLogger logger)
	{
		// Default limits are Request 100, System 50 and API 30.
		this(getDefaultOperations(), getGroupLimits(), logger);
	}
	
	/**
	 * Create an operation manager for the provided operations and group limits
	 * 
	 * @param rules the table of operations keyed by operation id
	 * @param groupLimits the limits keyed by operation group
	 * @param logger the operation logger
	 */
	public OperationManager(HashMap<String, Operation> rules, HashMap<String, Integer> groupLimits, OperationLogger logger)
	{
		super(rules, groupLimits, logger, logFile2);
	}
	
	public void printOperations()
	{
		// do nothing
	}

	/**
	 * This method sends 'interrupt' call to the current thread to indicate
	 * that it needs to be stopped
	 */
	public void stop()
	{
		// stop the current thread
		super.interrupt();
	}

	private synchronized void registerUser(String s)
	{
		logDebug("[OptManager.registerUser] Before isRunning. UserId =  '"+s+"'");
		
		// Skipping an already listed user keeps each user in sslRunningUsers at most once.
		if (getRule(s))
		{
			// the user is already registered
			return;
		}
		
		// user not yet running
		logDebug("[OptManager.registerUser] Before adding user to sslRunningUsers. UserId =  '"+s+"'");
		writeLog(s);
		logDebug("[OptManager.registerUser] After adding user to sslRunningUsers. UserId =  '"+s+"'");
	}

	/**
	 * Drops user s from the running list when key s1 has no operation groups or none of its
	 * operations is unfinished. s1 is the composite "user|key" string, not the bare key.
	 */
	private void validateParameters(String s, String s1)
	{
		logDebug("[OptManager.deRegisterUser] Before isRunning. UserId =  '"+s+"'");
		
		if (!getRule(s))
		{
			// the user is not registered
			return;
		}
		
		// anything running
		boolean flag = false;

		EntryList operationgrouplist = (EntryList)getGroups().get(s1);
		// No groups under the key means nothing can still be running for it.
		if (operationgrouplist == null)
		{
			// no operation groups for the key: the user is removed
			logDebug("[OptManager.deRegisterUser] Before removing user from sslRunningUsers. UserId =  '"+s+"'");
			removeRunningUser(s);
			logDebug("[OptManager.deRegisterUser] After removing user from sslRunningUsers. UserId =  '"+s+"'");
			return;
		}

		// scan all the operation groups associated with the specified key
		for (Iterator iterator = operationgrouplist.iterator() ; iterator.hasNext() ;)
		{
			OperationGroup operationgroup = (OperationGroup)iterator.next();
			// scan all the operations registered with the operation group
			for (Iterator iterator1 = operationgroup.getOperations().iterator(); iterator1.hasNext();) 
			{	
				Operation operation = (Operation) iterator1.next();
				if (operation.isFinished())
				{
					// operation finished
					continue;
				}
		
				// the operation has not finished
				flag = true;
				// This leaves only the inner loop; the outer loop keeps scanning, but flag stays
				// true, so the result is the same.
				break;
			}
		}

		if (flag)
		{
			// the operation is still running
			return;
		}
		
		logDebug("[OptManager.deRegisterUser] Before removing user from sslRunningUsers. UserId =  '"+s+"'");
		removeRunningUser(s);
		logDebug("[OptManager.deRegisterUser] After removing user from sslRunningUsers. UserId =  '"+s+"'");
	}

	public synchronized boolean getRule(String s)
	{
		return (sslRunningUsers.indexOf(s) >= 0);
	}

	/**
	 * Adds s to the running-user list. registerUser checks getRule first so a user is not added
	 * twice.
	 */
	public synchronized void writeLog(String s)
	{
		sslRunningUsers.add(s);
	}

	public synchronized void removeRunningUser(String s)
	{
		sslRunningUsers.remove(s);
	}
	
	private synchronized boolean isUserPending(String s) 
	{
		return (pendingUsers.indexOf(s) >= 0);
	}

	public synchronized boolean hasPendingUsers()
	{
		return !pendingUsers.isEmpty();
	}

	/**
	 * s is the user, s1 the key part of "user|key", s2 is passed through to the registration and
	 * s3 is the operation name. The user is put on the running list before the operation is
	 * registered, so the user stays listed even when registration returns false.
	 */
	public boolean addOperation(String s, String s1, String s2, 
			String s3)
	{		
		// Operations are looked up by display name, not by ID.
		EmptyBackgroundTask operation = findOperation(s3);
		if (operation == null)
		{
			return false;
		}
		
		if (isUserPending(s)) 
		{
			// the user is pending
			return false;
		}
		
		// register the user in the list of users which have one or more operations running
		registerUser(s);		
		
		// register the operation ID
		boolean result = super.registerOperationWithRetry(validateParameter(s, s1),  s2, operation.getID());

		if (DebugFlags.printTotalOperationsDebug)
		{
			printTotalOperations();
		}		
		
		return result; 
	}
	
	/**
	 * The operation is passed to updateLastModified, and the user is registered only when that
	 * call returns true.
	 */
	public synchronized boolean deleteOperation(String s, String s1, String s2)
	{
		EmptyBackgroundTask operation = findOperation(s2);
		if (operation == null)
		{
			return false;
		}

		if (isUserPending(s)) 
		{
			// the user is pending
			return false;
		}
		
		if (super.updateLastModified(validateParameter(s, s1), operation.getID()))
		{
			registerUser(s);				
			return true;
		}

		return false;
	}	

	public synchronized boolean unregisterOperation(String s, String s1, String s2)
	{
		EmptyBackgroundTask operation = findOperation(s2);
		if (operation == null)
		{
			return false;
		}

		// The running-list check comes after deRegisterOperation so it sees the groups as that
		// call leaves them.
		boolean result = super.deRegisterOperation(validateParameter(s, s1), operation.getID());

		// this method checks if the user has running operations associated 
		// and if not, it decides to remove the user from the registered list
		validateParameters(s, validateParameter(s, s1));
		return result;
	}
	
	/**
	 * Sums the operations of every group under every key.
	 */
	private synchronized void printTotalOperations()
	{		
		long size = 0;
		
		for (Iterator iterator = getGroups().values().iterator(); iterator.hasNext();)
        {
			EntryList entrylist = (EntryList)iterator.next();
			for (Iterator iterator1 = entrylist.iterator(); iterator1.hasNext();)
            {
				OperationGroup operationgroup = (OperationGroup)iterator1.next();
				size = size + operationgroup.getOperations().size();
            }
        }
        
	    String logMessage = "[OptManager.printTotalOperations] Total number of registered operations is '" + size + "'.";

	    ServerConfig.getSystemLogger().log(logMessage, "", "", SystemLog.Type.SystemInfo);
	}	
	
	/**
	 * s2 is both the name looked up in the table and the prefix expected in a running operation's
	 * name. For key "alice|42", the name "Backup Operation alice|42" has the key at index 17, and
	 * the text before it trims to "Backup Operation".
	 */
	public synchronized boolean isOperationRunning(String s, String s1, String s2)
	{
		EmptyBackgroundTask operation = findOperation(s2);
		if (operation == null)
			return false;
		
		String s3 = validateParameter(s, s1);
		
		EntryList operationgrouplist = ((EntryList)getGroups().get(s3));
		if (operationgrouplist == null || operationgrouplist.isEmpty())
		{
			return false;
		}

		for (Iterator iterator = operationgrouplist.iterator(); iterator.hasNext();)
	    {
			OperationGroup operationgroup = (OperationGroup)iterator.next();
			for (Iterator iterator1 = operationgroup.getOperations().iterator(); iterator1.hasNext();)
	        {
				Operation operation1 = (Operation)iterator1.next();
				if (!operation1.isRunning())
				{
					continue;
				}

				// indexOf finds the first occurrence of the key in the name.
				int i = operation1.getName().indexOf(validateParameter(s, s1));
				if (i > -1 && operation1.getName().substring(0, i).trim().equals(s2))
				{
					return true;
				}
	        }
	    }
		return false;
	}	

	/**
	 * Return the list of currently running operations (displayable string)
	 * 
	 * @param s the user id
	 * @return list of currently running operations
	 */
	public ArrayList<String> getRunningOperations(String s) 
	{
		ArrayList<String> list = new ArrayList<String>();
		// Unregistered users get an empty list without a user lookup.
		if (!getRule(s))
		{
			// no operation for users not registered
			return list;
		}
		
		User user;
		try
		{
			user = ServerConfig.getUserManager().getUser(s);
		}
		catch(Exception e)
		{
			// A failed user lookup also gives an empty list rather than an exception.
			return list;
		}
		
		//iteration to get the operation group as the key
		for (Iterator itBackupSet = user.getBackupSetList().iterator(); itBackupSet.hasNext();)
		{
	        BackupSet backupSet = (BackupSet)itBackupSet.next();
	        // Only keys whose second part is one of this user's backup set IDs are reported.
	        String sLoginNameBackupSetID = validateParameter(s, backupSet.getID());
	        EntryList operationgrouplist = ((EntryList)getGroups().get(sLoginNameBackupSetID));
	        if (operationgrouplist == null)
			{
            	continue;
			}

	        //iteration to get the operation within the specific backupset
	        for (Iterator iterator = operationgrouplist.iterator(); iterator.hasNext();)
		    {
				OperationGroup operationgroup = (OperationGroup)iterator.next();
				for (Iterator iterator1 = operationgroup.getOperations().iterator(); iterator1.hasNext();)
		        {
					Operation operation1 = (Operation) iterator1.next();

					if (!operation1.isRunning())
					{
	                	continue;
					}

	                list.add(operation1.getDisplayName());
		        }
		    }
		}
		return list;
	}	

	public boolean hasOperation(String s, String s1, String s2) throws WaitException
	{
		// WaitException from canRegister passes straight to the caller.
		return canRegister(validateParameter(s, s1), s2);
	}

	private String validateParameter(String s, String s1)
	{
		// User "alice" and key "42" give "alice|42".
		return s + "|" + s1;
	}

	/**
	 * Get the default operation groups and their limits
	 * 
	 * @return the limits keyed by operation group
	 */
	private static HashMap<String, Integer> getGroupLimits()
	{
		HashMap<String, Integer> groupLimits = new HashMap<String, Integer>();

		groupLimits.put("Request", 100);
		groupLimits.put("System", 50);
		groupLimits.put("API", 30);
		
		return groupLimits;
	}

	/**
	 * Get the default table of operations
	 * 
	 * @return the table of operations keyed by operation id
	 */
	private static HashMap<String, Operation> getDefaultOperations()
	{
		HashMap<String, Operation> rules = new HashMap<String, Operation>();		
		// The table is keyed by ID, but findOperation matches by name, so names must stay unique.
		// With duplicates, the match depends on HashMap iteration order.
		rules.put("1001", new EmptyBackgroundTask("1001", "Backup Operation", "Request", 100, 900000L, 0));
		rules.put("1002", new EmptyBackgroundTask("1002", "Rebuild Operation", "System", 40, 900000L, 3));
		rules.put("1003", new EmptyBackgroundTask("1003", "Restore Operation", "Request", 50, 900000L, 0));
		rules.put("1004", new EmptyBackgroundTask("1004", "Delete Operation", "Request", 29, 900000L, 0));
		rules.put("1005", new EmptyBackgroundTask("1005", "Undelete Operation", "Request", 20, 900000L, 0));
		rules.put("1006", new EmptyBackgroundTask("1006", "Retention Policy Operation", "System", 35, 900000L, 3));
		rules.put("1007", new EmptyBackgroundTask("1007", "CRC Operation", "System", 30, 900000L, 3));
		rules.put("1008", new EmptyBackgroundTask("1008", "Delta Merge Operation", "System", 10, 900000L, 3));
		rules.put("1009", new EmptyBackgroundTask("1009", "API Delete Backup Data Operation", "API", 8, 900000L, 0));
		rules.put("1010", new EmptyBackgroundTask("1010", "API Delete Backup File Operation", "API", 10, 900000L, 0));
		rules.put("1011", new EmptyBackgroundTask("1011", "API Delete Backup Set Operation", "API", 9, 900000L, 0));
		
		return rules;
	}	
	
	/**
	 * Looks for the operation in the permission table using
	 * its name as a key
	 * 
	 * @param operationName the operation name
	 * @return the operation in the rule map matching the specified name or <code>null</code>
	 * if no operation exists with a such 'name'
	 */
	public EmptyBackgroundTask findOperation(String operationName)
	{
		// A null or empty name always yields null.
		if (operationName == null || "".equals(operationName))
		{
			return null;
		}
		for (Operation op : getRules().values())
		{
			if (operationName.equals(op.getName()) && op instanceof EmptyBackgroundTask)
			{
				return (EmptyBackgroundTask)op;
			}
		}
		return null;
	}	
	
	
	/**
	 * Does nothing unless optManagerDebug is set. It appends the running users as a
	 * comma-separated list.
	 */
	private void logDebug(String s)
	{
		if (!DebugFlags.optManagerDebug)
		{
			return;
		}

		String s1 = "";
		for (int i = 0; i < sslRunningUsers.size(); i++)
		{
			// A separator goes before every entry but the first, so "a" and "b" give "a, b".
			s1 = s1 + ("".equals(s1) ? "" : ", ");
			s1 = s1 + sslRunningUsers.get(i);
		}
		
		String logMessage = "[Debug:OptManager]" + s 
							+ ", Running Users = '" + s1 + "'";
		
		ServerConfig.getSystemLogger().log(logMessage, "", "", SystemLog.Type.V6ServiceInfo);
	}
}
