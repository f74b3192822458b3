// Written for this build: the node lists of one Office 365 listing root (users, groups, site
// collections, public folders) that Office365BackupMgr.getAllNodeContainer/listAllNodes hand out
// and MS365SourceExplorer walks; members taken from those callers.
package com.ixdaria.obx.core.backup.office365;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the nodes listed under one Office 365 root (the users root also keeps its inactive users).
 * Lists not set are empty, never null. The
 * member map keys each group node to the mailbox nodes of its members, in insertion order.
 */
public class NodeContainer
{
	private List<? extends CloudNode> userNodes = new ArrayList<CloudNode>();
	private Map<CloudNode, List<MailboxNode>> memberMap = new LinkedHashMap<CloudNode, List<MailboxNode>>();
	private List<CloudNode> groupNodes = new ArrayList<CloudNode>();
	private List<CloudNode> siteCollectionNodes = new ArrayList<CloudNode>();
	private List<CloudNode> publicFolderNodes = new ArrayList<CloudNode>();
	private List<? extends CloudNode> deletedUserNodes = new ArrayList<CloudNode>();

	public List<? extends CloudNode> getUserNodes()
	{
		return userNodes;
	}

	/** Set by the Exchange manager's users container (ExchangeAppManager.getUserNodeContainer). */
	public void setUserNodes(List<? extends CloudNode> userNodes)
	{
		this.userNodes = userNodes != null ? userNodes : new ArrayList<CloudNode>();
	}

	/** The user nodes of inactive (disabled) users, a subset of the user nodes. */
	public List<? extends CloudNode> getDeletedUserNodes()
	{
		return deletedUserNodes;
	}

	/** Set with the users container when deleted users are checked. */
	public void setDeletedUserNodes(List<? extends CloudNode> deletedUserNodes)
	{
		this.deletedUserNodes = deletedUserNodes != null ? deletedUserNodes : new ArrayList<CloudNode>();
	}

	public Map<CloudNode, List<MailboxNode>> getMemberMap()
	{
		return memberMap;
	}

	/** Set with the users container: each group node and the mailbox nodes of its members. */
	public void setMemberMap(Map<CloudNode, List<MailboxNode>> memberMap)
	{
		this.memberMap = memberMap != null ? memberMap : new LinkedHashMap<CloudNode, List<MailboxNode>>();
	}

	public List<CloudNode> getGroupNodes()
	{
		return groupNodes;
	}

	public void setGroupNodes(List<CloudNode> groupNodes)
	{
		this.groupNodes = groupNodes != null ? groupNodes : new ArrayList<CloudNode>();
	}

	public List<CloudNode> getSiteCollectionNodes()
	{
		return siteCollectionNodes;
	}

	public void setSiteCollectionNodes(List<CloudNode> siteCollectionNodes)
	{
		this.siteCollectionNodes = siteCollectionNodes != null ? siteCollectionNodes : new ArrayList<CloudNode>();
	}

	public List<CloudNode> getPublicFolderNodes()
	{
		return publicFolderNodes;
	}

	public void setPublicFolderNodes(List<CloudNode> publicFolderNodes)
	{
		this.publicFolderNodes = publicFolderNodes != null ? publicFolderNodes : new ArrayList<CloudNode>();
	}
}
