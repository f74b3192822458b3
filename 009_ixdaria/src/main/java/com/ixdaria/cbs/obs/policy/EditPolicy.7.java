package com.ixdaria.cbs.obs.policy;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$Style;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.DestinationListViews;
import com.ixdaria.cbs.obs.access.user.profile.ListQuotaBean;
import com.ixdaria.cbs.obs.access.user.profile.ListViewType;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.ListBackupSetTypesBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.ListCloudBackupSourcesBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.AdvertisementListViews;
import com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisementBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.ListAdvertisementsBean;
import com.ixdaria.cbs.obs.policy.userSettings.ListCustomDestinationsBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

@SuppressWarnings("rawtypes")
public class EditPolicy extends EditTabs<EditPolicy> implements IConstant
{
    private static final EditPolicy defaultInstance = new EditPolicy();
    
	private void listQuota(HttpServletRequest a_r, EditUserSettingsBean.QuotaBean a_bean, boolean shareQuota)
	{
		ListQuotaBean listQuotaBean = ListQuotaBean.getListQuotaBean(true, shareQuota);
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listQuotaBean.setRows(rows);

		if(shareQuota)
		{
			listQuotaBean.setCurrentView(ListViewType.shareQuotaView);
			a_bean.setListShareQuotaBean(listQuotaBean);
		}
		else
		{
			listQuotaBean.setCurrentView(ListViewType.userQuotaView);
			a_bean.setListUserQuotaBean(listQuotaBean);
		}

		List<EditUserSettingsBean.QuotaBean.DestinationQuota> quotaList = 
				(shareQuota? a_bean.getDestinationShareQuotaList(): a_bean.getDestinationUserQuotaList());
		
		// Nothing is added when the list is null or empty, but the list bean with its empty rows
		// has already been attached above, so the page still gets a bean for this view.
		if(quotaList == null || quotaList.size() <=0)
			return;
		
		//Sort by Destination icon 
		quotaList.sort(
				(d1,d2)->(d1.getImgId()).compareTo(d2.getImgId())
				); 

		// j counts only enabled destinations. Row ids and the
		// "ShareQuotaValue"/"UserQuotaValue"/"ShareQuotaMaxPercentage" style names run 0, 1, 2
		// over the shown rows. For example, if the second of three entries is disabled, the third
		// gets j = 1.
		int j = 0;
		for(EditUserSettingsBean.QuotaBean.DestinationQuota destQuota: quotaList)
		{
			if(!destQuota.isEnabled())
				continue;				
			
			ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
			cols.add(new ListTableColumn(new IConstant$Column(ListViewType.idColumn, false, true), j));
			cols.add(new ListTableColumn(new IConstant$Column(ListViewType.destinationKeyColumn, false, ListViewType.destinationSection), destQuota.getDestinationKey()));
			cols.add(new ListTableColumn(new IConstant$Column(ListViewType.getStorageColumn(a_r), true, ListViewType.destinationSection), destQuota.getImgId()));
			
			// Predefined destinations show their stored name. Any other type is shown by a message
			// looked up from its destination key in the request's locale.
			String destinationName = 
					(DestinationType.PREDEFINED_DEST.getId().equals(destQuota.getImgId())?
					destQuota.getName():
					MessageLookup.getMessage(a_r, EditUser.getDestinationResKey(destQuota.getDestinationKey())));
			

			cols.add(new ListTableColumn(new IConstant$Column(ListViewType.destinationNameColumn, true, ListViewType.destinationSection), destinationName));

			// The percent columns need both the share view and a DestinationShareQuota entry. Any
			// other entry falls back to the two user quota columns, even in the share view.
			if(shareQuota && destQuota instanceof EditUserSettingsBean.QuotaBean.DestinationShareQuota)
			{
				cols.add(new ListTableColumn(new IConstant$Column(ListViewType.getQuotaValueColumn(getStyle(
						"ShareQuotaValue" + j)), true, ListViewType.quotaSection), destQuota.getQuota()));
				cols.add(new ListTableColumn(new IConstant$Column(ListViewType.quotaUnitColumn, true, ListViewType.quotaSection), destQuota.getQuotaUnit(), DEFAULT_LOCALE, ShowAccess.getQuotaUnitList(a_r)));
				cols.add(new ListTableColumn(new IConstant$Column(ListViewType.getSharePercentColumn(getStyle("ShareQuotaMaxPercentage" + j)), true, ListViewType.sharePercentSection),
			((EditUserSettingsBean.QuotaBean.DestinationShareQuota)destQuota).getSharePercent()));
				cols.add(new ListTableColumn(new IConstant$Column(ListViewType.percentSignColumn, true, ListViewType.sharePercentSection), "%"));
			}
			else
			{                                                          
				cols.add(new ListTableColumn(new IConstant$Column(ListViewType.getQuotaValueColumn(getStyle("UserQuotaValue" + j)), true, ListViewType.quotaSection), destQuota.getQuota()));
				cols.add(new ListTableColumn(new IConstant$Column(ListViewType.quotaUnitColumn, true,  ListViewType.quotaSection), destQuota.getQuotaUnit(), DEFAULT_LOCALE, ShowAccess.getQuotaUnitList(a_r)));
			}
			
			ListTableRow qutaRow = new ListTableRow(cols, j, false, true, true);
         rows.add(qutaRow);
			++j;
		}
		
		listQuotaBean.setRows(rows);
		if(shareQuota)
			a_bean.setListShareQuotaBean(listQuotaBean);
		else
			a_bean.setListUserQuotaBean(listQuotaBean);
	}

