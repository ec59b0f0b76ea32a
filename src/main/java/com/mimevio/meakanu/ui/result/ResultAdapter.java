/*
 * Binds a fixed list of PlantNet result items into rows, one per item, and reads every field with
 * a null check. A missing species, name, score or image leaves empty text, a score of 0 or the
 * placeholder. Each bind attaches new listeners, and the confirm listener receives this adapter
 * with the row's scientific name and first common name.
 */
package com.mimevio.meakanu.ui.result;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevio.meakanu.R;
import com.mimevio.meakanu.data.remote.response.plantnet.ImagesItem;
import com.mimevio.meakanu.data.remote.response.plantnet.ResultsItem;
import com.mimevio.meakanu.data.remote.response.plantnet.Species;
import com.mimevio.meakanu.data.remote.response.plantnet.Url;
import com.mimevio.meakanu.module.GlideApp;

import java.util.List;

import app.ui.ItemClickListener;
import app.ui.listeners.PlantClickListener;

import com.mimevio.meakanu.databinding.ItemResultBinding;

/**
 * The result list: one row per species PlantNet proposes, with its reference image, scientific
 * name, common names and score. A row's search looks the species up (ItemClickListener kind 3),
 * its confirm calls callback.confirm (PlantClickListener's default kind), and its image opens the
 * species' full reference image (PlantClickListener kind 2).
 */
public final class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.RowHolder> {
    /**
     * The list is kept as passed in; the row count and each bind read it directly.
     */
    private final List<ResultsItem> results;
    /**
     * This field is public; the confirm listener is given this adapter rather than the fragment.
     */
    public final ResultFragment callback;

    public ResultAdapter(List<ResultsItem> results, ResultFragment callback) {
        this.results = results;
        this.callback = callback;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(ItemResultBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        ResultsItem item = results.get(position);
        ItemResultBinding row = holder.binding;
        Context context = row.root.getContext();
        Species species = item.getSpecies();
        // The name is empty rather than null when the species or its name is missing, so neither
        // the row nor the confirm listener gets null.
        String scientificName = species != null && species.getScientificNameWithoutAuthor() != null
                ? species.getScientificNameWithoutAuthor() : "";
        List<String> commonNames = species != null ? species.getCommonNames() : null;
        // Only the first common name is passed on: ["Common daisy", "Lawn daisy"] shows both names
        // joined with ", " but confirms "Common daisy".
        String commonName = commonNames != null && !commonNames.isEmpty() ? commonNames.get(0) : "";
        row.tvScientificName.setText(scientificName);
        row.tvCommonNames.setText(commonNames != null ? TextUtils.join(", ", commonNames) : "");
        // The score is a fraction shown as a percentage: 0.8734 becomes 87.34 before
        // R.string.score formats it, and a null score shows 0.
        row.tvScore.setText(context.getString(R.string.score, item.getScore() != null ? item.getScore() * 100 : 0.0));

        List<ImagesItem> images = item.getImages();
        // Only the first image is used; an empty or missing list gives a null url.
        Url url = images != null && !images.isEmpty() ? images.get(0).getUrl() : null;
        GlideApp.with(context).load(url != null ? url.getM() : null)
                .placeholder(R.drawable.ic_launcher_foreground_splash).into(row.ivSpecies);
        // A row without an image gets a null listener, which clears any listener left over from a
        // recycled row.
        row.ivSpecies.setOnClickListener(url != null
                ? new PlantClickListener(url.getO(), callback.binding, callback, 2) : null);

        row.btnSearch.setOnClickListener(new ItemClickListener(item, 3, row));
        row.btnConfirm.setOnClickListener(new PlantClickListener(this, scientificName, commonName, 3));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final ItemResultBinding binding;

        RowHolder(ItemResultBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
