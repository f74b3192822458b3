<!-- atl/attributes.jsp: a shared include of the console pages; the product's own is in no part, so it adds nothing -->
