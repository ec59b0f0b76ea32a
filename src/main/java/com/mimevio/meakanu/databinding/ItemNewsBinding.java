/*
 * Inflates one news row and finds its image, title, source and date views once, so callers fill
 * them through fields.
 */
package com.mimevio.meakanu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.mimevio.meakanu.R;

/** Binding of a news row (item_news), whose root is a MaterialCardView. */
public final class ItemNewsBinding implements ViewBinding {
    public final MaterialCardView root;
    public final ImageView ivNews;
    public final TextView tvNewsTitle;
    public final TextView tvNewsSource;
    public final TextView tvNewsDate;

    /**
     * The constructor is private, so inflate is the only way to get an instance.
     */
    private ItemNewsBinding(MaterialCardView root) {
        this.root = root;
        this.ivNews = root.findViewById(R.id.iv_news);
        this.tvNewsTitle = root.findViewById(R.id.tv_news_title);
        this.tvNewsSource = root.findViewById(R.id.tv_news_source);
        this.tvNewsDate = root.findViewById(R.id.tv_news_date);
    }

    public static ItemNewsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflates with parent for layout params but never attaches, leaving that to the caller;
        // the root of item_news must be a MaterialCardView for the cast.
        return new ItemNewsBinding((MaterialCardView) inflater.inflate(R.layout.item_news, parent, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
