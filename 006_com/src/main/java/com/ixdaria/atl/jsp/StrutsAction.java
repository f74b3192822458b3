/*
 * Guards and dispatches Struts actions using state kept in the HTTP session. Granted privileges
 * sit under GRANTED_PRIVILEGES, and column restriction maps sit under eight keys built from an
 * edit type (READ, INSERT, UPDATE or DELETE) and a restriction type (VALUE or WHERE). The setters
 * write these keys, and checkPrivileges and getRestrictions read them back. checkPrivileges finds
 * the required privilege list for the running action class in the Struts module configuration and
 * throws when a required name is not granted. The getActionForward and callTrigger pairs read a
 * one-shot trigger name from a list or tab bean, clear it, and run the matching button's trigger
 * to pick the next forward.
 */
package com.ixdaria.atl.jsp;

import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import lombok.SneakyThrows;

import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.ActionConfig;
import org.apache.struts.config.ModuleConfig;

/**
 * T types the action instance that is handed to callTrigger and passed on into each button
 * trigger's execute call.
 */
public class StrutsAction<T extends StrutsAction>
extends Action
implements com.ixdaria.afc.cloud.IConstant, IConstant
{
	/**
	 * Removes only the granted privilege list. After this, checkPrivileges with a non-empty
	 * requirement throws because no privileges are present in the session.
	 */
	public void emptyPrivileges(final HttpServletRequest objRequest)
	{
		final HttpSession objSession = objRequest.getSession();
		if (objSession == null)
		{
			return;
		}
		objSession.removeAttribute("GRANTED_PRIVILEGES");
	} // end of emptyPrivileges()

	/**
	 * Clears only the READ/WHERE restriction map; the other seven restriction keys written by
	 * setRestrictions stay in the session.
	 */
	public void emptyRestrictions(final HttpServletRequest objRequest)
	{
		final HttpSession objSession = objRequest.getSession();
		if (objSession == null)
		{
			return;
		}
		objSession.removeAttribute("READ_WHERE_RESTRICTIONS");
	} // end of emptyRestrictions()

	/**
	 * A null array leaves the session untouched. Otherwise the elements are copied into a new list
	 * that replaces any earlier GRANTED_PRIVILEGES value. An empty array stores an empty list, so
	 * a later check of any required name fails with the per-name message rather than the
	 * no-privileges one.
	 */
	public void setPrivileges(final HttpServletRequest objRequest, final Privilege ... aobjGrantedPriv)
	{
		if (aobjGrantedPriv == null)
		{
			return;
		}
		final HttpSession objSession = objRequest.getSession();
		Collection<Privilege> clObjPriv = new ArrayList<Privilege>(16);
		for (Privilege objPriv : aobjGrantedPriv)
		{
			clObjPriv.add(objPriv);
		}
		objSession.setAttribute("GRANTED_PRIVILEGES", clObjPriv);
	} // end of setPrivileges(HttpServletRequest, Privilege[])

	/**
	 * Static variant that stores the given collection object under GRANTED_PRIVILEGES. A null
	 * request or null collection makes it do nothing.
	 */
	public static void setPrivileges(final HttpServletRequest objRequest, final Collection<Privilege> clObjPrivilege)
	{
		if (objRequest == null || clObjPrivilege == null)
		{
			return;
		}
		final HttpSession objSession = objRequest.getSession();
		objSession.setAttribute("GRANTED_PRIVILEGES", clObjPrivilege);
	} // end of setPrivileges(HttpServletRequest, Collection<Privilege>)

	/**
	 * Picks one of eight session keys from the edit type and the restriction type, and stores the
	 * map there, replacing the previous map for that pair. Any other combination, such as a
	 * restriction type that is neither VALUE nor WHERE, stores nothing. getRestrictions reads the
	 * same keys.
	 */
	public void setRestrictions(final HttpServletRequest objRequest, final HashMap<String,IConstant$Criteria> hmResColRestrictions, final IConstant$EditType iRestrictionType, final IConstant$RestrictionType iResColRestrictionType)
	{
		HttpSession objSession = objRequest.getSession();
		if (IConstant$EditType.READ == iRestrictionType)
		{
			if (IConstant$RestrictionType.VALUE == iResColRestrictionType)
			{
				objSession.setAttribute("READ_VALUE_RESTRICTIONS", hmResColRestrictions);
			}
			else
			if (IConstant$RestrictionType.WHERE == iResColRestrictionType)
			{
				objSession.setAttribute("READ_WHERE_RESTRICTIONS", hmResColRestrictions);
			}
		}
		else
		if (IConstant$EditType.INSERT == iRestrictionType)
		{
			if (IConstant$RestrictionType.VALUE == iResColRestrictionType)
			{
				objSession.setAttribute("INSERT_VALUE_RESTRICTIONS", hmResColRestrictions);
			}
			else
			if (IConstant$RestrictionType.WHERE == iResColRestrictionType)
			{
				objSession.setAttribute("INSERT_WHERE_RESTRICTIONS", hmResColRestrictions);
			}				
		}
		else
		if (IConstant$EditType.UPDATE == iRestrictionType)
		{
			if (IConstant$RestrictionType.VALUE == iResColRestrictionType)
			{
				objSession.setAttribute("UPDATE_VALUE_RESTRICTIONS", hmResColRestrictions);
			}
			else
			if (IConstant$RestrictionType.WHERE == iResColRestrictionType)
			{
				objSession.setAttribute("UPDATE_WHERE_RESTRICTIONS", hmResColRestrictions);
			}				
		}
		else
		if (IConstant$EditType.DELETE == iRestrictionType)
		{
			if (IConstant$RestrictionType.VALUE == iResColRestrictionType)
			{
				objSession.setAttribute("DELETE_VALUE_RESTRICTIONS", hmResColRestrictions);
			}
			else
			if (IConstant$RestrictionType.WHERE == iResColRestrictionType)
			{
				objSession.setAttribute("DELETE_WHERE_RESTRICTIONS", hmResColRestrictions);
			}				
		}
	} // end of setRestrictions()

	/**
	 * Shortcut that always reads from the WHERE maps.
	 */
	public IConstant$Criteria getRestrictions(final HttpServletRequest objRequest, final String sRestrictionKey, final IConstant$EditType iRestrictionType)
	{
		return getRestrictions(objRequest, sRestrictionKey, iRestrictionType, IConstant$RestrictionType.WHERE);
	} // end of getRestrictions()

	/**
	 * Returns NO_VIEW_ACCESS_RESTRICTION in three cases: there is no session, the edit type
	 * matches none of the four branches, or no map is stored for the chosen key. The last case
	 * includes a restriction type that is neither VALUE nor WHERE, which leaves hm null.
	 */
	public IConstant$Criteria getRestrictions(final HttpServletRequest objRequest, final String sRestrictionKey, final IConstant$EditType iRestrictionType, final IConstant$RestrictionType iResColRestrictionType)
	{
		HttpSession objSession = objRequest.getSession();
		if (objSession == null)
		{
			return NO_VIEW_ACCESS_RESTRICTION;
		}
		HashMap<String,IConstant$Criteria> hm = null;
		if (IConstant$EditType.READ == iRestrictionType)
		{
			if (IConstant$RestrictionType.VALUE == iResColRestrictionType)
			{
				hm = (HashMap<String, IConstant$Criteria>)objSession.getAttribute("READ_VALUE_RESTRICTIONS");
			}
			else
			if (IConstant$RestrictionType.WHERE == iResColRestrictionType)
			{
				hm = (HashMap<String, IConstant$Criteria>)objSession.getAttribute("READ_WHERE_RESTRICTIONS");
			}
		}
		else
		if (IConstant$EditType.INSERT == iRestrictionType)
		{
			if (IConstant$RestrictionType.VALUE == iResColRestrictionType)
			{
				hm = (HashMap<String, IConstant$Criteria>)objSession.getAttribute("INSERT_VALUE_RESTRICTIONS");
			}
			else
			if (IConstant$RestrictionType.WHERE == iResColRestrictionType)
			{
				hm = (HashMap<String, IConstant$Criteria>)objSession.getAttribute("INSERT_WHERE_RESTRICTIONS");
			}
		}
		else
		if (IConstant$EditType.UPDATE == iRestrictionType)
		{
			if (IConstant$RestrictionType.VALUE == iResColRestrictionType)
			{
				hm = (HashMap<String, IConstant$Criteria>)objSession.getAttribute("UPDATE_VALUE_RESTRICTIONS");
			}
			else
			if (IConstant$RestrictionType.WHERE == iResColRestrictionType)
			{
				hm = (HashMap<String, IConstant$Criteria>)objSession.getAttribute("UPDATE_WHERE_RESTRICTIONS");
			}
		}
		else
		if (IConstant$EditType.DELETE == iRestrictionType)
		{
			if (IConstant$RestrictionType.VALUE == iResColRestrictionType)
			{
				hm = (HashMap<String, IConstant$Criteria>)objSession.getAttribute("DELETE_VALUE_RESTRICTIONS");
			}
			else
			if (IConstant$RestrictionType.WHERE == iResColRestrictionType)
			{
				hm = (HashMap<String, IConstant$Criteria>)objSession.getAttribute("DELETE_WHERE_RESTRICTIONS");
			}
		}
		else
		{
			return NO_VIEW_ACCESS_RESTRICTION;
		}
		if (hm == null)
		{
			return NO_VIEW_ACCESS_RESTRICTION;
		}
		// Once a map exists, a key absent from it yields null, not NO_VIEW_ACCESS_RESTRICTION.
		// Example: a READ/WHERE map holding only key "A" returns null for "B".
		return hm.get(sRestrictionKey);
	} // end of getRestrictions()

	/**
	 * Empty hook. checkPrivileges(HttpServletRequest, EditType) calls it first, so an override can
	 * place privileges in the session before they are checked.
	 */
	protected void loadContextPrivs(final HttpServletRequest objRequest){}

	public void checkPrivileges(final HttpServletRequest objRequest, final IConstant$EditType iAction)
	{
		final StrutsAction objStrutsAction = this;
		loadContextPrivs(objRequest); // load context privileges before checking
		// getClass() yields the runtime subclass. Its name must equal an action type in the Struts
		// configuration for any check to happen.
		StrutsAction.checkPrivileges(objStrutsAction.getClass(), objRequest, iAction);
	}

	/**
	 * Scans every action configuration in the module stored under Globals.MODULE_KEY. For each one
	 * whose type equals the class name, it reads the property keyed by iAction.getKey() as a
	 * comma-separated privilege list. With no matching configuration nothing is checked and the
	 * call returns normally; with several, each is checked in turn and the first failure throws.
	 */
	public static void checkPrivileges(Class clActionClass, final HttpServletRequest objRequest, final IConstant$EditType iAction)
	{
		final String sActionClassName = clActionClass.getName();
		final HttpSession objSession = objRequest.getSession();
		final ServletContext objServletContext = objSession.getServletContext();
		final ModuleConfig objModuleConfig = (ModuleConfig)objServletContext.getAttribute(Globals.MODULE_KEY);
		final ActionConfig[] aobjActionConfig = objModuleConfig.findActionConfigs();
		for (ActionConfig objActionConfig : aobjActionConfig)
		{
			final String sType = objActionConfig.getType();
			if (sType.equals(sActionClassName))
			{
				final String sColVar = iAction.getKey();
				// A property that is not set comes back as null, which the string overload treats
				// as no requirement.
				final String sReqPrivs = objActionConfig.getProperty(sColVar);
				StrutsAction.checkPrivileges(clActionClass, objRequest, sReqPrivs);
			}
		}
	} // end of checkPrivileges()

	@SneakyThrows
	public static void checkPrivileges(Class clActionClass, final HttpServletRequest objRequest, final String sReqPrivs)
	{
		if (sReqPrivs == null || "".equals(sReqPrivs))
		{
			return;
		}
		// Example: "P1, P2" splits into "P1" and " P2"; the trim below removes the leading space
		// before matching.
		final String[] aReqPrivs = sReqPrivs.split(",");
		final HttpSession objSession = objRequest.getSession();
		final Collection<Privilege> clObjPriv = (Collection<Privilege>)objSession.getAttribute("GRANTED_PRIVILEGES");
		// An absent privilege list throws OperationProhibited before any name is compared.
		// @SneakyThrows lets that exception pass without a throws clause.
		if (clObjPriv == null)
		{
			String sMsg = "[StrutsAction.checkPrivileges] Class '" + clActionClass.getName() + "'" + " requires '" + sReqPrivs + "' but no privileges are present in session";
			throw new AtlException.OperationProhibited(sMsg);
		}
		// Every listed name must be granted. The labeled continue moves to the next required name
		// on the first match, and falling out of the inner loop throws for that name.
		nextReq: for (String sReqPriv : aReqPrivs)
		{
			if (sReqPriv != null)
			{
				sReqPriv = sReqPriv.trim();
			}
			for (Privilege objPriv : clObjPriv)
			{
				// A privilege satisfies a name through its read name only when read is enabled, or
				// through its write name only when write is enabled. Because && binds tighter than
				// ||, the two pairs are tested separately.
				if (sReqPriv.equals(objPriv.getReadName()) && objPriv.isEnableRead()
					|| sReqPriv.equals(objPriv.getWriteName()) && objPriv.isEnableWrite())
				{
					continue nextReq;
				}
			}
			String sMsg = "[StrutsAction.checkPrivileges] Class '" + clActionClass.getName() + "'" + " requires '" + sReqPriv + "' but it is not present in session";
			throw new AtlException.OperationProhibited(sMsg);
		}
	} // end of checkPrivileges(Class, HttpServletRequest, String)

	/**
	 * Returns null when any argument is null or the bean holds no trigger, so callers get null
	 * when no forward is chosen.
	 */
	protected ActionForward getActionForward(T objStrutsAction, ListTableBean objListTableBean, ActionMapping objActionMapping, HttpServletRequest objRequest, HttpServletResponse objResponse)
	{
		if (objListTableBean == null || objActionMapping == null || objRequest == null || objResponse == null)
		{
			return null;
		}
		String sCallTrigger = objListTableBean.getCallTrigger();
		// Because the trigger is cleared before the call, each value set on the bean fires at most
		// once, and the bean no longer holds it even if the trigger throws.
		objListTableBean.setCallTrigger(null); // clear the trigger before calling it
		if (sCallTrigger == null || "".equals(sCallTrigger))
		{
			return null;
		}
		return callTrigger(objStrutsAction, sCallTrigger, objActionMapping, objListTableBean, objRequest, objResponse);
	} // end of getActionForward()

	/**
	 * Same one-shot trigger handling as the list-bean overload, but it dispatches to the tab-bean
	 * callTrigger.
	 */
	protected ActionForward getActionForward(T objStrutsAction, EditTabsBean objEditTabsBean, ActionMapping objActionMapping, HttpServletRequest objRequest, HttpServletResponse objResponse)
	{
		if (objEditTabsBean == null || objActionMapping == null || objRequest == null || objResponse == null)
		{
			return null;
		}
		String sCallTrigger = objEditTabsBean.getCallTrigger();
		objEditTabsBean.setCallTrigger(null); // clear the trigger before calling it
		if (sCallTrigger == null || "".equals(sCallTrigger))
		{
			return null;
		}
		return callTrigger(objStrutsAction, sCallTrigger, objActionMapping, objEditTabsBean, objRequest, objResponse);
	} // end of getActionForward()

	/**
	 * Looks up the named forward and returns a new ActionForward carrying its path and redirect
	 * flag. It returns null if the response already has a parentAction header or the name is
	 * unknown. The P3P compact policy header is added only when a forward is returned.
	 */
	public ActionForward getActionForward(ActionMapping objActionMapping, String sForward, HttpServletRequest objRequest, HttpServletResponse objResponse)
	{
		final String sParentActionKey = "parentAction";
		if (objResponse.getHeader(sParentActionKey) != null)
		{
			return null; // already forwarded in this request
		}
		ActionForward objActionForward = objActionMapping.findForward(sForward);
		if (objActionForward == null)
		{
			return null;
		}
		String sPath = objActionForward.getPath();
		final String sP3P = "CP=\"NON DSP COR CURa ADMa DEVa CUSa TAIa OUR SAMa IND\"";
		objResponse.addHeader("P3P", sP3P);
		return new ActionForward(sPath, objActionForward.getRedirect());
	} // end of getActionForward()

	/**
	 * Chooses the ButtonInfo by prefix. The create, delete and search row buttons have fixed
	 * getters and throw AtlException when unset; any other trigger must name a custom button. The
	 * trigger's execute result is returned as is, so it may be null.
	 */
	@SneakyThrows
	public ActionForward callTrigger(
		T objStrutsAction,
		final String sCallTrigger,
		final ActionMapping objActionMapping, 
		final ListTableBean objListTableBean, 
		final HttpServletRequest objRequest,
		final HttpServletResponse objResponse)
	{
		ButtonInfo objButtonInfo = null;
		ActionForward objActionForward = null;
		if (sCallTrigger.startsWith("CreateRowBtn"))
		{
			objButtonInfo = objListTableBean.getCreateRowButton();
			if (objButtonInfo == null)
			{
				throw new AtlException("[StrutsAction.callTrigger] CreateButtonInfo is null");
			}
			objActionForward = objButtonInfo.getTrigger().execute(objStrutsAction, objActionMapping, objListTableBean, objRequest, objResponse);
			return objActionForward;
		}
		else
		if (sCallTrigger.startsWith("DeleteRowBtn"))
		{
			objButtonInfo = objListTableBean.getDeleteRowButton();
			if (objButtonInfo == null)
			{
				throw new AtlException("[StrutsAction.callTrigger] DeleteButtonInfo is null");
			}
			objActionForward = objButtonInfo.getTrigger().execute(objStrutsAction, objActionMapping, objListTableBean, objRequest, objResponse);
			return objActionForward;	
		}
		else
		if (sCallTrigger.startsWith("SearchRowBtn"))
		{
			objButtonInfo = objListTableBean.getSearchRowButton();
			if (objButtonInfo == null)
			{
				throw new AtlException("[StrutsAction.callTrigger] SearchButtonInfo is null");
			}
			objActionForward = objButtonInfo.getTrigger().execute(objStrutsAction, objActionMapping, objListTableBean, objRequest, objResponse);
			return objActionForward;	
		}
		else
		{
			objButtonInfo = null;
			ButtonInfo[] aobjCustButtons = objListTableBean.getCustomButtons();
			// Indices are tried from highest to lowest because startsWith is a prefix test. With
			// 13 custom buttons, "CustomBtn12" also starts with "CustomBtn1", and testing i=12
			// before i=1 picks button 12. A null array starts i at -1, skips the loop and reaches
			// the not-supported exception.
			for (int i = (aobjCustButtons == null) ? -1 : aobjCustButtons.length - 1; i >= 0; i--)
			{
				if (sCallTrigger.startsWith("CustomBtn" + i))
				{
					objButtonInfo = aobjCustButtons[i];
					objActionForward = objButtonInfo.getTrigger().execute(objStrutsAction, objActionMapping, objListTableBean, objRequest, objResponse);
					return objActionForward;
				}
			}
			String sMsg = "[StrutsAction.callTrigger] sCallTrigger=" + sCallTrigger + " not supported";
			throw new AtlException(sMsg);
		}
	} // end of callTrigger

	/**
	 * Tab-bean triggers name a button group and an index, written as prefix plus digits with an
	 * optional suffix after an underscore. The index selects from the left, middle, right or
	 * custom button array, and that button's trigger runs.
	 */
	@SneakyThrows
	protected ActionForward callTrigger(
		T objStrutsAction,
		final String sCallTrigger,
		final ActionMapping objActionMapping, 
		final EditTabsBean objEditTabsBean, 
		final HttpServletRequest objRequest,
		final HttpServletResponse objResponse)
	{
		ButtonInfo objButtonInfo = null;
		ActionForward objActionForward = null;
		if (sCallTrigger.startsWith("LeftBtn"))
		{
			// The index is the text between the prefix and the last underscore, or up to the end
			// when there is no underscore. Example: "LeftBtn3_save" gives substring(7, 8) = "3",
			// and "LeftBtn3" also gives "3". "LeftBtn2_a_b" gives "2_a", and Integer.parseInt
			// throws NumberFormatException, which is not caught here.
			int iIdx = sCallTrigger.lastIndexOf("_");
			if (iIdx > -1)
			{
				iIdx = Integer.parseInt(sCallTrigger.substring("LeftBtn".length(), iIdx));		
			}
			else
			{
				iIdx = Integer.parseInt(sCallTrigger.substring("LeftBtn".length()));			
			}
			final ButtonInfo[] aobjLeftButtons = objEditTabsBean.getLeftButtons();
			// An index equal to or above the array length throws AtlException naming the button
			// group, for example "LeftBtn2" when there are two left buttons.
			if (iIdx >= aobjLeftButtons.length)
			{
				String sMsg = "[StrutsAction.callTrigger] iIdx >=" + aobjLeftButtons.length + " for " + "LeftBtn";
				throw new AtlException(sMsg);
			}
			objButtonInfo = aobjLeftButtons[iIdx];
			objActionForward = objButtonInfo.getTrigger().execute(objStrutsAction, objActionMapping, objEditTabsBean, objRequest, objResponse);
			return objActionForward;
		}
		else
		if (sCallTrigger.startsWith("MidBtn"))
		{
			int iIdx = sCallTrigger.lastIndexOf("_");
			if (iIdx > -1)
			{
				iIdx = Integer.parseInt(sCallTrigger.substring("MidBtn".length(), iIdx));		
			}
			else
			{
				iIdx = Integer.parseInt(sCallTrigger.substring("MidBtn".length()));			
			}
			final ButtonInfo[] aobjMidButtons = objEditTabsBean.getMidButtons();
			if (iIdx >= aobjMidButtons.length)
			{
				String sMsg = "[StrutsAction.callTrigger] iIdx>=" + aobjMidButtons.length + " for " + "MidBtn";
				throw new AtlException(sMsg);
			}
			objButtonInfo = aobjMidButtons[iIdx];
			objActionForward = objButtonInfo.getTrigger().execute(objStrutsAction, objActionMapping, objEditTabsBean, objRequest, objResponse);
			return objActionForward;
		}
		else
		if (sCallTrigger.startsWith("RightBtn"))
		{
			int iIdx = sCallTrigger.lastIndexOf("_");
			if (iIdx > -1)
			{
				iIdx = Integer.parseInt(sCallTrigger.substring("RightBtn".length(), iIdx));		
			}
			else
			{
				iIdx = Integer.parseInt(sCallTrigger.substring("RightBtn".length()));			
			}
			final ButtonInfo[] aobjRightButtons = objEditTabsBean.getRightButtons();
			if (iIdx >= aobjRightButtons.length)
			{
				String sMsg = "[StrutsAction.callTrigger] iIdx>=" + aobjRightButtons.length + " for " + "RightBtn";
				throw new AtlException(sMsg);
			}
			objButtonInfo = aobjRightButtons[iIdx];
			objActionForward = objButtonInfo.getTrigger().execute(objStrutsAction, objActionMapping, objEditTabsBean, objRequest, objResponse);			
			return objActionForward;			
		}
		else
		if (sCallTrigger.startsWith("CustomBtn"))
		{
			int iIdx = sCallTrigger.lastIndexOf("_");
			if (iIdx > -1)
			{
				iIdx = Integer.parseInt(sCallTrigger.substring("CustomBtn".length(), iIdx));
			}
			else
			{
				iIdx = Integer.parseInt(sCallTrigger.substring("CustomBtn".length()));					
			}
			final ButtonInfo[] aobjCustButtons = objEditTabsBean.getCustomButtons();
			if (iIdx >= aobjCustButtons.length)
			{
				String sMsg = "[StrutsAction.callTrigger] iIdx>=" + aobjCustButtons.length + " for " + "CustomBtn";
				throw new AtlException(sMsg);
			}
			objButtonInfo = aobjCustButtons[iIdx];
			objActionForward = objButtonInfo.getTrigger().execute(objStrutsAction, objActionMapping, objEditTabsBean, objRequest, objResponse);			
			return objActionForward;
		}
		else
		{
			String sMsg = "[StrutsAction.callTrigger] sCallTrigger=" + sCallTrigger + " not supported";
			throw new AtlException(sMsg);
		}
	} // end of callTrigger

	@SneakyThrows
	protected long getID(HttpServletRequest objRequest)
	{
		final String sID = "id";
		final String idStr = objRequest.getParameter(sID);
		if (idStr == null)
		{
			throw new ServletException("[StrutsAction.getID] Fail to find parameter '" + sID + "' from request");
		}
		long id = 0;
		try
		{
			id = Long.parseLong(idStr);
		}
		catch (NumberFormatException e)
		{
			throw new ServletException("[StrutsAction.getID] Invalid number format '" + idStr + "'");
		}
		return id;
	} // end of getID()

	/**
	 * True only for a non-null forward whose path is neither ajaxOK nor ajaxCancel. The null test
	 * comes first because isAjax needs a non-null forward.
	 */
	protected boolean isForward(ActionForward objActionForward)
	{
		final boolean isReturn = (objActionForward != null && !isAjax(objActionForward))? true: false;
		return isReturn;
	} // end of isForward()

	/**
	 * Matches the two pseudo-paths by exact string equality; objActionForward must be non-null.
	 */
	protected boolean isAjax(ActionForward objActionForward)
	{
		final boolean isReturn = "ajaxOK".equals(objActionForward.getPath()) || "ajaxCancel".equals(objActionForward.getPath());
		return isReturn;
	} // end of isAjax()
	
	/**
	 * Unlike isAjax, a null forward here simply returns false.
	 */
	protected boolean isAjaxCancel(ActionForward objActionForward)
	{
		final boolean isReturn = objActionForward != null && "ajaxCancel".equals(objActionForward.getPath());
		return isReturn;
	} // end of isAjaxCancel()
	
} // end of class
