/*
 * Collects an age bracket, a gender and a profession as the user taps tagged option views,
 * highlighting each current choice. Choices are held in ageID, genderID and professionID, restored
 * on start from the stored "ageId", "genderId" and "professionId"; 0 means nothing chosen. Done
 * runs UserDetailLog, which saves on a worker thread. Back on the UI thread, it requires a stored
 * age and gender before closing or moving to the dashboard. The isFirstTime flag decides whether
 * skip is shown and whether leaving opens DashboardActivity or just returns RESULT_OK.
 */
package selvavio.yogamudras;

import selvavio.yogamudras.config.Logger;
import selvavio.yogamudras.dashboard.DashboardActivity;
import selvavio.yogamudras.database.DBConfig;
import selvavio.yogamudras.util.ContextWrap;
import selvavio.yogamudras.util.CustomFTextView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

public class UserDetailsActivity extends RootActivity implements View.OnClickListener {

    @BindView(R.id.skip)
    CustomFTextView txtSkip;

    @BindView(R.id.done)
    CustomFTextView txtDone;

    @BindView(R.id.age_set_one)
    CustomFTextView txtAgeOne;

    @BindView(R.id.age_set_two)
    CustomFTextView txtAgeTwo;

    @BindView(R.id.age_set_three)
    CustomFTextView txtAgeThree;

    @BindView(R.id.age_set_four)
    CustomFTextView txtAgeFour;

    @BindView(R.id.age_set_five)
    CustomFTextView txtAgeFive;

    @BindView(R.id.age_set_six)
    CustomFTextView txtAgeSix;

    @BindView(R.id.male)
    CustomFTextView txtMale;

    @BindView(R.id.female)
    CustomFTextView txtFemale;

    @BindView(R.id.student)
    CustomFTextView txtStudent;

    @BindView(R.id.working)
    CustomFTextView txtWorking;

    @BindView(R.id.business)
    CustomFTextView txtBusiness;

    @BindView(R.id.retired)
    CustomFTextView txtRetired;

    @BindView(R.id.homemaker)
    CustomFTextView txtHomemake;

    @BindView(R.id.others)
    CustomFTextView txtOthers;

