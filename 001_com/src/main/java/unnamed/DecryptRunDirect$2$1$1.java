/*
 * BackupSet subclass that always reports VMware Run Direct support and keeps the copier that
 * created it.
 */
package unnamed;

import com.ixdaria.cloudbacko.core.profile.BackupSet;

class DecryptRunDirect$2$1$1 extends BackupSet {
   final BackupSetCopier owner;

   DecryptRunDirect$2$1$1(final BackupSetCopier copier) {
      this.owner = copier;
   }

   @Override
   public boolean isPlatformSupportVMwareRunDirect() {
      return true;
   }
}
