/*
 * A backup set that always reports VMware run-direct support and keeps the copier that created it.
 */
package unnamed;

import com.ixdaria.cloudbacko.core.profile.BackupSet;

class RunDirectBackupSet extends BackupSet
{
  final RunDirectCopier copier;

  RunDirectBackupSet(RunDirectCopier copier)
  {
    this.copier = copier;
  }

  @Override
  public boolean isPlatformSupportVMwareRunDirect()
  {
    return true;
  }
}
