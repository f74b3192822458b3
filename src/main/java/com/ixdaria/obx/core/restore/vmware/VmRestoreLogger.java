/*
 * Turns the logging and question callbacks of the VMware restore code into restore events,
 * progress updates and dialogs on a RestoreContext. Plain messages are localized through
 * toMessageText and sent as info, warning or error events, while debug text and logError go to the
 * hidden-info channel. Progress objects add to the restored or total counts. isLoggable is the
 * question hook: it recognizes yes/no options, choice questions, host requests and login prompts,
 * asks the user through the context, writes the answer back into the object and returns true only
 * when it set an answer.
 */
package com.ixdaria.obx.core.restore.vmware;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.vmware.LevelLogger;
import com.ixdaria.afc.vmware.attrib.ILoggerObject;
import com.ixdaria.afc.vmware.attrib.LoginPrompt;
import com.ixdaria.afc.vmware.attrib.OverwritePrompt;
import com.ixdaria.afc.vmware.attrib.RenamePrompt;
import com.ixdaria.afc.vmware.attrib.VMwareChoice;
import com.ixdaria.afc.vmware.attrib.VMwareQuestionAnswer;
import com.ixdaria.cbs.VmDescriptionFormatter;
import com.ixdaria.obx.core.MessageBundle;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLoggerBase;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager$CTRL;
import com.ixdaria.obx.core.restore.vmware.rundirect.ConnectHostRequest;
import com.ixdaria.obx.core.restore.vmware.rundirect.ProgressCounter;
import com.ixdaria.obx.core.restore.vmware.rundirect.RunDirectProgressInfo;
import com.ixdaria.obx.ui.AdvancedConfirmController;
import com.ixdaria.obx.ui.VMwareHypervisorLoginRequestController;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public abstract class VmRestoreLogger extends LevelLogger
{
	// FileRestoreOption (other restore generation) -> the built RestoreContext: confirmYes -> confirm, askConfirm /
	// restoreDialog / vmwareLoginRequest -> its public askConfirm(mode, message) / getRestoreDialog / getVmwareLoginRequest
	private final RestoreContext restoreContext;

	/**
	 * Used for every message lookup and for describing exceptions in logException.
	 */
	private final Locale locale;

	public VmRestoreLogger( RestoreContext context, Locale locale )
	{
		super( 1 );

		this.restoreContext = context;
		this.locale = locale;
	}

	@Override
	public void logError( String tag, Throwable t )
	{
		// The error is described with no locale and sent through printDebug, so errors logged this
		// way reach only the hidden-info channel and not the error event that logException fires.
		String errorMsg = RestoreLoggerBase.describe( tag, t, null );
		printDebug( errorMsg );
	}

	@Override
	public void printDebug( String msg )
	{
		restoreContext.restoreEvent.fireHideInfoEvent( msg );
	}

	@Override
	public void logInfo( Object obj )
	{
		// Each message is sent twice: once as an info event and once as a message with an empty
		// detail and a percentage of -1.
		String message = toMessageText( obj );

		restoreContext.restoreEvent.fireInfoEvent( message );
		restoreContext.restoreEvent.fireMessage( message, "", -1 );
	}

	@Override
	public void logWarning( Object obj )
	{
		String message = toMessageText( obj );

		restoreContext.restoreEvent.fireWarnEvent( message );
	}

	@Override
	public void logException( Object obj, Throwable t )
	{
		String message = toMessageText( obj );

		// The localized message text and the throwable are combined into one description for the
		// error event.
		restoreContext.restoreEvent.fireErrorEvent( RestoreLoggerBase.describe( message, t, locale ) );
	}

	@Override
	public void logProgress( Object obj, int percentage, int blocks )
	{
		// Derive the number of processed blocks from the length and the given share
		if ( obj instanceof RunDirectProgressInfo )
		{
			// Example: a length of 2048 with blocks of 25 adds 2048 * 25 / 100 = 512 to the
			// restored count; each call adds its own amount, so repeated calls accumulate.
			long processedBlocks = ( ( RunDirectProgressInfo ) obj ).getLength() * blocks / 100L;
			restoreContext.progressManager.updateRestored( RestoreProgressManager$CTRL.ADD, processedBlocks );

			// The percentage argument serves only the displayed text and the message, not the
			// restored count.
			restoreContext.restoreEvent.fireInfoEvent( ( ( RunDirectProgressInfo ) obj ).getTitle() + ( ( RunDirectProgressInfo ) obj ).getDetail() + " (" + percentage + "%)" );
			restoreContext.restoreEvent.fireMessage( ( ( RunDirectProgressInfo ) obj ).getTitle(), ( ( RunDirectProgressInfo ) obj ).getDetail(), percentage );
		}
		// Add the counter value to the total progress
		else if ( obj instanceof ProgressCounter )
		{
			// Objects of any other type change nothing.
			restoreContext.progressManager.updateTotal( RestoreProgressManager$CTRL.ADD, ( ( ProgressCounter ) obj ).getValue() );
		}
	}

	/**
	 * The ask helpers share one pattern: a dialog key, a mode number and localized message lines
	 * go to RestoreContext.confirm, and its boolean is the answer; only askRemoveUnRefDisk and
	 * askVmReplace pass a second line.
	 */
	private boolean askOverwrite( String question )
	{
		return restoreContext.confirm( "overwriteEntity", 2, new String[] { MessageBundle.resources.getMessage( "VMWARE_CONFIRM_OVERWRITE", locale, new Object[] { question } ) } );
	}

	private boolean askRename( String type, String oldName, String newName )
	{
		// The message is built from the entity type and the new name only.
		return restoreContext.confirm( "renameEntity", 2, new String[] { MessageBundle.resources.getMessage( "VMWARE_CONFIRM_RENAME", locale, new Object[] { type, newName } ) } );
	}

	private boolean askNewVmUuid( String question )
	{
		return restoreContext.confirm( "newVmUuid", 2, new String[] { MessageBundle.resources.getMessage( "VMWARE_CONFIRM_VM_UUID_CONFLICT", locale, new Object[] { question } ) } );
	}

	private boolean askRemoveUnRefDisk( String question )
	{
		return restoreContext.confirm( "removeUnRefDisk", 3, new String[] { MessageBundle.resources.getMessage( "REMOVE_UNREFERENCED_DISK_QUESTION", locale ), question } );
	}

	private boolean askVmReplace( RestoreContext context, String question )
	{
		// Uses the context passed in rather than the field; isLoggable passes that same field.
		boolean isYes = context.confirm( "vmReplace", 2, new String[] { MessageBundle.resources.getMessage( "VMWARE_CONFIRM_VM_EXIST", locale, new Object[] { question } ), MessageBundle.resources.getMessage( "VMWARE_REPLACE_VM", locale ) } );

		return isYes;
	}

	public String[] requestLogin( String message )
	{
		// Returns the username and password only when a login controller exists and the user chose
		// OK; otherwise it returns null, which the LoginPrompt branch treats as no answer.
		if ( restoreContext.getVmwareLoginRequest() != null )
		{
			restoreContext.getVmwareLoginRequest().requestLogin( message, MessageBundle.resources.getMessage( "VMWARE_LOGIN_INFO_REQUEST", locale ) );

			if ( restoreContext.getVmwareLoginRequest().getOption() == VMwareHypervisorLoginRequestController.OPTION.OK )
			{
				return new String[] { restoreContext.getVmwareLoginRequest().getUsername(), restoreContext.getVmwareLoginRequest().getPassword() };
			}
		}

		return null;
	}

	@Override
	public boolean isLoggable( Object obj )
	{
		// Everything runs inside one catch-all, so a failure anywhere, such as a null target
		// reaching toString, fires an error event and the method returns false.
		try
		{
			if ( obj instanceof ILoggerObject.YesNoOption )
			{
				ILoggerObject.YesNoOption opt = ( ILoggerObject.YesNoOption ) obj;
				Object target = opt.getTarget();

				if ( opt.getType() == ILoggerObject.YesNoOption.Type.Overwrite )
				{
					// An OverwritePrompt target is shown by its name, and any other target by its
					// toString.
					String overwriteMessage = target instanceof OverwritePrompt ? ( ( OverwritePrompt ) target ).getName() : target.toString();
					opt.setAnswer( askOverwrite( overwriteMessage ) );

					return true;
				}
				else if ( opt.getType() == ILoggerObject.YesNoOption.Type.Rename )
				{
					// A rename needs a RenamePrompt target; any other target is declined without
					// asking the user.
					if ( !( target instanceof RenamePrompt ) )
					{
						return false;
					}

					opt.setAnswer( askRename( ( ( RenamePrompt ) target ).getType(), ( ( RenamePrompt ) target ).getOldName(), ( ( RenamePrompt ) target ).getNewName() ) );

					// The rename is logged only when the user agreed to it.
					if ( opt.isYes() )
					{
						logInfo( MessageBundle.resources.getMessage( "VMWARE_RENAME", locale, new Object[] { ( ( RenamePrompt ) target ).getType(), ( ( RenamePrompt ) target ).getOldName(), ( ( RenamePrompt ) target ).getNewName() } ) );
					}

					return true;
				}
			}
			else if ( obj instanceof RestoreVSphereEntityUtils.YesNoOption )
			{
				// Option types that none of the branches below matches fall through to the final
				// return false, and the option is left unanswered.
				RestoreVSphereEntityUtils.YesNoOption opt = ( RestoreVSphereEntityUtils.YesNoOption ) obj;
				Object target = opt.getTarget();

				if ( opt.getType() == RestoreVSphereEntityUtils.YesNoOption.Type.Confirm )
				{
					String overwriteMessage = target instanceof String ? ( String ) target : target.toString();

					AdvancedConfirmController.OPTION choice = restoreContext.askConfirm( 3, new String[] { overwriteMessage } );
					// YES and YES_TO_ALL both count as yes, and every other choice becomes no.
					opt.setAnswer( ( choice == AdvancedConfirmController.OPTION.YES || choice == AdvancedConfirmController.OPTION.YES_TO_ALL ) ? true : false );

					return true;
				}
				else if ( opt.getType() == RestoreVSphereEntityUtils.YesNoOption.Type.OverwriteVm )
				{
					String overwriteMessage = target instanceof OverwritePrompt ? ( ( OverwritePrompt ) target ).getName() : target.toString();
					opt.setAnswer( askVmReplace( restoreContext, overwriteMessage ) );

					return true;
				}
				else if ( opt.getType() == RestoreVSphereEntityUtils.YesNoOption.Type.GenerateNewVmUuid )
				{
					String overwriteMessage = target instanceof OverwritePrompt ? ( ( OverwritePrompt ) target ).getName() : target.toString();
					opt.setAnswer( askNewVmUuid( overwriteMessage ) );

					if ( opt.isYes() )
					{
						logInfo( MessageBundle.resources.getMessage( "VMWARE_VM_NEW_UUID", locale, new Object[] { overwriteMessage } ) );
					}

					return true;
				}
				else if ( opt.getType() == RestoreVSphereEntityUtils.YesNoOption.Type.RemoveUnRefDisk )
				{
					String overwriteMessage = target instanceof OverwritePrompt ? ( ( OverwritePrompt ) target ).getName() : target.toString();
					opt.setAnswer( askRemoveUnRefDisk( overwriteMessage ) );

					return true;
				}
			}
			else if ( obj instanceof VMwareQuestionAnswer )
			{
				// Without a restore dialog the question is left unanswered and false is returned.
				if ( restoreContext.getRestoreDialog() != null )
				{
					// Retrieve message and define description
					VMwareQuestionAnswer question = ( VMwareQuestionAnswer ) obj;

					// Retrieve options and build the text of a description
					List< VMwareChoice > choices = question.getChoices();
					List< LocationOption > options = new LinkedList< LocationOption >();
					String defaultPath = question.getDefaultKey();
					int defaultIndex = 0;

					// Example: choices with keys a, b and c and a default key of b give a
					// defaultIndex of 1; with no match the first choice stays preselected, and if
					// keys repeat, the last match wins.
					for ( int i = 0; i < choices.size(); i++ )
					{
						VMwareChoice choice = choices.get( i );

						options.add( new LocationOption( choice.getKey(), choice.getLabel() ) );

						if ( defaultPath.equals( choice.getKey() ) )
						{
							defaultIndex = i;
						}
					}

					// Perform context specific operation
					Object target = question.getTarget();

					// The target is checked only after the options are built, and a target that is
					// not an OverwritePrompt ends the question without showing a dialog.
					if ( !( target instanceof OverwritePrompt ) )
					{
						return false;
					}

					// Show the dialog
					restoreContext.getRestoreDialog().show( 3, VmDescriptionFormatter.formatVmDescription( ( ( OverwritePrompt ) target ).getType(), ( ( OverwritePrompt ) target ).getName(), question.getQuestion(), locale ), options.toArray( new LocationOption[ options.size() ] ), defaultIndex );

					// With no selected option the question stays unanswered and false is returned.
					if ( restoreContext.getRestoreDialog().getSelectedOption() != null )
					{
						question.setAnswer( restoreContext.getRestoreDialog().getSelectedOption().getValue() );
						return true;
					}
				}

				return false;
			}
			else if ( obj instanceof ConnectHostRequest )
			{
				ConnectHostRequest req = ( ConnectHostRequest ) obj;

				if ( restoreContext.getVmwareLoginRequest() != null )
				{
					// The host address is asked for through the username prompt, and the entered
					// text is stored as the address; without OK the request falls through to
					// false.
					restoreContext.getVmwareLoginRequest().requestUsername( req.getMessage() );

					if ( restoreContext.getVmwareLoginRequest().getOption() == VMwareHypervisorLoginRequestController.OPTION.OK )
					{
						req.setAddress( restoreContext.getVmwareLoginRequest().getUsername() );
						return true;
					}
				}
			}
			else if ( obj instanceof LoginPrompt )
			{
				LoginPrompt loginReq = ( LoginPrompt ) obj;

				Object target = loginReq.getTarget();
				String displayMessage = target instanceof String ? ( String ) target : target.toString();

				String[] loginInfo = requestLogin( displayMessage );

				// A null result or fewer than two entries means there are no credentials, so the
				// prompt is left unset.
				if ( loginInfo == null || loginInfo.length < 2 )
				{
					return false;
				}

				loginReq.setCredentials( loginInfo[ 0 ], loginInfo[ 1 ] );
				return true;
			}
		}
		catch ( Throwable t )
		{
			// The throwable is not passed on; the error event carries null.
			restoreContext.restoreEvent.fireError( null );
		}

		return false;
	}

	private String toMessageText( Object obj )
	{
		// Strings pass through unchanged, and ILoggerObject.Message values are mapped by type to
		// localized text that names their entity; any other object, or a message type not listed
		// here, falls back to toString.
		if ( obj instanceof String )
		{
			return ( String ) obj;
		}
		else if ( obj instanceof ILoggerObject.Message )
		{
			ILoggerObject.Message msg = ( ILoggerObject.Message ) obj;
			OverwritePrompt target = msg.getEntity();

			if ( msg.getType() == ILoggerObject.Message.Type.SkipRestore )
			{
				return MessageBundle.resources.getMessage( "VMWARE_RESTORE_SKIP", locale, new Object[] { target.getName() } );
			}
			else if ( msg.getType() == ILoggerObject.Message.Type.CreateEntity )
			{
				// Create messages are wrapped in a second, general message format.
				return MessageBundle.resources.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[] { MessageBundle.resources.getMessage( "VMWARE_CREATE", locale, new Object[] { target.getName() } ) } );
			}
			else if ( msg.getType() == ILoggerObject.Message.Type.HostLoginFail )
			{
				return MessageBundle.resources.getMessage( "VMWARE_LOGIN_FAILED", locale, new Object[] { target.getName() } );
			}
			else if ( msg.getType() == ILoggerObject.Message.Type.NoHost )
			{
				return MessageBundle.resources.getMessage( "VMWARE_RESTORE_NOHOST", locale, new Object[] { target.getName() } );
			}
		}

		return obj.toString();
	}
}
