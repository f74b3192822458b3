/*
 * Immutable pair of the access mode and the mount-utility check level for one mount.
 * NetShareManager uses the mode both to match reusable entries and to resolve the mounted path.
 */
package com.ixdaria.gsuite;

public class MountControl
	{
		protected final NetShareMode mode;
		protected final MountCheckMode checkMode;

		public MountControl(NetShareMode mode, MountCheckMode checkMode)
			{
				this.mode = mode;
				this.checkMode = checkMode;
			}

		public NetShareMode getMode()
			{
				return this.mode;
			}

		public MountCheckMode getCheckMode()
			{
				return this.checkMode;
			}
	}
