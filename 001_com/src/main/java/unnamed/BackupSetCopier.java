/*
 * Overrides a(set) to copy the set through a DecryptRunDirect$2$1$1 built around this copier.
 */
package unnamed;

import com.ixdaria.aua.akf;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

class BackupSetCopier extends akf {
   @Override
   protected BackupSet a(BackupSet set) {
      return set.copy(new DecryptRunDirect$2$1$1(this));
   }
}
