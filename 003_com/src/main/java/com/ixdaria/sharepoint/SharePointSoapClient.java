package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class SharePointSoapClient
		extends ProcessQueryXml
{
	/**
	 * Every call made through here uses the default settings scope.
	 */
	private static String invoke( SharePointService2 service, String relpath, String userAgent, ServiceCallback callback, String soap ) throws SharePointException
	{
		return send( service, relpath, userAgent, SettingsScope.DEFAULT, callback, soap );
	}
	
	private static String getObjectIdentity( SharePointService service, String userAgent, ServiceOption option )
	{
		try
		{
			String xml = "";
			// Ids 1 to 3 name object paths and the two ObjectPath actions then take 4 and 5, so
			// every id in the request is unique.
			int id = 1;
			int idRootWeb = id++;
			int idWeb = id++;
			int idQuery = id++;
			
			int level = 0;
			xml += buildRequestStart( level );
			
			level++;
			xml += buildActionsStart( level );
			level++;
			xml += buildObjectPath( idRootWeb, id++, level );
			xml += buildObjectPath( idWeb, id++, level );
			xml += buildQuery( idWeb, idQuery, false, null, level );
			level--;
			xml += buildActionsEnd( level );
			level--;
			
			level++;
			xml += buildObjectPathsStart( level );
			xml += buildStaticProperty( Label_CurrentTypeAttributes, idRootWeb, level );
			xml += buildProperty( idRootWeb, idWeb, "Web", level );
			level--;
			xml += buildObjectPathsEnd( level );
			
			level--;
			xml += buildRequestEnd( level );
			
			JsonArrayWrapper response = parseResponse( userAgent, invoke( service, userAgent, xml, option.getCallback(), "getWebObjectIdentity" ) );
			
			// The object identity is read from the query's result, matched by idQuery (3).
			int index = indexOfId( response, idQuery );
			if( index < 0 )
			{
				throw new Exception( "Fail to parse from response" );
			}
			
			String Url = response.getObject( index ).getString( "_ObjectIdentity_" );
			return Url;
		}
		catch( Throwable e )
		{
			// Any failure, including a missing result, leaves through rethrow unwrapped, although
			// this method declares no checked exceptions.
			throw rethrow( e );
		}
	}
	
	public static List getWorkflowDefinitions( SharePointService service, String userAgent, ServiceOption option )
			throws SharePointException
	{
		// This separate request runs first, and its failure ends this call before the workflow
		// request is sent.
		String WebObjectIdentity_LookupWorkflowService = getObjectIdentity( service, userAgent, option );
		
		String xml = "";
		// Object paths use ids 1 to 5 and the four ObjectPath actions 6 to 9; the result is looked
		// up by idRes (5).
		int id = 1;
		int idRootWeb = id++;
		int idCtor = id++;
		int idMeth = id++;
		int idQuery = id++;
		int idRes = id++;
		
		int level = 0;
		xml += buildRequestStart( level );
		
		level++;
		xml += buildActionsStart( level );
		level++;
		xml += buildObjectPath( idRootWeb, id++, level );
		xml += buildObjectPath( idCtor, id++, level );
		xml += buildObjectPath( idMeth, id++, level );
		xml += buildObjectPath( idQuery, id++, level );
		List idCol = new LinkedList();
		xml += buildQueryWithChildItems( idQuery, idRes, true, null, false, idCol, level );
		level--;
		xml += buildActionsEnd( level );
		level--;
		
		level++;
		xml += buildObjectPathsStart( level );
		// The root web is addressed by the identity fetched above.
		xml += buildIdentity( idRootWeb, WebObjectIdentity_LookupWorkflowService, level );
		List params;
		params = new LinkedList();
		params.add( new TypedParameter( "ObjectPathId", String.valueOf( idRootWeb ), null ) );
		xml += buildElement( "Constructor", idCtor, "TypeId=\"{4ccc7f0e-bf7e-4477-999c-6458a73d0039}\"", params, level );
		xml += buildParentedMethod( idCtor, idMeth, "GetWorkflowDeploymentService", null, level );
		params = new LinkedList();
		params.add( new TypedParameter( "Boolean", falseText ) );
		xml += buildParentedMethod( idMeth, idQuery, "EnumerateDefinitions", params, level );
		level--;
		xml += buildObjectPathsEnd( level );
		
		level--;
		xml += buildRequestEnd( level );
		
		JsonArrayWrapper response = parseResponse( userAgent, invoke( service, userAgent, xml, option.getCallback(), "getWorkflow2013Definitions" ) );
		List defs = new LinkedList();
		int index = indexOfId( response, idRes );
		// A missing result gives an empty list rather than an error.
		if( index >= 0 )
		{
			try
			{
				JsonObjectWrapper result = response.getObject( index );
				JsonArrayWrapper array = result.getArray( "_Child_Items_" );
				for( int i = 0; i < array.size(); i++ )
				{
					// An entry that fails to convert is skipped; the others are still returned in
					// response order.
					try
					{
						JsonObjectWrapper obj = array.getObject( i );
						WorkflowDefinition wd = new SharePoint2013ListSource();
						SerializableRawStringEntity field = new SerializableRawStringEntity();
						// Each definition keeps its entry's raw JSON text.
						field.setText( option.getSerializeOption(), obj.toString() );
						wd.setPropAttr( field );
						defs.add( wd );
					}
					catch( Throwable t )
					{}
				}
			}
			catch( Throwable t )
			{}
		}
		return defs;
	}
	
	public static void addSiteAdmin( SharePointServiceClient db, String username, ServiceOption option )
			throws SharePointException
	{
		String xml = "";
		// Ids 1 and 2 name the constructor and method paths; the actions take 3 and 4.
		int id = 1;
		int idCtor = id++;
		int idMeth = id++;
		
		int level = 0;
		xml += buildRequestStart( level );
		
		level++;
		xml += buildActionsStart( level );
		level++;
		xml += buildObjectPath( idCtor, id++, level );
		xml += buildObjectPath( idMeth, id++, level );
		level--;
		xml += buildActionsEnd( level );
		level--;
		
		level++;
		xml += buildObjectPathsStart( level );
		xml += buildElement( "Constructor", idCtor, "TypeId=\"{268004ae-ef6b-4e9b-8425-127220d84719}\"", null, level );
		List params = new LinkedList();
		params.add( new TypedParameter( "String", username ) );
		params.add( new TypedParameter( "String", db.getLoginName() ) );
		params.add( new TypedParameter( "Boolean", trueText ) );
		xml += buildParentedMethod( idCtor, idMeth, "SetSiteAdmin", params, level );
		level--;
		xml += buildObjectPathsEnd( level );
		
		level--;
		xml += buildRequestEnd( level );
		
		// The parsed response is not inspected further and nothing is returned.
		parseResponse( db.getSiteUrl(), invoke( db, db.getSiteUrl(), xml, option.getCallback(), "addSiteCollectionAdmin" ) );
	}
	
	// Rethrows any throwable, checked or not, without declaring it
	private static <T extends Throwable> RuntimeException rethrow( Throwable e ) throws T
	{
		// The cast is unchecked, so a checked exception passes the compiler; callers write throw
		// rethrow(e) only to end the flow, since no value is ever returned.
		throw (T)e;
	}
}
