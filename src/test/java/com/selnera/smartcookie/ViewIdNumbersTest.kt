/*
 * Parses every id constant out of the R$id.java source with a regex, then checks the generated
 * R.id class against it field by field, along with the count and one known value.
 */
package com.selnera.smartcookie

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

/** The generated R.id keeps every number that src/main/java/com/selnera/smartcookie/R$id.java gives. */
class ViewIdNumbersTest {

    @Test
    fun generatedIdsKeepTheirNumbers() {
        // Parsing the hex as a Long and then calling toInt keeps any 32-bit value, even one above
        // Int.MAX_VALUE.
        val given = Regex("""public static int (\w+) = (0x[0-9a-f]+);""")
            .findAll(File("src/main/java/com/selnera/smartcookie/R\$id.java").readText())
            .associate { it.groupValues[1] to it.groupValues[2].removePrefix("0x").toLong(16).toInt() }
        // If the regex matched nothing, the loop would pass on no fields at all; this count of 790
        // rules that out.
        assertEquals(790, given.size)
        for ((name, value) in given) {
            assertEquals(name, value, R.id::class.java.getField(name).getInt(null))
        }
        assertEquals(0x7f0902b9, R.id.toolbar)
    }
}
