/*
 * Writes a small HTML file to a temporary folder and opens it through AppUtils.openReadingActivity
 * from a plain activity. It then starts the captured intent as ReadingActivity and checks the
 * title and paragraphs it shows.
 */
package com.selnera.smartcookie.reading.activity

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import app.util.AppUtils
import com.selnera.smartcookie.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReadingActivityTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun showsTitleAndTextOfLocalPage() {
        val page = folder.newFile("page.html").apply {
            writeText("<html><head><title>Local page</title></head><body><p>First one.</p><p>Second one.</p></body></html>")
        }
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppUtils.openReadingActivity(opener, Uri.fromFile(page).toString(), true)

        val intent = shadowOf(opener).nextStartedActivity
        // Robolectric records started activities without launching them, so the captured intent is
        // started here.
        val activity = Robolectric.buildActivity(ReadingActivity::class.java, intent).setup().get()
        val title = activity.requireViewById<TextView>(R.id.textViewTitle)
        val deadline = System.currentTimeMillis() + 5000
        // The title arrives asynchronously, so the test polls for up to 5000 ms, running queued
        // main-looper tasks every 10 ms.
        while (title.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Local page", title.text.toString())
        // The two paragraphs come back separated by one blank line.
        assertEquals("First one.\n\nSecond one.", activity.requireViewById<TextView>(R.id.textViewBody).text.toString())
    }
}
