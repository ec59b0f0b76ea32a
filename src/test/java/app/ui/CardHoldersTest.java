package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.mimevio.meakanu.R;
import com.mimevio.meakanu.data.local.entity.PlantEntity;
import com.mimevio.meakanu.data.remote.response.news.ArticlesItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.plant.list.IndexedOwnerHolder;
import common.CardBinding;

@RunWith(RobolectricTestRunner.class)
public class CardHoldersTest {
    @Test
    public void holdersKeepTheirBindingWithTheRootCardAsItemView() {
        ContextThemeWrapper context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Meakanu);
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);

        CardBinding news = CardBinding.inflate(inflater, parent);
        CardViewHolder newsHolder = new CardViewHolder(news);
        assertSame(news.root, newsHolder.itemView);
        assertSame(news, newsHolder.binding);

        android.support.v4.media.b_2 plant = android.support.v4.media.b_2.g(inflater, parent);
        app.ui.listeners.CardViewHolder plantHolder = new app.ui.listeners.CardViewHolder(plant);
        assertSame(plant.b, plantHolder.itemView);
        assertSame(plant, plantHolder.binding);

        Fragment owner = new Fragment();
        IndexedOwnerHolder indexed = new IndexedOwnerHolder(owner, 2);
        assertSame(owner, indexed.owner);
        assertEquals(2, indexed.index);
    }

    @Test
    public void diffCallbacksCompareArticlesAndObservationsAsWritten() {
        ArticlesItem article = new ArticlesItem(null, null, "Rain", null, "https://a", null, null, null);
        ArticlesItem retitled = new ArticlesItem(null, null, "Rain", "new", "https://a", null, null, null);
        DiffCallback articles = new DiffCallback(0);
        assertTrue(articles.areContentsTheSame(article, retitled));
        assertFalse(articles.areItemsTheSame(article, retitled));

        PlantEntity saved = new PlantEntity("/p.jpg", "leaf", "Rose", "Rosa");
        PlantEntity renamed = new PlantEntity("/p.jpg", "leaf", "Wild rose", "Rosa");
        saved.id = 300;
        renamed.id = 300;
        DiffCallback plants = new DiffCallback(1);
        assertTrue(plants.areItemsTheSame(saved, renamed));
        assertFalse(plants.areContentsTheSame(saved, renamed));
    }
}
