/*
 * Struts action behind the add/edit dialog for one pattern of the exclude filter held in the
 * session as "EditExcludeFilterBean". execute requires a system or user logon and first lets the
 * base class run any button trigger. Otherwise it copies the requested pattern, new or looked up
 * by the "id" parameter, into the form bean and picks the dialog's buttons. The OK trigger rejects
 * pattern text already used by another pattern, then adds to or updates the session bean's list.
 * The OK and Cancel triggers answer with an ajax header aimed at the exclude-filter edit URL.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.cdp;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditPatternBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.Collection;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditPattern extends EditTabs<EditPattern> implements IConstant
{
  /**
   * The shared instance is passed to getActionForward so that triggers dispatch against this
   * action type.
   */
  private final static EditPattern instance = new EditPattern();

  public final static ITrigger<EditPattern> okTrigger = new ITrigger<EditPattern>()
  {
    @Override
    public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
      HttpSession session = request.getSession();
      EditPatternBean editDirectoryPatternBean = (EditPatternBean) form;

      EditExcludeFilterBean editExcludeFilterBean = (EditExcludeFilterBean) session.getAttribute("EditExcludeFilterBean");
      // With no exclude filter in the session, the trigger returns null and nothing is saved.
      if (editExcludeFilterBean == null) return null;

      try
      {
        // The duplicate check runs before any change, so a rejected pattern leaves the session
        // list untouched.
        checkDuplicatePattern(editDirectoryPatternBean, editExcludeFilterBean.getEditPatternBeanList(), request);

        EditPatternBean e = editExcludeFilterBean.getEditPatternBean(editDirectoryPatternBean.getPatternId());
        // An id not yet in the list means a new pattern, so a clone is appended. Otherwise the
        // form bean is cloned into the existing entry, the reverse direction of the copy in
        // editPattern.
        if (e == null) editExcludeFilterBean.getEditPatternBeanList().add(editDirectoryPatternBean.clone());
        else editDirectoryPatternBean.clone(e);

        editExcludeFilterBean.setReload(false);
      }
      catch (Exception e)
      {
        // The message is logged as a GUI configuration error and also becomes the text of the
        // error forward.
        ServerContext.getInstance().logError(e.getMessage(), e, "", "", Type.GUIConfigError);

        return ErrorForwards.forwardError(e.getMessage());
      }

      return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_CDP_EDITEXCLUDEFILTER.getUrl(), "ajaxOK");
    }

    // Fails if any other pattern has the same text. Entries with the same id are skipped, so
    // re-saving a pattern under its own text passes. For example, with id1 "*.tmp" in the list,
    // saving id2 as "*.tmp" throws, while saving id1 as "*.tmp" does not. Null arguments skip the
    // check, and the pattern text must be non-null.
    private void checkDuplicatePattern(EditPatternBean editPatternBean, List<EditPatternBean> editPatternBeanList, HttpServletRequest request) throws Exception
    {
      if (editPatternBean == null || editPatternBeanList == null || request == null) return;

      for (EditPatternBean e : editPatternBeanList)
      {
        if (editPatternBean.getPatternId().equals(e.getPatternId())) continue;
        if (!editPatternBean.getPattern().equals(e.getPattern())) continue;
        throw new Exception(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.error.DuplicatedName"));
      }
    }
  };

  /**
   * Makes no change and only returns the cancel header to the exclude-filter edit URL.
   */
  public final static ITrigger<EditPattern> cancelTrigger = (StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_CDP_EDITEXCLUDEFILTER.getUrl(), "ajaxCancel");

  /**
   * Help returns no forward.
   */
  public final static ITrigger<EditPattern> helpTrigger = (StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> null;

  private static final ButtonInfo[] editButtonsWithHelp = new ButtonInfo[]
  { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

  private static final ButtonInfo[] addButtonsWithHelp = new ButtonInfo[]
  { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

  private static final ButtonInfo[] editButtons = new ButtonInfo[]
  { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

  private static final ButtonInfo[] addButtons = new ButtonInfo[]
  { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

  @Override
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    EditPatternBean editPatternBean = (EditPatternBean) form;

    try
    {
      SystemSession sSession = (SystemSession) session.getAttribute("system");
      User user = (User) session.getAttribute("user");
      // Redirects to logon only when neither a system session nor a user is present. Either one
      // alone is enough to continue.
      if (sSession == null && user == null) return getActionForward(mapping, "system-logon", request, response);

      // A non-forward result means no trigger handled the request, so the dialog is prepared for
      // display.
      ActionForward af = getActionForward(instance, editPatternBean, mapping, request, response);
      if (isForward(af)) return af;

      // Copy the pattern to add or edit into the form bean
      EditExcludeFilterBean editExcludeFilterBean = (EditExcludeFilterBean) session.getAttribute("EditExcludeFilterBean");
      String id = request.getParameter("id");
      editPattern(editExcludeFilterBean, id, request, editPatternBean);

      // A policy is loaded only for a user logon. A system logon passes a null policy into the
      // help privilege check.
      setButtons(id, request, (sSession != null), user == null ? null : PolicyLoader.getPolicy(user, false), editPatternBean);

      return getActionForward(mapping, "success", request, response);
    }
    catch (Throwable e)
    {
      // Any failure is printed and logged, and the request falls through to the "failure" forward.
      e.printStackTrace();
      ServerContext.getInstance().logException(e, "", "", Type.GUIConfigError);
    }
    return getActionForward(mapping, "failure", request, response);
  }

  /**
   * Copies the pattern to add (new) or edit (from the exclude filter) into the form bean
   * @param editExcludeFilterBean
   * @param id
   * @param request
   * @param editPatternBean
   */
  protected void editPattern(EditExcludeFilterBean editExcludeFilterBean, String id, HttpServletRequest request, EditPatternBean editPatternBean)
  {
    // Validate parameters
    if (editExcludeFilterBean == null || id == null || request == null || editPatternBean == null) return;

    EditPatternBean e;
    // NEW_ROW_ID starts a blank pattern. Any other id is looked up in the session filter, and an
    // unknown id leaves the form bean unchanged.
    if (NEW_ROW_ID.equals(id))
    {
      e = new EditPatternBean();
    }
    else
    {
      e = editExcludeFilterBean.getEditPatternBean(id);
    }
    if (e == null) return;

    // The granted-privileges entry is adjusted before the copy, so the pattern's read-only state
    // is applied to the ContinuousBackupSettings privilege held in the session.
    setPrivilege(e.isReadOnly(), (Collection<Privilege>) request.getSession().getAttribute("GRANTED_PRIVILEGES"));
    e.clone(editPatternBean);
  }

  /**
   * Changes only the first privilege whose id is ContinuousBackupSettings, setting write disabled
   * for a read-only pattern and write enabled otherwise. These objects come from the session, so
   * the change lasts beyond this request. A null collection is ignored.
   */
  private void setPrivilege(boolean isReadOnly, Collection<Privilege> privileges)
  {
    if (privileges == null) return;
    for (Privilege p : privileges)
    {
      if (!PrivilegeConstant$Privilege.ContinuousBackupSettings.getID().equals(p.getID())) continue;

      if (isReadOnly) p.setWriteDisable();
      else p.setWriteEnable();

      break;
    }
  }

  /**
   * Set buttons
   * @param id
   * @param request
   * @param isSystemLogon
   * @param policy
   * @param editPatternBean
   */
  private void setButtons(String id, HttpServletRequest request, boolean isSystemLogon, Policy policy, EditPatternBean editPatternBean)
  {
    // Validate parameters
    if (id == null || editPatternBean == null) return;

    // Help is shown only when HelpManager allows it and the logon has read access to the Help
    // privilege.
    boolean isShowHelp = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isSystemLogon, policy, PrivilegeConstant$Privilege.Help.getID());
    // NEW_ROW_ID selects the Add buttons. Any other id selects the OK buttons, and both sets bind
    // to the same OK trigger.
    if (NEW_ROW_ID.equals(id))
    {
      if (isShowHelp) editPatternBean.setRightButtons(addButtonsWithHelp);
      else editPatternBean.setRightButtons(addButtons);
    }
    else
    {
      if (isShowHelp) editPatternBean.setRightButtons(editButtonsWithHelp);
      else editPatternBean.setRightButtons(editButtons);
    }
  }

}
