/*
 * Describes which kinds of objects and which change operations a change query covers, between
 * optional start and end tokens. toString renders this as the JSON body of an SP.ChangeQuery. Each
 * flag is written only when it is true, so an unset flag and a false flag give the same output.
 */
package com.renronor.share;

public class ChangeQuery
{
	/**
	 * Either bound may be null. Unlike in ChangeLogItemQuery, each one is written as a nested
	 * SP.ChangeToken object built by toJson rather than as a plain string.
	 */
	private ChangeToken	changeTokenStart;
	private ChangeToken	changeTokenEnd;
	private boolean		alert;
	private boolean		contentType;
	private boolean		field;
	private boolean		file;
	private boolean		folder;
	private boolean		group;
	private boolean		item;
	private boolean		list;
	private boolean		navigation;
	private boolean		securityPolicy;
	private boolean		site;
	private boolean		user;
	private boolean		view;
	private boolean		web;
	private boolean		add;
	private boolean		deleteObject;
	private boolean		groupMembershipAdd;
	private boolean		groupMembershipDelete;
	private boolean		move;
	private boolean		rename;
	private boolean		restore;
	private boolean		roleAssignmentAdd;
	private boolean		roleAssignmentDelete;
	private boolean		roleDefinitionAdd;
	private boolean		roleDefinitionDelete;
	private boolean		roleDefinitionUpdate;
	private boolean		systemUpdate;
	private boolean		update;

	@Override
	public String toString()
	{
		// Keys are appended in alphabetical order of their JSON names, not in field order. Every
		// optional part begins with a comma, so the type metadata has to stay first.
		String query = "{ 'query': { '__metadata':{ 'type': 'SP.ChangeQuery' }";
		if (add)
			query += ", 'Add': true";
		if (alert)
			query += ", 'Alert': true";
		if (changeTokenEnd != null)
			query += ", 'ChangeTokenEnd':" + changeTokenEnd.toJson();
		if (changeTokenStart != null)
			query += ", 'ChangeTokenStart':" + changeTokenStart.toJson();
		if (contentType)
			query += ", 'ContentType': true";
		if (deleteObject)
			query += ", 'DeleteObject': true";
		if (field)
			query += ", 'Field': true";
		if (file)
			query += ", 'File': true";
		if (folder)
			query += ", 'Folder': true";
		if (group)
			query += ", 'Group': true";
		if (groupMembershipAdd)
			query += ", 'GroupMembershipAdd': true";
		if (groupMembershipDelete)
			query += ", 'GroupMembershipDelete': true";
		if (item)
			query += ", 'Item': true";
		if (list)
			query += ", 'List': true";
		if (move)
			query += ", 'Move': true";
		if (navigation)
			query += ", 'Navigation': true";
		if (rename)
			query += ", 'Rename': true";
		if (restore)
			query += ", 'Restore': true";
		if (roleAssignmentAdd)
			query += ", 'RoleAssignmentAdd': true";
		if (roleAssignmentDelete)
			query += ", 'RoleAssignmentDelete': true";
		if (roleDefinitionAdd)
			query += ", 'RoleDefinitionAdd': true";
		if (roleDefinitionDelete)
			query += ", 'RoleDefinitionDelete': true";
		if (roleDefinitionUpdate)
			query += ", 'RoleDefinitionUpdate': true";
		if (securityPolicy)
			query += ", 'SecurityPolicy': true";
		if (site)
			query += ", 'Site': true";
		if (systemUpdate)
			query += ", 'SystemUpdate': true";
		if (update)
			query += ", 'Update': true";
		if (user)
			query += ", 'User': true";
		if (view)
			query += ", 'View': true";
		if (web)
			query += ", 'Web': true";
		// With no flags or tokens set, the result is only the metadata: { 'query': {
		// '__metadata':{ 'type': 'SP.ChangeQuery' } } }.
		return query + " } }";
	}

	public void setChangeTokenStart(ChangeToken changeTokenStart)
	{
		this.changeTokenStart = changeTokenStart;
	}

	public void setDeleteObject(boolean deleteObject)
	{
		this.deleteObject = deleteObject;
	}

	public void setList(boolean list)
	{
		this.list = list;
	}
}
