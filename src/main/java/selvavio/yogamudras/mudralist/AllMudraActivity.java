/*
 * Shows a list of mudra items loaded from the Firebase Realtime Database, optionally narrowed by a
 * sideways strip of categories, and runs a banner ad and an interstitial ad. The "select_item"
 * extra picks the mode: "all_mudra" hides the strip, while "body_part" and "by_benefit" each
 * listen to one category path and fill the same category list. Each item snapshot rebuilds the
 * list adapter and then filters it by the first category, and the search box filters that adapter
 * by text. A click counter rises on resume, pause and back, and loadAds shows the interstitial at
 * ten.
 */
package selvavio.yogamudras.mudralist;

import selvavio.yogamudras.R;
import selvavio.yogamudras.RootActivity;
import selvavio.yogamudras.adapter.MudraAdapter;
import selvavio.yogamudras.adapter.MudraBenefitAdapter;
import selvavio.yogamudras.adapter.MudraCategoryAdapter;
import selvavio.yogamudras.config.CommonFunctions;
import selvavio.yogamudras.config.Logger;
import selvavio.yogamudras.dashboard.TimePickerActivity;
import selvavio.yogamudras.dto.MudraCategoryItem;
import selvavio.yogamudras.dto.MudraDetailItem;
import selvavio.yogamudras.util.ContextWrap;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AllMudraActivity extends RootActivity{

   @BindView(R.id.adviewtop)
   AdView adviewtop;
   @BindView(R.id.mudra_recylerview)
   RecyclerView listRecyclerView;
   @BindView(R.id.mudra_cat_recylerview)
   RecyclerView catRecyclerView;
   @BindView(R.id.no_recrd_found)
   LinearLayout recodNull;
   @BindView(R.id.slider_mudra)
   LinearLayout sliderLayout;
   @BindView(R.id.float_action_button)
   FloatingActionButton fabPractice;

   private FirebaseDatabase mFirebaseInstance;
   /**
    * Each reference is kept beside its listener so onDestroy can detach exactly the listeners that
    * were added.
    */
   private DatabaseReference mFirebaseDatabase,mCatFirebaseDatabase,mCatBenFirebaseDatabase;
   private ValueEventListener mItemListener,mCatListener,mCatBenListener;
   private SharedPreferences preferences;
   /**
    * Holds the full, unfiltered item list; categoryClick always filters from this list rather than
    * from what is on screen.
    */
   private List<MudraDetailItem> allMudraItem = new ArrayList<>();
   /**
    * Both category modes fill this one list, which is safe because a screen registers only one of
    * the two category listeners.
    */
   private List<MudraCategoryItem> mudraCatItem = new ArrayList<>();
   private MudraAdapter  mudraAdapter;
   private MudraCategoryAdapter mudraCatAdapter;
   private MudraBenefitAdapter mudraBenefitAdapter;
   private SearchView searchView;
   /**
    * Counts resumes, pauses and back presses toward the interstitial; loadAds resets it to 0 when
    * it reaches 10.
    */
   public  int totalClick = 0;
   /**
    * Static, so every instance of this screen shares the same ad object; each onCreate replaces it
    * with a new one.
    */
   public static InterstitialAd mInterstitialAd;
   /**
    * Order matters: the layout must be set before setTopAdview looks up the banner and before
    * ButterKnife binds views in initcompnets. MobileAds is set up before either ad is requested.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_mudra_listing);
      MobileAds.initialize(this,getString(R.string.appid));
      setTopAdview();
      setupInstrutrialAd();
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      initcompnets();
   }

   private void initcompnets() {
      try {
         ButterKnife.bind(this);
         preferences = PreferenceManager.getDefaultSharedPreferences(this);
         mFirebaseInstance = FirebaseDatabase.getInstance();
         // Only one category path is listened to, chosen by the extra. With any other value the
         // strip keeps its layout visibility and only items are loaded.
         if (getIntent().getStringExtra("select_item").equals("all_mudra")) {
            getSupportActionBar().setTitle(R.string.allmudras);
            sliderLayout.setVisibility(View.GONE);
         }else if (getIntent().getStringExtra("select_item").equals("body_part")) {
            sliderLayout.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle(R.string.bodyparts);
            mCatFirebaseDatabase = mFirebaseInstance.getReference("mudracategory");
            mCatListener = mCatFirebaseDatabase.addValueEventListener(new ValueEventListener() {
               @Override
               public void onDataChange(DataSnapshot dataSnapshot) {
                  // Each snapshot carries the whole path, so the list is cleared and refilled;
                  // appending instead would duplicate every entry on each change.
                  if (mudraCatItem.size()>0) {
                     mudraCatItem.clear();
                  }
                  for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                     MudraCategoryItem catItem = dataSnapshot1.getValue(MudraCategoryItem.class);
                     mudraCatItem.add(catItem);
                  }
                  // A new adapter is built on every change, but the item filter is not reapplied
                  // here; that happens only when items arrive.
                  setMudraCatAdapter();
                  Log.i("Mudra Category: -->", "" + mudraCatItem.size());
               }

               @Override
               public void onCancelled(DatabaseError databaseError) {
               }
            });
         } else if (getIntent().getStringExtra("select_item").equals("by_benefit")) {
            sliderLayout.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle(R.string.benefits);
            mCatBenFirebaseDatabase = mFirebaseInstance.getReference("mudrabenefit");
            mCatBenListener = mCatBenFirebaseDatabase.addValueEventListener(new ValueEventListener() {
               @Override
               public void onDataChange(DataSnapshot dataSnapshot) {
                  if (mudraCatItem.size()>0) {
                     mudraCatItem.clear();
                  }
                  for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                     MudraCategoryItem catItem = dataSnapshot1.getValue(MudraCategoryItem.class);
                     mudraCatItem.add(catItem);
                  }
                  setMudraBenefitAdapter();
                  Log.i("Mudra Benefit Cat: -->", "" + mudraCatItem.size());
               }

               @Override
               public void onCancelled(DatabaseError databaseError) {
               }
            });
         }
         // The item path is listened to in every mode, independent of the category branch above.
         mFirebaseDatabase = mFirebaseInstance.getReference("mudraitem");
         mItemListener = mFirebaseDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
               // Cleared for the same reason as the category list, so repeated snapshots replace
               // the items rather than adding to them.
               if (allMudraItem!=null && allMudraItem.size()>0 ) {
                  allMudraItem.clear();
               }
               for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                  MudraDetailItem item = dataSnapshot1.getValue(MudraDetailItem.class);
                  allMudraItem.add(item);
               }
               // Because the adapter is built here, it exists only after the first item snapshot;
               // the search listener checks for null for that reason.
               setMudraLstAdapter();
               Log.i("All Mudra List: -->", "" + allMudraItem.size());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
               Toast.makeText(AllMudraActivity.this, databaseError.toString(), Toast.LENGTH_SHORT).show();
            }
         });
      }catch (Throwable e){
         Logger.debugE(e.toString());
      }
   }

   private void setMudraBenefitAdapter() {
      try {
         // Benefit mode uses its own adapter over the shared category list; the horizontal layout
         // makes the strip scroll sideways.
         mudraBenefitAdapter = new MudraBenefitAdapter(mudraCatItem, this);
         LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
         catRecyclerView.setLayoutManager(layoutManager);
         catRecyclerView.setItemAnimator(new DefaultItemAnimator());
         catRecyclerView.setAdapter(mudraBenefitAdapter);
      } catch (Exception e) {
         Logger.debugE("on error set adapter home page", e.toString());
      }
   }

   private void setMudraCatAdapter() {
      try {
         mudraCatAdapter = new MudraCategoryAdapter(mudraCatItem, this);
         LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
         catRecyclerView.setLayoutManager(layoutManager);
         catRecyclerView.setItemAnimator(new DefaultItemAnimator());
         catRecyclerView.setAdapter(mudraCatAdapter);
      } catch (Exception e) {
         Logger.debugE("on error set adapter home page", e.toString());
      }
   }

   private void setMudraLstAdapter() {
      try {
         // The adapter gets the same mode string as the extra. An unmatched value leaves
         // mudraAdapter as it was, which is null on the first call.
         if (getIntent().getStringExtra("select_item").equals("all_mudra")) {
            mudraAdapter = new MudraAdapter(allMudraItem, this,"all_mudra");
         }else  if (getIntent().getStringExtra("select_item").equals("body_part")) {
            mudraAdapter = new MudraAdapter(allMudraItem, this,"body_part");
         }else  if (getIntent().getStringExtra("select_item").equals("by_benefit")) {
            mudraAdapter = new MudraAdapter(allMudraItem, this, "by_benefit");
         }
         LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
         listRecyclerView.setLayoutManager(layoutManager);
         listRecyclerView.setItemAnimator(new DefaultItemAnimator());
         listRecyclerView.setAdapter(mudraAdapter);
         // Applies the first category as the starting filter. In all_mudra mode, or before
         // categories have arrived, the list is empty, so get(0) throws and the catch logs it,
         // leaving the unfiltered list set just above on screen.
         categoryClick(mudraCatItem.get(0));
      } catch (Exception e) {
         Logger.debugE("on error set adapter home page", e.toString());
      }
   }

   private void setTopAdview(){
      try {
         CommonFunctions.md5(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)).toUpperCase();
         // Looked up directly because this runs from onCreate before ButterKnife binds the other
         // fields.
         adviewtop = findViewById(R.id.adviewtop);
         AdRequest adRequest = new AdRequest.Builder().build();

         // Toasts report close, failure and leaving the app; a successful load shows nothing.
         adviewtop.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
               Toast.makeText(getApplicationContext(), "Ad is closed!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
               Toast.makeText(getApplicationContext(), "Ad failed to load! error code: " + errorCode, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdLeftApplication() {
               Toast.makeText(AllMudraActivity.this.getApplicationContext(), "Ad left application!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdOpened() {
               super.onAdOpened();
            }
         });
         // Start loading the ad in the background.
         adviewtop.loadAd(adRequest);
      }catch (Exception ee){
         ee.printStackTrace();
      }
   }
   public void setupInstrutrialAd() {
      // The new ad is stored in the static field, so loadAds works with whichever instance was
      // created most recently.
      mInterstitialAd = new InterstitialAd(this);
      mInterstitialAd.setAdUnitId(getString(R.string.app_unit_intructrial_id));
      AdRequest.Builder builder = new AdRequest.Builder();
      AdRequest adRequest = builder.build();
      mInterstitialAd.loadAd(adRequest);
      // Every completed load runs loadAds, so an ad that finishes loading while the count is
      // exactly 10 is shown at once.
      mInterstitialAd.setAdListener(new AdListener() {
         @Override
         public void onAdLoaded() {
            loadAds();
         }
      });
   }
   /**
    * Shows the interstitial only when exactly 10 events have been counted, and only if an ad has
    * already loaded; then the next ad starts loading. Otherwise the count keeps rising until the
    * next check.
    */
   public void loadAds(){
      // Example: opening the screen makes the count 1 in onResume. Each leave-and-return then adds
      // 2 (pause, then resume), so pauses land on 2, 4, 6, 8 and 10, and the fifth pause shows the
      // ad as the screen is left.
      if (totalClick == 10) {
         totalClick = 0;
         if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
         }
         AdRequest.Builder builder = new AdRequest.Builder();
         AdRequest adRequest = builder.build();
         mInterstitialAd.loadAd(adRequest);
      }
   }
   @Override
   protected void attachBaseContext(Context newBase) {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(newBase);
      // The stored "lang" code, default "en", is applied before the screen's resources are
      // created, so its strings use that language; categoryClick reads the same key.
      Locale newLocale = new Locale(preferences.getString("lang", "en"));
      super.attachBaseContext(ContextWrap.localFX(newBase, newLocale));
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      final int id = item.getItemId();
      // Up navigation goes through onBackPressed, so it also counts toward the ad and closes an
      // open search first. The method then falls through to super.
      if (id == android.R.id.home) {
         onBackPressed();
      }

      if (id == R.id.action_search) {
         return true;
      }
      return super.onOptionsItemSelected(item);
   }

   @Override
   public void onBackPressed() {
      // The count rises before the search check, so collapsing the search box also counts as a
      // click.
      totalClick++;
      loadAds();
      // searchView is assigned in onCreateOptionsMenu. An expanded box is collapsed and the return
      // keeps the screen open.
      if (!searchView.isIconified()) {
         searchView.setIconified(true);
         return;
      }
      super.onBackPressed();
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.menu_search, menu);
      SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
      searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
      searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
      // Integer.MAX_VALUE removes the width cap so the expanded box can span the toolbar.
      searchView.setMaxWidth(Integer.MAX_VALUE);
      searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
         @Override
         public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit handling to the SearchView's default behaviour.
            return false;
         }

         @Override
         public boolean onQueryTextChange(String newText) {
            // Until the items have arrived there is no adapter and nothing to filter.
            if (mudraAdapter != null) {
               mudraAdapter.getFilter().filter(newText);
            }
            return false;
         }
      });
      return true;
   }
   public void categoryClick(MudraCategoryItem mCatItem) {
      // An item is added once for each category nameid that equals its json_name, ignoring case,
      // and the result keeps the order of allMudraItem. With a stored language other than "en" or
      // "hi", nothing is added and the list shown is empty.
      String langCnd = preferences.getString("lang", "en");
      List<MudraDetailItem> mudraLst = new ArrayList<MudraDetailItem>();
      for (int i = 0; i < allMudraItem.size(); i++) {
         if (langCnd.equalsIgnoreCase("en")) {
            for (int j = 0; j < mCatItem.json_name.size(); j++) {
               if (mCatItem.json_name.get(j).nameid.equalsIgnoreCase(allMudraItem.get(i).json_name)) {
                  mudraLst.add(allMudraItem.get(i));
               }
            }
         } else if (langCnd.equalsIgnoreCase("hi")) {
            for (int j = 0; j < mCatItem.json_name.size(); j++) {
               if (mCatItem.json_name.get(j).nameid.equalsIgnoreCase(allMudraItem.get(i).json_name)) {
                  mudraLst.add(allMudraItem.get(i));
               }
            }
         }
      }
      // Replaces the data in the existing adapter instead of building a new one, so mudraAdapter
      // must already be set; the call from setMudraLstAdapter guarantees that.
      mudraAdapter.updateData(mudraLst);

   }

   @Override
   protected void onResume() {
      super.onResume();
      totalClick++;
      loadAds();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // The listeners would otherwise keep this closed screen and go on filling its views.
      if (mCatFirebaseDatabase != null) {
         mCatFirebaseDatabase.removeEventListener(mCatListener);
      }
      if (mCatBenFirebaseDatabase != null) {
         mCatBenFirebaseDatabase.removeEventListener(mCatBenListener);
      }
      if (mFirebaseDatabase != null) {
         mFirebaseDatabase.removeEventListener(mItemListener);
      }
   }

   @Override
   protected void onPause() {
      super.onPause();
      totalClick++;
      loadAds();
   }

   @OnClick(R.id.float_action_button)
   public void practiceClick() {
      // Opens the practice timer with neutral extras (id 0, no mudra name, not from a listing);
      // request code 1000 marks the result.
      Intent intent = new Intent(this,TimePickerActivity.class);
      intent.putExtra("cId",0);
      intent.putExtra("randomNum",0);
      intent.putExtra("mudraName","");
      intent.putExtra("isFromCnt",false);
      intent.putExtra("isFromListing",false);
      intent.putExtra("pageType","");
      startActivityForResult(intent, 1000);
   }
}
