package app.di

import com.selnera.smartcookie.MainActivity
import kotlin.jvm.internal.Lambda

class ViewModelFactoryLambda(val activity: MainActivity) : Lambda<Any>(0), () -> Any {
    /**
     * Reads the factory only when invoked, not when this object is built.
     */
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
