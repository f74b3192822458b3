/*
 * The Struts tab form for editing a backup set's source. It bundles the source shortcut, filter
 * and advanced sub-forms with a file explorer bean, several flags, and previous and converted
 * Office 365, OBM and GWS shortcut beans. The tab labels and button bars handed to EditTabsBean
 * are all empty. reset resets the three sub-forms only when EditTabs.isReset4NoIframe accepts the
 * request for the listed parent actions. clone copies the set type, several flags and a clone of
 * every non-null nested bean into a target form.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

import org.apache.struts.action.ActionMapping;

public class EditSourceBean extends EditTabsBean implements IConstant
{
    /**
     * The setter methods are looked up once by initSetterMethods when the class loads, and the
     * same array is handed to the parent on every getSetterMethods call.
     */
    private final static Method[] SETTER_METHODS = initSetterMethods(EditSourceBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	//##################
	//# Static Fields  #
	//##################

	private final static boolean USE_FORM = true;

	/**
	 * The tab and button arrays are empty and are passed to the parent constructor as they are.
	 */
	private final static TabInfo[] TAB_LABELS = new TabInfo[]{
	};

	private final static ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[]{
	};

	private final static ButtonInfo[] MID_BUTTONS = new ButtonInfo[]{
	};

	private final static ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[]{
	};

	//##############
	//#  Fields    #
	//##############

	private String backupSetType;

	private EditSourceBean$SourceShortcutBean sourceShortcutBean;
	private EditSourceBean$FilterBean filterBean;
	private EditSourceBean$AdvancedBean advancedBean;

	private ShowFileExplorerBean<? extends FileItemBase> showFileExplorerBean;

	private boolean reload;
	private boolean isUpdated;
	private boolean isVisit;

	/**
	 * The prev and converted shortcut beans are carried as separate objects so that both survive a
	 * clone.
	 */
	private EditSourceBean$Office365SourceShortcutBean prevOffice365SourceShortcutBean;
	private EditSourceBean$Office365SourceShortcutBean convertedShortcutSettings;

	private EditSourceBean$Office365SourceShortcutBeanOBM prevOffice365SourceShortcutBeanOBM;
	private EditSourceBean$Office365SourceShortcutBeanOBM convertedShortcutSettingsOBM;

	private boolean isFromShortcut;

	private EditSourceBean$GWSSourceShortcutBean prevGWSShortcutBean;
	private EditSourceBean$GWSSourceShortcutBean convertedGWSShortcutSettings;
	
	private boolean pre9200;
	//##############
	//# Ctor       #
	//##############
	
	public EditSourceBean()
	{
		// The default form has type "FILE", a BackupSourceBean as the shortcut, default filter and
		// advanced sub-forms and a raw ShowFileExplorerBean. USE_FORM fills the pReload slot, so
		// reload starts true, while visit, updated and pre9200 start false.
		this("FILE", new EditSourceBean$BackupSourceBean(), new EditSourceBean$FilterBean(), new EditSourceBean$AdvancedBean(), new ShowFileExplorerBean(), USE_FORM, false, false, false);
	}

	public EditSourceBean(String pBackupSetType, EditSourceBean$SourceShortcutBean pSourceShortcutBean, EditSourceBean$FilterBean pFilterBean, EditSourceBean$AdvancedBean pAdvancedBean,
												ShowFileExplorerBean<? extends FileItemBase> pShowFileExplorerBean, boolean pReload, boolean pIsVisit,
												boolean pIsUpdated, boolean pre9200)
	{
		// The parent receives the constant USE_FORM whatever pReload is.
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);

		backupSetType = pBackupSetType;
		sourceShortcutBean = pSourceShortcutBean;
		filterBean = pFilterBean;
		advancedBean = pAdvancedBean;
		showFileExplorerBean = pShowFileExplorerBean;
        reload = pReload;
        isVisit = pIsVisit;
        isUpdated = pIsUpdated;

		// The converted Office 365 and OBM beans always start non-null, while the prev beans and
		// both GWS beans stay null until set.
		convertedShortcutSettings = new EditSourceBean$Office365SourceShortcutBean(true);
		convertedShortcutSettingsOBM = new EditSourceBean$Office365SourceShortcutBeanOBM(true);
		
		this.pre9200 = pre9200;
	}

	//#############
	//# Methods	 #
	//#############

	public String getBackupSetType()
	{
		return backupSetType;
	}

	public void setBackupSetType(String pBackupSetType)
	{
		backupSetType = pBackupSetType;
	}

	public EditSourceBean$SourceShortcutBean getSourceShortcut()
	{
		return sourceShortcutBean;
	}

	public void setSourceShortcut(EditSourceBean$SourceShortcutBean pSourceShortcutBean)
	{
		sourceShortcutBean = pSourceShortcutBean;
	}

	public EditSourceBean$FilterBean getFilter()
	{
		return filterBean;
	}

	public void setFilter(EditSourceBean$FilterBean pFilterBean)
	{
		filterBean = pFilterBean;
	}

	/**
	 * The source shortcut in its backup-source form (EditUser sets a BackupSourceBean for sets
	 * without an Office 365 / Google Workspace shortcut); null when the shortcut is another form.
	 */
	public EditSourceBean$BackupSourceBean getBackupSource()
	{
		return sourceShortcutBean instanceof EditSourceBean$BackupSourceBean ? (EditSourceBean$BackupSourceBean) sourceShortcutBean : null;
	}

	/** Sets the source shortcut in its backup-source form (the counterpart of getBackupSource). */
	public void setBackupSource(EditSourceBean$BackupSourceBean pBackupSourceBean)
	{
		sourceShortcutBean = pBackupSourceBean;
	}

	/** ShowAccess's name for the filter bean (getFilter). */
	public EditSourceBean$FilterBean getFilterSettings()
	{
		return getFilter();
	}

	/** ShowAccess's name for setFilter. */
	public void setFilterSettings(EditSourceBean$FilterBean pFilterBean)
	{
		setFilter(pFilterBean);
	}

	public EditSourceBean$AdvancedBean getAdvanced()
	{
		return advancedBean;
	}

	public void setAdvanced(EditSourceBean$AdvancedBean pSourceBean)
	{
		advancedBean = pSourceBean;
	}
	
	public ShowFileExplorerBean<? extends FileItemBase> getShowFileExplorer()
	{
		return showFileExplorerBean;
	}
	
	public void setShowFileExplorer(ShowFileExplorerBean<? extends FileItemBase> pShowFileExplorerBean)
	{
		showFileExplorerBean = pShowFileExplorerBean;
	}
	
  public boolean isReload()
  {
    return reload;
  }
  
  public void setReload(boolean pReload)
  {
    reload = pReload;
  }
  
  public boolean isVisit()
	{
		return isVisit;
	}
	
	public void setVisit(boolean pIsVisit)
	{
		isVisit = pIsVisit;
	}

	public boolean isUpdated()
	{
		return isUpdated;
	}

	public void setUpdated(boolean pIsUpdated)
	{
		isUpdated = pIsUpdated;
	}

	public boolean isFromShortcut()
	{
		return isFromShortcut;
	}

	public void setFromShortcut(boolean pIsFromShortcut)
	{
		isFromShortcut = pIsFromShortcut;
	}

	public EditSourceBean$Office365SourceShortcutBean getPrevOffice365SourceShortcutBean()
	{
		return prevOffice365SourceShortcutBean;
	}

	public void setPrevOffice365SourceShortcutBean(EditSourceBean$Office365SourceShortcutBean pOffice365SourceShortcutBean)
	{
		prevOffice365SourceShortcutBean = pOffice365SourceShortcutBean;
	}

	public EditSourceBean$Office365SourceShortcutBean getConvertedSourceShortcutSettings()
	{
		return convertedShortcutSettings;
	}

	public void setConvertedSourceShortcutSettings(EditSourceBean$Office365SourceShortcutBean pConvertedSourceShortcutSettings)
	{
		convertedShortcutSettings = pConvertedSourceShortcutSettings;
	}


	public EditSourceBean$Office365SourceShortcutBeanOBM getPrevOffice365SourceShortcutBeanOBM()
	{
		return prevOffice365SourceShortcutBeanOBM;
	}

	public void setPrevOffice365SourceShortcutBeanOBM(EditSourceBean$Office365SourceShortcutBeanOBM pOffice365SourceShortcutBeanOBM)
	{
		prevOffice365SourceShortcutBeanOBM = pOffice365SourceShortcutBeanOBM;
	}

	public EditSourceBean$Office365SourceShortcutBeanOBM getConvertedSourceShortcutSettingsOBM()
	{
		return convertedShortcutSettingsOBM;
	}

	public void setConvertedSourceShortcutSettingsOBM(EditSourceBean$Office365SourceShortcutBeanOBM pConvertedSourceShortcutSettingsOBM)
	{
		convertedShortcutSettingsOBM = pConvertedSourceShortcutSettingsOBM;
	}

	public EditSourceBean$GWSSourceShortcutBean getPrevGWSSourceShortcutBean()
	{
		return prevGWSShortcutBean;
	}

	public void setPrevGWSSourceShortcutBean(EditSourceBean$GWSSourceShortcutBean pGWSSourceShortcutBean)
	{
		prevGWSShortcutBean = pGWSSourceShortcutBean;
	}

	public EditSourceBean$GWSSourceShortcutBean getConvertedGWSSourceShortcutSettings()
	{
		return convertedGWSShortcutSettings;
	}

	public void setConvertedGWSSourceShortcutSettings(EditSourceBean$GWSSourceShortcutBean pGWSSourceShortcutBean)
	{
		convertedGWSShortcutSettings = pGWSSourceShortcutBean;
	}

	public void setPre9200(boolean pre9200)
	{
		this.pre9200 = pre9200;
	}
	public boolean isPre9200()
	{
		return pre9200;
	}

	//###################
	//# Override Method #
	//###################

	/**
	 * @see org.apache.struts.action.ActionForm#reset(ActionMapping, HttpServletRequest)
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest req)
	{
		// When isReset4NoIframe rejects this request for the five listed parent actions, the
		// method returns at once. No sub-form is reset in that case, so values such as the
		// filter's enable flag and the per-source readOnly flags keep their prior state through
		// population.
		if(!EditTabs.isReset4NoIframe(req, IConstant$ParentAction.getUrlList(
			IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET,
			IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITBACKUPSOURCE,
			IConstant$ParentAction.OBS_POLICY_VALUES_SOURCE_EDITFILTERS,
			IConstant$ParentAction.OBS_POLICY_VALUES_SOURCE_EDITWIN,
			IConstant$ParentAction.OBS_POLICY_VALUES_PREEMPTEDBSETS_EDITPREEMPTEDBSET
		))) return;

		// Each sub-form is reset only if present, in the order shortcut, filter, advanced.
		if(sourceShortcutBean != null) sourceShortcutBean.reset(mapping, req);
		if(filterBean != null) filterBean.reset(mapping, req);
		if(advancedBean != null) advancedBean.reset(mapping, req);
	}

	@Override
	public EditSourceBean clone() {
		// The default target's constructor builds sub-beans of its own, but the two-argument clone
		// overwrites each of those that it sets.
		return clone(new EditSourceBean());
	}

	public EditSourceBean clone(EditSourceBean clone)
	{
		// A null target falls back to a fresh default form.
		if (clone == null)
		{
			return clone();
		}

		clone.setBackupSetType(getBackupSetType());

		// Each nested bean is replaced by the result of its own clone(), and a null one by null.
		// The copy therefore keeps none of the source form's nested objects by reference; reload
		// is not copied and keeps the target's value.
		clone.setSourceShortcut(getSourceShortcut() != null ? getSourceShortcut().clone() : null);

		clone.setFilter(getFilter() != null ? getFilter().clone() : null);

		clone.setAdvanced(getAdvanced() != null ? getAdvanced().clone() : null);

		clone.setShowFileExplorer(getShowFileExplorer() != null ? getShowFileExplorer().clone() : null);

		clone.setVisit(isVisit());

		clone.setUpdated(isUpdated());

		clone.setPrevOffice365SourceShortcutBean(getPrevOffice365SourceShortcutBean() != null ? getPrevOffice365SourceShortcutBean().clone() : null);

		clone.setFromShortcut(isFromShortcut());

		// A null here overwrites the non-null converted bean that the target's constructor
		// created.
		clone.setConvertedSourceShortcutSettings(getConvertedSourceShortcutSettings() != null ? getConvertedSourceShortcutSettings().clone() : null);

		clone.setPrevOffice365SourceShortcutBeanOBM(getPrevOffice365SourceShortcutBeanOBM() != null ? getPrevOffice365SourceShortcutBeanOBM().clone() : null);
		clone.setConvertedSourceShortcutSettingsOBM(getConvertedSourceShortcutSettingsOBM() != null ? getConvertedSourceShortcutSettingsOBM().clone() : null);

		// Both GWS beans start null in a fresh target and stay null unless this form holds them.
		clone.setPrevGWSSourceShortcutBean(getPrevGWSSourceShortcutBean() != null ? getPrevGWSSourceShortcutBean().clone() : null);

		clone.setConvertedGWSSourceShortcutSettings(getConvertedGWSSourceShortcutSettings() != null ? getConvertedGWSSourceShortcutSettings().clone() : null);

		// pre9200 is copied last, after all the nested beans.
		clone.setPre9200(isPre9200());
		return clone;
	}
}
