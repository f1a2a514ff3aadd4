/*
 * Wraps either a GdtDrawLoader, for requesting GDT native ads, or a JsonBuffer, for appending
 * serialized values; the constructor used fixes which one. Ad loading builds a NativeUnifiedAD
 * whose listener gets this writer and the slot, applies optional video duration bounds and
 * requests the slot's ad count. The write methods cast the sink to JsonBuffer and append text at
 * its size index, and writeEscapedString quotes a value and escapes characters through the
 * JsonEscapes tables. The ready flag starts true for a buffer and false for a loader, and enable,
 * disable and release set it.
 */
package adapter.gdt.bridge

import android.content.Context
import a6.JsonBuffer
import com.bytedance.msdk.adapter.gdt.GdtDrawLoader
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet
import com.qq.e.ads.nativ.NativeUnifiedAD
import d5.JsonEscapes

/**
 * Either loads GDT native ads for a [GdtDrawLoader] or writes JSON values into a [JsonBuffer].
 */
class JsonValueWriter {

    /**
     * Holds the GdtDrawLoader or JsonBuffer given to the constructor; the write methods need the
     * JsonBuffer form and throw ClassCastException otherwise.
     */
    val sink: Any
    var ready: Boolean
    constructor(loader: GdtDrawLoader) {
        sink = loader
        ready = false
    }

    constructor(buffer: JsonBuffer) {
        sink = buffer
        ready = true
    }

    fun loadNativeAd(context: Context, slot: MediationAdSlotValueSet) {
        val adl = NativeUnifiedAD(context, slot.getADNId(), GdtAdListener(this, slot))
        val maxVideoDuration: Int = slot.getGdtMaxVideoDuration()
        val minVideoDuration: Int = slot.getGdtMinVideoDuration()
        // Duration limits are applied only when positive, so a slot value of 0 or less leaves that
        // bound unset on the ad.
        if (minVideoDuration > 0) {
            adl.setMinVideoDuration(minVideoDuration)
        }
        if (maxVideoDuration > 0) {
            adl.setMaxVideoDuration(maxVideoDuration)
        }
        adl.loadData(slot.getAdCount())
    }

    fun enable() {
        ready = true
    }

    fun disable() {
        ready = false
    }

    fun release() {
        ready = false
    }

    fun writeByte(v: Byte) {
        (sink as JsonBuffer).append(v.toString())
    }

    /**
     * Reserves one slot at the current size, stores the char there and advances size by one.
     */
    fun writeChar(v: Char) {
        val b = sink as JsonBuffer
        b.reserve(b.size, 1)
        b.buffer[b.size++] = v
    }

    fun writeInt(v: Int) {
        (sink as JsonBuffer).append(v.toString())
    }

    fun writeLong(v: Long) {
        (sink as JsonBuffer).append(v.toString())
    }

    fun writeString(v: String) {
        (sink as JsonBuffer).append(v)
    }

    fun writeShort(v: Short) {
        (sink as JsonBuffer).append(v.toString())
    }

    /**
     * Copies the value raw after an opening quote, then scans it. If every character's table entry
     * is 0, or its code lies beyond the table, it just closes the quote; for example "ab" reserves
     * 4 chars and writes the value in quotes, so size grows by 4.
     */
    fun writeEscapedString(value: String) {
        val b = sink as JsonBuffer
        // Two extra chars cover the opening and closing quotes; any growth from escapes is
        // reserved later.
        val needed = 2 + value.length
        b.reserve(b.size, needed)
        val buf = b.buffer
        var p = b.size
        buf[p++] = '"'
        val start = p
        val end = start + value.length
        value.toCharArray(buf, start, 0, value.length)
        var q = start
        while (q < end) {
            val ch = buf[q]
            // Characters with codes past the table never need escaping; a nonzero entry switches
            // to the rewriting path.
            if (ch.code < JsonEscapes.codes.size && 0 != JsonEscapes.codes[ch.code].toInt()) {
                // Rewrite the rest of the value from the first character that needs escaping
                for (i in q - start until value.length) {
                    b.reserve(q, 2)
                    val c2 = value[i]
                    if (c2.code < JsonEscapes.codes.size) {
                        val escape = JsonEscapes.codes[c2.code].toInt()
                        if (escape != 0) {
                            when (escape) {
                                // Entry 1 writes the character as its full string from
                                // replacements and moves q past it.
                                1 -> {
                                    val repl = JsonEscapes.replacements[c2.code]!!
                                    b.reserve(q, repl.length)
                                    repl.toCharArray(b.buffer, q, 0, repl.length)
                                    b.size = q + repl.length
                                    q = b.size
                                    continue
                                }
                            }
                            // Any other nonzero entry becomes a backslash followed by the entry's
                            // value as a char.
                            b.buffer[q] = '\\'
                            b.buffer[q + 1] = escape.toChar()
                            q += 2
                            b.size = q
                            continue
                        } else {
                            b.buffer[q] = c2
                        }
                    } else {
                        b.buffer[q] = c2
                    }
                    q++
                }
                // Reserves room for the closing quote after the escaped text; size ends just past
                // that quote.
                b.reserve(q, 1)
                b.buffer[q] = '"'
                b.size = q + 1
                return
            }
            q++
        }
        // With no escapes, the closing quote fits in the space reserved up front.
        buf[q] = '"'
        b.size = q + 1
    }

    fun beginObject() {
    }

    fun endObject() {
    }
}
