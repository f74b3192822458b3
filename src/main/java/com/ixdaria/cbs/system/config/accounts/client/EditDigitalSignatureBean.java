/*
 * Carries the digital-signature settings form: whether it is enabled, which certificate option and
 * type are chosen, the list of selectable types, the current and new password and how the password
 * is chosen, plus a separate qnap certificate option and password. The certificate files
 * themselves live in the inherited custom-file list, and the file getters fetch them by FileType
 * through getCustomFile. reset clears only the enable checkbox before Struts binds a request.
 * clone copies this class's fields into a target, then passes the same target up to the superclass
 * clone.
 */
package com.ixdaria.cbs.system.config.accounts.client;

import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.ListMerger;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditDigitalSignatureBean extends EditAbstractCustomFilesBean
{
	/**
	 * Computed once per class and returned by getSetterMethods.
	 */
	private static final Method SETTER_METHODS[] = EditDigitalSignatureBean.initSetterMethods(EditDigitalSignatureBean.class);

	private static final TabInfo TAB_LABELS[] = new TabInfo[] {};
	private static final ButtonInfo LEFT_BUTTONS[] = new ButtonInfo[] {};
	private static final ButtonInfo MID_BUTTONS[] = new ButtonInfo[] {};
	private static final ButtonInfo RIGHT_BUTTONS[] = new ButtonInfo[] {};

	/**
	 * Values for passwordOption; the default constructor uses NEW.
	 */
	public static final String NEW = "new";
	public static final String EXISTING = "existing";

	private boolean enable;
	private String certificateOption,
			password, certificateType;
	private List<SelectOption> certificateTypeList;
	private String passwordOption, newPassword;
	
	/**
	 * No constructor sets these, so both are null until their setters run or a clone copies them.
	 */
	private String sQnapCertOption, sQnapCertPassword;

	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditDigitalSignatureBean()
	{
		// Defaults are: disabled, certificate option "default", type "spc-pvk", empty password and
		// new password, NEW as the password option, and fresh empty lists for the types and the
		// custom files.
		this(false, "default", "", "spc-pvk", new ArrayList<SelectOption>(), new ArrayList<EditAbstractCustomFilesBean.CustomFileBean>(), NEW, "");
	}

	public EditDigitalSignatureBean(boolean enable, String certificateOption, String password, String certificateType, List<SelectOption> certificateTypeList, List<EditAbstractCustomFilesBean.CustomFileBean> customFiles,
			String passwordOption, String newPassword)
	{
		// Always builds with a form and the empty tab and button arrays, and passes a null request
		// to the superclass.
		this(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS, enable, certificateOption, password, certificateType, certificateTypeList, customFiles, passwordOption,
				newPassword, null);
	}

	/**
	 * Lets a subclass supply its own tabs, buttons, form flag and request. The custom file list
	 * and the request go to the superclass; the other values are stored here.
	 */
	protected EditDigitalSignatureBean(TabInfo[] tabLabels, boolean useForm, ButtonInfo[] leftButtons, ButtonInfo[] midButtons, ButtonInfo[] rightButtons, boolean enable, String certificateOption, String password, String certificateType, List<SelectOption> certificateTypeList, List<EditAbstractCustomFilesBean.CustomFileBean> customFiles,
			String passwordOption, String newPassword, HttpServletRequest request)
	{
		super(tabLabels, useForm, leftButtons, midButtons, rightButtons, customFiles, request);

		this.enable = enable;
		this.certificateOption = certificateOption;
		this.password = password;
		this.certificateType = certificateType;
		this.certificateTypeList = certificateTypeList;
		this.passwordOption = passwordOption;
		this.newPassword = newPassword;
	}

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	public String getCertificateOption()
	{
		return certificateOption;
	}

	public void setCertificateOption(String certificate)
	{
		certificateOption = certificate;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getCertificateType()
	{
		return certificateType;
	}

	public void setCertificateType(String certificateType)
	{
		this.certificateType = certificateType;
	}

	public List<SelectOption> getCertificateTypeList()
	{
		return certificateTypeList;
	}

	public void setCertificateTypeList(List<SelectOption> certificateTypeList)
	{
		this.certificateTypeList = certificateTypeList;
	}

	/**
	 * Looks up the credentials file entry by its FileType in the inherited list; what comes back
	 * when no entry matches is decided by getCustomFile.
	 */
	public EditAbstractCustomFilesBean.CustomFileBean getMyCredentialsSpc()
	{
		return getCustomFile(FileType.MYCREDENTIALS_SPC);
	}

	public EditAbstractCustomFilesBean.CustomFileBean getMyPrivateKeyPvk()
	{
		return getCustomFile(FileType.MYPRIVATEKEY_PVK);
	}

	public EditAbstractCustomFilesBean.CustomFileBean getMyCertPfx()
	{
		return getCustomFile(FileType.MYCERT_PFX);
	}

	public String getPasswordOption()
	{
		return passwordOption;
	}

	public void setPasswordOption(String passwordOption)
	{
		this.passwordOption = passwordOption;
	}

	public String getNewPassword()
	{
		return newPassword;
	}

	public void setNewPassword(String newPassword)
	{
		this.newPassword = newPassword;
	}

	/**
	 * The three package files come from the same inherited list, each keyed by its own FileType
	 * value.
	 */
	public EditAbstractCustomFilesBean.CustomFileBean getPackageCaCert()
	{
		return getCustomFile(FileType.QNAP_PACKAGE_CA_CERT);
	}

	public EditAbstractCustomFilesBean.CustomFileBean getPackageCert()
	{
		return getCustomFile(FileType.QNAP_PACKAGE_CERT);
	}

	public EditAbstractCustomFilesBean.CustomFileBean getPackageKey()
	{
		return getCustomFile(FileType.QNAP_PACKAGE_KEY);
	}
	
	public String getQnapCertOption()
	{
		return sQnapCertOption;
	}

	public void setQnapCertOption(String sQnapCertOption)
	{
		this.sQnapCertOption = sQnapCertOption;
	}

	public String getQnapCertPassword()
	{
		return sQnapCertPassword;
	}

	public void setQnapCertPassword(String sQnapCertPassword)
	{
		this.sQnapCertPassword = sQnapCertPassword;
	}

	/**
	 * Only the enable checkbox is cleared, since an unticked box sends nothing. Text fields and
	 * lists keep their values until the request overwrites them.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		setEnable(false);
	}

	public EditDigitalSignatureBean clone()
	{
		return clone(new EditDigitalSignatureBean());
	}

	/**
	 * Plain values, including the two qnap certificate fields, are copied straight over. The type
	 * list is not replaced: ListMerger merges it with whatever list the target already holds, with
	 * this bean's list as the first argument. super.clone then runs on the same target after this
	 * class's fields are in place. A null target is replaced by a fresh default bean.
	 */
	public EditDigitalSignatureBean clone(EditDigitalSignatureBean bean)
	{
		if (bean == null)
		{
			return clone();
		}

		bean.setEnable(isEnable());
		bean.setCertificateOption(getCertificateOption());
		bean.setPassword(getPassword());
		bean.setCertificateType(getCertificateType());
		bean.setCertificateTypeList(ListMerger.merge(getCertificateTypeList(), bean.getCertificateTypeList()));
		bean.setPasswordOption(getPasswordOption());
		bean.setNewPassword(getNewPassword());
		
		bean.setQnapCertOption(getQnapCertOption());
		bean.setQnapCertPassword(getQnapCertPassword());
		
		super.clone(bean);

		return bean;
	}
}
