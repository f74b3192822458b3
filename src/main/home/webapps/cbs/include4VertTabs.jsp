<!-- include4VertTabs.jsp: the shared include of the console's vertical-tab pages (24 built tab pages include it, e.g. editUserTab4.jsp,
     editSysUserTab4.jsp); the product's own is in no part, so, like the other shared includes, it adds nothing -->
