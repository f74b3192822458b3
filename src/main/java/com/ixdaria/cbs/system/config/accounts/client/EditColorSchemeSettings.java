package com.ixdaria.cbs.system.config.accounts.client;

import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ColorSchemeSettings$ACBPredefinedColorScheme;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ColorSchemeSettings$ElementColorBean;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ColorSchemeSettings$IPredefinedColorScheme;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ColorSchemeSettings$OBMPredefinedColorScheme;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

/**
 * Colour scheme tab of the client rebranding page: one style scheme bean for OBM and one for ACB
 * (Index.getEditColorSchemeSettings fills them, UpdateBranding.updateColorSchemeSettings saves
 * them).
 */
public class EditColorSchemeSettings extends EditTabsBean
{
	private static final Method[] SETTER_METHODS = EditColorSchemeSettings.initSetterMethods(EditColorSchemeSettings.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {};

	/**
	 * One product's scheme: which scheme is selected (predefined or custom), which predefined one,
	 * the stored element colours and the colours the custom editor starts from.
	 */
	public abstract static class StyleSchemeBean extends ActionForm
	{
		private String selectedColorScheme = "";
		private String selectedPredefinedColorScheme = "";
		private ArrayList<ColorSchemeSettings$ElementColorBean> elementColorList = new ArrayList<ColorSchemeSettings$ElementColorBean>();
		private ArrayList<ColorSchemeSettings$ElementColorBean> customElementColorList = new ArrayList<ColorSchemeSettings$ElementColorBean>();

		/**
		 * The product's predefined scheme for the key (each product enum falls back to DEFAULT).
		 */
		public abstract ColorSchemeSettings$IPredefinedColorScheme getPredefinedColorScheme(String key);

		public String getSelectedColorScheme()
		{
			return selectedColorScheme;
		}

		public void setSelectedColorScheme(String selectedColorScheme)
		{
			this.selectedColorScheme = selectedColorScheme;
		}

		public String getSelectedPredefinedColorScheme()
		{
			return selectedPredefinedColorScheme;
		}

		public void setSelectedPredefinedColorScheme(String selectedPredefinedColorScheme)
		{
			this.selectedPredefinedColorScheme = selectedPredefinedColorScheme;
		}

		public ArrayList<ColorSchemeSettings$ElementColorBean> getElementColorList()
		{
			return elementColorList;
		}

		public void setElementColorList(ArrayList<ColorSchemeSettings$ElementColorBean> elementColorList)
		{
			this.elementColorList = elementColorList;
		}

		public ArrayList<ColorSchemeSettings$ElementColorBean> getCustomElementColorList()
		{
			return customElementColorList;
		}

		public void setCustomElementColorList(ArrayList<ColorSchemeSettings$ElementColorBean> customElementColorList)
		{
			this.customElementColorList = customElementColorList;
		}

		/**
		 * The custom editor starts from the stored element colours; with none stored it starts
		 * from the selected predefined scheme. Copies are made so editing them leaves the stored
		 * list alone.
		 */
		public void initCustomElementColorList(String selectedColorScheme, String selectedPredefinedColorScheme)
		{
			this.selectedColorScheme = selectedColorScheme;
			this.selectedPredefinedColorScheme = selectedPredefinedColorScheme;
			ArrayList<ColorSchemeSettings$ElementColorBean> source = elementColorList;
			if (source == null || source.isEmpty())
			{
				source = getPredefinedColorScheme(selectedPredefinedColorScheme).getElementColorBeanList();
			}
			customElementColorList = copyOf(source);
		}

		protected static ArrayList<ColorSchemeSettings$ElementColorBean> copyOf(ArrayList<ColorSchemeSettings$ElementColorBean> list)
		{
			ArrayList<ColorSchemeSettings$ElementColorBean> copy = new ArrayList<ColorSchemeSettings$ElementColorBean>();
			if (list != null)
			{
				for (ColorSchemeSettings$ElementColorBean bean : list)
				{
					copy.add(new ColorSchemeSettings$ElementColorBean(bean.getElement(), bean.getColorHex()));
				}
			}
			return copy;
		}

		protected StyleSchemeBean copyTo(StyleSchemeBean target)
		{
			target.setSelectedColorScheme(selectedColorScheme);
			target.setSelectedPredefinedColorScheme(selectedPredefinedColorScheme);
			target.setElementColorList(copyOf(elementColorList));
			target.setCustomElementColorList(copyOf(customElementColorList));
			return target;
		}
	}

	public static class OBMBean extends StyleSchemeBean
	{
		@Override
		public ColorSchemeSettings$IPredefinedColorScheme getPredefinedColorScheme(String key)
		{
			return ColorSchemeSettings$OBMPredefinedColorScheme.getColorScheme(key);
		}

		@Override
		public OBMBean clone()
		{
			return (OBMBean) copyTo(new OBMBean());
		}
	}

	public static class ACBBean extends StyleSchemeBean
	{
		@Override
		public ColorSchemeSettings$IPredefinedColorScheme getPredefinedColorScheme(String key)
		{
			return ColorSchemeSettings$ACBPredefinedColorScheme.getColorScheme(key);
		}

		@Override
		public ACBBean clone()
		{
			return (ACBBean) copyTo(new ACBBean());
		}
	}

	private OBMBean obmBean;
	private ACBBean acbBean;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditColorSchemeSettings()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	public OBMBean getObmBean()
	{
		return obmBean;
	}

	public void setObmBean(OBMBean obmBean)
	{
		this.obmBean = obmBean;
	}

	public ACBBean getAcbBean()
	{
		return acbBean;
	}

	public void setAcbBean(ACBBean acbBean)
	{
		this.acbBean = acbBean;
	}

	@Override
	public EditColorSchemeSettings clone()
	{
		EditColorSchemeSettings target = new EditColorSchemeSettings();
		target.setObmBean(obmBean == null ? null : obmBean.clone());
		target.setAcbBean(acbBean == null ? null : acbBean.clone());
		return target;
	}
}
