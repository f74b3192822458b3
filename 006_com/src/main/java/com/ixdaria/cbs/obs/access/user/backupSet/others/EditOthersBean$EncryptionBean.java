/*
 * Form state for the encryption settings on a Struts page: a key and its retyped entry, algorithm,
 * method, length, an on/off flag, a type, two choice lists, a read-only flag and a set of applied
 * modules. The framework fills it through the setters after reset has cleared the flag and reset
 * the modules. clone copies every field into a new bean or a given one, merging the two choice
 * lists rather than replacing them.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.others;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditOthersBean$EncryptionBean extends ActionForm
{
	private String key;

	private String algorithm;

	private String method;

	/**
	 * Length is held as text, not as a number; the default constructor makes it from
	 * Integer.toString(256).
	 */
	private String length;

	private boolean enable;

	private String type;

	/**
	 * Second entry of the key, kept beside key; nothing in this class compares the two.
	 */
	private String retypeKey;

	private ArrayList<SelectOption> typeList;

	private ArrayList<SelectOption> algorithmList;

	private boolean readOnly;

	private AppliedModulesBean appliedModules;

	public EditOthersBean$EncryptionBean()
	{
		// Defaults are an empty key and retyped key, "AES", "CBC", length "256", enabled, type
		// "DEFAULT", two empty choice lists, writable state and a fresh module set.
		this("", "AES", "CBC", Integer.toString(256), true, "DEFAULT", "", new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), false, new AppliedModulesBean());
	}

	public EditOthersBean$EncryptionBean(String inKey, String inAlgorithm, String inMethod, String inLength, boolean inEnable, String inType, String inRetypeKey, ArrayList<SelectOption> inTypeList, ArrayList<SelectOption> inAlgorithmList, boolean inReadOnly, AppliedModulesBean inAppliedModules)
	{
		key = inKey;
		algorithm = inAlgorithm;
		method = inMethod;
		length = inLength;
		enable = inEnable;
		type = inType;
		retypeKey = inRetypeKey;
		typeList = inTypeList;
		algorithmList = inAlgorithmList;
		readOnly = inReadOnly;
		appliedModules = inAppliedModules;
	}

	public String getKey()
	{
		return key;
	}

	public void setKey(String inKey)
	{
		key = inKey;
	}

	public String getAlgorithm()
	{
		return algorithm;
	}

	public void setAlgorithm(String inAlgorithm)
	{
		algorithm = inAlgorithm;
	}

	public String getMethod()
	{
		return method;
	}

	public void setMethod(String inMethod)
	{
		method = inMethod;
	}

	public String getLength()
	{
		return length;
	}

	public void setLength(String inLength)
	{
		length = inLength;
	}

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean inEnable)
	{
		enable = inEnable;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String inType)
	{
		type = inType;
	}

	public String getRetypeKey()
	{
		return retypeKey;
	}

	public void setRetypeKey(String inRetypeKey)
	{
		retypeKey = inRetypeKey;
	}

	public ArrayList<SelectOption> getTypeList()
	{
		return typeList;
	}

	public void setTypeList(ArrayList<SelectOption> inTypeList)
	{
		typeList = inTypeList;
	}

	public ArrayList<SelectOption> getAlgorithmList()
	{
		return algorithmList;
	}

	public void setAlgorithmList(ArrayList<SelectOption> inAlgorithmList)
	{
		algorithmList = inAlgorithmList;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean inReadOnly)
	{
		readOnly = inReadOnly;
	}

	public AppliedModulesBean getAppliedModules()
	{
		return appliedModules;
	}

	public void setAppliedModules(AppliedModulesBean inAppliedModules)
	{
		appliedModules = inAppliedModules;
	}

	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// enable goes false before Struts fills the form, so a submission without an enable value
		// reads false even though the default constructor starts it true.
		setEnable(false);

		// The module set can be null through setAppliedModules, hence the guard.
		if(appliedModules != null)
		{
			appliedModules.reset(mapping, request);
		}
	}

	public EditOthersBean$EncryptionBean clone()
	{
		return clone(new EditOthersBean$EncryptionBean());
	}

	public EditOthersBean$EncryptionBean clone(EditOthersBean$EncryptionBean inBean)
	{
		// A null target falls back to clone(), which fills a fresh default bean, so callers always
		// get a bean back.
		if(inBean == null)
		{
			return clone();
		}

		// The key and the retyped key are copied too, so the result holds the same key text as
		// this bean.
		inBean.setKey(getKey());
		inBean.setAlgorithm(getAlgorithm());
		inBean.setMethod(getMethod());
		inBean.setLength(getLength());
		inBean.setEnable(isEnable());
		inBean.setType(getType());
		inBean.setRetypeKey(getRetypeKey());
		// Each list comes from CbsFileUtil.mergeSelectOptions, given this bean's list first and
		// the target's list second; through clone() the target's lists start empty.
		inBean.setTypeList(CbsFileUtil.mergeSelectOptions(getTypeList(), inBean.getTypeList()));
		inBean.setAlgorithmList(CbsFileUtil.mergeSelectOptions(getAlgorithmList(), inBean.getAlgorithmList()));
		inBean.setReadOnly(isReadOnly());
		// A null module set stays null; otherwise the target receives the set's clone().
		inBean.setAppliedModules(getAppliedModules() == null ? null : getAppliedModules().clone());

		return inBean;
	}
}
