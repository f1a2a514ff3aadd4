/*
 * Loads a page title asynchronously as an RxJava Single.
 */
package title

import io.reactivex.Single

/**
 * Gives the title of a browser page.
 */
interface TitleProvider {
    fun loadTitle(): Single<String>
}
