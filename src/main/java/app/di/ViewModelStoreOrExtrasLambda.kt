package app.di

import com.selnera.smartcookie.MainActivity
import kotlin.jvm.internal.Lambda

class ViewModelStoreOrExtrasLambda(val activity: MainActivity,
        val page: Int) : Lambda<Any>(0), () -> Any {

    /**
     * Page 0 gives the ViewModelStore; any other value gives the default creation extras.
     */
    override fun invoke(): Any = when (page) {
            0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }

}
