/*
 * Handles the device-recovery page for someone partway through logging in. It reads the pending
 * user or admin from the session, loads that account's mobile authentication devices and runs
 * trigger dispatch. It then fills a DEFAULT ListMobileBean with one row per device, newest access
 * first. If the request came through VerifyDevice.do and there is exactly one device, it redirects
 * straight to RecoverDevice.do for that device. Otherwise it forwards to "success". With no
 * pending account it forwards to "system-logon", and any exception forwards to "failure".
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.obs.User;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListRecoverDevice extends EditTabs<ListRecoverDevice> implements IConstant
{
	/**
	 * Single shared action object handed to getActionForward so triggers such as
	 * verifyDeviceTrigger are dispatched against it.
	 */
	private static final ListRecoverDevice instance = new ListRecoverDevice();

	@Override
	public ActionForward execute(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response)
	{
		final ListRecoverDeviceBean bean = (ListRecoverDeviceBean)form;
		HttpSession session = request.getSession();
		
		try
		{
			User user = (User)session.getAttribute("userToVerify");
			Admin admin = (Admin)session.getAttribute("systemToVerify");
			
			// Both attributes missing means no login is in progress to recover from, so the caller
			// is sent back to logon.
			if (user == null && admin == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}
			
	        List deviceList;
	        
			if (user != null)
			{
	            // A user is looked up again by name and owner, so the device list comes from the
	            // current configuration rather than from the session copy.
	            deviceList = ServerConfig.removeUnsafeUserXmlValues().getUserByOwner(user.getName(), user.getOwner()).getMobileAuthenticationSettings().getDeviceList();
			}
			else
			{
				deviceList = AccountManager.getAdminByName(admin.getName()).getMobileAuthenticationSettings().getDeviceList();
			}
			
			// Button triggers run before the table is built. If one gives a forward, such as
			// Cancel going to "verifyDevice", it is returned at once and the table is skipped.
			ActionForward actionForward = getActionForward(instance, bean, mapping, request, response);
			
			if (isForward(actionForward))
			{
				return actionForward;
			}
			
            // Sorts in place by last access time, newest first: times 100, 300, 200 become 300,
            // 200, 100.
            if (deviceList.size() > 1)
            {
                Collections.sort(deviceList, Comparator.comparingLong(MobileAuthenticationDevice::getLastAccessTime).reversed());
            }
            
            // create mobile table
	        ListMobileBean mobileTable = new ListMobileBean();
			List rows = new ArrayList();
			
			for (MobileAuthenticationDevice device : (List<MobileAuthenticationDevice>)deviceList)
			{
				ArrayList columns = new ArrayList();
				
				// Hidden-style first column holding the device ID string.
				columns.add(new ListTableColumn(new IConstant$Column(MfaLoginListMobileView.idColumnSpec, false, true), device.getDeviceID()));
				
				// Put device type icon and device name in the mobile column
		        String html=
		                "<div style=\"display:flex;align-items:center;margin:5px\">" + 
		                String.format("<img src=\"images/%s\" style=\"margin-right:20px\"></img>",
		                		device.isTotp() ? "ico-password-24.png" : "ico-notification-24.png") +
		                String.format("<span>%s</span>", escapeHtml(device.getDeviceName())) +
		                "</div>"; 
				// The device name is escaped before it is put into the HTML, so markup in a name
				// shows as text.
				columns.add(new ListTableColumn(new IConstant$Column(MfaLoginListMobileView.mobileColumnSpec, true, false), html));
				
				// The row key is the device's numeric ID, the same value the single-device
				// redirect puts in its id parameter.
				rows.add(new ListTableRow(columns, Long.valueOf(device.getID()).longValue(), false));
			}
			
			mobileTable.setRows(rows);
			bean.setMobileTable(mobileTable);
			
			
			// With a single device and a request for VerifyDevice.do, go straight to RecoverDevice.do for that device
			String[] pathSegments = CbsWebUtil.getPathSegments(request);
			// The length check guards the index-2 read. The redirect happens only when the list
			// has exactly one row, so that row's device is deviceList.get(0).
			if (rows.size() == 1 && pathSegments != null && pathSegments.length > 2 && "VerifyDevice.do".equals(pathSegments[2]))
			{
				// The second ActionForward argument true makes Struts send a client redirect
				// rather than a server-side forward.
				return new ActionForward("/RecoverDevice.do?id=" + ((MobileAuthenticationDevice)deviceList.get(0)).getID(), true);
			}
		}
		catch (final Exception e)
		{
			// Catches everything, including a NullPointerException if an account or its settings
			// lookup gives null, and shows the failure page instead of an error response.
			e.printStackTrace();
			return getActionForward(mapping, "failure", request, response);
		}

		return getActionForward(mapping, "success", request, response);
	}

	// Escape text placed inside the generated HTML
	private static String escapeHtml(String s)
	{
		if (s == null)
		{
			return null;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	/**
	 * Cancel-button trigger, used by ListRecoverDeviceBean; it ignores the form and forwards to
	 * the "verifyDevice" mapping.
	 */
	public static final ITrigger<ListRecoverDevice> verifyDeviceTrigger = (action, mapping, form, request, response) ->
																																					{
																																						return getActionForward(mapping, "verifyDevice", request, response);
																																					};
}
