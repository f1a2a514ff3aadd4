/*
 * Each source is compared and loaded independently.
 */
package app.dispatch

import io.reactivex.Single

/**
 * A source of ad-block host names: [identifier] names it, [hosts] loads its names.
 */
interface HostsDataSource {
    /**
     * HostsPolicy compares this with the selected hosts source setting.
     */
    fun identifier(): String

    fun hosts(): Single<HostsChangeEvent>
}
