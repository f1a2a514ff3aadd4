/*
 * Builds the history page title as a lazy RxJava Single. A callable over the history DAO produces
 * the first value, which then passes through two HistoryTitleMapper steps bound to this provider.
 * A success side effect runs next, and a last mapping follows before the result is cast to String.
 */
package app.clear

import android.app.Application
import android.content.res.Resources
import app.dispatch.FunctionWrapper
import app.util.AppUtils
import com.selnera.smartcookie.R
import history.HistoryDao
import history.HistoryRepository
import io.reactivex.Single
import app.callbacks.ConsumerAdapter
import app.callbacks.DatabaseCallable
import rx.ValueMapper
import title.TitleProvider

class HistoryTitleProvider(
    val dispatcher: AppUtils, val app: Application, val historyRepository: HistoryRepository,
    val resources: Resources
) : TitleProvider {
    val historyTitle: String = app.getString(R.string.action_history)

    override fun loadTitle(): Single<String> {
        // Throws ClassCastException when loadTitle is called if the repository is not also a
        // HistoryDao.
        val historyDao = historyRepository as HistoryDao
        return Single.fromCallable(DatabaseCallable(historyDao, 7))
            .map(FunctionWrapper(10, HistoryTitleMapper(this, 0)))
            .map(FunctionWrapper(11, HistoryTitleMapper(this, 1)))
            .doOnSuccess(ConsumerAdapter(6, ValueMapper(8)))
            .map(FunctionWrapper(12, ValueMapper(9))).cast(String::class.java)
    }
}