	private void listAdvertisements(ArrayList<EditAdvertisementBean> a_lstAdvertisementBean, HttpServletRequest a_r, EditUserSettingsBean a_bean)
	{
	    if(a_lstAdvertisementBean == null || a_bean == null || a_r == null || a_bean.getAdvertisement() == null) return;

	    EditUserSettingsBean.AdvertisementBean ad = a_bean.getAdvertisement();
	    ListAdvertisementsBean listBean = new ListAdvertisementsBean();
	    ad.setListAdvertisements(listBean);
	    ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
	    long adID;

	    for(EditAdvertisementBean adBean : a_lstAdvertisementBean)
	    {
	        ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();

	        cols.add(new ListTableColumn(new IConstant$Column(AdvertisementListViews.idColumn, false, true), adBean.getAdID()));
	        cols.add(new ListTableColumn(new IConstant$Column(AdvertisementListViews.nameColumn, true, false), adBean.getName()));
	        cols.add(new ListTableColumn(new IConstant$Column(AdvertisementListViews.timeColumn, true, false), adBean.getTime()));
	        // An ad whose type matches the localised SWF label, ignoring case, is shown with the
	        // desupported label instead of its own type.
	        cols.add(new ListTableColumn(new IConstant$Column(AdvertisementListViews.typeColumn, true, false), ((adBean.getType().equalsIgnoreCase(MessageLookup.getMessage(a_r, "jsp.obs.policy.userSettings.advertisement.type.SWF")))? MessageLookup.getMessage(a_r, "jsp.obs.policy.userSettings.advertisement.type.SWFDesupported"): adBean.getType())));
	        cols.add(new ListTableColumn(new IConstant$Column(AdvertisementListViews.urlColumn, true, false), adBean.getDisplayUrl()));
	        cols.add(new ListTableColumn(new IConstant$Column(AdvertisementListViews.languageColumn, true, false), adBean.getDisplayLanguage(a_r)));
	        cols.add(new ListTableColumn(new IConstant$Column(AdvertisementListViews.platformColumn, true, false), adBean.getDisplayPlatform(a_r)));
	        Locale loc = MessageLookup.getLocale(a_r);
	        // lastUploaded is read as epoch milliseconds. It is formatted with the date pattern of
	        // the request's locale.
	        cols.add(new ListTableColumn(new IConstant$Column(AdvertisementListViews.lastUploadedColumn, true, false), DateUtil.format(new Date(adBean.getLastUploaded()), DateUtil.getDatePattern(MessageLookup.getDateFormat(loc), true, true), loc)));
	        cols.add(new ListTableColumn(new IConstant$Column(AdvertisementListViews.sizeColumn, true, false), adBean.getDisplaySize()));

	        // The row id is the ad's own ID, so it must be a decimal long. Otherwise
	        // Long.parseLong throws NumberFormatException and no list is set.
	        adID = Long.parseLong(adBean.getAdID());
	        ListTableRow adRow = new ListTableRow(cols, adID, false, true, true);
	        rows.add(adRow);
        }
        
	    listBean.setRows(rows);
    }
	
