package com.ixdaria.afc.cloud.dropbox;

/**
 * Constants of the Dropbox cloud.
 */
public interface IDropboxConstants
{
	/**
	 * What a Dropbox account gives access to: the user's own Dropbox, every member of a Dropbox
	 * Business team (by the team admin), or the Dropbox of the team member who logged in.
	 */
	enum Scope
	{
		PERSONAL,
		ENTIRE_TEAM,
		LOGIN_MEMBER;

		/**
		 * Whether the account belongs to a Dropbox Business team.
		 */
		public boolean isBusiness()
		{
			return this != PERSONAL;
		}
	}
}
