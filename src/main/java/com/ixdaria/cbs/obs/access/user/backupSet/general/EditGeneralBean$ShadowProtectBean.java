/*
 * Carries the general-settings form for the SHADOW_PROTECT page. It holds a path, an encryption
 * switch, an int algorithm code and its display text, a password with its retyped copy, and the
 * algorithm choices. It also holds an option flag, read flags, a mode and an applied-module bean.
 * Struts calls reset before filling the form from a request, and reset clears only the encryption
 * checkbox. The default constructor creates blank values bound to the SHADOW_PROTECT page. clone()
 * passes such a blank instance to clone(o), which writes every field of this bean into it.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditGeneralBean$ShadowProtectBean extends ActionForm
{
	private String path;
	private boolean encryptionEnabled;
	/**
	 * The algorithm is stored as an int code, and displayEncryptionAlgorithm holds separate text
	 * for showing it. Setting one does not change the other.
	 */
	private int encryptionAlgorithm;
	private String displayEncryptionAlgorithm;
	private String encryptionPassword;
	/**
	 * This holds the second password entry next to encryptionPassword. The class stores both
	 * values as given and does not compare them itself.
	 */
	private String encryptionRetypePassword;
	private List<SelectOption> encryptionAlgorithmList;
	private boolean enableOption;

	private String mode;
	private AppliedModuleBean appliedModule;

	private boolean enableRead;
	private boolean readOnly;

	public EditGeneralBean$ShadowProtectBean()
	{
		// Defaults are an empty path, encryption off, algorithm code 2, empty display text and
		// passwords, and an empty algorithm list. Options are enabled, mode is empty, the module
		// is for the SHADOW_PROTECT page, read is enabled and read-only is off.
		this("", false, 2, "", "", "", new ArrayList<SelectOption>(), true, "",
				new AppliedModuleBean(AppliedModuleBean$Page.SHADOW_PROTECT.getName()), true, false);
	}

	public EditGeneralBean$ShadowProtectBean(String path, boolean encryptionEnabled, int encryptionAlgorithm, String displayEncryptionAlgorithm, String encryptionPassword,
			String encryptionRetypePassword, List<SelectOption> encryptionAlgorithmList, boolean enableOption, String mode, AppliedModuleBean appliedModule,
			boolean enableRead, boolean readOnly)
	{
		this.path = path;
		this.encryptionEnabled = encryptionEnabled;
		this.encryptionAlgorithm = encryptionAlgorithm;
		this.displayEncryptionAlgorithm = displayEncryptionAlgorithm;
		this.encryptionPassword = encryptionPassword;
		this.encryptionRetypePassword = encryptionRetypePassword;
		this.encryptionAlgorithmList = encryptionAlgorithmList;
		this.enableOption = enableOption;
		this.mode = mode;
		this.appliedModule = appliedModule;
		this.enableRead = enableRead;
		this.readOnly = readOnly;

	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public boolean isEncryptionEnabled()
	{
		return encryptionEnabled;
	}

	public void setEncryptionEnabled(boolean encryptionEnabled)
	{
		this.encryptionEnabled = encryptionEnabled;
	}

	public int getEncryptionAlgorithm()
	{
		return encryptionAlgorithm;
	}

	public void setEncryptionAlgorithm(int encryptionAlgorithm)
	{
		this.encryptionAlgorithm = encryptionAlgorithm;
	}

	public String getDisplayEncryptionAlgorithm()
	{
		return displayEncryptionAlgorithm;
	}

	public void setDisplayEncryptionAlgorithm(String displayEncryptionAlgorithm)
	{
		this.displayEncryptionAlgorithm = displayEncryptionAlgorithm;
	}

	public String getEncryptionPassword()
	{
		return encryptionPassword;
	}

	public void setEncryptionPassword(String encryptionPassword)
	{
		this.encryptionPassword = encryptionPassword;
	}

	public String getEncryptionRetypePassword()
	{
		return encryptionRetypePassword;
	}

	public void setEncryptionRetypePassword(String encryptionRetypePassword)
	{
		this.encryptionRetypePassword = encryptionRetypePassword;
	}

	public List<SelectOption> getEncryptionAlgorithmList()
	{
		return encryptionAlgorithmList;
	}

	public void setEncryptionAlgorithmList(List<SelectOption> encryptionAlgorithmList)
	{
		this.encryptionAlgorithmList = encryptionAlgorithmList;
	}

	public boolean isEnableOption()
	{
		return enableOption;
	}

	public void setEnableOption(boolean enableOption)
	{
		this.enableOption = enableOption;
	}

	public String getMode()
	{
		return mode;
	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}

	public AppliedModuleBean getAppliedModule()
	{
		return appliedModule;
	}

	public void setAppliedModule(AppliedModuleBean appliedModule)
	{
		this.appliedModule = appliedModule;
	}

	public boolean isEnableRead()
	{
		return enableRead;
	}

	public void setEnableRead(boolean enableRead)
	{
		this.enableRead = enableRead;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	/**
	 * A browser leaves an unchecked checkbox out of the submitted request. Without this reset, a
	 * form reused across requests would keep an earlier true after the user clears the box. Every
	 * other field keeps its value across reset.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// clear the checkbox value before the request populates the form
		setEncryptionEnabled(false);
	}

	@Override
	public EditGeneralBean$ShadowProtectBean clone()
	{
		return clone(new EditGeneralBean$ShadowProtectBean());
	}

	public EditGeneralBean$ShadowProtectBean clone(EditGeneralBean$ShadowProtectBean o)
	{
		// For a null target, clone() supplies a new instance and comes back through this method
		// once, so there is no unbounded recursion.
		if (o == null)
		{
			return clone();
		}

		o.setPath(getPath());
		o.setEncryptionEnabled(isEncryptionEnabled());
		o.setEncryptionAlgorithm(getEncryptionAlgorithm());
		o.setDisplayEncryptionAlgorithm(getDisplayEncryptionAlgorithm());
		// Both password strings are copied as the same String references. Because Strings are
		// immutable, setting a new password on one bean later does not change the other.
		o.setEncryptionPassword(getEncryptionPassword());
		o.setEncryptionRetypePassword(getEncryptionRetypePassword());
		// The target's list becomes the ListMerger.merge result of this bean's list and the
		// target's current one. A target created by clone() starts with an empty ArrayList here.
		o.setEncryptionAlgorithmList(ListMerger.merge(getEncryptionAlgorithmList(), o.getEncryptionAlgorithmList()));
		o.setEnableOption(isEnableOption());
		o.setMode(getMode());
		// A null module stays null. Otherwise the target receives the module's clone instead of a
		// shared reference.
		o.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());
		o.setEnableRead(isEnableRead());
		o.setReadOnly(isReadOnly());

		return o;
	}
}
