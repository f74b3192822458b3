/*
 * Thin wrapper over the Directory client. Each public method runs its request through the
 * inherited execute with an operation name, so error reporting, caching and debug output come from
 * BaseDirectoryService. The list methods return one page at a time and take a page token. Callers
 * loop, feeding each response's next-page token back in until it is null.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.util.Cache;
import com.google.api.services.directory.Directory;
import com.google.api.services.directory.model.Domains2;
import com.google.api.services.directory.model.Groups;
import com.google.api.services.directory.model.Members;
import com.google.api.services.directory.model.OrgUnits;
import com.google.api.services.directory.model.User;
import com.google.api.services.directory.model.Users;

public class GwsDirectoryService extends BaseDirectoryService
{
    public GwsDirectoryService( Directory d, Cache cache, boolean debugEnabled, ErrorReporter errorReporter )
    {
        super( d, cache, debugEnabled, errorReporter );
    }

    @Override
    protected String getServiceName()
    {
        return "GwsService";
    }

    public User getUser( String email )
    {
        // Fields "*" asks for every field of the user, which GwsManager needs for the admin flag
        // and the customer id.
        return (User) this.execute( "getUser", () -> (User) ( (Directory) this.client ).users().get( email ).setFields( "*" ).execute() );
    }

    public Users listUsers( String customerId, String pageToken )
    {
        // Up to 500 users per page with the admin view, so aliases and org unit paths come back
        // for the whole customer.
        return (Users) this.execute( "listUsers", () -> (Users) ( (Directory) this.client ).users().list().setFields( "*" ).setCustomer( customerId ).setMaxResults( 500 ).setViewType( "admin_view" )
                .setPageToken( pageToken )
                .execute() );
    }

    public Groups listGroups( String customerId, String pageToken )
    {
        // Groups come in pages of at most 200, scoped to the customer id.
        return (Groups) this.execute( "listGroups", () -> (Groups) ( (Directory) this.client ).groups().list().setCustomer( customerId ).setMaxResults( 200 ).setPageToken( pageToken ).execute() );
    }

    public Members listGroupMembers( String groupKey, String pageToken )
    {
        // Derived membership is included, so members reached through nested groups are listed too;
        // at most 200 per page.
        return (Members) this.execute( "listGroupMembers", () -> (Members) ( (Directory) this.client ).members().list( groupKey ).setIncludeDerivedMembership( true ).setMaxResults( 200 ).setPageToken( pageToken )
                .execute() );
    }

    public OrgUnits listOrgUnits( String customerId )
    {
        // ALL_INCLUDING_PARENT returns every org unit in one response, and GwsManager does not
        // page this call.
        return (OrgUnits) this.execute( "listOrgUnits", () -> (OrgUnits) ( (Directory) this.client ).orgunits().list( customerId ).setType( "ALL_INCLUDING_PARENT" ).execute() );
    }

    public Domains2 listDomains( String customerId )
    {
        return (Domains2) this.execute( "listDomains", () -> (Domains2) ( (Directory) this.client ).domains().list( customerId ).execute() );
    }
}
