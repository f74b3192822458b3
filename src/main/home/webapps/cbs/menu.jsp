<!-- menu.jsp: the console pages' shared head and menu include; the product's own is in no part, so it adds nothing -->
