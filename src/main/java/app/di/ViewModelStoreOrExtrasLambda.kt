package app.di

import com.selnera.smartcookie.MainActivity

class ViewModelStoreOrExtrasLambda(val activity: MainActivity,
        val kind: Int) : () -> Any {

    /**
     * Kind 0 gives the ViewModelStore; any other value gives the default creation extras.
     */
    override fun invoke(): Any = when (kind) {
            0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }

}
