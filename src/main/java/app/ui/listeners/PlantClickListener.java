/*
 * Click handler that opens the full image screen or confirms a result. Kind chooses both the
 * action and how the three untyped fields are read. Kinds 0 to 2 navigate to the image
 * destination, passing the image path under "image" and the screen's plant image as a shared
 * element named "plantImage". Kind 0 starts from history detail, and kinds 1 and 2 start from the
 * result screen.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.fragment.FragmentNavigatorExtrasKt;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.imageview.ShapeableImageView;
import com.mimevio.meakanu.R;
import com.mimevio.meakanu.data.local.entity.PlantEntity;
import com.mimevio.meakanu.ui.home.HistoryDetailFragment;
import com.mimevio.meakanu.ui.result.ResultFragment;

import com.mimevio.meakanu.databinding.FragmentHistoryDetailBinding;

import kotlin.Pair;

import com.mimevio.meakanu.ui.result.ResultAdapter;

import util.NullChecks;

import com.mimevio.meakanu.databinding.FragmentResultBinding;

public final class PlantClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Field types depend on kind and are cast only at click time, so a mismatched pairing fails
     * there with ClassCastException, not at construction.
     */
    public final Object primary;
    public final Object secondary;
    public final Object owner;

    public PlantClickListener(Object primary, Object secondary, Object owner, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0: primary is a PlantEntity, secondary the history detail binding and owner
                // its fragment. The entity must be non-null, because imagePath is read without a
                // check.
                PlantEntity plantEntity = (PlantEntity) this.primary;
                FragmentHistoryDetailBinding binding = (FragmentHistoryDetailBinding) this.secondary;
                HistoryDetailFragment historyDetailFragment = (HistoryDetailFragment) this.owner;
                int room = HistoryDetailFragment.REQUEST_CODE;
                NullChecks.checkParameter("$this_apply", binding);
                NullChecks.checkParameter("this$0", historyDetailFragment);
                Bundle bundle = new Bundle();
                bundle.putString("image", plantEntity.imagePath);
                NavHostFragment.findNavController(historyDetailFragment).navigate(R.id.action_historyDetailFragment_to_yourImageFragment, bundle, null, FragmentNavigatorExtrasKt.FragmentNavigatorExtras(new Pair[]{new Pair<>((ShapeableImageView) binding.plantImage, "plantImage")}));
                break;
            case 1:
                // Kind 1 works like kind 0 but starts from the result screen, where the entity may
                // be null.
                PlantEntity plantEntity2 = (PlantEntity) this.primary;
                FragmentResultBinding binding2 = (FragmentResultBinding) this.secondary;
                ResultFragment resultFragment = (ResultFragment) this.owner;
                int i2 = ResultFragment.REQUEST_CODE;
                NullChecks.checkParameter("$this_apply", binding2);
                NullChecks.checkParameter("this$0", resultFragment);
                Bundle bundle2 = new Bundle();
                // A null entity still navigates, with a bundle that has no image key.
                if (plantEntity2 != null) {
                    bundle2.putString("image", plantEntity2.imagePath);
                }
                NavHostFragment.findNavController(resultFragment).navigate(R.id.action_resultFragment_to_yourImageFragment, bundle2, null, FragmentNavigatorExtrasKt.FragmentNavigatorExtras(new Pair[]{new Pair<>((ImageView) binding2.plantImage, "plantImage")}));
                break;
            case 2:
                // Kind 2: primary is already the image path string and is passed through as is,
                // even if null.
                String str = (String) this.primary;
                FragmentResultBinding binding3 = (FragmentResultBinding) this.secondary;
                ResultFragment resultFragment2 = (ResultFragment) this.owner;
                int i3 = ResultFragment.REQUEST_CODE;
                NullChecks.checkParameter("$this_apply", binding3);
                NullChecks.checkParameter("this$0", resultFragment2);
                Bundle bundle3 = new Bundle();
                bundle3.putString("image", str);
                NavHostFragment.findNavController(resultFragment2).navigate(R.id.action_resultFragment_to_yourImageFragment, bundle3, null, FragmentNavigatorExtrasKt.FragmentNavigatorExtras(new Pair[]{new Pair<>((ImageView) binding3.plantImage, "plantImage")}));
                break;
            // Any other kind is a confirm action: primary is the adapter, secondary the
            // scientific name and owner the common name.
            default:
                ResultAdapter resultAdapter = (ResultAdapter) this.primary;
                String str2 = (String) this.secondary;
                String str3 = (String) this.owner;
                NullChecks.checkParameter("this$0", resultAdapter);
                NullChecks.checkParameter("$scientificNameWithoutAuthor", str2);
                NullChecks.checkParameter("$commonName", str3);
                // The scientific name goes first, then the common name.
                resultAdapter.callback.confirm(str2, str3);
                break;
        }
    }
}
