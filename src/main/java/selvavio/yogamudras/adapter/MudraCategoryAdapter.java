/*
 * Shows each mudra category as an icon with a name, picking the name by the "lang" preference and
 * finding the icon by resource name among the app's drawables. One row at a time is selected: its
 * icon is tinted and its text is bold in the accent colour, and selectedItem starts at 0. Tapping
 * a row passes its category to the hosting activity's categoryClick, which requires an
 * AllMudraActivity, and then moves the selection, rebinding only the old and new rows.
 */
package selvavio.yogamudras.adapter;

import selvavio.yogamudras.R;
import selvavio.yogamudras.config.Logger;
import selvavio.yogamudras.dto.MudraCategoryItem;
import selvavio.yogamudras.mudralist.AllMudraActivity;
import selvavio.yogamudras.util.CustomFTextView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MudraCategoryAdapter extends RecyclerView.Adapter<MudraCategoryAdapter.ViewHolder> {
    private List<MudraCategoryItem> mudraCategoryItem = new ArrayList<>();

    Activity activity;
    private SharedPreferences preferences;
    /**
     * Adapter position of the highlighted row, read during binding and changed only by
     * selectTaskListItem.
     */
    private int selectedItem;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout;
        public ImageView imgMudraCat;
        public CustomFTextView txtMudraCatName;

        public ViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.main_layout);
            imgMudraCat = itemView.findViewById(R.id.img_mudra_cat);
            txtMudraCatName = itemView.findViewById(R.id.txt_mudra_cat);
        }
    }

    public MudraCategoryAdapter(List<MudraCategoryItem> category, Activity activity) {
        this.mudraCategoryItem = category;
        this.activity = activity;
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        selectedItem = 0;
    }

    @Override
    public MudraCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View MudraView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mudra_categoty_listitem, parent, false);
        ViewHolder viewHolder = new ViewHolder(MudraView);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {

            if (selectedItem == position) {
                // MULTIPLY tints the icon with the accent colour. Any other row, which may be the
                // one selected before, gets its plain icon, colour and typeface back.
                holder.imgMudraCat.setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                holder.txtMudraCatName.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                holder.txtMudraCatName.setTypeface(holder.txtMudraCatName.getTypeface(), Typeface.BOLD);
            } else {
                holder.imgMudraCat.clearColorFilter();
                holder.txtMudraCatName.setTextColor(activity.getResources().getColor(android.R.color.black));
                holder.txtMudraCatName.setTypeface(Typeface.create(holder.txtMudraCatName.getTypeface(), Typeface.NORMAL));
            }

            // A missing "lang" preference counts as "en"; any other stored value selects
            // cat_name_hi.
            String language = preferences.getString("lang", "en");
            final MudraCategoryItem category = mudraCategoryItem.get(position);
            if (language.equalsIgnoreCase("en")) {
                holder.txtMudraCatName.setText(category.cat_name_en);
            } else {
                holder.txtMudraCatName.setText(category.cat_name_hi);
            }
            // getIdentifier finds a drawable by name at run time, so a cat_img of "cat_x" resolves
            // to R.drawable.cat_x; it returns 0 when no drawable has that name.
            int image = activity.getResources().getIdentifier(category.cat_img, "drawable", activity.getPackageName());
            // The colour filter set above belongs to the ImageView, so it also applies to this new
            // drawable.
            holder.imgMudraCat.setImageResource(image);

            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AllMudraActivity) activity).categoryClick(category);
                    // Selection moves only after the activity has handled the category.
                    selectTaskListItem(position);

                }
            });

        } catch (Exception e) {
            // Bind failures, such as a position past the end of the list, are only logged and
            // leave the row partly bound.
            Log.d("error on data bind", e.toString());
        }
    }

    /**
     * Rebinds only the old and new rows; moving from 2 to 5 calls notifyItemChanged(2) and then
     * notifyItemChanged(5), so row 2 loses its tint and row 5 gains it.
     */
    public void selectTaskListItem(int p) {
        int previousItem = selectedItem;
        selectedItem = p;
        notifyItemChanged(previousItem);
        notifyItemChanged(p);
    }

    @Override
    public int getItemCount() {
        try {
            // Falls back to 0 if the category list is null and size() throws.
            return mudraCategoryItem.size();
        } catch (Exception e) {
            Logger.debugE(e.getMessage());
            return 0;
        }

    }
}
