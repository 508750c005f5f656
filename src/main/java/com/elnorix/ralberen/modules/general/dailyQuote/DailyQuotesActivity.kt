/*
 * Fetches the daily quote through DailyQuoteViewModel and renders each state that its quoteResult
 * LiveData emits. The observer is registered before fetchDailyQuote is called, so every loading,
 * error and data state the fetch posts reaches the views. A loading state only shows the progress
 * bar and leaves the rest untouched. On an error or an empty quote, the quote layout is hidden and
 * txtError gets a message. Otherwise the quote is framed by left and right quote icons drawn with
 * ImageSpans.
 */
package com.elnorix.ralberen.modules.general.dailyQuote

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jainteerthmathura.myprayer.R
import ralberen.dailyquote.DailyQuoteViewModel
import ralberen.utils.DateUtils2

class DailyQuotesActivity : AppCompatActivity() {

    lateinit var context : Context
    lateinit var viewModel : DailyQuoteViewModel
    companion object {

        fun createIntent(context: Context): Intent {
            val intent = Intent(context, DailyQuotesActivity::class.java)
            return intent
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.drawer_daily_quotes_activity)

        context = this
        // ViewModelProviders scopes the view model to this activity, so the same instance comes
        // back after a configuration change. onCreate still calls fetchDailyQuote each time it
        // runs.
        viewModel = ViewModelProviders.of(this).get(DailyQuoteViewModel::class.java)

        this.setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val actionbar = this.supportActionBar

        actionbar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.icon_back_arrow)
            }

        viewModel.quoteResult
            .observe(this, Observer {
                findViewById<ProgressBar>(R.id.progressQuote)
                    .visibility = (if(it.loading) View.VISIBLE else View.GONE)

                // Results are applied only once loading is false; an emission with loading true
                // changes just the progress bar.
                if(!it.loading) {
                    val errorMessage = it.error
                    if(errorMessage != null) {
                        findViewById<LinearLayout>(R.id.lytQuotes)
                            .visibility = View.GONE
                        findViewById<TextView>(R.id.txtError)
                            .apply {
                                visibility = View.VISIBLE
                                text = getString(R.string.general_fetching_error)
                            }
                        // Besides the generic text in txtError, the raw error is passed to
                        // DateUtils2.showError along with the fragment manager, so it can show its
                        // own UI.
                        DateUtils2.showError(
                            errorMessage,
                            supportFragmentManager,
                            context
                        )
                    } else {
                        val quoteData = it.data
                        // A null, empty or whitespace-only quote counts as no quote and falls to
                        // the no_quote branch.
                        if(quoteData != null && quoteData.quote.isNullOrBlank().not()) {
                            findViewById<LinearLayout>(R.id.lytQuotes)
                                .visibility = View.VISIBLE
                            // The quote gets one space of padding on each side, so the first and
                            // last characters can be replaced by the icons without covering any
                            // quote text. For example, "Be kind" becomes " Be kind " (length 9),
                            // with the left icon on [0,1) and the right icon on [8,9).
                            val quotes = " ${quoteData.quote} "
                            val spanText = SpannableString(quotes)
                            val drawable1 = ImageSpan(
                                context,
                                R.drawable.icon_left_quote
                            )
                            val drawable2 = ImageSpan(
                                context,
                                R.drawable.icon_right_quote
                            )
                            // A non-blank quote makes the padded string at least 3 characters
                            // long, so the two spans never overlap.
                            spanText.setSpan(
                                drawable1,
                                0,
                                1,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            spanText.setSpan(
                                drawable2,
                                quotes.length - 1,
                                quotes.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            findViewById<TextView>(R.id.txtQuotes)
                                .apply {
                                    text = spanText
                                }
                        }else {
                            findViewById<LinearLayout>(R.id.lytQuotes)
                                .visibility = View.GONE
                            findViewById<TextView>(R.id.txtError)
                                .apply {
                                    visibility = View.VISIBLE
                                    text = getString(R.string.no_quote)
                                }
                        }
                    }
                }
            })

        viewModel.fetchDailyQuote()
    }
}
