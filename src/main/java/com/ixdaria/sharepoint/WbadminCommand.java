/*
 * Holds wbadmin options and turns them into the argument array for starting a backup.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.ArrayList;

public class WbadminCommand
{
	private boolean systemState = false;
	private String include;
	private String target;
	private BackupTimestamp settings;
	private String user;
	private String password;
	
	public WbadminCommand(boolean systemState, String include, String target, BackupTimestamp settings, String user, String password)
	{
		this.systemState = systemState;
		this.include = include;
		this.target = target;
		this.settings = settings;
		this.user = user;
		this.password = password;
	}
	
	/**
	 * For example, systemState true, an empty include, target "E:" and allCritical false give:
	 * wbadmin start systemstatebackup -backuptarget:E: -quiet.
	 */
	public String[] buildArgs(boolean allCritical)
	{
		String target = this.target;
		
		// Only one trailing separator is dropped, so "E:\" becomes "E:" before the -backuptarget
		// argument is built.
		if (target.endsWith(File.separator))
		{
			target = target.substring(0, target.length() - 1);
		}
		
		ArrayList list = new ArrayList<>();
		list.add("wbadmin");
		list.add("start");
		if (systemState)
		{
			list.add("systemstatebackup");
		}
		else
		{
			list.add("backup");
			// Credentials are added only for a regular backup with a non-empty user; the
			// system-state form never carries them.
			if (!"".equals(user))
			{
				list.add("-user:" + user);
				list.add("-password:" + password);
			}
		}
		list.add("-backuptarget:" + target);
		list.add("-quiet");
		if (!"".equals(include))
		{
			list.add("-include:" + include);
		}
		if (allCritical)
		{
			list.add("-allCritical");
		}
		
		// The raw list is copied element by element with a cast, because it holds untyped objects.
		String array[] = new String[list.size()];
		for (int i=0; i<list.size(); i++)
		{
			array[i] = (String)list.get(i);
		}
		
		return array;
	}
}
