/*
 * On its own thread, rewrites each policies-directory file whose name matches the policy-list
 * pattern by loading it into a PolicySetting and writing it back to the same path, logging
 * per-file failures and continuing.
 */
package com.ixdaria.obs.core;

import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.PolicySetting;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.util.regex.Matcher;

class RotatedPolicyListFixer extends Thread
{
	RotatedPolicyListFixer(String name)
	{
		super(name);
	}

	public void run()
	{
		boolean errorFound = false;
		boolean completed = false;
		FolderIterator iter = FolderIterator.getInstance(ServerConfig.getPoliciesDir().getAbsolutePath());
		
		try
		{
			while (iter.hasNext())
			{
				ChildFile file = (ChildFile)iter.next();
				
				Matcher matcher = InitFile2.policyListFilePattern.matcher(file.getName());
				if (!matcher.matches()) continue;
				try
				{
					File policyFile = new File(file.getPath());
					new PolicySetting(policyFile).write(policyFile);
				}
				catch(Throwable t)
				{
					ServerConfig.getSystemLogger().logException("[InitFile.correctRotatedPolicyList] Failed to rewrite: " + file.getName(),
											    t, "", "", SystemLog.Type.SystemError);
					
					t.printStackTrace();
					errorFound = true;
				}
			}
			completed = true;
		}
		finally
		{
			// Runs even when iteration itself throws; completed then stays false, so the one-time
			// migration flag is not set.
			iter.close();
		
			if (completed && !errorFound)
			{
				// Only set the flag when every policy file was rewritten.
				CbsConfig.getSettings().setOneTimeMigratePolicies(true);
			}
		}
		
		return;
	}
}
