package com.ixdaria.obx.ui;

/**
 * A confirmation the user answers for one item or, with "apply to all", for all the items that
 * follow (e.g. overwrite a file that exists during a restore). The answer is read with
 * {@link #getOption()} once the confirmation is closed.
 */
public interface AdvancedConfirmController
{
	/** The answer. UNKNOWN until the user has answered. */
	enum OPTION
	{
		UNKNOWN, YES, NO, YES_TO_ALL, NO_TO_ALL, RENAME, RENAME_ALL;

		/** Whether the answer holds for all the items that follow. */
		public boolean isForAll()
		{
			return this == YES_TO_ALL || this == NO_TO_ALL || this == RENAME_ALL;
		}
	}

	/** What the confirmation shows besides the message and the yes and no buttons; bit masks. */
	enum Mode
	{
		DEFAULT(0), SHOW_APPLY_TO_ALL(1), SHOW_RADIO_BUTTON(2);

		private final int mask;

		Mode(int mask)
		{
			this.mask = mask;
		}

		public int getMask()
		{
			return mask;
		}
	}

	/**
	 * Index of each custom title in the titles passed to
	 * {@link AdvancedConfirmController#showConfirmDialog(int, int, String[], String...)}; a null
	 * title keeps the default. Count is the length of the array.
	 */
	enum Customize
	{
		BTN_YES_TTILE, BTN_NO_TTILE, CKB_APPLY_TO_ALL_TTILE, CKB_APPLY_TO_ALL_SELECTED, Count
	}

	OPTION getOption();

	/**
	 * Show the message lines with yes, no and "apply to all".
	 *
	 * @param mode the JOptionPane message type
	 */
	void showConfirm(int mode, String... message);

	/**
	 * As {@link #showConfirm(int, String...)}; with isShowRadio the choices are also given as
	 * radio buttons.
	 */
	void showConfirmWithRadio(boolean isShowRadio, int mode, String... message);

	/**
	 * @param aMode the {@link Mode} masks to show, or-ed together
	 */
	void showConfirmWithMode(int aMode, int mode, String... message);

	void showConfirmDialog(int aMode, int mode, String[] aCustomTitle, String... message);

	default void show(int mode, String... message)
	{
		showConfirm(mode, message);
	}

	default void show(boolean isShowRadio, int mode, String... message)
	{
		showConfirmWithRadio(isShowRadio, mode, message);
	}

	default void show(int aMode, int mode, String[] aCustomTitle, String... message)
	{
		showConfirmDialog(aMode, mode, aCustomTitle, message);
	}
}
