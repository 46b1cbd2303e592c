/*
 * Lists mudra categories by name, using the English name when the "lang" preference is "en" and
 * the other name otherwise, and highlights one row as selected. A tap calls categoryClick on the
 * hosting activity, which must be an AllMudraActivity, then moves the selection so that only the
 * old and new rows are rebound. selectedItem starts at 0, so the first row shows as selected
 * before any tap.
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
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MudraBenefitAdapter extends RecyclerView.Adapter<MudraBenefitAdapter.ViewHolder> {
    private List<MudraCategoryItem> mudraCategoryItem = new ArrayList<>();

    Activity activity;
    private SharedPreferences preferences;
    /**
     * Adapter position of the highlighted row; onBindViewHolder reads it and selectTaskListItem
     * moves it.
     */
    private int selectedItem;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CustomFTextView txtMudraBName;

        public ViewHolder(View itemView) {
            super(itemView);
            txtMudraBName = itemView.findViewById(R.id.txt_mudra_benefit);
        }
    }

    public MudraBenefitAdapter(List<MudraCategoryItem> category, Activity activity) {
        this.mudraCategoryItem = category;
        this.activity = activity;
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        selectedItem = 0;
    }

    @Override
    public MudraBenefitAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View MudraView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mudra_benefit_listitem, parent, false);
        ViewHolder viewHolder = new ViewHolder(MudraView);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            // The selected row is styled with accent colour and bold. Any other row, which may be
            // the one selected before, gets the plain colour and typeface back.
            if (selectedItem == position) {
                holder.txtMudraBName.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                holder.txtMudraBName.setTypeface(holder.txtMudraBName.getTypeface(), Typeface.BOLD);
            } else {
                holder.txtMudraBName.setTextColor(activity.getResources().getColor(android.R.color.black));
                holder.txtMudraBName.setTypeface(Typeface.create(holder.txtMudraBName.getTypeface(), Typeface.NORMAL));
            }

            // A missing "lang" preference counts as "en"; any other stored value selects
            // cat_name_hi.
            String language = preferences.getString("lang", "en");
            final MudraCategoryItem category = mudraCategoryItem.get(position);
            if (language.equalsIgnoreCase("en")) {
                holder.txtMudraBName.setText(category.cat_name_en);
            } else {
                holder.txtMudraBName.setText(category.cat_name_hi);
            }

            holder.txtMudraBName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AllMudraActivity) activity).categoryClick(category);
                    // Runs after the activity has handled the category and changes only this
                    // list's highlight.
                    selectTaskListItem(position);
                }
            });

        } catch (Exception e) {
            // Bind failures, such as a position past the end of the list, are only logged.
            Log.d("error on data bind", e.toString());
        }
    }

    /**
     * Rebinds only the previously selected row and the new one; moving from 0 to 3 calls
     * notifyItemChanged(0) and then notifyItemChanged(3), and tapping the selected row again
     * rebinds it twice with no visible change.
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
