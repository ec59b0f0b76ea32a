/*
 * DiffUtil item callback shared by two lists. kind 0 compares news ArticlesItem values, and any
 * other kind compares PlantEntity values. Articles count as the same item when their titles match,
 * and plants when their ids match. Contents match when Objects.equals holds for the whole objects.
 */
package app.ui;

import com.mimevio.meakanu.data.local.entity.PlantEntity;
import com.mimevio.meakanu.data.remote.response.news.ArticlesItem;

import java.util.Objects;

import androidx.recyclerview.widget.DiffUtil;

public final class DiffCallback extends DiffUtil.ItemCallback<Object> {
    public final int kind;

    public DiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
	public final boolean areContentsTheSame(Object oldValue, Object newValue) {
        Object ret;
        switch (kind) {
            case 0:
                ArticlesItem oldItem = (ArticlesItem) oldValue;
                ArticlesItem newItem = (ArticlesItem) newValue;
                // Depends on ArticlesItem.equals; two nulls count as equal.
                ret = Objects.equals(oldItem, newItem);
                return (Boolean) ret;


            default:
            	PlantEntity old = (PlantEntity) oldValue;
				PlantEntity new_ = (PlantEntity) newValue;
                ret = Objects.equals(old, new_);
                return (Boolean) ret;

        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldValue, Object newValue) {
        Object ret;
        switch (kind) {
            case 0:
                ArticlesItem oldItem = (ArticlesItem) oldValue;
                ArticlesItem newItem = (ArticlesItem) newValue;
                // Two different articles with the same title count as one item, so only their
                // contents are compared.
                ret = Objects.equals(oldItem.getTitle(), newItem.getTitle());
                return (Boolean) ret;


			default:
				PlantEntity old = (PlantEntity) oldValue;
				PlantEntity new_ = (PlantEntity) newValue;
				// Two plants with equal ids count as the same row even if other fields differ;
				// areContentsTheSame then decides whether to rebind.
				ret = old.id == new_.id;
				return (Boolean) ret;

        }
    }
}
