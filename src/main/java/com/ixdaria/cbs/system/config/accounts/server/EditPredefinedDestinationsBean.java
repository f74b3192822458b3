package com.ixdaria.cbs.system.config.accounts.server;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$AmazonCloudDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$DropboxBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$GDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$OneDrive4BizBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$OneDriveBean;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Predefined destinations tab of the web console rebranding page: the application name and the
 * customised cloud app credentials per destination (Index.getEditPredefinedDestinationsBean fills
 * it, UpdateBranding.updatePredefinedDestinations saves it).
 */
public class EditPredefinedDestinationsBean extends EditTabsBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(EditPredefinedDestinationsBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[0];
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[0];

	/**
	 * The application name shown to the cloud providers: customised or not, and its value.
	 */
	public static class ApplicationNameBean extends ActionForm
	{
		private boolean customize;
		private String value;

		public ApplicationNameBean()
		{
			this(false, "");
		}

		public ApplicationNameBean(boolean customize, String value)
		{
			this.customize = customize;
			this.value = value;
		}

		public boolean isCustomize()
		{
			return customize;
		}

		public void setCustomize(boolean customize)
		{
			this.customize = customize;
		}

		public String getValue()
		{
			return value == null ? "" : value;
		}

		public void setValue(String value)
		{
			this.value = value;
		}

		@Override
		public void reset(ActionMapping mapping, HttpServletRequest request)
		{
			// An unchecked checkbox is not posted, so it is cleared before the fill.
			this.customize = false;
		}

		@Override
		public ApplicationNameBean clone()
		{
			return new ApplicationNameBean(customize, value);
		}
	}

	private ApplicationNameBean applicationName = new ApplicationNameBean();
	private EditCustomDestinationBean$OneDriveBean oneDrive = new EditCustomDestinationBean$OneDriveBean();
	private EditCustomDestinationBean$OneDrive4BizBean oneDrive4Biz = new EditCustomDestinationBean$OneDrive4BizBean();
	private EditCustomDestinationBean$GDriveBean gd = new EditCustomDestinationBean$GDriveBean();
	private EditCustomDestinationBean$DropboxBean dropbox = new EditCustomDestinationBean$DropboxBean();
	private EditCustomDestinationBean$AmazonCloudDriveBean amazonCloudDrive = new EditCustomDestinationBean$AmazonCloudDriveBean();

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditPredefinedDestinationsBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	public ApplicationNameBean getApplicationName() { return applicationName; }
	public void setApplicationName(ApplicationNameBean applicationName) { this.applicationName = applicationName; }

	public EditCustomDestinationBean$OneDriveBean getOneDrive() { return oneDrive; }
	public void setOneDrive(EditCustomDestinationBean$OneDriveBean oneDrive) { this.oneDrive = oneDrive; }

	public EditCustomDestinationBean$OneDrive4BizBean getOneDrive4Biz() { return oneDrive4Biz; }
	public void setOneDrive4Biz(EditCustomDestinationBean$OneDrive4BizBean oneDrive4Biz) { this.oneDrive4Biz = oneDrive4Biz; }

	public EditCustomDestinationBean$GDriveBean getGd() { return gd; }
	public void setGd(EditCustomDestinationBean$GDriveBean gd) { this.gd = gd; }

	public EditCustomDestinationBean$DropboxBean getDropbox() { return dropbox; }
	public void setDropbox(EditCustomDestinationBean$DropboxBean dropbox) { this.dropbox = dropbox; }

	public EditCustomDestinationBean$AmazonCloudDriveBean getAmazonCloudDrive() { return amazonCloudDrive; }
	public void setAmazonCloudDrive(EditCustomDestinationBean$AmazonCloudDriveBean amazonCloudDrive) { this.amazonCloudDrive = amazonCloudDrive; }

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// The customise checkboxes of each section are cleared before a Struts fill.
		if (applicationName != null) applicationName.reset(mapping, request);
		if (oneDrive != null) oneDrive.reset(mapping, request);
		if (oneDrive4Biz != null) oneDrive4Biz.reset(mapping, request);
		if (gd != null) gd.reset(mapping, request);
		if (dropbox != null) dropbox.reset(mapping, request);
		if (amazonCloudDrive != null) amazonCloudDrive.reset(mapping, request);
	}

	@Override
	public EditPredefinedDestinationsBean clone()
	{
		EditPredefinedDestinationsBean target = new EditPredefinedDestinationsBean();
		target.setApplicationName(applicationName == null ? null : applicationName.clone());
		target.setOneDrive(oneDrive == null ? null : oneDrive.clone());
		target.setOneDrive4Biz(oneDrive4Biz == null ? null : oneDrive4Biz.clone());
		target.setGd(gd == null ? null : gd.clone());
		target.setDropbox(dropbox == null ? null : dropbox.clone());
		target.setAmazonCloudDrive(amazonCloudDrive == null ? null : amazonCloudDrive.clone());
		return target;
	}
}
