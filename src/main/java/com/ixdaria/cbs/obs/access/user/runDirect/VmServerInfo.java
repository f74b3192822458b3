/*
 * A Struts action that fills a VmServerInfoBean with the VMware host, ports, username, password
 * and version of the backup set chosen in the session's StartRunDirectBean, and with a list of VM
 * server versions to choose from. execute checks for a logged-on user, then lets getActionForward
 * dispatch any pending trigger. Only when that step yields no forward does it load the settings
 * and forward to success. The four static triggers back the Prev, Next, Cancel and Help buttons
 * listed in VmServerInfoBean.
 */
package com.ixdaria.cbs.obs.access.user.runDirect;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.VMHostException;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class VmServerInfo extends EditTabs<VmServerInfo> implements IConstant 
{
    /**
     * This is for the back function
     */
    public final static ITrigger<ListIndexFile> optionTrigger =
    ( StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) ->
    {
        // If the mapping defines no "option" forward, the trigger returns null.
        ActionForward forward = mapping.findForward( "option" );
        if ( forward == null )
        {
            return null;
        }
        String path = forward.getPath();
        // Adds prev=Y as a query parameter and keeps the redirect flag of the configured forward.
        path += "?prev=Y";
        return new ActionForward( path, forward.getRedirect() );
    };

    /**
     * This is for the next function
     */
    public final static ITrigger<ListIndexFile> restoreLocationTrigger =
    ( StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) ->
    {
        VmServerInfoBean vmwareSettingsBean = ( VmServerInfoBean ) form;
        // Clearing the call trigger and flagging the session RestoreLocationBean for reload both
        // happen before the forward lookup. They therefore take effect even when no
        // restoreLocation forward exists and null is returned.
        vmwareSettingsBean.setCallTrigger( "" );
        RestoreLocationBean bean = ( RestoreLocationBean ) request.getSession().getAttribute( "RestoreLocationBean" );
        if ( bean != null )
        {
            bean.setReloadEntity( true );
        }
        ActionForward forward = mapping.findForward( "restoreLocation" );
        if ( forward == null )
        {
            return null;
        }
        String path = forward.getPath();
        return new ActionForward( path, forward.getRedirect() );
    };

    /**
     * This is for the cancel function
     */
    public final static ITrigger<ListIndexFile> cancelTrigger =
    ( StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) ->
    {
        // The index database is closed before the cancel response is built; executeNAddHeader
        // receives the run-direct index URL and the "ajaxCancel" marker.
        ListIndexFile.closeIndexBdb( request );
        return executeNAddHeader( request, response, IConstant$ParentAction.RUN_DIRECT_INDEX.getUrl(), "ajaxCancel" );
    };

    /**
     * This is for the help function
     */
    public final static ITrigger<ListIndexFile> helpTrigger =
    ( StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) ->
    {
        // Returns null and supplies no forward of its own.
        return null;
    };

    /**
     * This is for the default call of struts
     */
    @Override
    public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    {
        // Without a session user, the request goes to system-logon before the form is used at all.
        User user = ( User ) request.getSession().getAttribute( "user" );
        if ( user == null )
        {
            return getActionForward( mapping, "system-logon", request, response ); // customize forward
        }

        String thisMethod = "";

        VmServerInfoBean bean = ( VmServerInfoBean ) form;
        try
        {
            // getActionForward, given this action and the bean, handles any trigger set on the
            // form. When isForward accepts its result, that forward is returned and the settings
            // are not loaded.
            ActionForward actionForward = getActionForward( this, bean, mapping, request, response );

            if ( isForward( actionForward ) )
            {
                return actionForward;
            }

            // The user is read again after the trigger step; StartRunDirectBean supplies the
            // backup set id and the password.
            user = ( User ) request.getSession().getAttribute( "user" );
            StartRunDirectBean b = ( StartRunDirectBean ) request.getSession().getAttribute( "StartRunDirectBean" );

            // reload starts out true, so the first display loads the settings. A request that
            // arrives with reload false skips loading and sets the flag back to true, so the
            // following request loads again.
            if ( bean.isReload() )
            {
                setServerLocation( user, bean, b, request );
            }
            else
            {
                bean.setReload( true );
            }
          
            setRightButtons( request, bean );

            return getActionForward( mapping, "success", request, response ); // customize forward

        }
        catch ( Exception e )
        {
            // Any exception from the steps above is logged as a GUIConfigError and the failure
            // forward is returned.
            ServerConfig.getSystemLogger().logThrowable( e, "", thisMethod, SystemLog.Type.GUIConfigError );
            return getActionForward( mapping, "failure", request, response ); // customize forward
        }
    }
    
    
    /**
     * Method to enable/disable help button in the view according to 
     * context help flag<br>
     * 
     * @param request - HttpServletRequest object
     * @param bean - VmServerInfoBean object
     */
    private void setRightButtons( HttpServletRequest request, VmServerInfoBean bean )
    {
        // The button set is chosen on every request. Both arrays hold Prev, Next and Cancel, and
        // only RIGHT_BUTTONS adds Help.
        if ( HelpManager.isShowHelp( request ) )
        {
            bean.setRightButtons( VmServerInfoBean.RIGHT_BUTTONS );
        }
        else
        {
            bean.setRightButtons( VmServerInfoBean.RIGHT_BUTTONS_NO_HELP );
        }
    }

    /**
     * Fills the bean with the VMware server settings of the selected backup set
     * 
     * @param user - User object
     * @param bean - VmServerInfoBean object
     * @param b - StartRunDirectBean object
     * @param request - HttpServletRequest object
     */
    private void setServerLocation( User user, VmServerInfoBean bean, StartRunDirectBean b, HttpServletRequest request )
    {
        // get the VM Server Version list from AFC and display in drop down menu
        bean.setVmVersions( getVmServerVersionList( request ) );

        // The version list is set before this lookup, so the drop-down is filled even when the
        // backup set is not found.
        BackupSet backupSet = user.getBackupSet( b.getBackupSetId() );
        if ( backupSet == null )
        {
            return;
        }

        // Only VMware application settings fill the fields; for any other settings type the bean
        // keeps the values it already held.
        if ( backupSet.getApplicationSettings() instanceof VMwareSettings )
        {
            VMwareSettings vmwareSettings = ( VMwareSettings ) backupSet.getApplicationSettings();
            bean.setHost( vmwareSettings.getHost() );
            bean.setPort( vmwareSettings.getPort() );
            bean.setSshPort( vmwareSettings.getSSHPort() );

            // A null or empty SSH port falls back to "22".
            if ( bean.getSshPort() == null || bean.getSshPort().length() == 0 )
            {
                bean.setSshPort( "22" );
            }

            bean.setUsername( vmwareSettings.getUsername() );
            // The password comes from StartRunDirectBean, not from the stored VMware settings, and
            // the version comes from the backup set itself.
            bean.setPassword( b.getPassword() );
            bean.setVersion( backupSet.getApplicationVersion() );
        }
    }

    /**
     * Get value, version list.
     * 
     * @param request
     * @return the selectable VM server versions
     */
    private ArrayList<SelectOption> getVmServerVersionList( HttpServletRequest request )
    {
        ArrayList<LocationOption> versions = new ArrayList<LocationOption>();

        // Keeps the order of IConstants.VERSION_LIST (the built VMware version list: key = value, label = name).
        for ( LocationOption version : IConstants.VERSION_LIST )
        {
            // convert to host type
            VMHost.Type hostType = null;

            try
            {
                // If getInstance throws for a value, hostType stays null and that entry is skipped
                // instead of failing the page.
                hostType = VMHost.Type.getInstance( version.getValue() );
            }
            catch (Exception hostException )
            {
            }

            // VERSION_HIDDEN and IS_AVAILABLE are indexed by the type's ordinal, so each needs an
            // entry for every VMHost.Type. An entry is kept only if it is not hidden, is available
            // and is a fully supported vSphere type.
            if ( hostType != null && IConstants.VERSION_HIDDEN[hostType.ordinal()] == false )
            {
                if ( IConstants.IS_AVAILABLE[hostType.ordinal()] && VMHost.isVSphereFullySupportedType( hostType ) )
                {
                    versions.add( version );
                }
            }
        }

        ArrayList<SelectOption> vmVersionList = new ArrayList<SelectOption>();
        // The second pass turns each kept option into a SelectOption and keeps the filtered order.
        for ( LocationOption version : versions )
        {
            // Each version option's name and value are passed to SelectOption in that order.
            vmVersionList.add( new SelectOption( version.getName(), version.getValue() ) );
        }

        return vmVersionList;
    }

}
