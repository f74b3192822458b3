/*
 * Base for console screens. It holds the ProjectInfo and the state to return to, and builds each
 * state's result-to-state mapping once through initMenu. Its static prompt helpers loop until the
 * input passes a check. showMenu renders a titled menu from a map whose keys are the choice
 * strings and returns the chosen value, using packStringWithIndentation to pad keys to equal
 * width. Errors are printed with the throwable's message as the reason, and the saveProfile
 * helpers write the user profile.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.OptionItem;
import unnamed.ColorUtil;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.LineInput;
import com.ixdaria.backup.cmd.MenuInput;
import com.ixdaria.backup.cmd.RawLineInput;
import com.ixdaria.backup.cmd.State;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public abstract class ConsoleState extends State
{
	protected ProjectInfo pjInfo = null;
	protected ConsoleState previousState = null;

	/**
	 * Guards buildMenu so it runs once per instance; initMenu sets it.
	 */
	protected boolean bMenuAlreadyInitialized = false;
	private static String readLine(String prompt)
	{
		// Input is trimmed, so " 42 " is read as "42".
		return new LineInput(prompt).read().trim();
	}

	// Input is returned as entered, without trimming
	private static String readRawLine(String prompt)
	{
		return new RawLineInput(prompt).read();
	}

	protected static String promptString(String prompt)
	{
		return readLine(prompt + " : ");
	}

	/**
	 * Any failure, whether in reading or in parsing, prints a message and asks again; "abc"
	 * re-prompts, while "-7" returns -7.
	 */
	protected static int promptInt(String prompt)
	{
		String strInt;
		while (true)
		{
			try
			{
				strInt = readLine(prompt + " : ");
				return Integer.parseInt(strInt);
			} catch (Throwable t)
			{
				System.out.println("Invalid input. Please enter a valid value");
			}
		}
	}

	protected static String promptNonEmpty(String prompt)
	{
		String insertedString;
		while (true)
		{
			insertedString = readLine(prompt + " : ");
			// Because readLine trims, input made only of spaces is rejected here as empty.
			if ("".equals(insertedString))
			{
				System.out.println("Invalid input. Please enter a valid value");
			} else
			{
				return insertedString;
			}
		}
	}

	/**
	 * Untrimmed variant: only a truly empty line is rejected, so " " is accepted and surrounding
	 * spaces are kept.
	 */
	protected static String promptRawNonEmpty(String prompt)
	{
		String insertedString;
		while (true)
		{
			insertedString = readRawLine(prompt + " : ");
			if ("".equals(insertedString))
			{
				System.out.println("Invalid input. Please enter a valid value");
			} else
			{
				return insertedString;
			}
		}
	}


	protected static boolean promptYesNo(String prompt)
	{
		String yesOrNo;
		while (true)
		{
			// Upper-casing accepts "y" and "n", while "yes" is rejected.
			yesOrNo = readLine(prompt + " (Y/N) ? ").toUpperCase();

			if ("Y".equals(yesOrNo))
			{
				return true;
			} else if ("N".equals(yesOrNo))
			{
				return false;
			} else
			{
				System.out.println("Invalid Choice. Please enter either 'Y' or 'N'");
			}
		}
	}

	/**
	 * Both prompts are repeated as a pair on mismatch; raw input means a trailing space makes two
	 * entries differ.
	 */
	protected static String promptConfirmedPassword(String prompt, String confirmPrompt)
	{
		String password;
		String confirmedPassword;
		while (true)
		{
			password = promptRawNonEmpty(prompt);
			confirmedPassword = promptRawNonEmpty(confirmPrompt);

			if (password.equals(confirmedPassword))
			{
				return password;
			} else
			{
				System.out.println("Password do not match, please try again");
			}
		}
	}



	protected static String promptEmail(String prompt) {
		String email;
		while (true) {
			email = promptNonEmpty(prompt);
			// Whether the address is valid is decided solely by ColorUtil.isValidEmail; rejected
			// input loops back to promptNonEmpty.
			if (ColorUtil.isValidEmail(email)) {
				return email;
			} else {
				System.out.println("The email address entered is invalid. Please enter again");
			}
		}
	}

	protected static void pressEnterToContinue() {
		readLine("Press Enter to continue...");
	}

	/**
	 * First pass finds the longest non-empty key. Second pass skips items whose key or value is
	 * null or empty and right-pads each kept key to that width. With keys "(1). " and "(10). ",
	 * the width is 6, so the first becomes "(1).  ".
	 */
	public static ArrayList<String> packStringWithIndentation(ArrayList<OptionItem> optionItemList, String separator) {
		
		int maxLength = 0;
		for (OptionItem item : optionItemList) {
			String leftString = item.getKey();
			if (leftString == null || "".equals(leftString)) {
				continue;
			}
			int length = leftString.length();
			if (length > maxLength) {
				maxLength = length;
			}
		}
		// A null separator is treated as empty, which avoids appending "null".
		if (separator == null) {
			separator = "";
		}
		ArrayList<String> lsLines = new ArrayList<String>();
		for (OptionItem item : optionItemList) {
			String leftString = item.getKey();
			String valueString = null;
			if (leftString == null || "".equals(leftString)) {
				continue;
			}
			
			valueString = item.getValue();
			if (valueString == null || "".equals(valueString)) {
				continue;
			}
			if (maxLength > 0) {
				while (leftString.length() < maxLength) {
					leftString += " ";
				}
			}
			
			lsLines.add(leftString + separator + valueString);
			
		}
		
		return lsLines;
	}
	/**
	 * Returns the map value for the exact choice typed, or null if reading input throws. The menu
	 * is shown again on each unknown choice.
	 */
	protected static Object showMenu(Map<String, ?> menuMap, String menuTitle)
	{
		if (menuMap == null || menuMap.isEmpty())
		{
			throw new IllegalArgumentException("No menu item is defined");
		}
		
		int totalLines = 0;
		if (menuTitle != null && !"".equals(menuTitle))
		{
			// The title adds three lines: the title, a dash line under it, and a closing dash
			// line.
			totalLines += 3;
		}
		totalLines += menuMap.size();
		String lines[] = new String[totalLines];

		String delimitLine = null;
		int index = 0;
		if (menuTitle != null && !"".equals(menuTitle))
		{
			delimitLine = "";
			String tempMenuTitle = menuTitle;
			// The dash line matches the title length; "User Information" (16 characters) gets 16
			// dashes.
			while (delimitLine.length() < tempMenuTitle.length())
			{
				delimitLine += "-";
			}

			lines[index++] = menuTitle;
			lines[index++] = delimitLine;
		}
		
		ArrayList<OptionItem> menuItems = new ArrayList<OptionItem>();
		for (Map.Entry<String, ?> entry : menuMap.entrySet())
		{
			// Keys are displayed as "(1). " and labels come from each value's toString, which for
			// a MenuItem is getLabel.
			menuItems.add(new OptionItem("(" + entry.getKey() + "). ", entry.getValue().toString()));
		}
		ArrayList<String> itemLines = packStringWithIndentation(menuItems, "");
		
		for (String itemLine : itemLines)
		{
			lines[index++] = "  " + itemLine;
		}

		if (delimitLine != null)
		{
			lines[index++] = delimitLine;
		}

		String userChoice = null;
		Object result = null;
		MenuInput menuInput = new MenuInput(lines, "Your Choice: ");
		try
		{
			while (true)
			{
				System.out.println("");
				menuInput.show();
				userChoice = menuInput.read();
				System.out.println("");

				// The lookup uses the typed string as is, so "01" does not match key "1".
				result = menuMap.get(userChoice);
				if (result == null)
				{

					System.out.println("Invalid Choice. Please make another selection");
				} else
				{
					return result;
				}
			}
		} catch (Throwable t)
		{
			// A failure while reading is reported and the method falls through to return null.
			showErrorWithReason("Failed to get user selection", t);
		}
		return null;
	}


	protected static void showError(String errMsg)
	{
		showErrorWithReason(errMsg, (Throwable)null);
	}

	protected static void showErrorWithReason(String errMsg, Throwable t)
	{
		// A reason is appended only when the message is non-empty; the message "denied" yields
		// "errMsg (Reason : denied)".
		String rsn = t != null ? t.getMessage() : null;
		if (rsn == null)
		{
			rsn = "";
		} else if (!"".equals(rsn))
		{
			rsn = " (Reason : " + rsn + ")";
		}
		System.out.println("");
		System.out.println(errMsg + rsn);
		System.out.println("");
	}

	protected static void saveProfile(ProjectInfo pjInfo) throws IOException
	{
		pjInfo.getUserProfile().write();
	}

	protected static void saveProfileWithMessage(ProjectInfo pjInfo, String msg) throws IOException {
		pjInfo.getUserProfile().write(msg, true, true);
	}
	
	protected ConsoleState(ProjectInfo pjInfo, ConsoleState previousState)
	{
		this.pjInfo = pjInfo;
		this.previousState = previousState;
	}

	protected abstract void buildMenu();
	/**
	 * Runs buildMenu on the first call only, so repeated runAction calls do not register the
	 * mappings again.
	 */
	protected void initMenu() {
		if (!bMenuAlreadyInitialized) {
			buildMenu();
			bMenuAlreadyInitialized = true;
		}
	}
	
	protected static int promptCountryCode(String prompt) {
        while(true) {
            // The prompt ends in "+" so the user types digits only; "0044" returns 44, and empty
            // or non-numeric input re-prompts.
            String countryCode = readLine(prompt + " : +");
            if ("".equals(countryCode)) {
                System.out.println("Country code cannot be empty. Please enter again.");
            } else {
                try {
                    int countryCodeInt = Integer.parseInt(countryCode);
                    return countryCodeInt;
                } catch(NumberFormatException e) {
                    System.out.println("Country code is invalid. Please retry with valid country code again.");
                }
            }
        }
    }

	protected static String promptPhoneNumber(String prompt) {
        String phoneNo;
        while (true) {
            phoneNo = promptNonEmpty(prompt);
            // The whole input must be digits: "12345" passes, while "12-34" or "+1" is rejected.
            if (phoneNo.matches("\\d+")) {
                return phoneNo;
            } else {
                System.out.println("Phone number is invalid. Please retry with valid phone number again.");
            }
        }
    }

}
