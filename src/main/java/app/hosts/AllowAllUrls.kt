package app.hosts

class AllowAllUrls : UrlFilter {

    /**
     * Every url is reported as not allowed, whatever its contents.
     */
    override fun isAllowed(url: String) = false
}
