/*
 * Holds a command job's pre-commands and post-commands, together with its applied-value settings,
 * as sub-keys of one Key. Both kinds of command share the Command sub-key slot and are told apart
 * only by getType() returning "pre" or "post". Each getter therefore filters that shared list, and
 * each list setter rewrites it while keeping the other kind. equals, toString, clone and copy all
 * work from these filtered views rather than from separate fields.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.command;

import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A representation of a command job
 */
public class CommandSettings extends Key implements AbstractSettings
{
	
	public CommandSettings()
	{
		// Starts with fresh applied-value settings and empty command lists; clone also uses such a
		// default instance as the target it copies into.
		this(new AppliedValueSettings(), new LinkedList(), new LinkedList());
	}
	
	public CommandSettings(AppliedValueSettings settings, List<Command> pre, List<Command> post)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings", false, true);
		// setAppliedValueSettings ignores a null argument, so in that case no applied-value
		// sub-key is stored.
		setAppliedValueSettings(settings);
		setPreCommandList(pre);
		setPostCommandList(post);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		// When no applied-value sub-key is stored, a new default is returned without being stored,
		// so changes to it are lost unless it is passed to setAppliedValueSettings.
		List<AppliedValueSettings> l = getSubKeys(AppliedValueSettings.class);
		return l.isEmpty() ? new AppliedValueSettings() : l.get(0);
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings settings)
	{
		if (settings == null)
		{
			return;
		}
		setSubKey(settings);
	}
	
	@Override
	public Key convert2Key()
	{
		return this;
	}

	/** 
	 * Get the list of pre-commands that has been set
	 */
	public List<Command> getPreCommandList()
	{
		// A new list is built on every call, so adding to or removing from the result leaves the
		// stored commands unchanged; use addPreCommand or removePreCommand instead.
		List<Command> l = new LinkedList<Command>();
		List<Command> cList = getSubKeys(Command.class);
		for (Command c : cList)
		{
			if ("pre".equals(c.getType()))
			{
				l.add(c);
			}
		}
		return l;
	}
	
	/**
	 * Set the list of pre-commands to be list
	 */
	public void setPreCommandList(List<Command> list)
	{
		// Every element is checked before anything is changed, so a single non-pre command throws
		// and leaves the stored commands as they were.
		if (list != null)
		{
			for (Command c : list)
			{
				if ("pre".equals(c.getType()))
				{
					continue;
				}
				
				throw new RuntimeException("The input parameter must be pre-command only for method setPreCommandList");
			}
		}
		// Only the stored pre-commands are dropped from the shared Command list; the new ones are
		// appended after the remaining post-commands and the whole list is written back, while a
		// null list just clears the pre-commands. Example: stored [pre A, post B] with input [pre
		// C] becomes [post B, pre C].
		List<Command> l = getSubKeys(Command.class);
		Iterator<Command> iter = l.iterator();
		while (iter.hasNext())
		{
			Command c = iter.next();
			if ("pre".equals(c.getType()))
			{
				iter.remove();
			}
		}
		if (list != null)
		{
			l.addAll(list);
		}
		setSubKeys(l, Command.class.getName());
	}
	
	public Command getPreCommand(String id)
	{
		// The id is looked up among all Command sub-keys, so an id belonging to a post-command
		// yields null here, as if it were absent.
		Command c = (Command) getSubKeyByID(id, Command.class);
		if (c == null)
		{
			return null;
		}
		if ("pre".equals(c.getType()))
		{
			return c;
		}
		return null;
	}
	
	/**
	 * Add the pre-command to the list
	 */
	public void addPreCommand(Command c)
	{
		// A null argument or one whose type is not "pre" throws before any sub-key is touched.
		if ((c == null) || !"pre".equals(c.getType()))
		{
			throw new RuntimeException("The input parameter must be pre-command only for method addPreCommand");
		}
		
		addSubKey(c);
	}
	
	/**
	 * Remove the given Command from the Pre-Command list
	 */
	public void removePreCommand(Command c)
	{
		if ((c == null) || !"pre".equals(c.getType()))
		{
			throw new RuntimeException("The input parameter must be pre-command only for method removePreCommand");
		}
		
		removeSubKeys(c);
	}
	
	/** 
	 * Get the list of post-commands that has been set
	 */
	public List<Command> getPostCommandList()
	{
		List<Command> l = new LinkedList<Command>();
		List<Command> cList = getSubKeys(Command.class);
		for (Command c : cList)
		{
			if ("post".equals(c.getType()))
			{
				l.add(c);
			}
		}
		return l;
	}
	
	/**
	 * Set the list of post-commands to be list
	 */
	public void setPostCommandList(List<Command> list)
	{
		// Mirrors setPreCommandList: every element is validated first, then only the post-typed
		// entries are replaced.
		if (list != null)
		{
			for (Command c : list)
			{
				if ("post".equals(c.getType()))
				{
					continue;
				}
				
				throw new RuntimeException("The input parameter must be post-command only for method setPostCommandList");
			}
		}
		List<Command> l = getSubKeys(Command.class);
		Iterator<Command> iter = l.iterator();
		while (iter.hasNext())
		{
			Command c = iter.next();
			if ("post".equals(c.getType()))
			{
				iter.remove();
			}
		}
		if (list != null)
		{
			l.addAll(list);
		}
		setSubKeys(l, Command.class.getName());
	}
	public Command getPostCommand(String id)
	{
		// Returns null both when the id is unknown and when it names a pre-command.
		Command c = (Command) getSubKeyByID(id, Command.class);
		if (c == null)
		{
			return null;
		}
		if ("post".equals(c.getType()))
		{
			return c;
		}
		return null;
	}
	/**
	 * Add the post-command to the list
	 */
	public void addPostCommand(Command c)
	{
		if ((c == null) || !"post".equals(c.getType()))
		{
			throw new RuntimeException("The input parameter must be post-command only for method addPostCommand");
		}
		
		addSubKey(c);
	}

	/**
	 * Remove the given Command from the Post-Command list
	 */
	public void removePostCommand(Command c)
	{
		if ((c == null) || !"post".equals(c.getType()))
		{
			throw new RuntimeException("The input parameter must be post-command only for method removePostCommand");
		}
		
		removeSubKeys(c);
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof CommandSettings))
		{
			return false;
		}
		
		CommandSettings s = (CommandSettings)o;
		// The applied value settings and the pre and post command lists are compared.
		if (!isEqual(getAppliedValueSettings(),   s.getAppliedValueSettings()))	  return false;
		// List.equals is order-sensitive, so the same commands in a different order make two
		// settings unequal.
		if (!getPreCommandList().equals(s.getPreCommandList()))	  return false;
		if (!getPostCommandList().equals(s.getPostCommandList()))	  return false;
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return "Command Settings: Applied Modules = ["+ toString(getAppliedValueSettings()) + "], Pre Command List = [" + CollectionUtil.toString(getPreCommandList()) + "], Post Command List = [" + CollectionUtil.toString(getPostCommandList()) + "]";
	}
	
	@Override
	public CommandSettings clone()
	{
		// A freshly built default instance is passed to the inherited clone and the result is cast
		// back to this type.
		return (CommandSettings)clone(new CommandSettings());
	}
	
	@Override
	public CommandSettings copy(Key2 k)
	{
		// A null source gives a clone of this object, and a source of any other type throws
		// IllegalArgumentException before the inherited copy runs.
		if (k == null)
		{
			return clone();
		}
		
		if (!(k instanceof CommandSettings))
		{
			throw new IllegalArgumentException("[CommandSettings.copy] Incompatible type, CommandSettings object is required.");
		}
		return (CommandSettings)super.copy(k);
	}
	
	@JsonIgnore
	@Override
	public String getID()
	{
		return super.getID();
	}
}
