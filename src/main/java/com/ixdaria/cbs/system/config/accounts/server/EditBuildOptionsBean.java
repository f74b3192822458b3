package com.ixdaria.cbs.system.config.accounts.server;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Build installers tab of the web console rebranding page: one option per CBS installer type
 * (Index.getEditBuildOptionsBean fills it, UpdateBranding.updateBuildOptions saves it).
 */
public class EditBuildOptionsBean extends EditTabsBean
{
	private static final Method[] SETTER_METHODS = initSetterMethods(EditBuildOptionsBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[0];
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[0];

	/**
	 * One installer type: whether it is built, its label, the file it produces and whether the
	 * option can be chosen at all (ISO/IMG only when the server may build UBS images).
	 */
	public static class OptionBean extends ActionForm
	{
		private boolean enable;
		private String label;
		private String filename;
		private boolean available;

		public OptionBean()
		{
			this(false, "", "", true);
		}

		public OptionBean(boolean enable, String label, String filename, boolean available)
		{
			this.enable = enable;
			this.label = label;
			this.filename = filename;
			this.available = available;
		}

		public boolean isEnable() { return enable; }
		public void setEnable(boolean enable) { this.enable = enable; }

		public String getLabel() { return label; }
		public void setLabel(String label) { this.label = label; }

		public String getFilename() { return filename; }
		public void setFilename(String filename) { this.filename = filename; }

		public boolean isAvailable() { return available; }
		public void setAvailable(boolean available) { this.available = available; }

		@Override
		public void reset(ActionMapping mapping, HttpServletRequest request)
		{
			// Unchecked checkboxes are not posted, so the flag is cleared before the fill.
			this.enable = false;
		}

		@Override
		public OptionBean clone()
		{
			return new OptionBean(enable, label, filename, available);
		}
	}

	private boolean logValid;
	private OptionBean win = new OptionBean();
	private OptionBean unix = new OptionBean();
	private OptionBean iso = new OptionBean();
	private OptionBean img = new OptionBean();
	private boolean disableTargetRebrand;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditBuildOptionsBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	public boolean isLogValid() { return logValid; }
	public void setLogValid(boolean logValid) { this.logValid = logValid; }

	public OptionBean getWin() { return win; }
	public void setWin(OptionBean win) { this.win = win; }

	public OptionBean getUnix() { return unix; }
	public void setUnix(OptionBean unix) { this.unix = unix; }

	public OptionBean getIso() { return iso; }
	public void setIso(OptionBean iso) { this.iso = iso; }

	public OptionBean getImg() { return img; }
	public void setImg(OptionBean img) { this.img = img; }

	public boolean isDisableTargetRebrand() { return disableTargetRebrand; }
	public void setDisableTargetRebrand(boolean disableTargetRebrand) { this.disableTargetRebrand = disableTargetRebrand; }

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		if (win != null) win.reset(mapping, request);
		if (unix != null) unix.reset(mapping, request);
		if (iso != null) iso.reset(mapping, request);
		if (img != null) img.reset(mapping, request);
		this.disableTargetRebrand = false;
	}

	@Override
	public EditBuildOptionsBean clone()
	{
		EditBuildOptionsBean target = new EditBuildOptionsBean();
		target.setLogValid(logValid);
		target.setWin(win == null ? null : win.clone());
		target.setUnix(unix == null ? null : unix.clone());
		target.setIso(iso == null ? null : iso.clone());
		target.setImg(img == null ? null : img.clone());
		target.setDisableTargetRebrand(disableTargetRebrand);
		return target;
	}
}
