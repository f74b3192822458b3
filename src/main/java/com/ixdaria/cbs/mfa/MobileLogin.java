/*
 * Builds the device picker shown during multi-factor logon. It takes the user or admin pending
 * verification from the session and loads that account's registered mobile devices. Unless a
 * button trigger has already answered, it sorts them with the most recently used first and turns
 * each into a table row. Each row holds the device ID and an HTML cell with an icon and a
 * localised description. TOTP devices get a password icon and the manual-entry wording; other
 * devices get a notification icon and the push wording. The finished table is stored on
 * MobileLoginBean for the page.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.obs.User;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MobileLogin extends EditTabs<MobileLogin> implements IConstant
{
	private static final MobileLogin defaultAction = new MobileLogin();


	@Override
	public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
	{
		MobileLoginBean bean = ( MobileLoginBean ) form;

		HttpSession session = request.getSession();
		try
		{
			// Only the pending-verification attributes are consulted; a session that lacks both
			// goes to the logon page.
			User user = ( User ) session.getAttribute( "userToVerify" );
			Admin admin = ( Admin ) session.getAttribute( "systemToVerify" );
			if ( user == null && admin == null )
			{
				return getActionForward( mapping, "system-logon", request, response );
			}

			List<MobileAuthenticationDevice> deviceList;
			if ( user != null )
			{
				// Devices come from a fresh lookup of the account by name, plus owner for users,
				// rather than from the session object.
				deviceList = ServerConfig.getUserManager().getUser( user.getName(), user.getOwner() ).getMobileAuthenticationSettings().getDeviceList();
			}
			else
			{
				deviceList = AccountManager.getAdminByName( admin.getName() ).getMobileAuthenticationSettings().getDeviceList();
			}

			// The device list is fetched before trigger dispatch, so a failed lookup ends on the
			// failure page even when a button was pressed.
			ActionForward actionForward = getActionForward( defaultAction, bean, mapping, request, response );
			if ( isForward( actionForward ) )
			{
				return actionForward;
			}

			// 按最近访问时间倒序排列设备
			if ( deviceList.size() > 1 )
			{
				// Sorts the returned list in place by descending last access time, e.g. access
				// times 100, 300, 200 become 300, 200, 100.
				Collections.sort( deviceList, Comparator.comparingLong( MobileAuthenticationDevice::getLastAccessTime ).reversed() );
			}

			Locale locale = WebResources.getRequestLocale( request );
			ListMobileBean listBean = new ListMobileBean();
			List<ListTableRow> rows = new ArrayList<ListTableRow>();
			for ( MobileAuthenticationDevice device : deviceList )
			{
				ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
				// ID column
				columns.add( new ListTableColumn( new IConstant$Column( MfaLoginListMobileView.idColumnSpec, false, true ), device.getDeviceID() ) );

				// TOTP descriptions take three arguments (one-time password label, authenticator
				// label, device name) and others take two; the name is escaped because the text
				// goes into raw HTML.
				String description=device.isTotp()?
					ObxMessages.resource.getMessage( "MOBILE_AUTH_MANUAL_LOGIN_DESCRIPTION", locale, new Object[]{ObxMessages.resource.getMessage( "MOBILE_AUTH_ONE_TIME_PASSWORD", locale ), ObxMessages.resource.getMessage( "MOBILE_FEATURE_AUTHENTICATOR", locale ), escapeHtml( device.getDeviceName() )})
					:ObxMessages.resource.getMessage( "MOBILE_AUTH_LOGIN_DESCRIPTION", locale, new Object[]{ObxMessages.resource.getMessage( "MOBILE_FEATURE_AUTHENTICATOR", locale ), escapeHtml( device.getDeviceName() )} );
				String deviceHtml = "<div style=\"display:flex;align-items:center;margin:5px\">" +
									String.format( "<img src=\"images/%s\" style=\"margin-right:20px\"></img>", device.isTotp() ? "ico-password-24.png" : "ico-notification-24.png") +
									String.format("<span>%s</span>",description ) + 
									"</div>";

				columns.add( new ListTableColumn( new IConstant$Column( MfaLoginListMobileView.mobileColumnSpec, true, false), deviceHtml) );
				// The row key comes from getID, while the visible ID column shows getDeviceID.
				rows.add( new ListTableRow( columns, Long.valueOf( device.getID() ).longValue(), false ) );
			}
			listBean.setRows( rows );
			bean.setMobileTable( listBean );
		}
		catch ( Exception e )
		{
			// Any exception from the lookups or row building is printed and leads to the failure
			// page, with no system-log entry.
			e.printStackTrace();
			return getActionForward( mapping, "failure", request, response );
		}
		return getActionForward( mapping, "success", request, response );
	}

	// 设备名称会嵌入 HTML 中，需转义
	private static String escapeHtml( String s )
	{
		// Null passes through unchanged.
		if ( s == null )
		{
			return null;
		}
		// Ampersands are replaced first so the entities made by later replacements are not escaped
		// again: "a<b" becomes "a&lt;b", not "a&amp;lt;b".
		return s.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" ).replace( "\"", "&quot;" ).replace( "'", "&#39;" );
	}
}
