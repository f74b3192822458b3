/*
 * Holds the flags and token bounds of a SharePoint change query and renders them in toString as a
 * single-quoted, JSON-like body tagged SP.ChangeQuery. Each true flag adds a "'Name': true"
 * property, and false flags are omitted, so only the requested change and object types reach the
 * server. The start and end tokens are embedded as their own SP.ChangeToken objects. Within this
 * class only the start token, DeleteObject and List have setters; every other field keeps its
 * default.
 */
package com.ixdaria.sharepoint;

public class ChangeQuery
{
	/**
	 * Each boolean maps to one capitalised property of the same name in toString. false is never
	 * written, so a false flag and an unset flag look the same to the receiver.
	 */
	private boolean add;
	private boolean alert;
	private ChangeToken changeTokenEnd;
	private ChangeToken changeTokenStart;
	private boolean contentType;
	private boolean deleteObject;
	private boolean field;
	private boolean file;
	private boolean folder;
	private boolean group;
	private boolean groupMembershipAdd;
	private boolean groupMembershipDelete;
	private boolean item;
	private boolean list;
	private boolean move;
	private boolean navigation;
	private boolean rename;
	private boolean restore;
	private boolean roleAssignmentAdd;
	private boolean roleAssignmentDelete;
	private boolean roleDefinitionAdd;
	private boolean roleDefinitionDelete;
	private boolean roleDefinitionUpdate;
	private boolean securityPolicy;
	private boolean site;
	private boolean systemUpdate;
	private boolean update;
	private boolean user;
	private boolean view;
	private boolean web;

	public String toString()
	{
		// With a start token set and deleteObject and list true, the result is "{ 'query': {
		// '__metadata':{ 'type': 'SP.ChangeQuery' }, 'ChangeTokenStart':{...}, 'DeleteObject':
		// true, 'List': true } }".
		String json = "{ 'query': { '__metadata':{ 'type': 'SP.ChangeQuery' }";
		if (add)
			json += ", 'Add': true";
		if (alert)
			json += ", 'Alert': true";
		if (changeTokenEnd != null)
			json += ", 'ChangeTokenEnd':" + changeTokenEnd.toJson();
		if (changeTokenStart != null)
			json += ", 'ChangeTokenStart':" + changeTokenStart.toJson();
		if (contentType)
			json += ", 'ContentType': true";
		if (deleteObject)
			json += ", 'DeleteObject': true";
		if (field)
			json += ", 'Field': true";
		if (file)
			json += ", 'File': true";
		if (folder)
			json += ", 'Folder': true";
		if (group)
			json += ", 'Group': true";
		if (groupMembershipAdd)
			json += ", 'GroupMembershipAdd': true";
		if (groupMembershipDelete)
			json += ", 'GroupMembershipDelete': true";
		if (item)
			json += ", 'Item': true";
		if (list)
			json += ", 'List': true";
		if (move)
			json += ", 'Move': true";
		if (navigation)
			json += ", 'Navigation': true";
		if (rename)
			json += ", 'Rename': true";
		if (restore)
			json += ", 'Restore': true";
		if (roleAssignmentAdd)
			json += ", 'RoleAssignmentAdd': true";
		if (roleAssignmentDelete)
			json += ", 'RoleAssignmentDelete': true";
		if (roleDefinitionAdd)
			json += ", 'RoleDefinitionAdd': true";
		if (roleDefinitionDelete)
			json += ", 'RoleDefinitionDelete': true";
		if (roleDefinitionUpdate)
			json += ", 'RoleDefinitionUpdate': true";
		if (securityPolicy)
			json += ", 'SecurityPolicy': true";
		if (site)
			json += ", 'Site': true";
		if (systemUpdate)
			json += ", 'SystemUpdate': true";
		if (update)
			json += ", 'Update': true";
		if (user)
			json += ", 'User': true";
		if (view)
			json += ", 'View': true";
		if (web)
			json += ", 'Web': true";
		// Closes the inner query object and the outer wrapper.
		json += " } }";
		return json;
	}

	public void setChangeTokenStart(ChangeToken changeTokenStart)
	{
		// The token needs a timestamp, because toString reaches ChangeToken.toString through
		// toJson and that method reads it to compute ticks; a token parsed from a five-part string
		// has one.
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