    /**
     * Current selections, 0 meaning none. The highlight code recognizes age and profession values
     * 1 to 6 and gender values 1 to 2.
     */
    int ageID = 0, genderID = 0, professionID = 0;
    /**
     * isFirstTime is read once during setup. isSaving is true from a save task's onPreExecute
     * until its result is handled, and while it is true no other save is started.
     */
    boolean isFirstTime, isSaving = false;
    SharedPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);

        getSupportActionBar().hide();

        initcompnets();
    }

    @SuppressLint("WrongConstant")
    private void initcompnets() {

        try {

            ButterKnife.bind(this);
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            isFirstTime = preferences.getBoolean("isFirstTime", true);

            // Skip is drawn underlined and shown only on the first run.
            txtSkip.setPaintFlags(txtSkip.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
            txtSkip.setVisibility(isFirstTime ? View.VISIBLE : View.GONE);
            txtSkip.setOnClickListener(this);
            txtDone.setOnClickListener(this);
            txtAgeOne.setOnClickListener(this);
            txtAgeTwo.setOnClickListener(this);
            txtAgeThree.setOnClickListener(this);
            txtAgeFour.setOnClickListener(this);
            txtAgeFive.setOnClickListener(this);
            txtAgeSix.setOnClickListener(this);
            txtMale.setOnClickListener(this);
            txtFemale.setOnClickListener(this);
            txtStudent.setOnClickListener(this);
            txtWorking.setOnClickListener(this);
            txtBusiness.setOnClickListener(this);
            txtRetired.setOnClickListener(this);
            txtHomemake.setOnClickListener(this);
            txtOthers.setOnClickListener(this);

            // Stored selections are restored and highlighted. With nothing stored, each id is 0
            // and no option is highlighted.
            ageID = preferences.getInt("ageId", 0);
            setAgeColor(ageID);

            genderID = preferences.getInt("genderId", 0);
            setGenderColor(genderID);

            professionID = preferences.getInt("professionId", 0);
            setProfessionColor(professionID);

        } catch (Exception ex) {
            Logger.debugE(ex.toString());
        }

    }


    /**
     * Records the age selection and highlights it. Every age option is reset to the stroke color,
     * then the one matching id gets colorPrimaryDark. For id 3, only the third option is
     * highlighted. For 0 or any value outside 1 to 6, all six stay unhighlighted, but the value is
     * still stored.
     */
    public void setAgeColor(int id) {

        this.ageID = id;

        txtAgeOne.setBackgroundColor(getResources().getColor(R.color.stroke));
        txtAgeTwo.setBackgroundColor(getResources().getColor(R.color.stroke));
        txtAgeThree.setBackgroundColor(getResources().getColor(R.color.stroke));
        txtAgeFour.setBackgroundColor(getResources().getColor(R.color.stroke));
        txtAgeFive.setBackgroundColor(getResources().getColor(R.color.stroke));
        txtAgeSix.setBackgroundColor(getResources().getColor(R.color.stroke));

        if (id == 1) {
            txtAgeOne.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else if (id == 2) {
            txtAgeTwo.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else if (id == 3) {
            txtAgeThree.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else if (id == 4) {
            txtAgeFour.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else if (id == 5) {
            txtAgeFive.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else if (id == 6) {
            txtAgeSix.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }

    }

    /**
     * Same reset-then-highlight scheme for the two gender options: 1 highlights male, 2 female,
     * and anything else neither.
     */
    public void setGenderColor(int id) {

        this.genderID = id;

        txtMale.setBackgroundColor(getResources().getColor(R.color.stroke));
        txtFemale.setBackgroundColor(getResources().getColor(R.color.stroke));

        if (id == 1) {
            txtMale.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else if (id == 2) {
            txtFemale.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }

    }

    /**
     * Same scheme for the six profession options: ids 1 to 6 map in order to student, working,
     * business, retired, homemaker and others.
     */
    public void setProfessionColor(int id) {

        this.professionID = id;

        txtStudent.setBackgroundColor(getResources().getColor(R.color.stroke));
        txtWorking.setBackgroundColor(getResources().getColor(R.color.stroke));
        txtBusiness.setBackgroundColor(getResources().getColor(R.color.stroke));
        txtRetired.setBackgroundColor(getResources().getColor(R.color.stroke));
        txtHomemake.setBackgroundColor(getResources().getColor(R.color.stroke));
        txtOthers.setBackgroundColor(getResources().getColor(R.color.stroke));

        if (id == 1) {
            txtStudent.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else if (id == 2) {
            txtWorking.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else if (id == 3) {
            txtBusiness.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else if (id == 4) {
            txtRetired.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else if (id == 5) {
            txtHomemake.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else if (id == 6) {
            txtOthers.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }

    }

    /**
     * Dispatches by view id. Every option passes its tag, parsed as an int, to the matching
     * setter, so each option view needs a numeric tag; a non-numeric one throws
     * NumberFormatException from this handler.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.done:

                // A save that is already running is not started again, so repeated taps on done
                // before it finishes are ignored.
                if (!isSaving) {

                    new UserDetailLog(this).execute();

                }

                break;

            case R.id.skip:

                // On the first run, skip clears isFirstTime and opens the dashboard without saving
                // or validating the current selections.
                if (isFirstTime) {
                    preferences.edit().putBoolean("isFirstTime", false).apply();

                    Intent intent = new Intent(this, DashboardActivity.class);
                    startActivity(intent);
                    finish();

                } else {
                    // On later runs, skip reports RESULT_OK to the caller and finishes. finish()
                    // only requests closing, so the code below it still runs.
                    setResult(Activity.RESULT_OK);
                    finish();

                    // continues with the same saving as the done button
                    if (!isSaving) {
                        new UserDetailLog(this).execute();
                    }
                }
                break;


            case R.id.age_set_one:
                setAgeColor(Integer.parseInt(v.getTag().toString()));
                break;
            case R.id.age_set_two:
                setAgeColor(Integer.parseInt(v.getTag().toString()));
                break;
            case R.id.age_set_three:
                setAgeColor(Integer.parseInt(v.getTag().toString()));
                break;
            case R.id.age_set_four:
                setAgeColor(Integer.parseInt(v.getTag().toString()));
                break;
            case R.id.age_set_five:
                setAgeColor(Integer.parseInt(v.getTag().toString()));
                break;
            case R.id.age_set_six:
                setAgeColor(Integer.parseInt(v.getTag().toString()));
                break;

            case R.id.male:
                setGenderColor(Integer.parseInt(v.getTag().toString()));
                break;
            case R.id.female:
                setGenderColor(Integer.parseInt(v.getTag().toString()));
                break;

            case R.id.student:
                setProfessionColor(Integer.parseInt(v.getTag().toString()));
                break;
            case R.id.working:
                setProfessionColor(Integer.parseInt(v.getTag().toString()));
                break;
            case R.id.business:
                setProfessionColor(Integer.parseInt(v.getTag().toString()));
                break;
            case R.id.retired:
                setProfessionColor(Integer.parseInt(v.getTag().toString()));
                break;
            case R.id.homemaker:
                setProfessionColor(Integer.parseInt(v.getTag().toString()));
                break;
            case R.id.others:
                setProfessionColor(Integer.parseInt(v.getTag().toString()));
                break;
        }


    }


    /**
     * Saves the selections off the UI thread, then validates them. onPreExecute and onPostExecute
     * run on the UI thread around doInBackground. doInBackground calls UserDetail on a worker
     * thread and returns null, so mainDash always receives null.
     */
    private class UserDetailLog extends AsyncTask<Void, Integer, Object> {

        final UserDetailsActivity userDetailsActivity;
        String usrInfos;

        private UserDetailLog(UserDetailsActivity usrActivity) {
            this.userDetailsActivity = usrActivity;
            usrInfos = getClass().getSimpleName();
        }

        @Override
        protected void onPostExecute(Object o) {
            mainDash((String) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isSaving = true;
        }

        /**
         * Clears isSaving, then checks the values UserDetail just stored. Age and gender are
         * required; profession is not. Age 2 with gender 0 shows the gender message and the screen
         * stays open; age 0 with gender 0 shows only the age message. With both set, the first run
         * clears isFirstTime and opens the dashboard, and later runs finish with RESULT_OK.
         */
        private void mainDash(String inStr) {
            super.onPostExecute(inStr);
            isSaving = false;

            if (preferences.getInt("ageId", 0) != 0 && preferences.getInt("genderId", 0) != 0) {
                if (isFirstTime) {
                    preferences.edit().putBoolean("isFirstTime", false).apply();

                    Intent intent = new Intent(userDetailsActivity, DashboardActivity.class);
                    startActivity(intent);
                    setResult(Activity.RESULT_OK);
                    finish();

                } else {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            } else if (preferences.getInt("ageId", 0) == 0) {
                alertMessage(getResources().getString(R.string.age_validation));
            } else if (preferences.getInt("genderId", 0) == 0) {
                alertMessage(getResources().getString(R.string.gender_validation));
            }
        }

        @Override
        protected String doInBackground(Void... voids) {

            userDetailsActivity.UserDetail();

            return null;
        }

    }


    /**
     * Compares the stored ids with the current selections before overwriting them, since after the
     * writes they would always match. If any of the three differs, SLIDER_SET_ID is set to 1000
     * and DBConfig is opened. Its readDatabase, dbRemove, insertSuggest(gender, age, profession)
     * and dbClose are then called in that order. If nothing changed, the database is left alone.
     * Either way, the three ids are written afterwards.
     */
    private void UserDetail() {

        if (preferences.getInt("ageId", 0) != ageID || preferences.getInt("genderId", 0) != genderID ||
                preferences.getInt("professionId", 0) != professionID) {
            preferences.edit().putInt("SLIDER_SET_ID", 1000).apply();
            DBConfig hdb = new DBConfig(this);
            hdb.readDatabase();
            hdb.dbRemove();
            hdb.insertSuggest(genderID, ageID, professionID);
            hdb.dbClose();
        }

        preferences.edit().putInt("ageId", ageID).apply();
        preferences.edit().putInt("professionId", professionID).apply();
        preferences.edit().putInt("genderId", genderID).apply();

    }

    public void alertMessage(String strAlert) {
        Toast.makeText(this, strAlert, Toast.LENGTH_LONG).show();
    }


    /**
     * Same locale wrapping as the other activities: a Locale from the stored "lang" code, default
     * "en", is passed with the base context to ContextWrap.localFX, and RootActivity then adds its
     * Calligraphy wrapping.
     */
    @Override
    protected void attachBaseContext(Context newBase) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(newBase);
        Locale locale = new Locale(preferences.getString("lang", "en"));

        super.attachBaseContext(ContextWrap.localFX(newBase, locale));


    }
}
