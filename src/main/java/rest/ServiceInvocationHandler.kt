/*
 * A dynamic proxy handler that routes each interface call to a Retrofit-created implementation of
 * the method's declaring interface. Each implementation is created on first use and cached per
 * interface.
 */
package rest

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

/**
 * Hands each call of an API interface to the Retrofit service that [restClient] creates for it.
 */
class ServiceInvocationHandler(val restClient: RestClient) : InvocationHandler {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val arguments = args ?: emptyArray()
        if (method.declaringClass == Any::class.java) {
            // Object methods such as toString and equals run on this handler, not on a service.
            return method.invoke(this, *arguments)
        }
        // In a race, two threads may each create a service for the same interface, but getOrPut on
        // a ConcurrentHashMap keeps and returns only one.
        val service = services.getOrPut(method.declaringClass) { restClient.retrofit.create(method.declaringClass) }
        try {
            return method.invoke(service, *arguments)
        } catch (e: InvocationTargetException) {
            // Unwraps the reflection wrapper so callers see the exception the service itself
            // threw.
            throw e.targetException
        }
    }
}
