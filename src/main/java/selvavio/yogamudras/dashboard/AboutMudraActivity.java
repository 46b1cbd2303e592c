/*
 * Builds the about-mudra screen from the children of the Firebase node "list", one horizontal row
 * per child, kept in the child order the snapshot gives. The snapshot is rebuilt into rows each
 * time the listener fires. Rows are driven by each item's "type" and "align". Text comes from
 * either the English or the Hindi fields, chosen by the "lang" preference (default "en"), which
 * also picks the font and the context locale. The listener registered during setup is kept in a
 * field so onDestroy can detach it.
 */
package selvavio.yogamudras.dashboard;

import selvavio.yogamudras.R;
import selvavio.yogamudras.RootActivity;
import selvavio.yogamudras.config.Logger;
import selvavio.yogamudras.dto.AboutMudraItem;
import selvavio.yogamudras.util.ContextWrap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AboutMudraActivity extends RootActivity {
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;
    /**
     * Held so onDestroy can pass the same listener object back to removeEventListener.
     */
    private ValueEventListener mValueListener;
    private SharedPreferences preferences;

    /**
     * One entry per row currently shown; cleared at the start of each snapshot so list positions
     * line up with the loop's index.
     */
    private List<AboutMudraItem> aboutMudraItems=new ArrayList<>();

    /**
     * Filled by ButterKnife.bind in initcompnets; every row view is added here.
     */
    @BindView(R.id.view_container)
    LinearLayout layoutContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_mudra);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.about_mudra);
        initcompnets();
    }

    private void initcompnets() {
        try {
            ButterKnife.bind(this);
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // Read once during setup and captured by the listener, so a later change to the
            // preference only takes effect when the screen is created again.
            String strLang=preferences.getString("lang","en");

            mFirebaseInstance = FirebaseDatabase.getInstance();
            mFirebaseDatabase = mFirebaseInstance.getReference("list");
            // The listener stays attached until the screen is destroyed. onDataChange therefore
            // runs for the first load and again on every change under "list".
            mValueListener = mFirebaseDatabase.addValueEventListener(new ValueEventListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The views are removed only together with a non-empty list; if the previous
                    // snapshot had no children, the container holds no rows either.
                    if (aboutMudraItems.size() > 0) {
                        aboutMudraItems.clear();
                        // Drop the views built from the previous snapshot
                        layoutContainer.removeAllViews();
                    }

                    // Because the list was emptied above, index always equals the position of the
                    // item just added, e.g. the third child is read as aboutMudraItems.get(2).
                    int index=0;
                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                        aboutMudraItems.add(dataSnapshot1.getValue(AboutMudraItem.class));

                        LinearLayout mainLayout=new LinearLayout(AboutMudraActivity.this);
                        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        mainLayout.setOrientation(LinearLayout.HORIZONTAL);

                        ImageView imageView=new ImageView(AboutMudraActivity.this);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // An "image" row gets only the picture, loaded from imgurl and sized to
                        // imgWidth by imgHeight; any other type becomes a text row.
                        if (aboutMudraItems.get(index).type.equalsIgnoreCase("image")) {
                            Glide.with(AboutMudraActivity.this)
                                    .load(aboutMudraItems.get(index).imgurl)
                                    .asBitmap()
                                    .fitCenter()
                                    .override(aboutMudraItems.get(index).imgWidth,
                                            aboutMudraItems.get(index).imgHeight)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(imageView);
                            mainLayout.addView(imageView);
                        }else{
                            TextView textView = new TextView(AboutMudraActivity.this);
                            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            textView.setPadding(20, 5, 20, 5);
                            textView.setLineSpacing(5f,1f);

                            // Set margin the text view in the linear layout
                            LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                            tvParams.setMargins(15, 25, 15, 25);

                            Typeface tfEn = Typeface.createFromAsset(getAssets(), "fonts/brandon-text-regular.ttf");
                            Typeface tfHi = Typeface.createFromAsset(getAssets(), "fonts/NotoSansDevanagariUI-Regular.ttf");

                            // Any other align value, such as "bullet", leaves the TextView's
                            // default gravity.
                            if(aboutMudraItems.get(index).align.equalsIgnoreCase("center")){
                                textView.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
                            }else if(aboutMudraItems.get(index).align.equalsIgnoreCase("left")){
                                textView.setGravity(Gravity.LEFT);
                            }else if(aboutMudraItems.get(index).align.equalsIgnoreCase("right")){
                                textView.setGravity(Gravity.RIGHT);
                            }

                            // The title is shown only for a non-empty title on a "subHead" row, at
                            // 23sp in the primary dark colour. A non-empty description then
                            // replaces the text and size but not the colour. For example, a
                            // subHead with both fields shows the description at 18sp in the dark
                            // colour.
                            if(strLang.equalsIgnoreCase("en")){
                                if(!aboutMudraItems.get(index).title_en.equals("")) {
                                    if(aboutMudraItems.get(index).type.equalsIgnoreCase("subHead")){
                                        textView.setText(aboutMudraItems.get(index).title_en.toString());
                                        // getString on a colour resource yields its text form,
                                        // which parseColor turns into an int; the lint suppression
                                        // on onDataChange covers this lookup.
                                        textView.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark)));
                                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
                                    }
                                }
                                if(!aboutMudraItems.get(index).desc_en.equals("")) {
                                    textView.setText(aboutMudraItems.get(index).desc_en.toString());
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18.0f);
                                }
                                textView.setTypeface(tfEn);
                            }else if(strLang.equalsIgnoreCase("hi")){
                                if(!aboutMudraItems.get(index).title_hi.equals("")) {
                                    if(aboutMudraItems.get(index).type.equalsIgnoreCase("subHead")){
                                        textView.setText(aboutMudraItems.get(index).title_hi.toString());
                                        textView.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark)));
                                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
                                    }
                                }
                                if(!aboutMudraItems.get(index).desc_hi.equals("")) {
                                    textView.setText(aboutMudraItems.get(index).desc_hi.toString());
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18.0f);
                                }

                                // A "bullet" row always shows desc_hi at 18sp after a dot, even
                                // when the description checks above did not pass.
                                if(aboutMudraItems.get(index).align.equalsIgnoreCase("bullet")){
                                    // The same ImageView, unused on text rows, is reused as the
                                    // dot. It is switched to wrap_content and added before the
                                    // TextView so the dot sits at the start of the row.
                                    Glide.with(AboutMudraActivity.this)
                                            .load(R.drawable.content_bullet_dot)
                                            .into(imageView);
                                    imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                    mainLayout.addView(imageView);

                                    textView.setText(aboutMudraItems.get(index).desc_hi.toString());
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18.0f);
                                }

                                textView.setTypeface(tfHi);
                            }
                            textView.setLayoutParams(tvParams);
                            mainLayout.addView(textView);
                        }
                        layoutContainer.addView(mainLayout);

                        // Advances in step with the list so the next child's item is read by
                        // position.
                        index++;
                    }
                    Log.d("aboutMudraItems", aboutMudraItems.size()+"");
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A cancelled or denied read only shows the error text; rows already built
                    // stay on screen.
                    Toast.makeText(AboutMudraActivity.this, ""+databaseError.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Throwable e) {
            // Any failure during setup, including binding, is only logged, which leaves the screen
            // without rows and the listener possibly unregistered.
            Logger.debugE(e.toString());
        }
    }

    /**
     * mFirebaseDatabase is still null if setup failed before the reference was obtained, which the
     * check below guards against.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener would otherwise keep this closed screen and go on rebuilding its views.
        if (mFirebaseDatabase != null) {
            mFirebaseDatabase.removeEventListener(mValueListener);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Builds a Locale from the stored "lang" code (default "en"), passes it with the base to
        // ContextWrap.localFX, and attaches the returned context in place of the original base.
        Context newContext = ContextWrap.localFX(base, new Locale(PreferenceManager.getDefaultSharedPreferences(base).getString("lang", "en")));
        super.attachBaseContext(newContext);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The home item is the up arrow enabled in onCreate; it behaves like the back button, and
        // the event is still handed on to the superclass.
        if (i == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
