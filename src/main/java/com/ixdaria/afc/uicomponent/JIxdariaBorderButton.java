package com.ixdaria.afc.uicomponent;

import java.awt.Color;

import javax.swing.JComponent;

import com.ixdaria.afc.util.ColorUtil;

public class JIxdariaBorderButton extends JIxdariaButton {
	protected Color color = ColorUtil.fromHex("3995EE");
	
	/**
	 * The base constructor runs first, so setupComponent2 overwrites any text the base class set.
	 */
	public JIxdariaBorderButton() {
		super();
		setupComponent();
	}
	
	private void setupComponent() {
		try {
			setupComponent2();
		} catch (Exception non_fatal) {
			non_fatal.printStackTrace();
		}
	}
	
	private void setupComponent2() {
		setText2("JIxdariaBorderButton");
	}
	
	@Override
	protected JComponent createComponent() {
		// Replaces the base label so the border style and white-backed painting apply.
		return new JIxdariaBorderButton$IxdariaBorderButtonLabel(this);
	}
	
	// falls back to the default button color when no color is set
	/** Action command the wizard/popup panels set on their OK/Cancel buttons and read back to tell the step apart (e.g. "Next", "Close"). */
	private String command = null;

	public void setCommand(String command) {
		this.command = command;
	}

	public String getCommand() {
		return command;
	}

	/** The v7 panels' name of setButtonText. */
	public void setCaption(String caption) {
		setButtonText(caption);
	}

	public Color getColor() {
		return (color != null) ? color : buttonColor;
	}
	
	public void setColor(Color color) {
		this.color = color;
	}
}
