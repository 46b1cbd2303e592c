/*
 * Supplies a ViewPager-style slider with one page per entry in the string list. Each page is an
 * inflated image_slider layout whose ImageView Glide fills from GlobalVariable.mudra_img_url
 * joined with that entry. A progress bar shows while the image loads and is hidden once Glide
 * reports the resource ready; after a load error nothing hides it. Each page's root view is also
 * the key object that instantiateItem returns and that isViewFromObject and destroyItem compare
 * against.
 */
package selvavio.yogamudras.adapter;

import selvavio.yogamudras.R;
import selvavio.yogamudras.config.GlobalVariable;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class ImageAdapter extends PagerAdapter {
    private Context context;
    private List<String> IMAGES;
    private LayoutInflater inflater;

    public ImageAdapter(Context context, List<String> IMAGES) {
        this.context = context;
        this.IMAGES = IMAGES;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, so a view matches only the object
        // instantiateItem returned for it.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        // attachToRoot is false here because the layout is added to the pager by hand further
        // down, at index 0.
        View imageLayout = inflater.inflate(R.layout.image_slider, view, false);
        final ImageView img_slid = imageLayout.findViewById(R.id.img_slide);
        final ProgressBar pb = imageLayout.findViewById(R.id.pb);
        pb.setVisibility(ProgressBar.VISIBLE);
        // The list holds only the trailing part of each address; an entry "a.jpg" loads
        // mudra_img_url followed directly by "a.jpg", with no separator added.
        String imageUrl = GlobalVariable.mudra_img_url + IMAGES.get(position);
        Glide.with(context)
                .load(imageUrl)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure itself; the progress bar
                        // is left showing.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        img_slid.setVisibility(View.VISIBLE);
                        pb.setVisibility(View.INVISIBLE);
                        // False lets Glide still place the drawable into img_slid after the
                        // visibility change.
                        return false;
                    }
                }).into(img_slid);

        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of image_slider to be a FrameLayout.
        container.removeView((FrameLayout) object);
    }
}
