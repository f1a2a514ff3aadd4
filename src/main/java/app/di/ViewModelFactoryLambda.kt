/*
 * Supplies the activity's default ViewModel provider factory each time it is invoked.
 */
package app.di

import com.selnera.smartcookie.MainActivity

class ViewModelFactoryLambda(val activity: MainActivity) : () -> Any {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
