/*
 * Holds option names shared by the command classes as statics. All are taken from BaseCommand when
 * the class loads, except the literal help flag.
 */
package unnamed;

import com.ixdaria.sharepoint.BaseCommand;

abstract class CommandBase extends ClasspathLoader
{
	protected static String optionHome = BaseCommand.appHomeOption;

	protected static String optionConfig = BaseCommand.backupSetOption;

	protected static String optionMode = BaseCommand.backupDestOption;

	protected static String optionUpdate = BaseCommand.settingHomeOption;

	protected static String optionHelp = "--help";
}
