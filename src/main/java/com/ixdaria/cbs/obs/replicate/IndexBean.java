/*
 * Form bean behind a replication page with one tab, empty toolbar and footer button arrays, and
 * the Save, Cancel and Help button set. It holds the nested server config form together with page
 * state: a load-values flag, an error message, a page index for the replicated backup-set table,
 * and whether that table was updated. Struts calls reset before copying request parameters into
 * the bean. This reset forwards the call to the config form only when the request carries
 * parameters.
 */
package com.ixdaria.cbs.obs.replicate;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;

import java.io.Serializable;
import java.lang.reflect.Method;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Index Bean implementation for handling Index Page 
 */
public class IndexBean extends EditTabsBean implements IConstant, Serializable {
	private static final Method[] SETTER_METHODS = initSetterMethods(IndexBean.class);

	/** The bean's setters, collected once per class as the other JSON form beans do (JSONBean). */
	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	private EditServerConfigForm configForm;
	private boolean loadValues = true;
	/**
	 * Starts as an empty string rather than null, so getErrorMsg returns "" until setErrorMsg is
	 * called.
	 */
	private String errorMsg = "";
	
	/**
	 * Starts at -1 rather than 0 until setRepBSetPage is called.
	 */
	private int repBSetPage = -1;
	private boolean tableUpdated = false;

	/**
	 * The single tab's label key; the constructor hands this array to EditTabsBean together with
	 * the empty toolbar and footer arrays.
	 */
	private static final TabInfo[] tabs = {
		new TabInfo("jsp.obs.replicate.Replication", null, false, null)
	};
	private static final ButtonInfo[] toolbarButtons = {};
	private static final ButtonInfo[] footerButtons = {};

	public static final ButtonInfo[] saveCancelHelpButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", Index.ACTION_SAVE),
			                                                       new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.ACTION_CANCEL),
			                                                       new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", Index.ACTION_HELP)
	                                                         };

	/**
	 * The first entry pairs the empty icon with the Cancel label and action, in the slot that the
	 * Save button holds in saveCancelHelpButtons.
	 */
	public static final ButtonInfo[] blankCancelHelpButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_empty_72.png", Index.ACTION_CANCEL),
			                                                        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.ACTION_CANCEL),
			                                                        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", Index.ACTION_HELP)
	                                                          };

	public static final ButtonInfo[] saveCancelButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", Index.ACTION_SAVE),
			                                                   new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.ACTION_CANCEL)
	                                                     };

	public static final ButtonInfo[] blankCancelButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_empty_72.png", Index.ACTION_CANCEL),
			                                                    new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.ACTION_CANCEL)
	                                                      };

	public IndexBean() {
		// Always starts with saveCancelHelpButtons; the constructor uses none of the other three
		// public button arrays.
		super(tabs, true, toolbarButtons, footerButtons, saveCancelHelpButtons);
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest req) {
		// A request with no parameters leaves both this bean and the nested config form untouched,
		// so their values survive a parameterless request.
		if (req.getParameterMap().isEmpty()) return;

		// configForm stays null until setConfigForm is called, and this check keeps reset from
		// failing in that case.
		if (configForm != null) configForm.reset(mapping, req);
	}
	
	public void setConfigForm(EditServerConfigForm configForm) { this.configForm = configForm;}
	public EditServerConfigForm getConfigForm() { return configForm;}
	
	public void setLoadValues(boolean loadValues) { this.loadValues = loadValues;}
	public boolean getLoadValues() { return loadValues;}

	public String getErrorMsg() { return errorMsg;}
	public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg;}
	
	public int getRepBSetPage() { return repBSetPage;}
	public void setRepBSetPage(int repBSetPage) { this.repBSetPage = repBSetPage;}
	
	public boolean getTableUpdated() { return tableUpdated;}
	public void setTableUpdated(boolean tableUpdated) { this.tableUpdated = tableUpdated;}
}
