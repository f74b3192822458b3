/*
 * Icon button for viewing a log, with separate classpath images for its normal, disabled, pressed
 * and rollover states. The four icons are loaded once into static fields and shared by every
 * instance.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaIconButton;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JViewLogButton extends JIxdariaIconButton {
    /**
     * This field has no initializer, so it starts null. The first icon initializer fills it
     * through loadClass and the later three reuse it, since static initializers run in textual
     * order.
     */
    private static Class resourceLoaderClass;

	/**
	 * The leading slash makes getResource resolve the path from the classpath root rather than
	 * from this package.
	 */
	protected static final Icon viewLogIcon = new ImageIcon(
            (resourceLoaderClass == null ? (resourceLoaderClass =
            loadClass("com.ixdaria.cloudbacko.uicomponent.JViewLogButton")) : resourceLoaderClass).
            getResource("/images/lnf/btn_viewLog.png"));

	protected static final Icon viewLogDisabledIcon = new ImageIcon(
            (resourceLoaderClass == null ? (resourceLoaderClass =
            loadClass("com.ixdaria.cloudbacko.uicomponent.JViewLogButton")) : resourceLoaderClass).
            getResource("/images/lnf/btn_viewLog_disabled.png"));

	protected static final Icon viewLogPressedIcon = new ImageIcon(
            (resourceLoaderClass == null ? (resourceLoaderClass =
            loadClass("com.ixdaria.cloudbacko.uicomponent.JViewLogButton")) : resourceLoaderClass).
            getResource("/images/lnf/btn_viewLog_pressed.png"));

	protected static final Icon viewLogRolloverIcon = new ImageIcon(
            (resourceLoaderClass == null ? (resourceLoaderClass =
            loadClass("com.ixdaria.cloudbacko.uicomponent.JViewLogButton")) : resourceLoaderClass).
            getResource("/images/lnf/btn_viewLog_rollover.png"));

	public JViewLogButton() {
		super();
		try {
			this.setIcon2(viewLogIcon);
			this.setDisabledIcon2(viewLogDisabledIcon);
			this.setPressedIcon2(viewLogPressedIcon);
			this.setRolloverIcon2(viewLogRolloverIcon);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Turns a missing class into NoClassDefFoundError, keeping the ClassNotFoundException as its
     * cause, so the failure surfaces as an unchecked error while the class initializes.
     */
    private static Class loadClass(String className)
    {
        Class loadedClass = null;
        try
        {
            loadedClass = Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
        return loadedClass;
    }
}
