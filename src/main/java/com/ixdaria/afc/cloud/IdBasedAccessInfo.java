// Written for this build: the access info of a cloud account known by an id, as ReplicateUnloggedFileJob reads it (the id copied from the server's access info into a replication config's).
package com.ixdaria.afc.cloud;

/**
 * Access info whose account is identified by an id (not a user name or password).
 */
public interface IdBasedAccessInfo extends IAccessInfo
{
	String getId();

	void setId(String id);
}
