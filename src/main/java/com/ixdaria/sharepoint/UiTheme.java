package com.ixdaria.sharepoint;

import java.awt.Color;
import java.awt.Font;

import com.ixdaria.afc.util.ColorUtil;

/**
 * Centralized UI theme constants: a grayscale palette and the fonts used across the application.
 */
public interface UiTheme
{
	// @formatter:off
	//~  Grayscale palette
	Color
			DARK_GRAY			= ColorUtil.fromHex("666666")
			,MID_GRAY			= ColorUtil.fromHex("B3B3B3")
			,LIGHT_GRAY			= ColorUtil.fromHex("CCCCCC")
			,PALE_GRAY			= ColorUtil.fromHex("E6E6E6")
			,WHITE				= Color.WHITE

			//~  Constants
			,BLACK				= Color.BLACK

			//~  Default text
			,HINT_COLOR			= MID_GRAY
			,DISABLED_COLOR		= MID_GRAY

			,DARK_TEXT_COLOR	= DARK_GRAY
			,PALE_TEXT_COLOR	= PALE_GRAY

			,OVERLAY_COLOR		= ColorUtil.derive(BLACK, 0.75f)
			,TEXT_COLOR			= BLACK
			,PLACEHOLDER_COLOR	= MID_GRAY
			,BACKGROUND_WHITE	= WHITE
			;
	// @formatter:on


	// start of style
	Font	TITLE_FONT			= Fonts.SANS_SERIF_BOLD_14
			,BODY_FONT			= Fonts.DIALOG_10
			,HEADER_FONT		= Fonts.SANS_SERIF_48
			,SMALL_FONT			= Fonts.SANS_SERIF_24
			,BASE_FONT			= Fonts.DIALOG_14
			,FALLBACK_FONT		= Fonts.DIALOG_14;
	// end of style

	// @formatter:off
	//~  Core interactive colors
	Color	ACCENT_COLOR		= MID_GRAY
			,SECONDARY_ACCENT	= PALE_GRAY
			,TERTIARY_ACCENT	= LIGHT_GRAY

			//~  Text and content colors
			,INK_COLOR			= BLACK
			,HIGHLIGHT_COLOR	= PALE_GRAY
			,SHADOW_COLOR		= BLACK

			,LINK_COLOR			= MID_GRAY

			,ON_DARK_COLOR		= WHITE
			;
	// @formatter:on


	// start of style
	Font	SUBTITLE_FONT		= Fonts.SANS_SERIF_BOLD_14
			,LABEL_FONT			= Fonts.DIALOG_14
			,CAPTION_FONT		= Fonts.SANS_SERIF_BOLD_14
			,MONO_FONT			= Fonts.DIALOG_18
			,BOLD_FONT			= Fonts.SANS_SERIF_BOLD_18
			;
	// end of style

	// @formatter:off
	Color 	OUTLINE_COLOR		= BLACK
			,ON_ACCENT_COLOR	= WHITE
			;
	// @formatter:on

	// start of style
	Font	NOTE_FONT	= Fonts.SANS_SERIF_24
			;
	// end of style


	//~  Frames, tab, panel and bar
	// @formatter:off
	Color	ROW_WHITE			= WHITE
			,PANEL_WHITE		= WHITE
			,HEADER_WHITE		= WHITE
			,FRAME_COLOR		= BLACK
			;
	// @formatter:on

	// start of style
	Font	MENU_FONT			= Fonts.SANS_SERIF_BOLD_14
			;
	// end of style

	// @formatter:off
	Color	TAB_WHITE			= WHITE
			,TAB_ACCENT			= PALE_GRAY
			;
	// @formatter:on

	Color	ACCENT_TEXT_COLOR	= BLACK

			//~  Tab
			,TAB_SECONDARY		= LIGHT_GRAY

			//~  Interactive
			,SELECTION_COLOR	= MID_GRAY
			,CURSOR_COLOR		= BLACK
			,HOVER_COLOR		= LIGHT_GRAY
			,PRESSED_COLOR		= BLACK
			,FOCUS_COLOR		= MID_GRAY

			,ERROR_COLOR		= PALE_GRAY
			,WARNING_COLOR		= MID_GRAY
			;


	// start of style
	Font	BUTTON_FONT	= Fonts.SANS_SERIF_BOLD_14
			;
	// end of style

	// @formatter:off
	Color	DISABLED_BG			= PALE_GRAY
			,ICON_WHITE			= WHITE
			,TOOLTIP_WHITE		= WHITE
			,TOOLTIP_TEXT		= BLACK
			;

		// start of style
		Font	HEADING2_FONT	= Fonts.DIALOG_18
				,CODE_FONT			= Fonts.DIALOG_DEFAULT
				,HEADING3_FONT		= Fonts.DIALOG_18
				,HEADING4_FONT		= Fonts.DIALOG_18
				;
		// end of style
		// @formatter:on

}
