package com.mimevio.meakanu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mimevio.meakanu.R;

/**
 * The view binding of a plant list row: a plant found by a search (item_plant, variant 0) or a
 * saved observation (item_history, variant 1).
 *
 * Fields: b root card; plant row: c cv_plant, d iv_plant, e tv_plant_name, f tv_plant_family,
 * h tv_plant_scientific_name; history row: c iv_plant, d iv_more, e cv_history (the root card),
 * f tv_plant_organ, h tv_plant_name, i tv_plant_scientific_name.
 */
public final class PlantItemBinding {
    public final int a;
    public final View b;
    public View c;
    public View d;
    public View e;
    public View f;
    public View h;
    public View i;

    private PlantItemBinding(int variant, View root) {
        this.a = variant;
        this.b = root;
    }

    /** Inflates the plant row (item_plant) into parent without attaching it. */
    public static PlantItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_plant, parent, false);
        PlantItemBinding binding = new PlantItemBinding(0, root);
        binding.c = root.findViewById(R.id.cv_plant);
        binding.d = root.findViewById(R.id.iv_plant);
        binding.e = root.findViewById(R.id.tv_plant_name);
        binding.f = root.findViewById(R.id.tv_plant_family);
        binding.h = root.findViewById(R.id.tv_plant_scientific_name);
        return binding;
    }

    /** Inflates the history row (item_history) into parent without attaching it. */
    public static PlantItemBinding inflateHistory(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_history, parent, false);
        PlantItemBinding binding = new PlantItemBinding(1, root);
        binding.c = root.findViewById(R.id.iv_plant);
        binding.d = root.findViewById(R.id.iv_more);
        binding.e = root.findViewById(R.id.cv_history);
        binding.f = root.findViewById(R.id.tv_plant_organ);
        binding.h = root.findViewById(R.id.tv_plant_name);
        binding.i = root.findViewById(R.id.tv_plant_scientific_name);
        return binding;
    }
}
