/*
 * Export handler that maps a dependency info to its target path and records dependencies; callers
 * drop infos for which resolveTarget returns null.
 */
package com.ixdaria.sharepoint;

public abstract class DependencyResolver extends ExportHandler {

  public abstract String resolveTarget(AbstractDependencyInfo dependency);

  public abstract void recordDependency(DependencyElement dependency, String traceInfo);
}
