/*
 * Deletes the destinations checked in a destination list from the edit config bean that the
 * session holds under "ShowConfigurationIndexBean". For each checked row it reads the id column,
 * finds the matching destination and removes it after checks. Removal is refused when Azure is
 * enabled, the admin lacks the admin role and the drive mode is "onIxdaria". It is also refused
 * when any policy still references the id, or when the id is the active replication destination.
 * The first refusal ends the whole loop, but rows removed before it stay removed. The error is
 * logged and set on the session bean, and the action returns null.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.DestinationListViews;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationShareQuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;

class Index$2 implements ITrigger<Index> {
  @Override
  public ActionForward execute(StrutsAction sa, ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) {
    HttpSession session = request.getSession();
    ListDestinationsBean df = (ListDestinationsBean) form;
    Admin admin = (Admin) session.getAttribute("system");
    boolean isReseller = admin.isResellerSysUser();
    // The session bean must be present, since both the lookup and the catch block dereference it.
    IndexBean x = (IndexBean) session.getAttribute("ShowConfigurationIndexBean");
    try {
      for (ListTableRow ltr : df.getRows()) {
        if (ltr.isChecked()) {
          for (ListTableColumn ltc : ltr.getCols()) {
            // Only the id column is used, and the break after it stops scanning that row's columns
            // whether or not a destination matched.
            if (ltc.getColumn().getColumnSpec().getID() == DestinationListViews.idColumn.getID()) {
              String id = (String) ltc.getData();
              Iterator iterator = x.getEditConfigBean().getDestinationsCol().iterator();
              while (iterator.hasNext()) {
                EditDestinationBean dest = (EditDestinationBean) iterator.next();
                if (dest.getID().equals(id)) {
                  // Non-resellers may remove any destination; a reseller may remove only one whose
                  // owner equals its effective owner, and a mismatch is skipped without any error.
                  if (!isReseller || StringUtil.isEqual(admin.getEffectiveOwner(), dest.getOwner())) {
                    if (ServerContext.isAzureEnabled()
                        && !admin.isAdminRole()
                        && "onIxdaria".equals(dest.getDriveMode())
                    ) {
                      throw new Exception("Cannot delete azure destination from a non-admin account.");
                    }
                    checkDestinationNotInUse(id, dest.getName(), request);
                    checkNotReplicationDest(dest, request);
                    // Removing through the iterator keeps the ongoing iteration valid, and the
                    // break ends the search after the first destination with this id.
                    iterator.remove();
                    break;
                  }
                }
              } // end of dests
              break; // only one column with id
            }
          } // end for cols
        }
      } // end for rows
    } catch (Exception e) {
      DestinationManager.getSystemLog().logError(e.getMessage(), e, SystemLog.Type.SystemConfigError);
      x.setResetErrorMessage(false);
      x.setErrorMessage(e.getMessage());
    }
    return null;
  }

  /**
   * Scans every policy and throws an unchecked JSONException on the first reference to the id. It
   * checks user backup destination IDs, mobile backup destination IDs, user quota keys, shared
   * quota keys and immutable preempted destinations. Each message names both the destination and
   * the policy, and the immutable case uses its own message key.
   */
  private void checkDestinationNotInUse(String id, String name, HttpServletRequest request) {
    List<Policy> polList = ServerContext.getPolicyManager().getPolicySettings().getPolicyList();
    for (Policy pol : polList) {
      String polName = pol.getName();
      UserSettings user = pol.getUserSettings();
      for (String dest : user.getBackupDestinationSettings().getSystemDestIDList()) {
        if (dest.equals(id)) {
          throw new JSONException(MessageLookup
              .getMessage(request, "jsp.system.config.system.error.preDest.PolicyInUse", name, polName));
        }
      }
      for (String dest : pol.getMobileSettings().getBackupDestinationSettings().getSystemDestIDList()) {
        if (id.equals(dest)) {
          throw new JSONException(MessageLookup
              .getMessage(request, "jsp.system.config.system.error.preDest.PolicyInUse", name, polName));
        }
      }
      for (DestinationQuotaBean dquota : user.getUserQuotaSettings().getQuotaList()) {
        if (id.equals(dquota.getDestinationKey())) {
          throw new JSONException(MessageLookup
              .getMessage(request, "jsp.system.config.system.error.preDest.PolicyInUse", name, polName));
        }
      }
      for (DestinationShareQuotaBean dshareQuota : user.getSharedQuotaSettings().getQuotaList()) {
        if (id.equals(dshareQuota.getDestinationKey())) {
          throw new JSONException(MessageLookup
              .getMessage(request, "jsp.system.config.system.error.preDest.PolicyInUse", name, polName));
        }
      }
      List<AbstractSettings> preemptedList = pol.getPreemptedValues().getImmutableSettingsList().getList();
      for (AbstractSettings s : preemptedList) {
        // Entries in the preempted list that are not ImmutableSettings are ignored.
        if (s instanceof ImmutableSettings) {
          ImmutableSettings is = (ImmutableSettings) s;
          if (id.equals(is.getAppliedValueSettings().getDestination())) {
            throw new JSONException(MessageLookup
                .getMessage(request, "jsp.system.config.system.error.preDest.PolicyInUse.Immutable", name, polName));
          }
        }
      }
    }
  }

  /**
   * Blocks deletion only when the id equals the replication destination id and replication is
   * enabled; with replication disabled, that destination can be removed.
   */
  private void checkNotReplicationDest(EditDestinationBean dest, HttpServletRequest request) {
    if (dest.getID().equals(ServerContext.getReplicationSettings().getRepDestId())) {
      if (ServerContext.getReplicationSettings().isEnableReplication())
        throw new JSONException(MessageLookup
            .getMessage(request, "jsp.system.config.system.error.preDest.RepInUse", dest.getName()));
    }
  }
}
