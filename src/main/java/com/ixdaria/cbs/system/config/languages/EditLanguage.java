package com.ixdaria.cbs.system.config.languages;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.system.config.EditConfigBean.LanguageBean;
import com.ixdaria.cbs.system.config.IndexBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.lic.License2; // LicenseBase (in no file) -> License2, the licence LicenseNode.getLicense holds

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

// RestoreBatch (in no file): its index/name/value columns are the language table's LanguageTableView ID/LANGUAGE/BLANK ("Value") columns
public class EditLanguage extends EditTabs<EditLanguage> implements IConstant
{
	/**
	 * Language codes listed here are never offered in the selection table, even when MessageLookup
	 * reports them as supported.
	 */
	public static final String hiddenLanguages[] = { "bg", "is", "ro", "uk" };

	/** cbs.InitFile2's name of hiddenLanguages: the languages it takes out of the ordered language list. */
	public static final String BUILTIN_LANGUAGES[] = hiddenLanguages;

	/** The console pages' names of hiddenLanguages (system.config.Index, EditLicense, UpdateBranding): languages skipped when the supported languages are listed. */
	public static final String EXCLUDED_LANGUAGES[] = hiddenLanguages;
	public static final String excludedLanguages[] = hiddenLanguages;
	public static final String unsupportedLanguages[] = hiddenLanguages;

	/** EditSysUser's name of hiddenLanguages: skipped when it lists the supported languages (the loop system.config.Index runs on EXCLUDED_LANGUAGES). */
	public static final String dependants[] = hiddenLanguages;

	/**
	 * api UpdateConfig's name of hiddenLanguages: the posted shown list comes from the selection
	 * table, which never offers these, so the stored ones are kept as they are.
	 */
	public static final String FIXED_LANGUAGES[] = hiddenLanguages;

