/*
 * Include-type mailbox standard folder filter. Its constructors chain down to the protected one,
 * which fixes the parent's flag values, and then store the folder list as a bit string through
 * setSelectedFolders. It supplies its own class name, debug switch, type-checked equality, and
 * clone and copy methods that produce this concrete type.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.setting.Key2;

import java.util.List;

public class M365IncludeFilter$MailboxStandardFolder extends M365Filter$MailboxStandardFolder
{

    public M365IncludeFilter$MailboxStandardFolder()
    {
        // A null folder list stores the all-zero bit string, so a no-argument instance has no
        // folders selected; clone uses this blank instance as its target.
        this( null, null, null, null );
    }

    public M365IncludeFilter$MailboxStandardFolder( String sFilterName, String sUserId, String sSelectedUserName,
                                                    List<ExchangeStandardFolder> listStandardFolders )
    {
        // Assigns a newly generated ID before delegating.
        this( generateID(), sFilterName, sUserId, sSelectedUserName, listStandardFolders );
    }

    public M365IncludeFilter$MailboxStandardFolder( String sID, String sFilterName, String sUserId,
                                                    String sSelectedUserName,
                                                    List<ExchangeStandardFolder> listStandardFolders )
    {
        // Passes the fully qualified class name as the stored class name. The folder list is
        // applied only after the parent constructor has finished.
        this( "com.ixdaria.obx.cxp.cloud.M365IncludeFilter$MailboxStandardFolder", sID, sFilterName, sUserId,
              sSelectedUserName );

        setSelectedFolders( listStandardFolders );
    }

    protected M365IncludeFilter$MailboxStandardFolder( String sClassName, String sID, String sFilterName,
                                                       String sUserId, String sSelectedUserName )
    {
        super( sClassName, sID, sFilterName, sUserId, sSelectedUserName, true, true, true, false, null );
    }

    @Override
	protected String getClassName()
    {
        return "M365IncludeFilter$MailboxStandardFolder";
    }

    @Override
	protected boolean isDebug()
    {
        return debugEnabled || super.isDebug();
    }

    @Override
	public boolean equals( Object obj )
    {
        if ( !( obj instanceof M365IncludeFilter$MailboxStandardFolder ) )
        {
            return false;
        }

        return super.equals( obj );
    }

    @Override
	public M365IncludeFilter$MailboxStandardFolder clone()
    {
        // Copies this filter's state into a blank instance made by the no-argument constructor.
        return ( M365IncludeFilter$MailboxStandardFolder ) clone( new M365IncludeFilter$MailboxStandardFolder() );
    }

    @Override
	public M365IncludeFilter$MailboxStandardFolder copy( Key2 aKey2 )
    {
        // A null key falls back to clone, any other type raises IllegalArgumentException, and a
        // matching instance goes through the inherited copy overload.
        if ( aKey2 == null )
        {
            return clone();
        }

        if ( !( aKey2 instanceof M365IncludeFilter$MailboxStandardFolder ) )
        {
            throw new IllegalArgumentException( "[M365IncludeFilter$MailboxStandardFolder.copy] " +
                                                "Incompatible type, M365IncludeFilter$MailboxStandardFolder object " +
                                                "is required." );
        }

        return ( M365IncludeFilter$MailboxStandardFolder ) copy(
                ( M365IncludeFilter$MailboxStandardFolder ) aKey2 );
    }
}
