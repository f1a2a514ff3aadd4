package app.common

import java.net.URLDecoder
import java.nio.charset.Charset

/**
 * Decodes the %XX escapes of this string as bytes in [charset]; '+' stays as it is.
 */
fun String.percentDecode(charset: Charset): String = URLDecoder.decode(replace("+", "%2B"), charset)
