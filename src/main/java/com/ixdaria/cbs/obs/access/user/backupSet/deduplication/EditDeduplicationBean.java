/*
 * Holds the state of a deduplication settings form: the on/off flag, block size, scope, read flags
 * and block size choices, plus a nested applied-modules bean and in-file delta bean. The bean's
 * identity comes from the applied-modules bean, whose id and name back getId, getName and equals.
 * reset clears the checkbox before a request fills in the form, and clone copies the settings into
 * either a fresh bean or a supplied one.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.deduplication;

import com.ixdaria.afc.util.Copyable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.EditNamedTabsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cloud.FileScope;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditDeduplicationBean extends EditNamedTabsBean implements Copyable<EditDeduplicationBean>
{
	private static final Method[] SETTER_METHODS = initSetterMethods(EditDeduplicationBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {
	};

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {
	};

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {
	};

	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {
	};

	private boolean bEnable;

	private String sScope;

	private int iBlockSize;

	private boolean bEnableRead;

	private boolean bReadOnly;

	private List<SelectOption> blockSizeList;

	private AppliedModulesBean appliedModulesBean;

	private EditInFileDeltaBean editInFileDeltaBean;

	public EditDeduplicationBean()
	{
		this(new EditInFileDeltaBean());
	}
	
	/**
	 * Fills in the defaults: disabled, DeduplicationSettings.DEFAULT_BLOCK_SIZE, readable, not
	 * read-only, an empty block size list, a new applied-modules bean and
	 * DeduplicationSettings.DEFAULT_SCOPE.
	 */
	public EditDeduplicationBean(EditInFileDeltaBean bean)
	{
		this(false, DeduplicationSettings.DEFAULT_BLOCK_SIZE, true, false, new ArrayList<SelectOption>(), new AppliedModulesBean(), DeduplicationSettings.DEFAULT_SCOPE, bean);
	}

	public EditDeduplicationBean(boolean bEnable, int iBlockSize, boolean bEnableRead, boolean bReadOnly, List<SelectOption> blockSizeList, AppliedModulesBean appliedModulesBean, 
					FileScope scope, EditInFileDeltaBean editInFileDeltaBean)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		
		this.bEnable = bEnable;
		this.iBlockSize = iBlockSize;
		this.bEnableRead = bEnableRead;
		this.bReadOnly = bReadOnly;
		this.blockSizeList = blockSizeList;
		this.appliedModulesBean = appliedModulesBean;
		// The scope is stored as the enum constant's name string; getScope and setScope work on
		// that string, not on FileScope.
		this.sScope = scope.name();
		this.editInFileDeltaBean = editInFileDeltaBean;
	}

	public boolean isEnable()
	{
		return bEnable;
	}

	public void setEnable(boolean bEnable)
	{
		this.bEnable = bEnable;
	}

	public int getBlockSize()
	{
		return iBlockSize;
	}

	public void setBlockSize(int iBlockSize)
	{
		this.iBlockSize = iBlockSize;
	}

	public boolean isEnableRead()
	{
		return bEnableRead;
	}

	public void setEnableRead(boolean bEnableRead)
	{
		this.bEnableRead = bEnableRead;
	}

	public boolean isReadOnly()
	{
		return bReadOnly;
	}

	public void setReadOnly(boolean bReadOnly)
	{
		this.bReadOnly = bReadOnly;
	}

	public List<SelectOption> getBlockSizeList()
	{
		return blockSizeList;
	}

	public void setBlockSizeList(List<SelectOption> blockSizeList)
	{
		this.blockSizeList = blockSizeList;
	}

	public AppliedModulesBean getAppliedModules()
	{
		return appliedModulesBean;
	}

	public void setAppliedModules(AppliedModulesBean appliedModulesBean)
	{
		this.appliedModulesBean = appliedModulesBean;
	}

	public String getScope()
	{
		return sScope;
	}

	public void setScope(String sScope)
	{
		this.sScope = sScope;
	}

	public EditInFileDeltaBean getEditInFileDeltaBean()
	{
		return editInFileDeltaBean;
	}

	public void setEditInFileDeltaBean(EditInFileDeltaBean editInFileDeltaBean)
	{
		this.editInFileDeltaBean = editInFileDeltaBean;
	}

	/**
	 * Delegates to the applied-modules bean; equals compares this same id.
	 */
	@Override
	public String getId()
	{
		return getAppliedModules().getId();
	}

	@Override
	public String getName()
	{
		return getAppliedModules().getName();
	}

	/**
	 * Struts calls reset before filling the form from a request, and an unchecked checkbox sends
	 * no parameter, so clearing bEnable here is what lets an unticked box come back as false. The
	 * other scalar fields keep their values until the request overwrites them, and each nested
	 * bean resets itself when present.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		setEnable(false);
		
		if(appliedModulesBean != null)
		{
			appliedModulesBean.reset(mapping, request);
		}
		
		if(editInFileDeltaBean != null)
		{
			editInFileDeltaBean.reset(mapping, request);
		}
	}
	
	/**
	 * Copies into a newly built default bean, whose block size list is empty before the merge in
	 * clone(bean).
	 */
	@Override
	public EditDeduplicationBean clone()
	{
		return clone(new EditDeduplicationBean());
	}

	@Override
	public EditDeduplicationBean clone(EditDeduplicationBean bean)
	{
		// A null target falls back to clone(), which always passes a new non-null bean, so this
		// recursion ends after one step.
		if(bean == null)
		{
			return clone();
		}
		bean.setEnable(isEnable());
		bean.setScope(getScope());
		bean.setBlockSize(getBlockSize());
		bean.setEnableRead(isEnableRead());
		bean.setReadOnly(isReadOnly());
		// The source list is merged with the list the target already holds rather than simply
		// replacing it.
		bean.setBlockSizeList(CbsWebUtil.mergeSelectOptions(getBlockSizeList(), bean.getBlockSizeList()));
		// Applied modules are copied through their own clone, but the in-file delta bean on the
		// next line is shared by reference. Changes made through either bean's delta bean are
		// therefore seen by both.
		bean.setAppliedModules(getAppliedModules() == null ? null : getAppliedModules().clone());
		bean.setEditInFileDeltaBean(getEditInFileDeltaBean());
		return bean;
	}

	@Override
	public boolean equals(Object o)
	{
		// Two beans are equal when StringUtil.isEqual matches their applied-modules ids; block
		// size, scope and the flags are not compared.
		return o instanceof EditDeduplicationBean && StringUtil.isEqual(getAppliedModules().getId(), ((EditDeduplicationBean) o).getAppliedModules().getId());
	}
	
	
}
