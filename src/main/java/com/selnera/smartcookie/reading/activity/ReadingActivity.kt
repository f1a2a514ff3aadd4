/*
 * Shows a page as plain readable text. It reads two intent extras and loads the page on the IO
 * scheduler, with Jsoup parsing either a local file or a fetched URL. It fills the title and body
 * on the main thread. Any exception thrown while loading reaches the error consumer, which puts
 * the failure string in the body. The subscription is held so onDestroy can drop a result that
 * arrives after the screen is gone.
 */
package com.selnera.smartcookie.reading.activity

import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.selnera.smartcookie.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import java.io.File

/**
 * Reading view: the title and the readable text of the page at the `ReadingUrl` extra, read from
 * a local file when the `FileUrl` extra is true and fetched off the main thread.
 */
class ReadingActivity : AppCompatActivity() {

    /**
     * Set in onCreate; disposed in onDestroy so late results do not touch destroyed views.
     */
    private var loading: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reading_view)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing extra becomes an empty string rather than null.
        val url = intent.getStringExtra("ReadingUrl").orEmpty()
        val isFile = intent.getBooleanExtra("FileUrl", false)
        val title = ActivityCompat.requireViewById<TextView>(this, R.id.textViewTitle)
        val body = ActivityCompat.requireViewById<TextView>(this, R.id.textViewBody)
        loading = Single.fromCallable {
            if (isFile) Jsoup.parse(File(Uri.parse(url).path ?: url), "UTF-8") else Jsoup.connect(url).get()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ page ->
                title.text = page.title()
                // Paragraphs with no text are left out by eachText. For example, paragraphs "A",
                // "" and "B" give "A", a blank line, then "B".
                body.text = readableText(page)
            }, { body.setText(R.string.reading_failed) })
    }

    /** The page's paragraphs, a blank line apart; the whole body text if it has none. */
    private fun readableText(page: Document) =
        page.select("p").eachText().joinToString("\n\n").ifEmpty { page.body().text() }

    /**
     * Up closes the screen rather than navigating to a parent.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onDestroy() {
        // Disposing stops delivery of a load still in flight.
        loading?.dispose()
        super.onDestroy()
    }
}
