package recycler;

import androidx.recyclerview.widget.DiffUtil;

/** Item comparison for list differs, on untyped items. */
@SuppressWarnings("rawtypes")
public abstract class ItemDiffer extends DiffUtil.ItemCallback {
}
