/*
 * Renders the paging footer row: Paging passes each append load state to onBindViewHolder, which
 * toggles the spinner and error views. The Retry button calls the retry function that the list's
 * owner supplies.
 */
package com.mimevio.meakanu.ui.agri

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.ClickAction
import com.mimevio.meakanu.R

/** The row below the news list: a spinner while a page loads, an error with retry when it fails. */
class NewsLoadStateAdapter(private val retry: () -> Unit) :
    LoadStateAdapter<NewsLoadStateAdapter.ViewHolder>() {

    /**
     * Views are looked up once per holder; requireViewById throws if item_news_load_state lacks
     * one of these ids.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progressBar: ProgressBar = ViewCompat.requireViewById(view, R.id.progress_bar)
        val tvError: TextView = ViewCompat.requireViewById(view, R.id.tv_error)
        val btnRetry: Button = ViewCompat.requireViewById(view, R.id.btn_retry)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_news_load_state, parent, false)
        return ViewHolder(view).also {
            // The retry listener is attached once, at creation, because it does not depend on the
            // load state.
            it.btnRetry.setOnClickListener(ClickAction(2, retry))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, loadState: LoadState) {
        // With NotLoading all three views are hidden; Loading shows only the spinner, and Error
        // shows the message and the button.
        holder.progressBar.isVisible = loadState is LoadState.Loading
        holder.tvError.isVisible = loadState is LoadState.Error
        holder.btnRetry.isVisible = loadState is LoadState.Error
    }
}
