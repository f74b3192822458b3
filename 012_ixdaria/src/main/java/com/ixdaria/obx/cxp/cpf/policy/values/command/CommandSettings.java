/*
 * Holds a policy's applied-value settings together with two groups of Command sub-keys, told apart
 * only by Command.getType() being "pre" or "post". Both groups share the one Command sub-key
 * collection of the underlying Key. Each getter filters that collection, and each list setter
 * rewrites it while keeping the other group. Every add, remove and list setter rejects a command
 * of the wrong type with a RuntimeException, so commands added through this class stay in the
 * group that matches their type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.command;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CommandSettings extends Key implements AbstractSettings
{
	public CommandSettings()
	{
		// A default instance starts with fresh applied-value settings and empty pre and post
		// lists.
		this( new AppliedValueSettings(), new LinkedList(), new LinkedList() );
	}

	public CommandSettings( AppliedValueSettings asValFx, List listPre, List listPost )
	{
		super( CommandSettings.class.getName(), false, true );
		// A null asValFx is skipped by setAppliedValueSettings, leaving no applied-value sub-key.
		// Both list setters accept null, which stores no commands of that type.
		setAppliedValueSettings( asValFx );
		setPreCommandList( listPre );
		setPostCommandList( listPost );
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		// Returns the first AppliedValueSettings sub-key. When there is none, a new default is
		// returned without being stored, so changes to it are kept only if it is passed to
		// setAppliedValueSettings.
		List listChild = getSubKeys( AppliedValueSettings.class );
		return (AppliedValueSettings) ( !listChild.isEmpty() ? listChild.get( 0 ) : new AppliedValueSettings() );
	}

	@Override
	public void setAppliedValueSettings( AppliedValueSettings asVal )
	{
		// A null argument leaves the current applied-value settings in place rather than clearing
		// them.
		if( asVal == null ) {
			return;
		}

		setSubKey( asVal );
	}

	@Override
	public Key convert2Key()
	{
		return this;
	}

	public List getPreCommandList()
	{
		List list = new LinkedList();

		// A new list is built on each call, so adding to the result does not add a pre-command.
		// Commands whose type is neither "pre" nor "post" appear in neither getter.
		for( Iterator it = getSubKeys( Command.class ).iterator(); it.hasNext(); ) {
			Command command = (Command) it.next();
			if( !"pre".equals( command.getType() ) ) {
				continue;
			}

			list.add( command );
		}

		return list;
	}

	public void setPreCommandList( List list )
	{
		if( list != null ) {
			// Every element is checked before any stored command is touched, so a rejected list
			// leaves the settings unchanged. Elements must be non-null Commands.
			for( Iterator it = list.iterator(); it.hasNext(); ) {
				Command command = (Command) it.next();
				if( !"pre".equals( command.getType() ) ) {
					throw new RuntimeException( "The input parameter must be pre-command only for method setPreCommandList" );
				}
			}
		}

		// Replace the existing pre-commands, keeping the post-commands
		List listSub = getSubKeys( Command.class );
		for( Iterator it = listSub.iterator(); it.hasNext(); ) {
			Command command = (Command) it.next();
			if( !"pre".equals( command.getType() ) ) {
				continue;
			}

			// Only "pre" entries are dropped; post-commands and commands of any other type stay.
			it.remove();
		}

		// Example: stored [pre A, post B] with input [pre C] leaves [post B] after the loop and
		// passes [post B, pre C] to setSubKeys. A null input passes [post B], which clears every
		// pre-command.
		if( list != null ) {
			listSub.addAll( list );
		}
		setSubKeys( listSub, Command.class.getName() );
	}

	public Command getPreCommand( String id )
	{
		// A command found under this id but typed "post" yields null, the same as no match.
		Command command = (Command) getSubKeyByID( id, Command.class );
		if( command == null ) {
			return null;
		}

		return "pre".equals( command.getType() ) ? command : null;
	}

	public void addPreCommand( Command command )
	{
		// A null command is rejected with the same RuntimeException as a post-command.
		if( command == null || !"pre".equals( command.getType() ) ) {
			throw new RuntimeException( "The input parameter must be pre-command only for method addPreCommand" );
		}

		addSubKey( command );
	}

	public void removePreCommand( Command command )
	{
		if( command == null || !"pre".equals( command.getType() ) ) {
			throw new RuntimeException( "The input parameter must be pre-command only for method removePreCommand" );
		}

		removeSubKeys( command );
	}

	public List getPostCommandList()
	{
		List list = new LinkedList();

		for( Iterator it = getSubKeys( Command.class ).iterator(); it.hasNext(); ) {
			Command command = (Command) it.next();
			if( !"post".equals( command.getType() ) ) {
				continue;
			}

			list.add( command );
		}

		return list;
	}

	public void setPostCommandList( List list )
	{
		if( list != null ) {
			// Mirrors setPreCommandList with "post": the whole input is validated first, then
			// stored post-commands are dropped and the input is appended after the remaining
			// commands.
			for( Iterator it = list.iterator(); it.hasNext(); ) {
				Command command = (Command) it.next();
				if( !"post".equals( command.getType() ) ) {
					throw new RuntimeException( "The input parameter must be post-command only for method setPostCommandList" );
				}
			}
		}

		// Replace the existing post-commands, keeping the pre-commands
		List listSub = getSubKeys( Command.class );
		for( Iterator it = listSub.iterator(); it.hasNext(); ) {
			Command command = (Command) it.next();
			if( !"post".equals( command.getType() ) ) {
				continue;
			}

			it.remove();
		}

		if( list != null ) {
			listSub.addAll( list );
		}
		setSubKeys( listSub, Command.class.getName() );
	}

	public Command getPostCommand( String id )
	{
		// Returns null when the id matches a pre-command.
		Command command = (Command) getSubKeyByID( id, Command.class );
		if( command == null ) {
			return null;
		}

		return "post".equals( command.getType() ) ? command : null;
	}

	public void addPostCommand( Command command )
	{
		if( command == null || !"post".equals( command.getType() ) ) {
			throw new RuntimeException( "The input parameter must be post-command only for method addPostCommand" );
		}

		addSubKey( command );
	}

	public void removePostCommand( Command command )
	{
		if( command == null || !"post".equals( command.getType() ) ) {
			throw new RuntimeException( "The input parameter must be post-command only for method removePostCommand" );
		}

		removeSubKeys( command );
	}

	@Override
	public boolean equals( Object obj )
	{
		if( !( obj instanceof CommandSettings ) ) {
			return false;
		}

		CommandSettings keyXXX = (CommandSettings) obj;
		// Equality compares the applied-value settings and the pre and post command lists.
		if( !isEqual( getAppliedValueSettings(), keyXXX.getAppliedValueSettings() ) ) {
			return false;
		}
		// List.equals compares element by element in order, so the same commands in a different
		// order make two settings unequal.
		if( !getPreCommandList().equals( keyXXX.getPreCommandList() ) || !getPostCommandList().equals( keyXXX.getPostCommandList() ) ) {
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( "Command Settings: " );
		sb.append( "Applied Modules = [" ).append( toString( getAppliedValueSettings() ) ).append( "]" );
		sb.append( ", Pre Command List = [" ).append( StringUtil.listToString( getPreCommandList() ) ).append( "]" );
		sb.append( ", Post Command List = [" ).append( StringUtil.listToString( getPostCommandList() ) ).append( "]" );
		return sb.toString();
	}

	@Override
	public CommandSettings clone()
	{
		// The state is filled into a fresh default instance. copy with a null key falls back to
		// this, and a key that is not a CommandSettings is refused before super.copy runs.
		return (CommandSettings) this.clone( new CommandSettings() );
	}

	@Override
	public CommandSettings copy( IKey key )
	{
		if( key == null ) {
			return this.clone();
		}

		if( !( key instanceof CommandSettings ) ) {
			throw new IllegalArgumentException( "[CommandSettings.copy] Incompatible type, CommandSettings object is required." );
		}

		return (CommandSettings) super.copy( key );
	}

	@Override
	public String getID()
	{
		return super.getID();
	}
}
