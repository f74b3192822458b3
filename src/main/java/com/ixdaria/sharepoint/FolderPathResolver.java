/*
 * Picks the redirect rule whose URL is a prefix of a path and turns its target into a path
 * relative to a default. Nodes are scanned from the last one backwards and the first match wins.
 * With no match or no target, the default path is returned.
 */
package com.ixdaria.sharepoint;

public class FolderPathResolver
{

    private String path = null;

    private String rootUrl = null;

    private String defaultPath = null;

    private NodeTree tree = null;

    public FolderPathResolver( NodeTree tree, String path, String rootUrl, String defaultPath )
    {
        this.tree = tree;
        this.path = path;
        this.rootUrl = rootUrl;
        this.defaultPath = defaultPath;
    }

    public String resolvePath()
    {
        String relPath = defaultPath;
        // Scans from the last node down to index 1, so later rules take precedence over earlier
        // ones.
        for ( int i = tree.root.nodes.size() - 1; i > 0; i-- )
        {
            RedirectRule node = (RedirectRule)tree.root.nodes.get( i );

            // Both sides gain a trailing slash so only whole segments match: "/a/bc" does not
            // match rule "/a/b", but "/a/b" and "/a/b/c" both do.
            if ( PathNode.withTrailingSlash( path ).startsWith( PathNode.withTrailingSlash(node.url) ) )
            {
                // find the redirect rule
                if ( node.target != null )
                {
                    // find the target
                    if ( node.target.serverRelativePath != null )
                    {
                        // The server-relative path is preferred over the target URL, and either is
                        // resolved against defaultPath.
                        relPath = UrlUtil.resolveUrl( defaultPath, node.target.serverRelativePath );
                    }
                    else
                    {
                        relPath = UrlUtil.resolveUrl( defaultPath, node.target.url );
                    }
                }
                // The first matching rule ends the scan even when it has no target, leaving
                // defaultPath as the result.
                break;
            }
            else
            {
                continue;
            }
        }
        return relPath;
    }

}
