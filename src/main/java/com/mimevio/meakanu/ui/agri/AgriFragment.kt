package com.mimevio.meakanu.ui.agri

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ClickAction
import app.ui.OptionsMenuProvider
import com.google.android.material.appbar.MaterialToolbar
import com.mimevio.meakanu.R
import com.mimevio.meakanu.ui.ViewModelFactory

/**
 * The Agri tab: agriculture news, paged, with a loading spinner and an error panel whose Retry
 * reloads what failed. Tapping the toolbar scrolls back to the first article.
 */
class AgriFragment : Fragment() {

    private val viewModel: AgriViewModel by viewModels {
        ViewModelFactory.getInstance(requireActivity())
    }

    /** The adapter of the current view; a new one comes with each view. */
    private var adapter: NewsAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_agri, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = ViewCompat.requireViewById<MaterialToolbar>(view, R.id.toolbar)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        requireActivity().addMenuProvider(
            OptionsMenuProvider(this, 0), viewLifecycleOwner, Lifecycle.State.RESUMED
        )
        toolbar.setOnClickListener(ClickAction(1, this))
        ViewCompat.requireViewById<View>(view, R.id.btn_retry).setOnClickListener(ClickAction(0, this))

        val newsAdapter = NewsAdapter()
        adapter = newsAdapter
        val rvNews = ViewCompat.requireViewById<RecyclerView>(view, R.id.rv_news)
        val progressBar = ViewCompat.requireViewById<View>(view, R.id.progress_bar)
        val llError = ViewCompat.requireViewById<View>(view, R.id.ll_error)
        rvNews.layoutManager = LinearLayoutManager(requireContext())
        rvNews.adapter = newsAdapter.withLoadStateFooter(NewsLoadStateAdapter { newsAdapter.retry() })

        // The first page decides the whole screen: spinner while it loads, the error panel when
        // it fails, the list once it is there. Later pages report in the footer row.
        newsAdapter.addLoadStateListener { states ->
            progressBar.isVisible = states.refresh is LoadState.Loading
            llError.isVisible = states.refresh is LoadState.Error
            rvNews.isVisible = states.refresh is LoadState.NotLoading
        }
        viewModel.news.observe(viewLifecycleOwner) {
            newsAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }
    }

    /** The error panel's Retry: loads again what failed. */
    fun retry() {
        adapter?.retry()
    }

    /** A tap on the toolbar: back to the first article. */
    fun scrollToTop() {
        view?.findViewById<RecyclerView>(R.id.rv_news)?.scrollToPosition(0)
    }
}
