package com.ixdaria.afc.cpf;

/**
 * An entry that can be put in a group (users, policies, function areas, administrators,
 * privileges): it is known in the group by its ID.
 */
public interface IGroupable
{
	public String getID();
}
