/*
 * Serves the page that lists an account's mobile devices usable for recovering multi-factor
 * access. execute reads the user or system account awaiting verification from the session and lets
 * the EditTabs trigger dispatch answer first. It then sorts the account's devices and turns each
 * one with a known phone number into a table row on the form bean. verifyDeviceTrigger forwards to
 * "verifyDevice".
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.core.ServerContext;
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
   * Shared instance passed to the trigger dispatch in execute.
   */
  private final static ListRecoverDevice defaultInstance = new ListRecoverDevice();
  
  public static final ITrigger<ListRecoverDevice> verifyDeviceTrigger = (action, mapping, form, request, response) -> {
	  return getActionForward(mapping, "verifyDevice", request, response);
  };

  @Override
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    ListRecoverDeviceBean bean = (ListRecoverDeviceBean) form;
    HttpSession session = request.getSession();

    try
    {
      User userToVerify = (User) session.getAttribute("userToVerify");
      Admin systemToVerify = (Admin) session.getAttribute("systemToVerify");
      // Without either session attribute there is no account to recover, so the request goes to
      // the system logon.
      if (userToVerify == null && systemToVerify == null)
      {
        return getActionForward(mapping, "system-logon", request, response);
      }

      List devices;
      // A user is looked up by name and owner through the user manager, and a system account by
      // name through AccountManager.
      if (userToVerify != null)
      {
        devices = ServerContext.getUserManager().getUser(userToVerify.getName(), userToVerify.getOwner())
            .getMobileAuthenticationSettings().getDeviceList();

      }
      else
      {
        devices = AccountManager.getAccount(systemToVerify.getName()).getMobileAuthenticationSettings().getDeviceList();
      }
      
      // A trigger result that is a forward ends the request here, before the device table is
      // built.
      ActionForward actionForward = getActionForward(defaultInstance, bean, mapping, request, response);
      if (isForward(actionForward))
        return actionForward;

      // most recently used devices first
      if (devices.size() > 1)
    	  Collections.sort(devices, Comparator.comparingLong(MobileAuthenticationDevice::getLastAccessTime).reversed());

      ListMobileBean mobileList = new ListMobileBean();
      List<ListTableRow> mobileTable = new ArrayList<>();

      for (MobileAuthenticationDevice device : (List<MobileAuthenticationDevice>) devices)
      {
        // only devices with a known phone number can be used for recovery
        try
        {
          // A lookup that throws, or one that returns a null or empty number, drops the device
          // from the table.
          String status = MFAUtils.getPhoneNumber(device.getDeviceID(), device.getUserID(), device.getCustomerId());
          if (status == null || "".equals(status))
            continue;
        }
        catch (Throwable t)
        {
          continue;
        }
        ArrayList<ListTableColumn> mobileColumns = new ArrayList<>();
        mobileColumns.add(new ListTableColumn(new IConstant$Column(MobileListView.DEVICE_ID_COLUMN, false, true), device.getDeviceID()));
        
        // The icon depends on whether the device is TOTP, and the device name is escaped before it
        // goes into the markup.
        String deviceInnerHtml = 
      		  "<div style=\"display:flex;align-items:center;margin:5px\">" + 
      		     String.format("<img src=\"images/%s\" style=\"margin-right:20px\"></img>", device.isTotp() ? "ico-password-24.png" : "ico-notification-24.png") +
      		     String.format("<span>%s</span>", escapeHtml(device.getDeviceName())) +
      		  "</div>";
        mobileColumns.add(new ListTableColumn(new IConstant$Column(MobileListView.DEVICE_NAME_COLUMN, true, false), deviceInnerHtml));
        // Rows are keyed by the device's numeric ID.
        ListTableRow row1 = new ListTableRow(mobileColumns, Long.valueOf(device.getID()).longValue(), false);
        mobileTable.add(row1);
      }
      mobileList.setRows(mobileTable);
      bean.setMobileTable(mobileList);

    }
    catch (Exception e)
    {
      // Any failure while loading devices or building rows is printed and sent to the failure
      // forward instead of success.
      e.printStackTrace();
      return getActionForward(mapping, "failure", request, response);
    }
    return getActionForward(mapping, "success", request, response);
  }

  /**
   * Replaces &, <, >, the double quote and the single quote with entities and copies every other
   * character; null stays null. For example, A&B's becomes A&amp;B&#39;s.
   */
  private static String escapeHtml(String s)
  {
    if (s == null)
      return null;
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

}
