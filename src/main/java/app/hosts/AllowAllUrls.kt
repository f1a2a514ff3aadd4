package app.hosts

class AllowAllUrls : UrlFilter {

    /**
     * Every url is allowed, whatever its contents.
     */
    override fun isAllowed(url: String) = true
}
