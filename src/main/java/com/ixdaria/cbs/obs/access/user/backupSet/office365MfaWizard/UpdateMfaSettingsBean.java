/*
 * Form bean shared by the Office 365 MFA update and verify pages. It carries the destination being
 * verified, the Graph authentication helper and chosen method, the entered code, and the parent
 * flow (path and backup set id) that decides where the wizard returns. UpdateMfaSettings fills it
 * from the referer and the session copy, and calls init when an MFA challenge appears. The user
 * name is not stored separately but read from the destination, so replacing the destination also
 * changes it.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.office365MfaWizard;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.office365.exchange.GraphAuthHelper;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.FutureTask;

import org.apache.struts.action.ActionMapping;

public class UpdateMfaSettingsBean extends EditTabsBean implements IConstant
{
	/**
	 * Built once per class load by reflection and returned by getSetterMethods, so all instances
	 * share the array.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(UpdateMfaSettingsBean.class);
	
	@Override
	protected Method[] getSetterMethods()
	{
		return UpdateMfaSettingsBean.SETTER_METHODS;
	}
	
	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = new TabInfo[]
	{
		
	};
	
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[]
	{
	
	};
	
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[]
	{
	
	};
	
	/**
	 * Default right-side buttons, passed to the superclass by the constructor. The
	 * RIGHT_BUTTONS_NO_* variants drop the Verify entry, the Help entry, or both.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Verify", "images/btn_ico_ok_72.png", VerifyO365Mfa.verifyTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", VerifyO365Mfa.backTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", VerifyO365Mfa.skipTrigger)
	};
	
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_VERIFY = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", VerifyO365Mfa.backTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", VerifyO365Mfa.skipTrigger)
	};
	
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Verify", "images/btn_ico_ok_72.png", VerifyO365Mfa.verifyTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", VerifyO365Mfa.backTrigger)
	};
	
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP_NO_VERIFY = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", VerifyO365Mfa.backTrigger)
	};
	
	private static final ButtonInfo[] CUSTOM_BUTTONS = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", VerifyO365Mfa.verifyCodeTrigger), 
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", VerifyO365Mfa.cancelTrigger), 
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", VerifyO365Mfa.nextTrigger)
	};

	/**
	 * Starts as a fresh destination of the Exchange cloud type, and is replaced wholesale by
	 * setDestBean, init or the reload in UpdateMfaSettings.
	 */
	private EditDestinationBean destBean;

	private EditOthersBean$EncryptionBean encryptionBean;
	
	/**
	 * Null until an MFA challenge arrives; init sets it, or it is copied over from the session
	 * form.
	 */
	private GraphAuthHelper graphAuthHelper = null;

	private String authMethod = null, authCode = null;

	private ArrayList<String> authMethodList = new ArrayList<>();

	private String parentPath = null, parentBsetID = null;

	/**
	 * isUpdated becomes true once testAccessInfo finishes verification or nextTrigger copies the
	 * destination into the backup set.
	 */
	private boolean isSubmit = false, isShowMethod = false, isUpdated = false;

	private String sInstruction;

	private String errorMsg = null;

	private FutureTask<?> authTask = null;

	private ListMfaMethodBean mfaMethodTable;

	public ListMfaMethodBean getMfaMethodTable()
	{
		return mfaMethodTable;
	}

	public void setMfaMethodTable(ListMfaMethodBean mfaMethodTable)
	{
		this.mfaMethodTable = mfaMethodTable;
	}

	public UpdateMfaSettingsBean()
	{
		// Default form: empty auth code, empty parent path, and not a submit.
		this("", "", false);
	}

	public UpdateMfaSettingsBean(String authCode, String parentPath, boolean isSubmit)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS, CUSTOM_BUTTONS);
		destBean = new EditDestinationBean(IConstant$Cloud.Exchange.name(), false);
		encryptionBean = new EditOthersBean$EncryptionBean();
		this.authCode = authCode;
		this.parentPath = parentPath;
		this.isSubmit = isSubmit;
		authMethod = "";
		sInstruction = "";
	}
	
	public void init(GraphAuthHelper graphAuthHelper, EditDestinationBean destBean)
	{
		this.graphAuthHelper = graphAuthHelper;
		// graphAuthHelper must not be null, and the method preselected is the helper's default, so
		// isCodeType then reflects that default.
		authMethod = graphAuthHelper.getDefaultAuthMethod().getAuthMethodId();
		// The passed destination replaces the current one, so getUserName now reads from it.
		this.destBean = destBean;
	}

	public EditDestinationBean getDestBean()
	{
		return destBean;
	}

	public void setDestBean(EditDestinationBean destBean)
	{
		this.destBean = destBean;
	}

	public GraphAuthHelper getGraphAuthHelper()
	{
		return graphAuthHelper;
	}

	public void setGraphAuthHelper(GraphAuthHelper graphAuthHelper)
	{
		this.graphAuthHelper = graphAuthHelper;
	}

	public String getAuthMethod()
	{
		return authMethod;
	}

	public void setAuthMethod(String authMethod)
	{
		this.authMethod = authMethod;
	}

	public String getAuthCode()
	{
		return authCode;
	}

	public void setAuthCode(String authCode)
	{
		this.authCode = authCode;
	}

	public ArrayList<String> getAuthMethodList()
	{
		return authMethodList;
	}

	public void setAuthMethodList(ArrayList<String> authMethodList)
	{
		this.authMethodList = authMethodList;
	}

	public String getParentPath()
	{
		return parentPath;
	}

	public void setParentPath(String parentPath)
	{
		this.parentPath = parentPath;
	}

	public String getParentBsetID()
	{
		return parentBsetID;
	}

	public void setParentBsetID(String parentBsetID)
	{
		this.parentBsetID = parentBsetID;
	}

	public String getUserName()
	{
		// Read through the destination, so the value changes whenever destBean is replaced.
		// reloadBean and testAccessInfo compare it with the empty string.
		return getDestBean().getOffice365().getUsername();
	}

	public EditOthersBean$EncryptionBean getEncryptionBean()
	{
		return encryptionBean;
	}

	public void setEncryptionBean(EditOthersBean$EncryptionBean encryptionBean)
	{
		this.encryptionBean = encryptionBean;
	}

	/**
	 * True when GraphAuthHelper treats the chosen method as a code type.
	 */
	public boolean isCodeType()
	{
		return GraphAuthHelper.requiresVerificationCode(getAuthMethod());
	}

	public boolean isSubmit()
	{
		return isSubmit;
	}

	public void setSubmit(boolean isSubmit)
	{
		this.isSubmit = isSubmit;
	}

	public boolean isShowMethod()
	{
		return isShowMethod;
	}

	public void setShowMethod(boolean isShowMethod)
	{
		this.isShowMethod = isShowMethod;
	}

	public String getInstruction()
	{
		return sInstruction;
	}

	public void setInstruction(String sInstruction)
	{
		this.sInstruction = sInstruction;
	}

	public void setErrorMessage(String errorMsg)
	{
		this.errorMsg = errorMsg;
	}

	public String getErrorMessage()
	{
		return errorMsg;
	}

	public FutureTask<?> getAuthTask()
	{
		return authTask;
	}

	public void setAuthTask(FutureTask<?> authTask)
	{
		this.authTask = authTask;
	}

	public boolean isUpdated()
	{
		return isUpdated;
	}

	public void setUpdated(boolean isUpdated)
	{
		this.isUpdated = isUpdated;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Only the Office 365 part of the destination is reset; this override touches no other
		// field of the form.
		destBean.getOffice365().reset(mapping, request);
	}

	/**
	 * Fills newInstance and returns it, or returns null for a null argument. The destination is
	 * cloned, while the helper and the method list are passed by reference and so are shared with
	 * the copy. The encryption bean, instruction, error text, auth task and method table are not
	 * carried over.
	 */
	public UpdateMfaSettingsBean clone(UpdateMfaSettingsBean newInstance)
	{
		if (newInstance == null)
		{
			return null;
		}

		newInstance.setDestBean(getDestBean().clone());
		newInstance.setGraphAuthHelper(getGraphAuthHelper());
		newInstance.setAuthCode(getAuthCode());
		newInstance.setAuthMethod(getAuthMethod());
		newInstance.setAuthMethodList(getAuthMethodList());
		newInstance.setParentPath(getParentPath());
		newInstance.setParentBsetID(getParentBsetID());
		newInstance.setSubmit(isSubmit());
		newInstance.setShowMethod(isShowMethod());
		newInstance.setUpdated(isUpdated());

		return newInstance;
	}
}
