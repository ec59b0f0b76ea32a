/*
 * Click listener that runs one of five actions depending on kind. It opens a news article in a
 * Custom Tab, shows a plant's popup menu, navigates to plant history detail, searches a recognized
 * species, or selects a spinner item. Each branch casts target and payload on every click and
 * returns on its own. For the Custom Tab, kind 0 builds the intent with raw extra keys: toolbar
 * color, close icon, session, language header and referrer.
 */
package app.ui;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.google.android.material.card.MaterialCardView;
import com.mimevio.meakanu.R;
import com.mimevio.meakanu.data.local.entity.PlantEntity;
import com.mimevio.meakanu.data.remote.response.news.ArticlesItem;
import com.mimevio.meakanu.data.remote.response.plantnet.ResultsItem;
import com.mimevio.meakanu.data.remote.response.plantnet.Species;
import com.mimevio.meakanu.databinding.ItemResultBinding;
import com.mimevio.meakanu.databinding.PlantItemBinding;
import com.mimevio.meakanu.helper.MoreClicked;

import java.util.Objects;

import common.PairHolder;

import androidx.core.content.ContextCompat;

import customtabs.LocaleSupport;

import androidx.recyclerview.widget.RecyclerView;

import spinner.SpinnerItemViewHolder;

/**
 * kind fixes the types of target and payload: 0 takes Context and ArticlesItem, 1 takes
 * MoreClicked and PlantEntity, 2 takes PlantEntity and PlantItemBinding, 3 takes ResultsItem and
 * ItemResultBinding, and any other kind takes SpinnerItemViewHolder and DefaultSpinnerAdapter.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Values other than 0 to 3 all go to the spinner branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ItemClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
	public final void onClick(View view) {
        Bundle bundle;
        switch (kind) {
            case 0: {
                Context context = (Context) target;
                ArticlesItem data = (ArticlesItem) payload;
                // green_700 becomes the toolbar color, made fully opaque below.
                int colorPrimary = ContextCompat.getColor(context, R.color.green_700);
                Drawable backIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_arrow_back);
                // Throws NullPointerException if the icon cannot be loaded, before any intent is
                // built.
                Objects.requireNonNull(backIcon);

                // Render the back icon into a bitmap of its intrinsic size for the close button.
                int iconWidth = backIcon.getIntrinsicWidth();
                int iconHeight = backIcon.getIntrinsicHeight();
                Bitmap getBit;
                if (backIcon instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) backIcon;
                    if (bitmapDrawable.getBitmap() == null) {
                        throw new IllegalArgumentException("bitmap is null");
                    }
                    // Reuses the bitmap when its size already matches, for example a 48x48 bitmap
                    // with a 48x48 intrinsic size; otherwise it makes a filtered scaled copy.
                    getBit = iconWidth == bitmapDrawable.getBitmap().getWidth()
                            && iconHeight == bitmapDrawable.getBitmap().getHeight() ? bitmapDrawable.getBitmap()
                            : Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), iconWidth, iconHeight, true);
                } else {
                    Rect bounds = backIcon.getBounds();
                    int left = bounds.left;
                    int top = bounds.top;
                    int right = bounds.right;
                    int bottom = bounds.bottom;
                    // Draws other drawable types into a new ARGB_8888 bitmap at 0,0. The old
                    // bounds are saved and then restored, so the drawable's bounds do not change.
                    getBit = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888);
                    backIcon.setBounds(0, 0, iconWidth, iconHeight);
                    backIcon.draw(new Canvas(getBit));
                    backIcon.setBounds(left, top, right, bottom);
                }

				Intent intent = new Intent("android.intent.action.VIEW");
                // Forces alpha to 0xff, so 0x00123456 becomes 0xff123456.
                Integer color = 0xff000000 | colorPrimary;
                Bundle bundle_ = new Bundle();

				if (color != null) {
                    bundle_.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color);
                }

                // Keeps the URL bar visible while the page scrolls and shows the page title (value
                // 1).
                intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", false);
                intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
                intent.putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON", getBit);

				// Custom Tabs needs the SESSION key to be present; a null binder gives a tab with
				// no session.
				if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
					 Bundle bundle_bind_ = new Bundle();
					bundle_bind_.putBinder("android.support.customtabs.extra.SESSION", null);
					intent.putExtras(bundle_bind_);
				}

				intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
				intent.putExtras(new Bundle());
				// The toolbar color bundle is merged last, which puts its key at the top level of
				// the intent extras.
				intent.putExtras(bundle_);

                // Share state 0 is the Custom Tabs default.
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

                int ver = Build.VERSION.SDK_INT;
				// Adds an Accept-Language header from the default locale. An empty tag skips this,
				// and an Accept-Language value already in the headers is kept.
				String lang = LocaleSupport.defaultLanguageTag();
				if (!TextUtils.isEmpty(lang)) {
					Bundle bndl;
					if (intent.hasExtra("com.android.browser.headers")) {
						bndl = intent.getBundleExtra("com.android.browser.headers");
					} else {
						bndl = new Bundle();
					}
					if (!bndl.containsKey("Accept-Language")) {
						bndl.putString("Accept-Language", lang);
						intent.putExtra("com.android.browser.headers", bndl);
					}
				}

				ActivityOptions op = null;
				// setShareIdentityEnabled needs API 34; turning it off means the launched app is
				// not given this app's identity.
				if (ver >= 34) {
					ActivityOptions activityOptions = ActivityOptions.makeBasic();
					activityOptions.setShareIdentityEnabled(false);
					op = activityOptions;
				}

				// Below API 34 the options bundle stays null, and the activity starts without
				// launch options.
				bundle = null;
				if (op != null) {
					bundle = op.toBundle();
				}

				Bundle bu = bundle;
				PairHolder customTabs = new PairHolder(intent, 1, bu);
                intent.putExtra("android.intent.extra.REFERRER", Uri.parse("android-app://" + context.getPackageName()));
				Uri uri = Uri.parse(data.getUrl());
				Intent in = (Intent) customTabs.first;
				in.setData(uri);
				// Throws ActivityNotFoundException if no installed app can view the article URL.
				ContextCompat.startActivity(context, (Intent) customTabs.first, bu);
				return;
            }

            case 1:{
				MoreClicked clicked = (MoreClicked) target;
				PlantEntity entity = (PlantEntity) payload;
				// Passes the clicked view and the plant to the MoreClicked handler.
				clicked.popUpMenu(view, entity);
				return;
			}

            case 2:{
            	PlantEntity entity = (PlantEntity) target;
                PlantItemBinding binding = (PlantItemBinding) payload;
				Bundle args = new Bundle();
				// The detail screen receives the plant as a parcelable under the key "data".
				args.putParcelable("data", entity);
				MaterialCardView cardView = ((MaterialCardView) binding.e);
				// The nav controller is found from the card view. navigate throws if the current
				// destination has no such action.
				androidx.navigation.Navigation.findNavController(cardView)
						.navigate(R.id.action_navigation_home_to_historyDetailFragment, args, null, null);
				return;
			}

            case 3: {
                ResultsItem list = (ResultsItem) target;
                ItemResultBinding binding2 = (ItemResultBinding) payload;
                Bundle bundle_2 = new Bundle();
                Species sspe = list.getSpecies();
                // A missing species gives a null query instead of an exception.
                bundle_2.putString("query", sspe != null ? sspe.getScientificNameWithoutAuthor() : null);
                Button button = ((Button) binding2.btnSearch);
                androidx.navigation.Navigation.findNavController(button)
                        .navigate(R.id.action_resultFragment_to_plantWithoutBottomNavFragment, bundle_2, null, null);
				return;
            }

            default: {
            	SpinnerItemViewHolder holder = (SpinnerItemViewHolder) target;
				com.skydoves.powerspinner.DefaultSpinnerAdapter spin = (com.skydoves.powerspinner.DefaultSpinnerAdapter) payload;
				int adapterPosition;
				RecyclerView.Adapter<?> adapter;
				int positionInRecycler;
				// Finds the holder's position inside its own adapter, which can differ from the
				// absolute position when adapters are nested. If any link is missing or there is
				// no position, the result is -1.
				if (holder.bindingAdapter == null || holder.ownerRecyclerView == null
						|| (adapter = holder.ownerRecyclerView.getAdapter()) == null
						|| (positionInRecycler = holder.getAbsoluteAdapterPosition()) == -1) {
					adapterPosition = -1;
				} else {
					adapterPosition = adapter.findRelativeAdapterPositionIn(holder.bindingAdapter, holder, positionInRecycler);
				}
				// -1 becomes null, so nothing is selected, for example when a row is clicked while
				// it is being removed.
				Integer position = adapterPosition == -1 ? null : adapterPosition;
				if (position != null) {
					spin.notifyItemSelected(position);
				}
				return;
            }


        }
    }
}
