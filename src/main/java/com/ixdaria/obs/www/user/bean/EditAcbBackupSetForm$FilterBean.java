/*
 * Holds one file filter: an id, a name, a top directory and a type, plus flags for include, only,
 * apply to directories and apply to files, and a list of patterns. getPatterns returns the
 * patterns as an array, and getIsGlobalFilter sorts filters by the sign of their id.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.SerializableActionForm;

import java.util.ArrayList;

public class EditAcbBackupSetForm$FilterBean extends SerializableActionForm
{
    private String id = "";
    private String name = "";
    private String topDir = "";
    private String type = "";

    private boolean include = false;
    private boolean only = false;
    private boolean apply2Dir = false;
    private boolean apply2File = false;
    /**
     * Starts as an empty raw list; its elements have no declared type here.
     */
    private ArrayList patterns = new ArrayList( );

    public EditAcbBackupSetForm$FilterBean()
    {
    }
    
    /**
     * The patterns list is stored as passed; the bean keeps no copy of its own.
     */
    public EditAcbBackupSetForm$FilterBean( String id, String name, String topDir, String type, boolean include, boolean only,
            boolean apply2Dir, boolean apply2File, ArrayList patterns )
    {
        this.id = id;
        this.name = name;
        this.topDir = topDir;
        this.type = type;
        this.include = include;
        this.only = only;
        this.apply2Dir = apply2Dir;
        this.apply2File = apply2File;
        this.patterns = patterns;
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

    public String getTopDir( )
    {
        return this.topDir;
    }

    public void setTopDir( String topDir )
    {
        this.topDir = topDir;
    }

    public String getType( )
    {
        return this.type;
    }

    public void setType( String type )
    {
        this.type = type;
    }

    public boolean getInclude( )
    {
        return this.include;
    }

    public void setInclude( boolean include )
    {
        this.include = include;
    }

    public boolean getOnly( )
    {
        return this.only;
    }

    public void setOnly( boolean only )
    {
        this.only = only;
    }

    public boolean getApply2Dir( )
    {
        return this.apply2Dir;
    }

    public void setApply2Dir( boolean apply2Dir )
    {
        this.apply2Dir = apply2Dir;
    }

    public boolean getApply2File( )
    {
        return this.apply2File;
    }

    public void setApply2File( boolean apply2File )
    {
        this.apply2File = apply2File;
    }

    public Object[] getPatterns( )
    {
        // toArray builds a new array, so changes to the returned array do not reach the list.
        return this.patterns.toArray( );
    }

    public void setPatterns( ArrayList patterns )
    {
        // Replaces the list reference; a null list would make the next getPatterns call throw
        // NullPointerException.
        this.patterns = patterns;
    }

    public boolean getIsGlobalFilter( )
    {
        // An id that starts with "-" marks a global filter, so "-3" gives true and "3" gives
        // false; id must not be null.
        return this.id.startsWith( "-" ) ? true : false;
    }
}