	private ActionForward getBackupSetSettingsActionForward(EditBSetSettingsBean a_bean, ActionMapping a_m, HttpServletRequest a_r, HttpServletResponse a_o)
	{
	    ActionForward actionFwrd = null;
	    
	    if(a_bean == null || a_bean.getDestOpt() == null) return null;

	    // The lists are tried in a fixed order and the first non-null forward wins. A trigger on a
	    // later list only runs when none of the earlier lists produced a forward.
	    if((actionFwrd = getActionForward(defaultInstance, a_bean.getDestOpt().getListSystemDestinations(), a_m, a_r, a_o)) != null) return actionFwrd;
	    if((actionFwrd = getActionForward(defaultInstance, a_bean.getDestOpt().getListCustomDestinations(), a_m, a_r, a_o)) != null) return actionFwrd;
	    if((actionFwrd = getActionForward(defaultInstance, a_bean.getBsetType().getListBackupSetTypes(), a_m, a_r, a_o)) != null) return actionFwrd;
	    if((actionFwrd = getActionForward(defaultInstance, a_bean.getCloudBackupSource().getListCloudBackupSources(), a_m, a_r, a_o)) != null) return actionFwrd;

	    return null;
	}
	
	/**
	 * Each sub-editor ignores a null part, so a settings bean missing any section is still
	 * prepared.
	 */
	private void editBackupSetSettings(HttpServletRequest a_r, EditBSetSettingsBean a_bean)
	{
		if(a_r == null || a_bean == null)
			return;

		editExcludeFile(a_r, a_bean.getExcludeFile());
		editDestOpt(a_bean.getDestOpt());
		editBSetType(a_bean.getBsetType());
		editCldBkpSrc(a_bean.getCloudBackupSource());
		editO365Customization(a_bean.getO365CustomizationSettings());
		editGWSCustomization(a_bean.getGwsCustomizationSettings());
	}
	
	private void editExcludeFile(HttpServletRequest a_r, EditBSetSettingsBean.ExcludeFileBean a_bean)
	{
		if(a_r == null || a_bean == null)
			return;
		
		a_bean.setFileSizeUnitList(ShowAccess.getFileSizeUnitList(a_r));
		a_bean.setExcludeLastModifiedPeriodTypeList(ShowAccess.getExcludePeriodList(a_r));
	}
	
	/**
	 * Replaces both destination lists with new, empty beans, dropping any rows set on them
	 * earlier.
	 */
	private void editDestOpt(EditBSetSettingsBean.DestOptBean a_bean)
	{
		if(a_bean == null)
			return;

		a_bean.setListSystemDestinations(getNewListSysDestsBean());

		a_bean.setListCustomDestinations(new ListCustomDestinationsBean());
	}
	
	private void editBSetType(EditBSetSettingsBean.BSetTypeBean a_bean)
	{
		if(a_bean == null)
			return;
		
		a_bean.setListBackupSetTypes(new ListBackupSetTypesBean());
	}
	
