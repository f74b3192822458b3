// Written for this build (in no file): the element of a site collection that takes the dependency links
// SharePointChangeManager.addDependencyLinks finds beside a changed path; the one member is its call. Twins of the
// same holder: 003 SharePointChangeTokenUtil (the manager callback's DependencyList.addDependency), 012 (the
// handler's DependencyResolver.recordDependency), 007 SharePointFileSync (the parent SharePointContainerElement
// .addChild), all with the source tag "chtk".
package com.ixdaria.afc.cloud.office365.sharepoint.element;

/**
 * A site collection element that collects dependency links for the backup.
 */
public interface SiteCollection
{
	/** Registers a dependency link found for a changed path; source tells who found it ("chtk": the change token walk). */
	void addDependencyLink(DeselectionElement link, String source);
}
