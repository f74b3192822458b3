package com.ixdaria.cloudbacko;

/**
 * Edition and screen switches of the client, read by the profile hub (ProjectInfo) and the Swing screens.
 * <p>
 * IN-FORCE holder (this build's own values): no file gives the switches' sources, so they hold the
 * unlicensed state - not the free-edition build (the edition, "cbf" among them, is each application
 * home's config.ini), not the lite one, restricted mode on, and no switch that turns a check off or opens
 * a paid feature is set. Licence checks stay in force; no licence is ever held here.
 * The several names are the same switches as the screens of the different versions name them.
 */
public final class AppFlags
{
	/** The free-edition build (ProjectInfo takes "cbf" and reads no config.ini): off. */
	public static final boolean FREE_EDITION = false;
	public static final boolean freeEdition = FREE_EDITION;
	public static final boolean isFreeEdition = FREE_EDITION;

	/** The lite edition (a licensed edition): off. */
	public static final boolean LITE_EDITION = false;
	public static final boolean isLiteEdition = LITE_EDITION;

	/** Restricted mode of the unlicensed state: on. */
	public static final boolean restrictedMode = true;

	/** Gates skipping the UNC credential / local authentication checks: off, so the checks stay. */
	public static final boolean enabled = false;
	public static final boolean skipUncCheck = false;
	public static final boolean uncCheckDisabled = false;

	/** Virtualization restores limited to an alternate location (restricted state): on. */
	public static final boolean limitedVirtualization = true;
	public static final boolean alternateRestoreOnly = limitedVirtualization;

	/** The client does not run as a server-side job, nor as an applet. */
	public static final boolean isServerMode = false;
	public static final boolean IS_APPLET = false;

	/** The About screen shows the brand logo (a white-label build would hide it): off, the logo shows. */
	public static final boolean hideLogo = false;

	/** The MAPI backup manager is created as usual. */
	public static final boolean SKIP_MAPI_MANAGER = false;

	/** The software update menu entry is not hidden by a switch (update itself stays licence-checked). */
	public static final boolean DISABLE_SOFTWARE_UPDATE = false;

	/** The main window uses the normal layout. */
	public static final boolean compactWindow = false;
	public static final boolean smallLayout = compactWindow;

	private AppFlags() {}
}
