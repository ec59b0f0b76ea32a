package android.support.v4.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mimevio.meakanu.R;

/**
 * Two roles share this class, as the compiled app merged them: the view binding of a list row
 * (plant row, variant 0; history row, variant 1) and the controller behind PlantListAdapter's
 * concatenation mode.
 *
 * Row fields: b root card; plant row: c cv_plant, d iv_plant, e tv_plant_name, f tv_plant_family,
 * h tv_plant_scientific_name; history row: c iv_plant, d iv_more, e cv_history (the root card),
 * f tv_plant_organ, h tv_plant_name, i tv_plant_scientific_name.
 */
public final class b_2 {
    public int a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;

    private b_2(int variant, View root) {
        this.a = variant;
        this.b = root;
    }

    /** Inflates the plant row (item_plant) into parent without attaching it. */
    public static b_2 g(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_plant, parent, false);
        b_2 binding = new b_2(0, root);
        binding.c = root.findViewById(R.id.cv_plant);
        binding.d = root.findViewById(R.id.iv_plant);
        binding.e = root.findViewById(R.id.tv_plant_name);
        binding.f = root.findViewById(R.id.tv_plant_family);
        binding.h = root.findViewById(R.id.tv_plant_scientific_name);
        return binding;
    }

    /** Inflates the history row (item_history) into parent without attaching it. */
    public static b_2 inflateHistory(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_history, parent, false);
        b_2 binding = new b_2(1, root);
        binding.c = root.findViewById(R.id.iv_plant);
        binding.d = root.findViewById(R.id.iv_more);
        binding.e = root.findViewById(R.id.cv_history);
        binding.f = root.findViewById(R.id.tv_plant_organ);
        binding.h = root.findViewById(R.id.tv_plant_name);
        binding.i = root.findViewById(R.id.tv_plant_scientific_name);
        return binding;
    }
}
