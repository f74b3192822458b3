/*
 * An adapter that turns each backup set into a copy built on a RunDirectBackupSet linked to this
 * copier.
 */
package unnamed;

import com.ixdaria.cloud.BackupSetAdapter;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

class RunDirectCopier extends BackupSetAdapter
{
  RunDirectCopier()
  {
  }

  @Override
  protected BackupSet adapt(BackupSet bs) {
    return bs.copy(new RunDirectBackupSet(this));
  }
}
