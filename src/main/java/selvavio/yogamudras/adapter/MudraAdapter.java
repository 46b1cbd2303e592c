/*
 * Binds mudra items to cards in a RecyclerView, choosing the title and second line by a tags mode
 * string and the "lang" preference, loading each image with Glide, and opening MudraDetailActivity
 * on tap. Two lists are held: allMudraItem, the caller's list, is the source the filter reads,
 * while allMudraItemTemp is the shown list that getItemCount and onBindViewHolder read. The
 * constructor fills the shown list from the source, and later filter results or updateData replace
 * it. A bookmark icon on each card toggles between two drawables, with its state held in the view
 * holder, not in the item.
 */
package selvavio.yogamudras.adapter;

import selvavio.yogamudras.R;
import selvavio.yogamudras.config.GlobalVariable;
import selvavio.yogamudras.config.Logger;
import selvavio.yogamudras.dto.MudraDetailItem;
import selvavio.yogamudras.mudralist.MudraDetailActivity;
import selvavio.yogamudras.util.CustomFTextView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class MudraAdapter extends RecyclerView.Adapter<MudraAdapter.ViewHolder> {
    private List<MudraDetailItem> allMudraItem = new ArrayList<>();
    /**
     * Shown list; the positions RecyclerView passes in index this list, not allMudraItem.
     */
    private List<MudraDetailItem> allMudraItemTemp = new ArrayList<>();

    Activity activity;
    private SharedPreferences preferences;
    /**
     * Display mode: "all_mudra", "body_part" or "by_benefit", compared ignoring case; any other
     * value sets neither the title nor the second line during binding.
     */
    String tags;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CardView cvMudra;
        public ImageView imgMudra;
        public ImageView imgBookmark;
        public CustomFTextView txtMudraName;
        public CustomFTextView txtMudraDesc;
        public CustomFTextView txtMudraPractice;
        public CustomFTextView txtMudraDuration;
        public ProgressBar pb;
        /**
         * Toggled only by the bookmark click listener; it belongs to this view holder and is not
         * saved anywhere.
         */
        private boolean isBookmarked = false;

        public ViewHolder(View itemView) {
            super(itemView);
            imgMudra = itemView.findViewById(R.id.mudra_img);
            imgBookmark = itemView.findViewById(R.id.bookmark_img);
            cvMudra = itemView.findViewById(R.id.card_mudra);
            pb = itemView.findViewById(R.id.pb);
            // The bar starts visible and is hidden only when Glide reports the image ready.
            pb.setVisibility(ProgressBar.VISIBLE);
            txtMudraName = itemView.findViewById(R.id.mudra_name);
            txtMudraDesc = itemView.findViewById(R.id.mudra_short_desc);
            txtMudraDuration = itemView.findViewById(R.id.mudra_duration);
            txtMudraPractice = itemView.findViewById(R.id.mudra_practiced_duration);
        }
    }

    public MudraAdapter(List<MudraDetailItem> mudraItem, Activity activity, String tags) {
        this.allMudraItem = mudraItem;
        this.activity = activity;
        this.tags = tags;

        // allMudraItem keeps the caller's list object, while the shown list is a separate
        // ArrayList with the same items, so replacing the shown list later leaves the filter
        // source as it was.
        allMudraItemTemp.addAll(mudraItem);
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Override
    public MudraAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View MudraView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mudra_listitem, parent, false);
        ViewHolder viewHolder = new ViewHolder(MudraView);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            // Any stored value other than "en", ignoring case, selects the data.hi fields below.
            String language = preferences.getString("lang", "en");
            final MudraDetailItem mudraItem = allMudraItemTemp.get(position);

            if (tags.equalsIgnoreCase("all_mudra")) {
                if (language.equalsIgnoreCase("en")) {
                    holder.txtMudraName.setText(mudraItem.data.en.title);
                    holder.txtMudraDesc.setText(mudraItem.data.en.desc);
                } else {
                    holder.txtMudraName.setText(mudraItem.data.hi.title);
                    holder.txtMudraDesc.setText(mudraItem.data.hi.desc);
                }
            } else if (tags.equalsIgnoreCase("body_part")) {
                if (language.equalsIgnoreCase("en")) {
                    holder.txtMudraName.setText(mudraItem.data.en.title);
                    holder.txtMudraDesc.setText(mudraItem.data.en.tags);
                } else {
                    holder.txtMudraName.setText(mudraItem.data.hi.title);
                    holder.txtMudraDesc.setText(mudraItem.data.hi.tags);
                }
            } else if (tags.equalsIgnoreCase("by_benefit")) {
                if (language.equalsIgnoreCase("en")) {
                    holder.txtMudraName.setText(mudraItem.data.en.title);
                    holder.txtMudraDesc.setText(mudraItem.data.en.tags);
                } else {
                    holder.txtMudraName.setText(mudraItem.data.hi.title);
                    holder.txtMudraDesc.setText(mudraItem.data.hi.tags);
                }
            }

            // A duration of 10 shows as "10", a space, then the R.string.minutes text.
            holder.txtMudraDuration.setText(mudraItem.duration + " " + activity.getResources().getString(R.string.minutes));

            // Load Image using GLIDE
            String imageUrl = GlobalVariable.mudra_img_url + mudraItem.image;
            // fitCenter scales the image to fit inside imgMudra while keeping its aspect ratio.
            Glide.with(activity)
                    .load(imageUrl)
                    .fitCenter()
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            holder.imgMudra.setVisibility(View.VISIBLE);
                            holder.pb.setVisibility(View.INVISIBLE);
                            // False lets Glide still put the drawable into imgMudra.
                            return false;
                        }
                    })
                    .into(holder.imgMudra);

            holder.cvMudra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent goMudra = new Intent(activity, MudraDetailActivity.class);
                    // position is the index in the shown, possibly filtered, list at bind time,
                    // and the title extra is the text on screen, so it is in the chosen language.
                    goMudra.putExtra("select_item", position);
                    goMudra.putExtra("select_title", holder.txtMudraName.getText().toString());
                    goMudra.putExtra("practice_time", mudraItem.duration);
                    goMudra.putExtra("select_json", mudraItem.json_name);
                    activity.startActivity(goMudra);

                    Log.i("Mudra Activity : ---> ", mudraItem.json_name + " / " + holder.txtMudraName.getText().toString());
                }
            });

            holder.imgBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Icon and flag change together, so the next tap undoes this one.
                    if (holder.isBookmarked) {
                        Drawable drawable = AppCompatResources.getDrawable(activity, R.drawable.ic_bookmark);
                        holder.imgBookmark.setImageDrawable(drawable);
                        holder.isBookmarked = false;
                    } else {
                        Drawable drawable = AppCompatResources.getDrawable(activity, R.drawable.ic_bookmarked);
                        holder.imgBookmark.setImageDrawable(drawable);
                        holder.isBookmarked = true;
                    }
                }
            });

        } catch (Exception e) {
            // Any exception during binding, such as a null data.en or data.hi on an item, is only
            // logged and leaves the row partly bound.
            Log.d("error on data bind", e.toString());
        }
    }

    /**
     * Replaces the shown list with the caller's list object and redraws every row; allMudraItem is
     * not changed, so the next filter works again from the constructor's items.
     */
    public void updateData(List<MudraDetailItem> mudraItem) {
        allMudraItemTemp.clear();
        allMudraItemTemp = mudraItem;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        try {
            // Falls back to 0 if size() throws, for example when the shown list is null.
            return allMudraItemTemp.size();
        } catch (Exception e) {
            Logger.debugE(e.getMessage());
            return 0;
        }
    }

    /**
     * Each query is matched against allMudraItem, so a query starts again from the full source
     * list, not from the previous result.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Filter runs this on a worker thread and runs publishResults afterwards on the UI
                // thread, so only publishResults changes the shown list. The result is always a new
                // list, never allMudraItem itself.
                String charString = charSequence.toString();
                List<MudraDetailItem> filteredList = new ArrayList<>();
                if (charString.isEmpty()) {
                    // An empty query shows every source item again.
                    filteredList.addAll(allMudraItem);
                } else {
                    for (MudraDetailItem mudraItem : allMudraItem) {
                        // Only English fields are tested: the lowercased title must contain the
                        // query as typed, or the tags must contain it with case kept; query "gyan"
                        // matches title "Gyan Mudra", while "Gyan" does not match it by title.
                        if (mudraItem.data.en.title.toLowerCase().contains(charString) || mudraItem.data.en.tags.contains(charSequence)) {
                            filteredList.add(mudraItem);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast needs an ArrayList. For an empty query, that is a copy of the list
                // passed to the constructor.
                allMudraItemTemp = (ArrayList<MudraDetailItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
