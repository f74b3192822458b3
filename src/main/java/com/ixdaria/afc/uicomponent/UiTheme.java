package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Font;

/**
 * Colours and fonts of the client screens. Panels implement this interface (or one that extends
 * it) to use the names bare; other code names them through the interface.
 * <p>
 * Each main section of the client has its own colour, used for its title, its buttons and the
 * messages it shows.
 */
public interface UiTheme
{
	// ---- section colours ----------------------------------------------------------------------
	Color BACKUP_SECTION_COLOR = new Color(0x00, 0x92, 0x45);
	Color BACKUP_SETS_SECTION_COLOR = new Color(0x39, 0x95, 0xEE);
	Color RESTORE_SECTION_COLOR = new Color(0xF0, 0x8A, 0x1E);
	Color REPORT_SECTION_COLOR = new Color(0x8E, 0x5C, 0xB5);
	Color SETTINGS_SECTION_COLOR = new Color(0x22, 0x7E, 0xBF);
	Color UTILITIES_SECTION_COLOR = new Color(0x1F, 0xA0, 0x9A);
	Color BUY_SECTION_COLOR = new Color(0xE5, 0x3C, 0x2E);
	Color ABOUT_SECTION_COLOR = new Color(0x66, 0x66, 0x66);
	Color DEFAULT_SECTION_COLOR = BACKUP_SETS_SECTION_COLOR;
	/** Colour of the popup that asks the user to authorise a cloud destination. */
	Color AUTH_POPUP_TITLE = BACKUP_SETS_SECTION_COLOR;

	// ---- general colours ----------------------------------------------------------------------
	Color TEXT_COLOR = Color.BLACK;
	Color PLACEHOLDER_COLOR = new Color(0xB3, 0xB3, 0xB3);
	Color DEFAULT_COLOR = new Color(0x33, 0x33, 0x33);
	Color DEFAULT_FOREGROUND_COLOR = DEFAULT_COLOR;
	Color DEFAULT_TITLE_COLOR = new Color(0x4D, 0x4D, 0x4D);
	Color TITLE_COLOR = DEFAULT_TITLE_COLOR;
	Color HEADING_COLOR = DEFAULT_TITLE_COLOR;
	Color BORDER_COLOR = new Color(0xCE, 0xCE, 0xCE);

	Color bg = DEFAULT_SECTION_COLOR;
	Color bgColor = Color.WHITE;
	Color accentColor = DEFAULT_SECTION_COLOR;
	Color defaultColor = DEFAULT_COLOR;
	Color defaultForeground = DEFAULT_COLOR;
	Color textColor = DEFAULT_COLOR;
	Color labelColor = DEFAULT_COLOR;
	Color messageTextColor = DEFAULT_COLOR;
	Color borderColor = BORDER_COLOR;
	/** Half transparent black laid over the window behind a popup. */
	Color maskColor = new Color(0, 0, 0, 128);
	Color disabledTextColor = new Color(0xAD, 0xAD, 0xAD);
	Color selectedTextColor = Color.WHITE;
	Color textInfoDisabledColor = disabledTextColor;
	Color textUrlEnabledColor = new Color(0x00, 0x76, 0xC0);

	Color buttonColor = new Color(0xE7, 0xE7, 0xE7);
	Color buttonTextColor = DEFAULT_COLOR;
	Color buttonRolloverColor = new Color(0xDC, 0xDC, 0xDC);
	Color buttonPressedColor = new Color(0xB1, 0xB1, 0xB1);
	Color buttonPressedTextColor = Color.WHITE;
	Color buttonFocusedColor = new Color(0xCE, 0xCE, 0xCE);
	Color buttonDisabledColor = new Color(0xEE, 0xEE, 0xEE);
	Color buttonDisabledTextColor = disabledTextColor;
	Color scrollBarButtonRolloverColor = buttonRolloverColor;
	Color scrollBarButtonPressedColor = buttonPressedColor;

	Color mainSectionButtonTextColor = Color.WHITE;
	Color mainSectionButtonRolloverTextColor = new Color(0xF6, 0xF9, 0xFB);
	Color mainSectionButtonPressedColor = new Color(0x0C, 0x4A, 0x7E);
	Color mainVersionBgColor = new Color(0xDF, 0xE8, 0xEF);
	Color mainVersionTextColor = DEFAULT_TITLE_COLOR;
	Color LINK_COLOR = textUrlEnabledColor;
	Color scrollBarRolloverColor = buttonRolloverColor;
	Color progressBarBgColor = new Color(0xE7, 0xE7, 0xE7);
	Color LIGHT_GRAY_COLOR = new Color(0xF2, 0xF2, 0xF2);
	Color scrollBarThumbColor = new Color(0xC1, 0xC1, 0xC1);
	Color scrollBarThumbRolloverColor = new Color(0xA8, 0xA8, 0xA8);
	Color scrollBarThumbPressedColor = new Color(0x78, 0x78, 0x78);
	Color navigationButtonTextColor = DEFAULT_COLOR;
	Color navigationButtonPressedColor = buttonPressedColor;
	Color navigationButtonPressedTextColor = buttonPressedTextColor;
	// side menu of the section panels (JMenuSectionBasePanel): light panel, the selected item's
	// text white on the section colour, the others in the default text colour
	Color menuBgColor = LIGHT_GRAY_COLOR;
	Color menuItemTextColor = DEFAULT_COLOR;
	Color menuItemSelectedTextColor = selectedTextColor;

	// ---- fonts --------------------------------------------------------------------------------
	String FONT_NAME = Font.SANS_SERIF;

	Font defaultFont = new Font(FONT_NAME, Font.PLAIN, 12);
	Font BASE_FONT = defaultFont;
	Font textFont = defaultFont;
	Font labelFont = defaultFont;
	Font messageTextFont = new Font(FONT_NAME, Font.PLAIN, 13);
	Font boldTextFont = new Font(FONT_NAME, Font.BOLD, 12);
	Font textLinkFont = defaultFont;
	Font subTitleFont = new Font(FONT_NAME, Font.BOLD, 14);
	Font HEADER_FONT = new Font(FONT_NAME, Font.BOLD, 18);
	Font LARGE_FONT = new Font(FONT_NAME, Font.PLAIN, 16);
	Font TITLE_FONT = new Font(FONT_NAME, Font.BOLD, 14);
	Font NOTE_FONT = new Font(FONT_NAME, Font.PLAIN, 11);
	Font listItemFont = defaultFont;
	Font listItemTitleFont = new Font(FONT_NAME, Font.BOLD, 13);
	Font bSetListItemFont = defaultFont;
	Font bSetListItemTitleFont = listItemTitleFont;
	Font mainSectionButtonNameFont = new Font(FONT_NAME, Font.BOLD, 15);
	Font mainVersionFont = new Font(FONT_NAME, Font.PLAIN, 11);
	Font sectionTitleFont = new Font(FONT_NAME, Font.BOLD, 20);
	Font switchFont = boldTextFont;
	Font buttonFont = defaultFont;
	Font navigationButtonFont = defaultFont;
	Font menuItemFont = defaultFont;
}
