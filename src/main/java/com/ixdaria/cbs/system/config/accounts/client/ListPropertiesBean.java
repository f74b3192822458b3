// Written for this build: the custom properties list table of the system-user branding pages, on the tree's ListTableBean pattern (e.g. obs.replicate.ListTrafficLimitBean); members from its callers (system.config.Index, EditSysUser.listProperties, EditBrandingOBCBean/EditBrandingCBSBean, CbsWebUtil).
package com.ixdaria.cbs.system.config.accounts.client;

import com.ixdaria.afc.acp.ws.IConstant.Product;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Rows are the custom properties of one product (the client's or the web console's). The row
 * buttons are set by EditSysUser per group (only TERMS_OF_USE rows can be added or deleted), and
 * the views by EditSysUser.listProperties when it fills the rows.
 */
public class ListPropertiesBean extends ListTableBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListPropertiesBean.class);
	private static final ButtonInfo CREATE_ROW_BUTTON = null;
	private static final ButtonInfo DELETE_ROW_BUTTON = null;
	private static final ButtonInfo SEARCH_ROW_BUTTON = null;
	/** The row editors: the client's and the web console's EditProperties actions. */
	private static final String EDIT_ACTION_OBC = "/system/config/accounts/client/EditProperties.do";
	private static final String EDIT_ACTION_CBS = "/system/config/accounts/server/EditProperties.do";
	private static final String EDIT_VIEW_ACTION = null;
	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;
	private static final View DEFAULT_VIEW = null;

	private Product product;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public ListPropertiesBean()
	{
		this(Product.OBC);
	}

	public ListPropertiesBean(Product product)
	{
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, new ArrayList<View>(0), DEFAULT_VIEW, 1, 1, null, EMPTY_CALL_TRIGGER,
			product == Product.CBS ? EDIT_ACTION_CBS : EDIT_ACTION_OBC, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT);
		this.product = product;
	}

	public Product getProduct()
	{
		return product;
	}

	public void setProduct(Product product)
	{
		this.product = product;
	}

	/**
	 * The values chosen in the current view's filter, by criterion position: 0 the group, 1 the
	 * region (as EditSysUser reads them; "(1=1)" marks a position with no choice). Null when the
	 * current view is no filter view; the callers then show every group and region.
	 */
	public ArrayList<Object> getFilterChoices()
	{
		View view = getCurrentView();
		if (view == null || !view.isFilterView() || !(view.getCriteria() instanceof IConstant$GroupCriteria))
		{
			return null;
		}
		ArrayList<Object> choices = new ArrayList<Object>();
		for (IConstant$Criteria crit : ((IConstant$GroupCriteria) view.getCriteria()).getCriteria())
		{
			choices.add(crit.getParam1() != null ? crit.getParam1().getValue() : null);
		}
		return choices;
	}
}
