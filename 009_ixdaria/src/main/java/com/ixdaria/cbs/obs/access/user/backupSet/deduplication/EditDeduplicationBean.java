/*
 * Holds one backup set's deduplication settings for a Struts form: the enable flag, the scope, the
 * block size, the migrate, read and read-only flags, and the block-size choices, plus nested
 * applied-modules and in-file delta beans. The no-argument constructor passes through the
 * one-argument constructor to the full one, which fills defaults from DeduplicationSettings. reset
 * sets only the enable and migrate flags to false and passes the reset on to whichever nested
 * beans are present. The clone methods copy the state into a target bean that the caller gives or
 * that is newly made.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.deduplication;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings.DeduplicationScope;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditDeduplicationBean extends EditTabsBean
{
	/**
	 * Built once for the class by initSetterMethods and returned unchanged by getSetterMethods, so
	 * every instance shares the same array.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditDeduplicationBean.class);

	private static final boolean USE_FORM = true;

	/**
	 * The tab and button arrays are empty, so the superclass gets no tabs and no buttons for this
	 * bean.
	 */
	private static final TabInfo[] TAB_LABELS =
	{
	};

	private static final ButtonInfo[] LEFT_BUTTONS =
	{
	};

	private static final ButtonInfo[] MID_BUTTONS =
	{
	};

	private static final ButtonInfo[] RIGHT_BUTTONS =
	{
	};

	private boolean					  bEnable;

	/**
	 * Holds the name of a DeduplicationScope constant; setScope stores any string as given, with
	 * no check.
	 */
	private String					  sScope;

	private int						  iBlockSize;

	private boolean					  bMigrateData;

	private boolean					  bEnableRead;

	private boolean					  bReadOnly;

	private List<SelectOption>		  blockSizeList;

	private AppliedModulesBean appliedModulesBean;
	
	private EditInFileDeltaBean editInFileDeltaBean;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditDeduplicationBean()
	{
		this(new EditInFileDeltaBean());
	}

	public EditDeduplicationBean(EditInFileDeltaBean editInFileDeltaBean)
	{
		// Defaults: deduplication off, default block size, no migration, read enabled, not
		// read-only, an empty option list, a new applied-modules bean and the default scope.
		this(false, DeduplicationSettings.DEFAULT_BLOCK_SIZE, false, true, false, new ArrayList<SelectOption>(), new AppliedModulesBean(), DeduplicationSettings.DEFAULT_SCOPE, editInFileDeltaBean);
	}

	public EditDeduplicationBean(boolean bEnable,
								 int iBlockSize,
								 boolean bMigrateData,
								 boolean bEnableRead,
								 boolean bReadOnly,
								 List<SelectOption> blockSizeList,
								 AppliedModulesBean appliedModulesBean,
								 DeduplicationScope deduplicationScope,
								 EditInFileDeltaBean editInFileDeltaBean)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);

		this.bEnable = bEnable;
		this.iBlockSize = iBlockSize;
		this.bMigrateData = bMigrateData;
		this.bEnableRead = bEnableRead;
		this.bReadOnly = bReadOnly;
		this.blockSizeList = blockSizeList;
		this.appliedModulesBean = appliedModulesBean;
		// deduplicationScope must not be null, because name() is called on it directly.
		this.sScope = deduplicationScope.name();
		this.editInFileDeltaBean = editInFileDeltaBean;
	}

	// bEnable
	public boolean isEnable()
	{
		return bEnable;
	}

	public void setEnable(boolean newEnable)
	{
		this.bEnable = newEnable;
	}

	// iBlockSize
	public int getBlockSize()
	{
		return iBlockSize;
	}

	public void setBlockSize(int newBlockSize)
	{
		this.iBlockSize = newBlockSize;
	}

	// bEnableRead
	public boolean isEnableRead()
	{
		return bEnableRead;
	}

	public void setEnableRead(boolean newEnableRead)
	{
		this.bEnableRead = newEnableRead;
	}

	// bReadOnly
	public boolean isReadOnly()
	{
		return bReadOnly;
	}

	public void setReadOnly(boolean newReadOnly)
	{
		this.bReadOnly = newReadOnly;
	}

	// blockSizeList
	public List<SelectOption> getBlockSizeList()
	{
		return blockSizeList;
	}

	public void setBlockSizeList(List<SelectOption> newBlockSizeList)
	{
		this.blockSizeList = newBlockSizeList;
	}

	// appliedModulesBean
	public AppliedModulesBean getAppliedModules()
	{
		return appliedModulesBean;
	}

	public void setAppliedModules(AppliedModulesBean newAppliedModules)
	{
		this.appliedModulesBean = newAppliedModules;
	}

	// sScope
	public String getScope()
	{
		return sScope;
	}

	public void setScope(String scope)
	{
		this.sScope = scope;
	}
	
	public void setMigrateData(boolean migrateData)
	{
		this.bMigrateData = migrateData;
	}
	
	public boolean isMigrateData()
	{
		return bMigrateData;
	}

	// InFileDeltaBean
	public EditInFileDeltaBean getEditInFileDeltaBean()
	{
		return editInFileDeltaBean;
	}
	
	public void setEditInFileDeltaBean(EditInFileDeltaBean bean)
	{
		editInFileDeltaBean = bean;
	}
	
	/**
	 * Only the enable and migrate flags go back to false here; block size, scope and the read
	 * flags keep their values across a reset.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		setEnable(false);
		setMigrateData(false);
		
		if (appliedModulesBean != null)
		{
			appliedModulesBean.reset(mapping, request);
		}
		
		if (editInFileDeltaBean != null)
		{
			editInFileDeltaBean.reset(mapping, request);
		}			
	}

	/**
	 * Makes a bean with default values and copies this bean's state into it through clone(target).
	 */
	@Override
	public EditDeduplicationBean clone()
	{
		return clone(new EditDeduplicationBean());
	}

	/**
	 * Changes bfc in place and returns that same object. A null target falls back to clone(),
	 * which always passes a new bean, so the call cannot loop.
	 */
	public EditDeduplicationBean clone(EditDeduplicationBean bfc)
	{
		if (bfc == null)
		{
			return clone();
		}
		EditDeduplicationBean clone = bfc;
		clone.setEnable(this.isEnable());
		clone.setScope(this.getScope());
		clone.setBlockSize(this.getBlockSize());
		clone.setMigrateData(this.isMigrateData());
		clone.setEnableRead(this.isEnableRead());
		clone.setReadOnly(this.isReadOnly());
		// The target's existing block-size list is combined with this bean's list through
		// ListMerger rather than simply replaced.
		clone.setBlockSizeList(ListMerger.merge(this.getBlockSizeList(), clone.getBlockSizeList()));
		// The applied-modules bean is copied with its own clone(); a null stays null.
		clone.setAppliedModules(this.getAppliedModules() == null ? null : this.getAppliedModules().clone());
		// The in-file delta bean is not cloned: both beans end up holding the same instance, so a
		// change made through one shows in the other.
		clone.setEditInFileDeltaBean(getEditInFileDeltaBean());
		return clone;
	}
}