	private void editCldBkpSrc(EditBSetSettingsBean.CloudBackupSourceBean a_bean)
	{
		if(a_bean == null)
			return;
		
		a_bean.setListCloudBackupSources(new ListCloudBackupSourcesBean());
	}
	
	private void editO365Customization(EditBSetSettingsBean.O365CustomizationSettingsBean a_bean)
	{
		if(a_bean == null)
		{
			return;
		}
		
		a_bean.setGlobalCustomization(new EditBSetSettingsBean.O365CustomizationBean("global"));
		a_bean.setChinaCustomization(new EditBSetSettingsBean.O365CustomizationBean("china"));
	}
	
	private void editGWSCustomization(EditBSetSettingsBean.GwsCustomizationSettingsBean a_bean)
	{
		if(a_bean == null)
		{
			return;
		}
		
		a_bean.setOrgCustomization(new EditBSetSettingsBean.GWSCustomizationBean("organization"));
		a_bean.setUserCustomization(new EditBSetSettingsBean.GWSCustomizationBean("user"));
	}
	
	/**
	 * The mobile encryption key always starts with enable and upload turned off.
	 */
	private void editMobileEncryptionKey(EditUserSettingsBean.EncryptionKeyBean a_bean)
	{
		if(a_bean == null)
			return;
		
		a_bean.setEnable(false);
		a_bean.setUpload(false);
	}
	
    private ActionForward getMobileSettingsActionForward(EditMobileSettingsBean a_bean, ActionMapping a_m, HttpServletRequest a_r, HttpServletResponse a_o)
    {
        ActionForward actionFwrd = null;
        
        if(a_bean == null || a_bean.getDestOpt() == null) return null;
    
        // System destinations take priority over custom destinations when both yield a forward.
        if((actionFwrd = getActionForward(defaultInstance, a_bean.getDestOpt().getListSystemDestinations(), a_m, a_r, a_o)) != null) return actionFwrd;
        if((actionFwrd = getActionForward(defaultInstance, a_bean.getDestOpt().getListCustomDestinations(), a_m, a_r, a_o)) != null) return actionFwrd;
    
        return null;
    }
	
	private void editMobileSettings(HttpServletRequest a_r, EditMobileSettingsBean a_bean)
	{
		if(a_r == null || a_bean == null)
			return;

		editDestOpt(a_bean.getDestOpt());
		editMobileEncryptionKey(a_bean.getEncryptionKey());
	}
	
