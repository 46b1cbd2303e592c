/*
 * Shows the detail screen for one mudra. It reads the Firebase Realtime Database node named by the
 * "select_json" extra and rebuilds a column of text rows and an image slider from that node's
 * children each time the data changes. onCreate binds the views, reads the intent extras and
 * attaches the listener, and onDestroy detaches it. The "lang" preference sets the locale wrapped
 * around the base context and chooses whether each row shows its English or Hindi fields. Menu
 * actions share a text message or go back, and the floating button opens the practice timer for
 * this mudra.
 */
package selvavio.yogamudras.mudralist;

import selvavio.yogamudras.R;
import selvavio.yogamudras.RootActivity;
import selvavio.yogamudras.adapter.ImageAdapter;
import selvavio.yogamudras.config.GlobalVariable;
import selvavio.yogamudras.config.Logger;
import selvavio.yogamudras.dashboard.TimePickerActivity;
import selvavio.yogamudras.dto.MudraDetail;
import selvavio.yogamudras.util.ContextWrap;
import selvavio.yogamudras.util.CustomFTextView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MudraDetailActivity extends RootActivity implements View.OnClickListener {

    @BindView(R.id.view_container)
    LinearLayout layoutContainer;

    @BindView(R.id.mudra_slider)
    ViewPager sliderPager;

    @BindView(R.id.bookmark_img)
    ImageView imgBookmark;

    /**
     * Counter read by setupInstrutrialAd: the interstitial is built only when it equals exactly
     * 10, and the counter is then reset to 0.
     */
    public int totalClick = 0;

    private ImageAdapter imageAdapter;
    /**
     * Holds one entry per child of the latest snapshot, in snapshot order, because onDataChange
     * reads the entry at index e right after adding it.
     */
    private List<MudraDetail> mudraDetails = new ArrayList<>();
    /**
     * Image URL tails from every sliderImage entry of the current snapshot, handed to
     * ImageAdapter, and cleared together with mudraDetails when a new snapshot arrives.
     */
    private List<String> dashboard_slider = new ArrayList<>();

    private SharedPreferences preferences;
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;
    /**
     * Kept so that onDestroy can detach this same listener instance.
     */
    private ValueEventListener mValueListener;


    private ArrayList<Integer> images;
    private String mudraName, jsonName;
    private int mudraID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mudra_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must come after setContentView, because binding looks up views in the inflated layout.
        initcompnets();

        setupInstrutrialAd();

    }

    private void initcompnets() {
        // Any failure while binding or attaching the listener is only logged, which leaves the
        // screen with no content.
        try {
            ButterKnife.bind(this);
            // Falls back to 0 when the launching intent lacks this extra.
            mudraID = getIntent().getIntExtra("select_item", 0);
            mudraName = getIntent().getStringExtra("select_title");
            jsonName = getIntent().getStringExtra("select_json");
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            mFirebaseInstance = FirebaseDatabase.getInstance();
            // The children under this path become the rows of this screen.
            mFirebaseDatabase = mFirebaseInstance.getReference(jsonName);
            /*
             * add value event listener to listen for change in firebase data
             * it will trigger the return function each time value is changed
             * in database */
            mValueListener = mFirebaseDatabase.addValueEventListener(new ValueEventListener() {

                @Override
                @SuppressLint("ResourceType")
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The preference is read on every change, so rows built from new data follow
                    // the current language.
                    String lang = preferences.getString("lang", "en");
                    if (lang.equalsIgnoreCase("en")) {
                        getSupportActionBar().setTitle(mudraName);
                    } else {
                        getSupportActionBar().setTitle(mudraName);
                    }
                    // Keeps index e aligned with the snapshot order, since e counts children from
                    // 0 and reads mudraDetails.get(e) right after each add. The rows and slides of
                    // the previous snapshot go too.
                    if (mudraDetails.size() > 0) {
                        mudraDetails.clear();
                        dashboard_slider.clear();
                        layoutContainer.removeAllViews();
                    }

                    int e = 0;

                    for (DataSnapshot ds : dataSnapshot.getChildren()) {

                        // ds.getValue maps the child onto a MudraDetail, and e points at this new
                        // entry for the rest of the iteration.
                        mudraDetails.add(ds.getValue(MudraDetail.class));

                        // Each child gets its own full-width horizontal row. The row is added to
                        // the container even when it holds no text, as happens for slider entries.
                        LinearLayout linearLayout = new LinearLayout(MudraDetailActivity.this);
                        LinearLayout.LayoutParams linearParams =
                                new LinearLayout.LayoutParams
                                        (LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        linearLayout.setLayoutParams(linearParams);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                        ImageView imgDetail = new ImageView(MudraDetailActivity.this);
                        LinearLayout.LayoutParams img_params =
                                new LinearLayout.LayoutParams
                                        (LinearLayout.LayoutParams.FILL_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        imgDetail.setLayoutParams(img_params);
                        // A sliderImage entry feeds the pager instead of a text row. Every other
                        // type becomes a text row.
                        if (mudraDetails.get(e).type.equalsIgnoreCase("sliderImage")) {
                            String img_url = GlobalVariable.mudra_img_url + mudraDetails.get(e).images.get(0).imgurl;
                            for (int r = 0; r < mudraDetails.get(e).images.size(); r++) {
                                // URLs accumulate across entries, and the adapter is recreated
                                // over the whole list each time.
                                dashboard_slider.add(mudraDetails.get(e).images.get(r).imgurl.toString());
                            }
                            // The adapter is rebuilt over the whole list. For example, two slider
                            // entries with 3 and 2 images leave the pager with 5 pages.
                            imageAdapter = new ImageAdapter(MudraDetailActivity.this, dashboard_slider);
                            sliderPager.setAdapter(imageAdapter);
                        } else {
                            CustomFTextView txtDetail = new CustomFTextView(MudraDetailActivity.this);
                            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams
                                    (LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            txtDetail.setLayoutParams(textParams);
                            // Padding, and the margins set below, are raw pixel values, not dp.
                            txtDetail.setPadding(20, 5, 20, 5);
                            txtDetail.setLineSpacing(5F, 1F);
                            // This is the textParams object just set. The margins land on it and
                            // are applied again through setLayoutParams before the view is added.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) txtDetail.getLayoutParams();
                            params.setMargins(15, 25, 15, 25);
                            // Both typefaces are loaded from assets for every text entry, and only
                            // the one for the current language is applied.
                            Typeface brandon_text_typeface = Typeface.createFromAsset(getAssets(), "fonts/brandon-text-regular.ttf");
                            Typeface typeFaceHindi = Typeface.createFromAsset(getAssets(),
                                    "fonts/NotoSansDevanagariUI-Regular.ttf");
                            // For a language other than en or hi, the row gets no text and no
                            // custom typeface.
                            if (lang.equalsIgnoreCase("en")) {
                                // A title is shown only for subHead entries with a non-empty
                                // title, in the dark primary colour at 23sp.
                                if (!mudraDetails.get(e).title_en.equals("")) {
                                    if (mudraDetails.get(e).type.equalsIgnoreCase("subHead")) {
                                        txtDetail.setText(mudraDetails.get(e).title_en.toString());
                                        txtDetail.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark)));
                                        txtDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                                    }
                                }
                                // A non-empty description replaces any title text and sets 18sp
                                // but keeps the colour. For example, a subHead with both a title
                                // and a description shows only the description, dark, at 18sp.
                                if (!mudraDetails.get(e).desc_en.equals("")) {
                                    txtDetail.setText(mudraDetails.get(e).desc_en.toString());
                                    txtDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                }
                                txtDetail.setTypeface(brandon_text_typeface);
                            } else if (lang.equalsIgnoreCase("hi")) {
                                // Same rules as the English branch, using the Hindi fields and the
                                // Devanagari font.
                                if (!mudraDetails.get(e).title_hi.equals("")) {
                                    if (mudraDetails.get(e).type.equalsIgnoreCase("subHead")) {
                                        txtDetail.setText(mudraDetails.get(e).title_hi.toString());
                                        txtDetail.setTextColor(Color.parseColor(getString(R.color.colorPrimaryDark)));
                                        txtDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                                    }
                                }
                                if (!mudraDetails.get(e).desc_hi.equals("")) {
                                    txtDetail.setText(mudraDetails.get(e).desc_hi.toString());
                                    txtDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                }
                                txtDetail.setTypeface(typeFaceHindi);
                            }
                            txtDetail.setLayoutParams(params);
                            linearLayout.addView(txtDetail);
                        }
                        layoutContainer.addView(linearLayout);

                        e++;
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            });


        } catch (Throwable e) {
            Logger.debugE(e.toString());
        }
    }

    /**
     * The ad object is stored in AllMudraActivity's static field, so it is shared with that class
     * rather than owned by this screen.
     */
    public void setupInstrutrialAd() {
        if (totalClick == 10) {
            totalClick = 0;
            AllMudraActivity.mInterstitialAd = new InterstitialAd(this);
            AllMudraActivity.mInterstitialAd.setAdUnitId(getString(R.string.app_unit_intructrial_id));
            AdRequest.Builder builder = new AdRequest.Builder();
            AllMudraActivity.mInterstitialAd.loadAd(builder.build());
            AllMudraActivity.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    AllMudraActivity.mInterstitialAd.loadAd(adRequest);
                    if (AllMudraActivity.mInterstitialAd.isLoaded()) {
                        AllMudraActivity.mInterstitialAd.show();
                    }
                }
            });
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        // Runs before onCreate, so the language is read from newBase's preferences here, because
        // the preferences field is still null.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(newBase);
        String lang = prefs.getString("lang", "en");
        // Wrapping the context with the stored language makes resource lookups such as strings use
        // that locale. "en" is used when nothing is stored.
        Context context = ContextWrap.localFX(newBase, new Locale(lang));
        super.attachBaseContext(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener would otherwise keep this closed screen and go on filling its views.
        if (mFirebaseDatabase != null) {
            mFirebaseDatabase.removeEventListener(mValueListener);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            // The shared text begins with the mudra title, followed by the intro, the extra
            // message and a store link that ends in this app's package name.
            share(mudraName);
            return true;
        }

        // Home goes back through onBackPressed and then still falls through to the superclass
        // handler.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

    }

    private void share(String mudraTitle) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Add data to the intent, the receiving app will decide what to do with it.
        String shareBody = mudraTitle + "\n\n" + "Hi, \n " + getString(R.string.intro_message) + " " + "\n\n " + getString(R.string.extra_message) + " " + getString(R.string.google_url) + getPackageName();
        // The subject uses the mudraName field, not the parameter. The only caller passes that
        // same field.
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject) + " : " + mudraName);
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(intent, "Choose Sharing Via..."));
    }


    @OnClick(R.id.float_action_button)
    public void practiceClick() {
        // Passes the title as cId and forwards practice_time from the intent that opened this
        // screen. Request code 200 tags the result.
        Intent intent = new Intent(this, TimePickerActivity.class);
        intent.putExtra("cId", mudraName);
        intent.putExtra("pageType", "Content");
        intent.putExtra("practice_time", getIntent().getStringExtra("practice_time"));
        startActivityForResult(intent, 200);
    }
}
