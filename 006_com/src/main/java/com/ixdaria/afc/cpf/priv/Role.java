package com.ixdaria.afc.cpf.priv;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * This <code>Role</code> class is a privilege that holds a collection of other privileges.
 * A role contains a privilege if it is that same role or if one of its rights contains it.
 */
public class Role extends Privilege
{
	/** List of access privileges that this role possess */
	private Collection<Privilege> rights;
	
	/**
	 * Constructor defining a role, which should specify the privileges the role possessed.
	 * 
	 * @param policyName name of this role
	 * @param privileges privileges allowed by this role
	 */
	public Role(String policyName, Privilege... privileges) {
		// Passes this class's fully qualified name to the superclass constructor for every Role,
		// whatever its policy name.
		super("com.ixdaria.afc.cpf.priv.Role");
		setPolicyName(policyName);
		// A null varargs array leaves rights null. In that case contains returns false for every
		// argument, including this role itself.
		if (privileges == null) return;
		// The list is sized to the argument count and keeps the arguments in the order given.
		// Duplicates and null elements are stored as passed.
		rights = new ArrayList<Privilege>(privileges.length);
		for (Privilege privilege : privileges) {
			rights.add(privilege);
		}
	}
	
	/**
	 * Adds a privilege to this role.
	 * 
	 * @param privilege the privilege to be added
	 */
	public void addRight(Privilege privilege) {
		// rights is created here when the constructor got a null privileges array.
		if (rights == null) rights = new ArrayList<Privilege>();
		rights.add(privilege);
	}
	
	/**
	 * Removes a privilege from this role.
	 * 
	 * @param privilege the privilege to be removed
	 * @return <code>true</code> if the privilege is removed successfully; <code>false</code> otherwise
	 */
	public boolean removeRight(Privilege privilege) {
		// Collection.remove drops only the first match found by equals and returns whether
		// anything was removed.
		if (rights == null) return false;
		return rights.remove(privilege);
	}
	
	/** Checks if this privilege contains the specified privilege. */
	@Override
	public boolean contains(Privilege privilege) {
		// Always return false if no privilege is granted to this privilege.
		if(rights == null) return false;
		
		// 1 Check if the specified privilege is
		// this same role.
		if(privilege instanceof Role &&
		   equals(privilege)) return true;
		
		// 2 Check if the specified privilege is
		// contained by one of the rights of this role.
		for(Iterator<Privilege> i = rights.iterator(); i.hasNext();)
		{
			// Calls contains on each right, so nested roles are searched recursively in list
			// order. The search stops at the first right that reports a match.
			if((i.next()).contains(privilege)) return true;
		}
		
		// Return false otherwise
		return false;
	}
}
