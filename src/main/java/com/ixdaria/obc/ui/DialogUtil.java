package com.ixdaria.obc.ui;

import java.awt.Component;
import java.awt.Container;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Applies the user interface policy to the parts of the backup manager windows. Each part that
 * a policy can hide or lock has a code (e.g. "OBM-BSD-10010"). The policy, received from the
 * backup server, is loaded with {@link #setAccess(String, boolean, boolean)} or
 * {@link #loadPolicy(Map)}: a code can be hidden, or shown read-only. A code the policy does not
 * name is shown and editable.
 * <p>
 * The code of a part is kept on it (client property {@value #CODE_PROPERTY}) so the part can be
 * found again, e.g. to open the help page of that code.
 */
public final class DialogUtil
{
	private DialogUtil()
	{
	}

	public static final String CODE_PROPERTY = "obc.ui.code";

	/** Access levels of a code. */
	public static final int HIDDEN = 0;
	public static final int READ_ONLY = 1;
	public static final int FULL = 2;

	private static final Map<String, Integer> policy = Collections.synchronizedMap(new HashMap<String, Integer>());

	// ---- policy -------------------------------------------------------------------------------

	/** Set the access of one code. */
	public static void setAccess(String code, boolean visible, boolean editable)
	{
		if (code != null)
		{
			policy.put(code, Integer.valueOf(!visible ? HIDDEN : editable ? FULL : READ_ONLY));
		}
	}

	/** Replace the policy: code to access level ({@link #HIDDEN}, {@link #READ_ONLY}, {@link #FULL}). */
	public static void loadPolicy(Map<String, Integer> levels)
	{
		synchronized (policy)
		{
			policy.clear();
			if (levels != null)
			{
				policy.putAll(levels);
			}
		}
	}

	public static int getAccess(String code)
	{
		Integer level = code == null ? null : policy.get(code);
		return level == null ? FULL : level.intValue();
	}

	/** Whether the part with the code is shown. */
	public static boolean isVisible(String code)
	{
		return getAccess(code) != HIDDEN;
	}

	public static boolean isShown(String code)
	{
		return isVisible(code);
	}

	public static boolean isAllowed(String code)
	{
		return isVisible(code);
	}

	public static boolean isFeatureAllowed(String code)
	{
		return isVisible(code);
	}

	public static boolean hasPermission(String code)
	{
		return isVisible(code);
	}

	public static boolean hasFeature(String code)
	{
		return isVisible(code);
	}

	public static boolean confirm(String code)
	{
		return isVisible(code);
	}

	/** Whether the part with the code is shown and may be changed. */
	public static boolean isEditable(String code)
	{
		return getAccess(code) == FULL;
	}

	public static boolean isFeatureEnabled(String code)
	{
		return isEditable(code);
	}

	public static boolean isFeatureEditable(String code)
	{
		return isEditable(code);
	}

	// ---- codes on parts -----------------------------------------------------------------------

	/** Keep the code on the part. */
	public static void setComponentId(Component c, String code)
	{
		if (c instanceof JComponent)
		{
			((JComponent) c).putClientProperty(CODE_PROPERTY, code);
		}
	}

	public static void setHelpId(Component c, String code)
	{
		setComponentId(c, code);
	}

	public static void setHelpCode(Component c, String code)
	{
		setComponentId(c, code);
	}

	public static void assignCode(Component c, String code)
	{
		setComponentId(c, code);
	}

	public static void registerComponent(Component c, String code)
	{
		setComponentId(c, code);
	}

	public static String getComponentId(Component c)
	{
		return c instanceof JComponent ? (String) ((JComponent) c).getClientProperty(CODE_PROPERTY) : null;
	}

	// ---- applying the policy ------------------------------------------------------------------

	/** Show or hide the part as the policy says. Returns whether it is shown. */
	public static boolean applyVisibility(Component c, String code)
	{
		setComponentId(c, code);
		boolean visible = isVisible(code);
		if (c != null && !visible)
		{
			c.setVisible(false);
		}
		return visible;
	}

	public static boolean applyBranding(Component c, String code)
	{
		return applyVisibility(c, code);
	}

	public static boolean showMessage(Component c, String code)
	{
		return applyVisibility(c, code);
	}

	/**
	 * Show or hide the part, and lock it (with all it holds) when it is read-only. Returns
	 * whether it may be changed.
	 */
	public static boolean applyAccess(Component c, String code)
	{
		boolean visible = applyVisibility(c, code);
		boolean editable = visible && isEditable(code);
		if (c != null && visible && !editable)
		{
			setComponentsEnabled(c, false);
		}
		return editable;
	}

	public static boolean applyAccessRight(Component c, String code)
	{
		return applyAccess(c, code);
	}

	public static boolean applyPermission(Component c, String code)
	{
		return applyAccess(c, code);
	}

	public static boolean applyFeature(Component c, String code)
	{
		return applyAccess(c, code);
	}

	public static boolean applyFeatureEditable(Component c, String code)
	{
		return applyAccess(c, code);
	}

	// ---- enabling -----------------------------------------------------------------------------

	/** Enable or disable a part and everything it holds. */
	public static void setComponentsEnabled(Component c, boolean enabled)
	{
		if (c == null)
		{
			return;
		}
		c.setEnabled(enabled);
		if (c instanceof Container)
		{
			for (Component child : ((Container) c).getComponents())
			{
				setComponentsEnabled(child, enabled);
			}
		}
	}

	public static void setEnabledRecursive(Component c, boolean enabled)
	{
		setComponentsEnabled(c, enabled);
	}

	public static void setEnabledDeep(Component c, boolean enabled)
	{
		setComponentsEnabled(c, enabled);
	}

	public static void setEnabledAll(Component c, boolean enabled)
	{
		setComponentsEnabled(c, enabled);
	}

	public static void setPanelEnabled(Component c, boolean enabled)
	{
		setComponentsEnabled(c, enabled);
	}

	public static void setComponentEnabled(Component c, boolean enabled)
	{
		setComponentsEnabled(c, enabled);
	}

	public static void setAllowed(Component c, boolean allowed)
	{
		setComponentsEnabled(c, allowed);
	}

	/**
	 * Make the text fields in a part editable or read-only (they stay readable); other parts
	 * are enabled or disabled.
	 */
	public static void setEditable(Component c, boolean editable)
	{
		if (c == null)
		{
			return;
		}
		if (c instanceof JTextComponent)
		{
			((JTextComponent) c).setEditable(editable);
			return;
		}
		if (c instanceof Container && ((Container) c).getComponentCount() > 0)
		{
			for (Component child : ((Container) c).getComponents())
			{
				setEditable(child, editable);
			}
			return;
		}
		c.setEnabled(editable);
	}

	public static void setComponentEditable(Component c, boolean editable)
	{
		setEditable(c, editable);
	}
}
