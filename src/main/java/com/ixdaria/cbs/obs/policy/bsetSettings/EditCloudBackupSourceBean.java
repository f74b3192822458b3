/*
 * Holds page state for adding or editing a cloud backup source: a resource key, a destination, its
 * choice list, a mode and one credential bean per cloud provider, each of its
 * EditCloudBackupSourceBean subtype. copy pulls state from any EditCustomDestinationBean, cloning
 * provider beans that are already of the subtype and wrapping others through their copy
 * constructors. clone writes this bean's state into a fresh or given bean. reset passes a Struts
 * reset down to each provider bean when EditTabs allows it.
 */
package com.ixdaria.cbs.obs.policy.bsetSettings;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;

import org.apache.struts.action.ActionMapping;

public class EditCloudBackupSourceBean extends EditCustomDestinationBean
{
	/**
	 * Add mode shows an Add button on OK_TRIGGER and edit mode an OK button on the same trigger;
	 * Help in both is tied to NOOP_TRIGGER.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditCloudBackupSource.OK_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditCloudBackupSource.CANCEL_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditCloudBackupSource.NOOP_TRIGGER)};

	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditCloudBackupSource.OK_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditCloudBackupSource.CANCEL_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditCloudBackupSource.NOOP_TRIGGER)};

	/**
	 * The NO_HELP variants drop the Help button and keep Add or OK plus Cancel.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditCloudBackupSource.OK_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditCloudBackupSource.CANCEL_TRIGGER),};

	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditCloudBackupSource.OK_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditCloudBackupSource.CANCEL_TRIGGER),};

	public EditCloudBackupSourceBean()
	{
		// Starts with an empty key and destination, an empty choice list, a new subtype bean for
		// each of the five providers and mode "edit".
		this("", "", new ArrayList<>(), new EditCloudBackupSourceBean$GDriveBean(), new EditCloudBackupSourceBean$OneDriveBean(), new EditCloudBackupSourceBean$OneDrive4BizBean(), new EditCloudBackupSourceBean$DropboxBean(), new EditCloudBackupSourceBean$AmazonCloudDriveBean(), "edit");
	}

	public EditCloudBackupSourceBean(String aResKey, String aDestination, ArrayList<SelectOption> aDestinationList, EditCloudBackupSourceBean$GDriveBean aGD, EditCloudBackupSourceBean$OneDriveBean aOneDrive, EditCloudBackupSourceBean$OneDrive4BizBean aOneDrive4Biz, EditCloudBackupSourceBean$DropboxBean aDropbox, EditCloudBackupSourceBean$AmazonCloudDriveBean aAmazonCloudDrive, String aMode)
	{
		super(aResKey, aDestination, aDestinationList, aGD, aOneDrive, aOneDrive4Biz, aDropbox, aAmazonCloudDrive, aMode, false, false, false);
	}

	public void copy(EditCustomDestinationBean aSrc)
	{
		if(aSrc == null)
		{
			return;
		}

		setResKey(aSrc.getResKey());
		setDestination(aSrc.getDestination());
		// ListMerger.merge gets the source's list first and this bean's list second, the same
		// order clone uses with this bean as the source.
		setDestinationList(ListMerger.merge(aSrc.getDestinationList(), getDestinationList()));

		// A provider bean already of the subtype is cloned together with its customize flag; any
		// other non-null bean goes through the copy constructor, which takes only its credential
		// strings; a null bean stays null.
		if(aSrc.getGd() instanceof EditCloudBackupSourceBean$GDriveBean)
		{
			setGd(((EditCloudBackupSourceBean$GDriveBean) aSrc.getGd()).clone());
		}
		else
		{
			setGd(aSrc.getGd() != null ? new EditCloudBackupSourceBean$GDriveBean(aSrc.getGd()) : null);
		}

		if(aSrc.getOneDrive() instanceof EditCloudBackupSourceBean$OneDriveBean)
		{
			setOneDrive(((EditCloudBackupSourceBean$OneDriveBean) aSrc.getOneDrive()).clone());
		}
		else
		{
			setOneDrive(aSrc.getOneDrive() != null ? new EditCloudBackupSourceBean$OneDriveBean(aSrc.getOneDrive()) : null);
		}

		if(aSrc.getOneDrive4Biz() instanceof EditCloudBackupSourceBean$OneDrive4BizBean)
		{
			setOneDrive4Biz(((EditCloudBackupSourceBean$OneDrive4BizBean) aSrc.getOneDrive4Biz()).clone());
		}
		else
		{
			setOneDrive4Biz(aSrc.getOneDrive4Biz() != null ? new EditCloudBackupSourceBean$OneDrive4BizBean(aSrc.getOneDrive4Biz()) : null);
		}

		if(aSrc.getDropbox() instanceof EditCloudBackupSourceBean$DropboxBean)
		{
			setDropbox(((EditCloudBackupSourceBean$DropboxBean) aSrc.getDropbox()).clone());
		}
		else
		{
			setDropbox(aSrc.getDropbox() != null ? new EditCloudBackupSourceBean$DropboxBean(aSrc.getDropbox()) : null);
		}

		if(aSrc.getAmazonCloudDrive() instanceof EditCloudBackupSourceBean$AmazonCloudDriveBean)
		{
			setAmazonCloudDrive(((EditCloudBackupSourceBean$AmazonCloudDriveBean) aSrc.getAmazonCloudDrive()).clone());
		}
		else
		{
			setAmazonCloudDrive(aSrc.getAmazonCloudDrive() != null ? new EditCloudBackupSourceBean$AmazonCloudDriveBean(aSrc.getAmazonCloudDrive()) : null);
		}

		setMode(aSrc.getMode());
	}

	@Override
	public EditCloudBackupSourceBean clone()
	{
		return clone(new EditCloudBackupSourceBean());
	}

	public EditCloudBackupSourceBean clone(EditCloudBackupSourceBean aRV)
	{
		if(aRV == null)
		{
			return clone();
		}

		aRV.setResKey(getResKey());
		aRV.setDestination(getDestination());
		aRV.setDestinationList(ListMerger.merge(getDestinationList(), aRV.getDestinationList()));
		// These casts need every provider bean to be of its EditCloudBackupSourceBean subtype;
		// beans placed by the constructors or by copy are.
		aRV.setGd(getGd() == null ? null : ((EditCloudBackupSourceBean$GDriveBean) getGd()).clone());
		aRV.setOneDrive(getOneDrive() == null ? null : ((EditCloudBackupSourceBean$OneDriveBean) getOneDrive()).clone());
		aRV.setOneDrive4Biz(getOneDrive4Biz() == null ? null : ((EditCloudBackupSourceBean$OneDrive4BizBean) getOneDrive4Biz()).clone());
		aRV.setDropbox(getDropbox() == null ? null : ((EditCloudBackupSourceBean$DropboxBean) getDropbox()).clone());
		aRV.setAmazonCloudDrive(getAmazonCloudDrive() == null ? null : ((EditCloudBackupSourceBean$AmazonCloudDriveBean) getAmazonCloudDrive()).clone());
		aRV.setMode(getMode());

		return aRV;
	}
	@Override
	public void reset(ActionMapping aMapping, HttpServletRequest aRequest)
	{
		// Nothing is reset unless EditTabs.isReset4NoIframe accepts the request for the URL list
		// of the OBS_POLICY_BSETSETTINGS_EDITCLOUDBACKUPSOURCE parent action; otherwise every
		// provider bean keeps its current values.
		if(!EditTabs.isReset4NoIframe(aRequest, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_POLICY_BSETSETTINGS_EDITCLOUDBACKUPSOURCE)))
		{
			return;
		}
		// Each provider bean is reset on its own and skipped when null; the resource key,
		// destination and mode are not reset here.
		if(oneDrive4BizBean!=null)
			oneDrive4BizBean.reset(aMapping , aRequest);
		if(gdBean!=null)
			gdBean.reset(aMapping , aRequest);
		if(oneDriveBean!=null)
			oneDriveBean.reset(aMapping , aRequest);
		if(dropboxBean!=null)
			dropboxBean.reset(aMapping , aRequest);
		if(cloudDriveBean!=null)
			cloudDriveBean.reset(aMapping , aRequest);
	}

}