	/**
	 * Adds every checked row's language to the shown list. Only the value column is read, so a
	 * checked row with no value column adds nothing.
	 */
	public static final ITrigger<EditLanguage> saveLanguagesTrigger = (editTabs, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		EditLanguageBean form1 = (EditLanguageBean) form;
		IndexBean indexBean = (IndexBean) session.getAttribute("ShowConfigurationIndexBean");

		try
		{
			List<LanguageBean> languages = indexBean.getEditConfigBean().getShownLanguagesCol();
			ListSelectLanguageBean configLangBean = form1.getLanguageTable();

			for (ListTableRow row : configLangBean.getRows())
			{
				if (!row.isChecked())
				{
					continue;
				}

				for (ListTableColumn column : row.getCols())
				{
					// Of the three columns built in setLanguage (index, name, value), only the
					// value column holds the language code.
					if (column.getColumn().getColumnSpec().getID() == LanguageTableView.BLANK_COLUMN.getID())
					{
						String languageName = (String) column.getData();
						String supportLanguages[] = MessageLookup.getSupportLanguages();

						for (int i = 0; i < supportLanguages.length; i++)
						{
							// A posted code that is not in the supported list is skipped without
							// error.
							if (supportLanguages[i].equals(languageName))
							{
								LanguageBean lang = new LanguageBean(MessageLookup.getLanguagePropertyName(i), supportLanguages[i], true);
								// Duplicates are decided by LanguageBean equality, so re-saving an
								// already shown language leaves the list unchanged.
								if (!languages.contains(lang))
								{
									languages.add(lang);
								}
								break;
							}
						}
						// At most one value column per row is used.
						break;
					}
				}
			}
			// The list is written back even when no row was checked.
			indexBean.getEditConfigBean().setShownLanguages(languages);
		}
		catch (Exception e)
		{
			DestinationManager.getInstance().logError("", e, SystemLog.Type.SystemConfigError);
			return ErrorForwards.createErrorForward(e.getMessage());
		}

		// The "ajaxOK" header marks success for the calling page; the cancel trigger sends
		// "ajaxCancel" instead.
		return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_SHOWCONFIGURATION.getUrl(), "ajaxOK");
	};

	public static final ITrigger<EditLanguage> cancelLanguagesTrigger = (editTabs, mapping, from, request, response) -> {
		return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_SHOWCONFIGURATION.getUrl(), "ajaxCancel");
	};

	public static final ITrigger<EditLanguage> noActionTrigger = (editTabs, mapping, form, request, response) -> {
		return null;
	};

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response)
	{
		HttpSession session = request.getSession();

		// Check if a valid session exists, if not forward to the logon page
		if (session.getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		// Stays empty for the built-in system account. Only other sessions are named in the error
		// log.
		String userName = "";
		EditLanguageBean form1 = (EditLanguageBean) form;
		setRightButtons(request, form1);

		try
		{
			IndexBean indexBean = (IndexBean) session.getAttribute("ShowConfigurationIndexBean");
			// A forward from a trigger ends the request here. Otherwise the language table is
			// rebuilt and the page is shown.
			ActionForward forward = getActionForward(this, form1, mapping, request, response);

			if (isForward(forward))
			{
				return forward;
			}

			SystemSession systemSession = (SystemSession) session.getAttribute("system");

			// The session counts as the system account only when both the name and the hashed
			// password match the server config.
			if (!systemSession.getName().equals(ServerContext.getServerConfig().getSystemUser())
					|| !StringUtil.hashPwd(systemSession.getPwd()).equals(ServerContext.getServerConfig().getSystemPwd()))
			{
				userName = systemSession.getName();
			}

			// A missing "ShowConfigurationIndexBean" throws here, and the request ends at the
			// "failure" forward.
			setLanguage(form1, indexBean.getEditConfigBean().getShownLanguagesCol(), request);
			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logError(e, "", userName, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Shows the Help button on the page if help is enabled for the request
	 * 
	 * @param request HTTP request from JSP page
	 * @param form EditLanguageBean
	 */
	private void setRightButtons(HttpServletRequest request, EditLanguageBean form)
	{
		if (HelpManager.isShowHelp(request))
		{
			form.setRightButtons(EditLanguageBean.RIGHT_BUTTONS);
		}
		else
		{
			form.setRightButtons(EditLanguageBean.RIGHT_BUTTONS_NO_HELP);
		}
	}

	/**
	 * Fills the language table with the supported languages that are not shown yet.
	 * 
	 * @param form EditLanguageBean to shown available language names.
	 * @param shownLanguages List of languages that are already shown.
	 */
	private void setLanguage(EditLanguageBean form, Collection shownLanguages, HttpServletRequest request)
	{
		String supportLanguages[] = MessageLookup.getSupportLanguages();
		ListSelectLanguageBean langTable = form.getLanguageTable();

		if (langTable == null)
		{
			langTable = new ListSelectLanguageBean();
		}

		// Rows are rebuilt on every call, replacing any rows the table already had.
		ArrayList<ListTableRow> rows = new ArrayList();

		for (int i = 0; i < supportLanguages.length; i++)
		{
			boolean selectLanguage = true;

			for (String hLanguage : hiddenLanguages)
			{
				if (hLanguage.equals(supportLanguages[i]))
				{
					selectLanguage = false;
					break;
				}
			}

			// Hidden languages and languages the license does not enable are never listed.
			if (selectLanguage && isLicenseEnabledLang(supportLanguages[i]))
			{
				LanguageBean lang = new LanguageBean(MessageLookup.getLanguagePropertyName(i), supportLanguages[i], false);
				if (!shownLanguages.contains(lang))
				{
					ArrayList<ListTableColumn> cols = new ArrayList();

					// Both the index column and the row id hold the position in the
					// supported-language array.
					cols.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(LanguageTableView.ID_COLUMN, false, true), i));
					cols.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(LanguageTableView.LANGUAGE_COLUMN, true, false),
							MessageLookup.getMessage(request, lang.getPropertyName())));
					cols.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(LanguageTableView.BLANK_COLUMN, false, false),
							lang.getValue()));
					rows.add(new ListTableRow(cols, i, false, true, false));
				}
			}
		}

		langTable.setRows(rows);
		form.setLanguageTable(langTable);
	}

	/**
	 * Returns true if the input language is allowed by the license. Only Korean is checked against the license; every other language is enabled.
	 * 
	 * @param language the input language
	 * @return true if the input language is enabled. Also true if the license cannot be read.
	 */
	public static boolean isLicenseEnabledLang(String language)
	{
		// Only "ko" is checked. A null license, or a failure reading it, leaves the language
		// enabled.
		if ("ko".equals(language))
		{
			try
			{
				License2 license = ServerContext.getLicenseSettings().getLicense(); // getLicenseParam -> the built licence settings node
				return (license == null) ? true : license.isKoreanLanguageEnabled();
			}
			catch (Exception e)
			{
				DestinationManager.getInstance().logError("[EditLanguage.isLicenseEnabledLang] Unable to get License from LicenseParam.", e, SystemLog.Type.SystemConfigError);
				return true;
			}
		}
		// default enabled
		return true;
	}

}
