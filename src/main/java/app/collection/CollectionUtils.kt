package app.collection

object CollectionUtils {
    fun <T> listOf(elements: Array<T>): List<T> = elements.asList()
}