	private ListDestinationsBean getNewListSysDestsBean()
	{
		ListDestinationsBean listSysDest = new ListDestinationsBean();

		// The create and delete buttons fire the backup set triggers. With no edit action, rows
		// cannot be opened for editing from this list.
		listSysDest.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createBSetSysDest));

		listSysDest.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeBSetSysDest));

		listSysDest.setEditAction(null);

		listSysDest.setSysDest2BSet(true);

		return listSysDest;
	}

   private ListDestinationsBean getNewListMobileSysDestsBean()
   {
       ListDestinationsBean listMobileSysDest = new ListDestinationsBean();

       // Same layout as the backup set list, but the buttons fire the mobile triggers.
       listMobileSysDest.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createMobileSysDest));

       listMobileSysDest.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeMobileSysDest));

       listMobileSysDest.setEditAction(null);

       listMobileSysDest.setSysDest2BSet(true);

       return listMobileSysDest;
   }
	
	private void setListMobileCustomDestsBean(ListCustomDestinationsBean a_listMobileCustDest)
	{
	    a_listMobileCustDest.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeMobileCustDest));
        a_listMobileCustDest.setEditAction(null);
	}
	
	/**
	 * Builds one row per selected system destination that still exists in DestinationManager. Rows
	 * keep the order of a_lstSysDests, and a selection with no matching ID gets no row.
	 */
	private void listSysDests(List<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> a_lstSysDests, EditBSetSettingsBean a_bean, HttpServletRequest a_r)
	{
		if(a_lstSysDests == null || a_bean == null || a_bean.getDestOpt() == null) return;

		EditBSetSettingsBean.DestOptBean bean = a_bean.getDestOpt();
		ListDestinationsBean listDestBean = getNewListSysDestsBean();
		listDestBean.setCurrentView(DestinationListViews.allRestoreDrillView);
		bean.setListSystemDestinations(listDestBean);
		
		// A null destination list leaves the new list bean attached with no rows.
		List<EditDestinationBean> lstDest = DestinationManager.getInstance().getDestinationsCol();
		if(lstDest == null) return;
		
		int j = 0;
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		for(EditBSetSettingsBean.DestOptBean.SystemDestinationBean sysDestBean: a_lstSysDests)
	  {
		    for(EditDestinationBean editDestBean: lstDest)
		    {
		        // Only a destination with the same ID matches. The break below stops at the first
		        // match, so a duplicate ID never gives a second row.
		        if(!sysDestBean.getDestinationId().equals(editDestBean.getID())) continue;


                editDestBean.getCurrentDestinationBean().isImmutable();
                
                ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
                cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.idColumn, true, true), editDestBean.getID()));
                // Every row here is shown with the predefined destination storage icon, whatever
                // the destination really is.
                cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.getStorageColumn(a_r), true, DestinationListViews.nameLongColumn), DestinationType.PREDEFINED_DEST.getId()));
                cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.nameColumn, true, DestinationListViews.nameLongColumn), editDestBean.getName()));
                
                // The first restore drill column shows whether the destination supports restore
                // drill. The next one holds the setting saved in the policy.
                boolean isRestoreDrillSupport = com.ixdaria.DestinationSupport.isRestoreDrillSupported(editDestBean.getDestination());
                cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.restoreDrillColumn, true, false), isRestoreDrillSupport));

                cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.getRestoreDrillColumn(getStyle("PreRestoreDrillEnabled"+j)), true, false), Boolean.valueOf(sysDestBean.isRestoreDrillEnabled()), DEFAULT_LOCALE, DestinationListViews.emptySelectOptions));

                // The row id comes from the destination ID, which must parse as a long.
                ListTableRow currentRow = new ListTableRow(cols, Long.parseLong(editDestBean.getID()), false, true, false);
        		    rows.add(currentRow);

				    // Like listQuota, j advances only for rows that are added, so the
				    // "PreRestoreDrillEnabled" style names stay contiguous.
				    ++j;
				    break;
			  }
    }

		listDestBean.setRows(rows);
    }
	
	/**
	 * Only the style name is set; the other two Style fields are empty strings.
	 */
	private IConstant$Style getStyle(String styleName)
	{
		return new IConstant$Style("","",styleName);
	}

   public static final ITrigger<EditPolicy> createBSetSysDest = (action, mapping, form, request, response) -> getActionForward(mapping, "addBSetSettingsSysDest", request, response);

   /**
    * Appends the id=0 query to the forward path before it is returned to Struts.
    */
   public static final ITrigger<EditPolicy> addBSetCustDestTrigger = (action, mapping, form, request, response) -> {
		ActionForward af = getActionForward(mapping, "addBSetSettingsCustDest", request, response);
		af.setPath(af.getPath() + "?id=0");
		return af;
	};

   public static final ITrigger<EditPolicy> createMobileSysDest = (action, mapping, form, request, response) -> getActionForward(mapping, "addMobileSettingsSysDest", request, response);

   /**
    * The mobile version of addBSetCustDestTrigger. It uses the mobile forward name and the same
    * id=0 query.
    */
   public static final ITrigger<EditPolicy> addMobileCustDestTrigger = (action, mapping, form, request, response) -> {
       ActionForward af = getActionForward(mapping, "addMobileSettingsCustDest", request, response);
       af.setPath(af.getPath() + "?id=0");
       return af;
   };

}
