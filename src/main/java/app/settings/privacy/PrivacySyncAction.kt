/*
 * Runs a fragment task off the main thread: index 0 restores from backup and any other index backs
 * up items. Each runs on the fragment's databaseScheduler, and the matching completion callback
 * then runs on mainScheduler.
 */
package app.settings.privacy

import com.selnera.smartcookie.settings.fragment.PrivacySettingsFragment

import io.reactivex.Completable

/**
 * 在数据库调度器上执行隐私设置页面的操作，并在主线程上回调
 * @param fragment 隐私设置页面的 Fragment 对象
 * @param index 设置项的索引
 */
class PrivacySyncAction(private val fragment: PrivacySettingsFragment, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            // The Disposable returned by subscribe is not kept, so this work cannot be cancelled
            // from here.
            0 ->
                Completable.fromAction(fragment::restoreFromBackup).subscribeOn(fragment.databaseScheduler)
                    .observeOn(fragment.mainScheduler)
                    .subscribe(fragment::onRestoreComplete)
            else ->
                Completable.fromAction(fragment::backupItems).subscribeOn(fragment.databaseScheduler)
                    .observeOn(fragment.mainScheduler)
                    .subscribe(fragment::onBackupComplete)
        }
    }
}
