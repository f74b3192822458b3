/*
 * Resumes unfinished user-home moves for the given users when run. Each user that has a
 * MoveUserHomeRecord is first logged as GUIConfigInfo and then passed to
 * ServerContext.userHomeMover.resumeMove.
 */
package com.ixdaria.obs.core;

import com.ixdaria.obs.core.cxp.MoveUserHomeRecord;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.Iterator;
import java.util.List;

class ServerContext$10 implements Runnable 
{
	final List users;

	ServerContext$10(List userList)
	{
		users = userList;
	}

	@Override
	public void run()
	{
		Iterator it = users.iterator();
		while (it.hasNext())
		{
			User user = (User)it.next();

			MoveUserHomeRecord record = user.getMoveUserHomeRecord();
			if (record != null)
			{
				// Failures are caught for each user and logged as SystemError, so one failed move
				// does not stop the loop from resuming the remaining users.
				try
				{
					ServerContext.getSystemLog().logInfo("[Config.validateUserHome] Resume uncompleted moving user hom" +
							"e operation for user \"" + user.getName() + "\" ( ID: " + user.getID() + " )", "", "", SystemLog.Type.GUIConfigInfo);
					ServerContext.userHomeMover.resumeMove(user, record);
				}
				catch (Throwable err)
				{
					ServerContext.getSystemLog()
							.logError("[Config.validateUserHome] Unable to resume move operation for user: " + user
									.getName() + " ( ID: " + user.getID() + " ) Err message = " + err.getMessage(), err, "", "", SystemLog.Type.SystemError);
				}
			}
		}
	}
}
