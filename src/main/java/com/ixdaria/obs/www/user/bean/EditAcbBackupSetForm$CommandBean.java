/*
 * Holds one command entry, made of an id, a name, a path and a working directory, all plain
 * strings defaulting to empty.
 */
package com.ixdaria.obs.www.user.bean;

import org.apache.struts.action.ActionForm;

/**
 * Extends Struts ActionForm directly, unlike the sibling beans, which extend
 * SerializableActionForm.
 */
public class EditAcbBackupSetForm$CommandBean extends ActionForm
{
    private String id = "";
    private String name = "";
    private String path = "";
    private String workingDir = "";

    public EditAcbBackupSetForm$CommandBean()
    {
    }
    
    /**
     * Values are stored unchecked and in parameter order: id, name, path, then working directory.
     */
    public EditAcbBackupSetForm$CommandBean( String id, String name, String path, String workingDir )
    {
        this.id = id;
        this.name = name;
        this.path = path;
        this.workingDir = workingDir;
    }

    public String getId( )
    {
        return this.id;
    }

    public void setId( String id )
    {
        this.id = id;
    }

    public String getName( )
    {
        return this.name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public String getPath( )
    {
        return this.path;
    }

    public void setPath( String path )
    {
        this.path = path;
    }

    public String getWorkingDir( )
    {
        return this.workingDir;
    }

    public void setWorkingDir( String workingDir )
    {
        this.workingDir = workingDir;
    }
}
