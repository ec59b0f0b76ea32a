package com.mimevio.meakanu.ui.agri

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.ui.CardViewHolder
import app.ui.DiffCallback
import app.ui.ItemClickListener
import coil.load
import com.mimevio.meakanu.data.remote.response.news.ArticlesItem
import com.mimevio.meakanu.databinding.ItemNewsBinding

/** The news rows: image, title, source and date; a tap opens the article as a Custom Tab. */
@Suppress("UNCHECKED_CAST")
class NewsAdapter : PagingDataAdapter<ArticlesItem, CardViewHolder>(
    DiffCallback(0) as DiffUtil.ItemCallback<ArticlesItem>
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(ItemNewsBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val article = getItem(position) ?: return
        val binding = holder.binding
        binding.tvNewsTitle.text = article.title
        binding.tvNewsSource.text = article.source?.name
        // publishedAt is an ISO-8601 instant; the row shows its date part.
        binding.tvNewsDate.text = article.publishedAt?.substringBefore('T')
        binding.ivNews.load(article.urlToImage)
        binding.root.setOnClickListener(ItemClickListener(binding.root.context, 0, article))
    }
}
