/*
 * The default lazy is synchronized, so concurrent first reads still create only one parser.
 */
package app.xml

import android.util.Xml
import org.xmlpull.v1.XmlPullParser

/**
 * One XML pull parser, made on first use.
 */
object XmlParserHolder {
    val parser: Lazy<XmlPullParser> = lazy { Xml.newPullParser() }
}
