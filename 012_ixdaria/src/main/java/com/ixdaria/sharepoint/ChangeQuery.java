/*
 * Records which change kinds and object types to request, and toString writes them as an
 * SP.ChangeQuery wrapped in a query property. Each boolean set to true adds "'Name': true", and
 * flags left false are omitted rather than written as false. The start and end tokens, when set,
 * are nested as full SP.ChangeToken objects through ChangeToken.toJson. Only the start token,
 * DeleteObject and List have setters, so the other flags keep their default false.
 */
package com.ixdaria.sharepoint;

/**
 * {@code ChangeQuery} is used to query for changes.
 * <br>
 * All types of changes with value {@code false} will not be included in the query.
 */
public class ChangeQuery {

    /**
     * These bound the range of changes; either may be null, and a null token is omitted from the
     * output.
     */
    private ChangeToken changeTokenStart;
    private ChangeToken changeTokenEnd;

    /**
     * Object-type flags; each maps to the property of the same capitalised name in toString.
     */
    private boolean alert;
    private boolean contentType;
    private boolean field;
    private boolean file;
    private boolean folder;
    private boolean group;
    private boolean item;
    private boolean list;
    private boolean navigation;
    private boolean securityPolicy;
    private boolean site;
    private boolean user;
    private boolean view;
    private boolean web;

    /**
     * Change-kind flags; each likewise maps to one property, with deleteObject written as
     * DeleteObject.
     */
    private boolean add;
    private boolean deleteObject;
    private boolean groupMembershipAdd;
    private boolean groupMembershipDelete;
    private boolean move;
    private boolean rename;
    private boolean restore;
    private boolean roleAssignmentAdd;
    private boolean roleAssignmentDelete;
    private boolean roleDefinitionAdd;
    private boolean roleDefinitionDelete;
    private boolean roleDefinitionUpdate;
    private boolean systemUpdate;
    private boolean update;

    /**
     * Constructs a JSON object representation of this {@code ChangeQuery} object.
     *
     * @return JSON object as a {@code String}
     */
    @Override
    public String toString() {
        // Properties are appended in alphabetical order of their JSON names, not in field order.
        // Each starts with a comma because the metadata entry always comes first. Example:
        // setList(true) and setDeleteObject(true) give { 'query': { '__metadata':{ 'type':
        // 'SP.ChangeQuery' }, 'DeleteObject': true, 'List': true } }.
        String json = "{ 'query': { '__metadata':{ 'type': 'SP.ChangeQuery' }";

        if (add) {
            json += ", 'Add': true";
        }

        if (alert) {
            json += ", 'Alert': true";
        }

        // ChangeLogItemQuery writes a token as its plain string, but here the token is an embedded
        // object that holds that string under StringValue.
        if (changeTokenEnd != null) {
            json += ", 'ChangeTokenEnd':" + changeTokenEnd.toJson();
        }

        if (changeTokenStart != null) {
            json += ", 'ChangeTokenStart':" + changeTokenStart.toJson();
        }

        if (contentType) {
            json += ", 'ContentType': true";
        }

        if (deleteObject) {
            json += ", 'DeleteObject': true";
        }

        if (field) {
            json += ", 'Field': true";
        }

        if (file) {
            json += ", 'File': true";
        }

        if (folder) {
            json += ", 'Folder': true";
        }

        if (group) {
            json += ", 'Group': true";
        }

        if (groupMembershipAdd) {
            json += ", 'GroupMembershipAdd': true";
        }

        if (groupMembershipDelete) {
            json += ", 'GroupMembershipDelete': true";
        }

        if (item) {
            json += ", 'Item': true";
        }

        if (list) {
            json += ", 'List': true";
        }

        if (move) {
            json += ", 'Move': true";
        }

        if (navigation) {
            json += ", 'Navigation': true";
        }

        if (rename) {
            json += ", 'Rename': true";
        }

        if (restore) {
            json += ", 'Restore': true";
        }

        if (roleAssignmentAdd) {
            json += ", 'RoleAssignmentAdd': true";
        }

        if (roleAssignmentDelete) {
            json += ", 'RoleAssignmentDelete': true";
        }

        if (roleDefinitionAdd) {
            json += ", 'RoleDefinitionAdd': true";
        }

        if (roleDefinitionDelete) {
            json += ", 'RoleDefinitionDelete': true";
        }

        if (roleDefinitionUpdate) {
            json += ", 'RoleDefinitionUpdate': true";
        }

        if (securityPolicy) {
            json += ", 'SecurityPolicy': true";
        }

        if (site) {
            json += ", 'Site': true";
        }

        if (systemUpdate) {
            json += ", 'SystemUpdate': true";
        }

        if (update) {
            json += ", 'Update': true";
        }

        if (user) {
            json += ", 'User': true";
        }

        if (view) {
            json += ", 'View': true";
        }

        if (web) {
            json += ", 'Web': true";
        }

        // With no flags or tokens set, the result holds only the metadata entry.
        return json + " } }";
    }

    public void setChangeTokenStart(ChangeToken changeTokenStart) {
        this.changeTokenStart = changeTokenStart;
    }

    public void setDeleteObject(boolean deleteObject) {
        this.deleteObject = deleteObject;
    }

    public void setList(boolean list) {
        this.list = list;
    }

}
