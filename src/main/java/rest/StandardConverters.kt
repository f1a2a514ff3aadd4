package rest

import retrofit2.Converter

/**
 * Stands for Retrofit's built-in converters, which Retrofit puts first by itself; this entry
 * converts nothing.
 */
class StandardConverters(val kind: Int) : Converter.Factory()
