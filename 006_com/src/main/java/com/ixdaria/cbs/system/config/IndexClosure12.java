/*
 * Saves the whole system configuration form. First it reorders the language rows and passes the
 * EditConfigBean to Index.retainEditConfigBean. Next it snapshots the current web server
 * connectors from the shared static Index.webServerConfig, loading server.xml first if needed. It
 * then writes or deletes SSL certificate files and posts the configuration to the UpdateConfig
 * JSON endpoint. For reseller and admin types it also posts to UpdateBranding. Finally it re-reads
 * server.xml and hands the old and new connectors to ReportLauncher.startWebServerManager. Each
 * step in a try logs its failure, puts the message on the IndexBean and returns null, so later
 * steps run only after earlier ones succeed.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ContextListener;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerXmlConnectors;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.system.config.languages.ListLanguagesBean;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
import com.ixdaria.obs.www.Util;
import com.ixdaria.sxu.element.Connector;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

final class IndexClosure12 implements ITrigger< Index >
{
	@Override
    public ActionForward execute( StrutsAction strutsAction, ActionMapping actionMapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    {
        IndexBean indexBean = ( IndexBean )form;
        // Only a failure of the UpdateConfig call turns this back off. Every other failure path
        // leaves it true.
        indexBean.setLoadValues( true );

        EditConfigBean editConfigBean = indexBean.getEditConfigBean();
        // This runs before retainEditConfigBean and the controller calls, so both see the language
        // order as rebuilt from the submitted table.
        reorderLanguageRows( request, indexBean );

        Index.retainEditConfigBean( editConfigBean, true, false );

        HttpSession session = request.getSession();
        // The session's "system" Admin supplies the JSON request parameters and decides whether
        // branding is sent.
        Admin a = ( Admin )session.getAttribute( "system" );

        // This stays null until the snapshot below succeeds. Every failure after that point
        // returns before it is used.
        ArrayList< Connector > prevConnectors = null;
        try
        {
            if ( Index.webServerConfig.getConnectors() == null )
            {
                // connectors have not been loaded yet, load them from server.xml
                Index.webServerConfig = new ServerXmlConnectors();
                Index.webServerConfig.loadServerXml( ServerContext.serverXml );
            }
            // The snapshot is taken before anything is saved, so the connectors passed to
            // startWebServerManager are the ones in place before this save. extractConnectorValues
            // holds copy() results rather than the loaded objects.
            prevConnectors = extractConnectorValues( Index.webServerConfig.getConnectors() );
        }
        catch ( Exception ex )
        {
            CbsServer.getLogger().logError( "", ex, SystemLog.Type.SystemConfigError );
            indexBean.setResetErrorMessage( false );
            indexBean.setErrorMessage( ex.getMessage() );
            return null;
        }

        try
        {
            // The certificate files are written before the controller call. If UpdateConfig then
            // fails, the files on disk have already changed.
            syncSslCertificates( editConfigBean );
        }
        catch ( Exception ex )
        {
            CbsServer.getLogger().logError( "", ex, SystemLog.Type.SystemConfigError );
            indexBean.setResetErrorMessage( false );
            indexBean.setErrorMessage( ex.getMessage() );
            return null;
        }

        try
        {
            JSONObject controllerReq = Util.getJSONReqParam( editConfigBean, a );
            // The "FromServlet" flag is set to "Y" on the request built from the bean and the
            // admin.
            controllerReq.put( "FromServlet", "Y" );
            JSONObject controllerResponse = Util.getJSONResponse( ContextListener.getServletContext(), request, response, controllerReq, "/api/json/UpdateConfig.do" );
            // A "Status" of "Error" is turned into an AtlException carrying the message without
            // its brackets. That exception is caught below like any other failure, including a
            // missing JSON key.
            if ( controllerResponse.getString( "Status" ).equals( "Error" ) )
            {
                throw new AtlException( Util.getMessageWithoutBracket( controllerResponse.getString( "Message" ) ) );
            }
        }
        catch ( Exception e )
        {
            CbsServer.getLogger().logError( "", e, SystemLog.Type.SystemConfigError );
            indexBean.setResetErrorMessage( false );
            indexBean.setErrorMessage( e.getMessage() );
            // Clearing load values here is specific to a rejected or failed configuration update.
            indexBean.setLoadValues( false );
            return null;
        }

        try
        {
            // Branding is only sent for reseller and admin types. Other admins skip it and go on
            // to the server.xml reload and connector restart below.
            if ( Admin$Type.RESELLER.name().equals( a.getTypeName() ) || Admin$Type.ADMIN.name().equals( a.getTypeName() ) )
            {
                JSONObject controllerReq = Util.getJSONReqParam( indexBean.getEditConfigBean(), a );
                controllerReq.put( "FromServlet", "Y" );
                JSONObject controllerResponse = Util.getJSONResponse( ContextListener.getServletContext(), request, response, controllerReq, "/api/json/UpdateBranding.do" );
                if ( controllerResponse.getString( "Status" ).equals( "Error" ) )
                {
                    throw new AtlException( Util.getMessageWithoutBracket( controllerResponse.getString( "Message" ) ) );
                }
            }
        }
        catch ( Exception e )
        {
            CbsServer.getLogger().logError( "", e, SystemLog.Type.SystemConfigError );
            indexBean.setResetErrorMessage( false );
            indexBean.setErrorMessage( e.getMessage() );
            return null;
        }

        try
        {
            // server.xml is parsed again after the updates, replacing the shared static config, so
            // the connectors read next reflect the file as it now stands.
            Index.webServerConfig = new ServerXmlConnectors();
            Index.webServerConfig.loadServerXml( ServerContext.serverXml );
        }
        catch ( Exception ex )
        {
            CbsServer.getLogger().logError( "", ex, SystemLog.Type.SystemConfigError );
            indexBean.setResetErrorMessage( false );
            indexBean.setErrorMessage( ex.getMessage() );
            return null;
        }
        // This call is outside any try, so an exception from it propagates out of execute instead
        // of being shown on the page.
        ReportLauncher.startWebServerManager( prevConnectors, Index.webServerConfig.getConnectors() );
        // The "saveSuccess" forward is reached only when every step above has succeeded.
        return Index.instance.getActionForward( actionMapping, "saveSuccess", request, response );
    }

    /** Reorder language row selections based on the new table order
     *
     * @param request the servlet request
     * @param bean IndexBean for this request */
    private void reorderLanguageRows( HttpServletRequest request, IndexBean bean )
    {
        // A missing request, bean or EditConfigBean makes this a no-op.
        if ( request == null || bean == null || bean.getEditConfigBean() == null )
        {
            return;
        }
        HttpSession s = request.getSession();
        Admin a = ( Admin )s.getAttribute( "system" );
        // Sub-admins skip reordering entirely, so their language order is left as the table
        // already holds it.
        if ( a.isSubAdmin() )
        {
            return;
        }
        ListLanguagesBean langSel = bean.getEditConfigBean().getLanguageTable();
        if ( langSel != null && langSel.getRows() != null )
        {

            // copy over HttpServletRequest original parameter values

            Map< String, String[] > srcMap = new LinkedHashMap< String, String[] >();

            // The LinkedHashMap keeps the request's parameter order, and language keys re-added
            // later land at its end.
            srcMap.putAll( request.getParameterMap() );

            // get current language selected value from HttpServletRequest

            Map< String, String[] > tmpMap = new LinkedHashMap< String, String[] >();
            for ( Map.Entry< String, String[] > entry : request.getParameterMap().entrySet() )
            {
                String key = entry.getKey();
                String[] value = entry.getValue();
                if ( !key.contains( "editConfigBean.languageTable.rows" ) )
                {
                    // only language selections are taken
                    continue;
                }
                // Only the first value of each language-row parameter is kept.
                tmpMap.put( key, new String[] { value[ 0 ] } );
            }

            // remove language selections from src map

            for ( Map.Entry< String, String[] > entry : request.getParameterMap().entrySet() )
            {
                String key = entry.getKey();
                String[] value = entry.getValue();
                if ( !key.contains( "editConfigBean.languageTable.rows" ) )
                {
                    // only language selections are removed
                    continue;
                }
                // Every language-row parameter is taken out of srcMap so that the loop below can
                // re-add them in the new order.
                srcMap.remove( key );
            }

            // reorder the ListLanguagesBean rows based on the new order

            final String[] orders = bean.getLangOrder().split( "," );

            // The lang order is a comma-separated list of row indices. For example, "2,0,1"
            // appends the keys for rows[2].id, rows[0].id and rows[1].id, in that order.
            for ( int i = 0; i < orders.length; i++ )
            {
                final String newOrderKey = "editConfigBean.languageTable.rows[" + orders[ i ] + "].id";
                // tmpMap.remove returns the saved value for that key, or null if the order names
                // an index that was not submitted. In that case null is stored under the key.
                srcMap.put( newOrderKey, tmpMap.remove( newOrderKey ) );
            }

            // reorder rows in language settings table before merging with request parameter map

            EditTabs.reorderRowsByDrag( srcMap, langSel, "editConfigBean.languageTable.rows" );

            // rebuild the ordered language list from the reordered rows

            ArrayList< String > langOrders = new ArrayList< String >();
            bean.getEditConfigBean().setLangOrderedList( langOrders ); // may be empty

            // The ordered list is filled from the third column (index 2) of each row after the
            // drag reorder, cast to String.
            for ( Object row : langSel.getRows() )
            {
                langOrders.add( ( String )( ( ListTableColumn )( ( ListTableRow )row ).getCols().get( 2 ) ).getData() );
            }

            // Control also reaches the end when the language table or its rows are null, in which
            // case nothing is reordered.
            return;
        }
    }

    /**
     * Writes each edited certificate's files through SslManager and deletes files that no longer
     * apply. The CSR is saved only when the certificate was not imported, and the private key is
     * always saved. The certificate file and the CA-certificates file are each deleted when the
     * certificate is null or the CA list is empty. Then, for each certificate in the current
     * server config whose id is absent from the edited list, all of its files are deleted, the CSR
     * only if it was not imported. For example, current ids {a, b} with edited ids {a} delete b's
     * files. Exceptions propagate to execute.
     */
    private void syncSslCertificates( EditConfigBean editConfigBean )
    {
        for ( EditConfigBean.SslCertificate newSc : editConfigBean.getSslCertificatesCol() )
        {
            if ( !newSc.isImportSslFile() )
            {
                SslManager.saveCsr( newSc.getId(), newSc.getCsr() );
            }

            SslManager.savePrivateKey( newSc.getId(), newSc.getPrivateKey() );

            if ( newSc.getSslCert() != null )
            {
                SslManager.saveSslCert( newSc.getId(), newSc.getSslCert() );
            }
            else
            {
                PlatformFileUtil.delete( new File( SslManager.getSslCertPath( newSc.getId() ) ) );
            }

            if ( newSc.getCaCertificates().size() > 0 )
            {
                SslManager.saveCaCertificates( newSc.getId(), newSc.getCaCertificates() );
            }
            else
            {
                PlatformFileUtil.delete( new File( SslManager.getCaCertificatesPath( newSc.getId() ) ) );
            }
        }

        // delete the files of certificates that were removed
        for ( EditConfigBean.SslCertificate curSc : CbsServer.getConfig().getSslCertificatesCol() )
        {
            boolean contained = false;
            for ( EditConfigBean.SslCertificate newSc : editConfigBean.getSslCertificatesCol() )
            {
                if ( newSc.getId().equals( curSc.getId() ) )
                {
                    contained = true;
                    break;
                }
            }

            if ( !contained )
            {
                if ( !curSc.isImportSslFile() )
                {
                    PlatformFileUtil.delete( new File( SslManager.getCsrPath( curSc.getId() ) ) );
                }
                PlatformFileUtil.delete( new File( SslManager.getCaCertificatesPath( curSc.getId() ) ) );
                PlatformFileUtil.delete( new File( SslManager.getSslCertPath( curSc.getId() ) ) );
                PlatformFileUtil.delete( new File( SslManager.getPrivateKeyPath( curSc.getId() ) ) );
            }
        }
    }

    /**
     * Returns null for null input. Otherwise it returns a new list, of the same size and order,
     * holding each connector's copy().
     */
    public ArrayList< Connector > extractConnectorValues( ArrayList< Connector > value )
    {
        if ( value == null )
        {
            return null;
        }

        ArrayList< Connector > result = new ArrayList< Connector >( value.size() );

        for ( Connector connector : value )
        {
            result.add( connector.copy() );
        }

        return result;
    }
}
