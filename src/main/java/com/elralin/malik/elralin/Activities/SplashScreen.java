/*
 * Launch screen that plays wave and pulse animations, types out a title letter by letter and loads
 * an animated GIF while it prepares data. It makes sure the package table exists, starts a remote
 * package fetch when a network is connected, and seeds the table from bundled constant lists when
 * it is empty. After 5 seconds it opens either DisplayPackages or MainActivity, depending on
 * AdminConst.ADMIN_BUILD, and finishes itself so Back does not return here.
 */
package com.elralin.malik.elralin.Activities;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elralin.malik.elralin.AdminPanel.AdminConst;
import com.elralin.malik.elralin.AdminPanel.DisplayPackages;
import com.elralin.malik.elralin.Constants.LocalCallPackages;
import com.elralin.malik.elralin.Constants.LocalInternetPackages;
import com.elralin.malik.elralin.Constants.LocalSMSPackages;
import com.elralin.malik.elralin.Databases.DatabaseHelper;
import com.elralin.malik.elralin.Firebase.database;
import com.elralin.malik.elralin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SplashScreen extends AppCompatActivity {

    ImageView imgTop, imgBottom, imgBeat;
    CircleImageView imgLogo;
    TextView tv;
    /**
     * index counts the characters shown so far, and delay is the gap in milliseconds between
     * characters.
     */
    int index;
    long delay = 200;
    CharSequence charSequence;
    Handler handler = new Handler();
    ObjectAnimator scaleAnim;

    /**
     * Each run shows one more character and posts itself again until the whole text is shown. For
     * "Mobile Packages" (15 chars), runs with index 0 to 15 show 0 to 15 characters; index then
     * becomes 16, which is above 15, so it stops after 16 runs, about 3.2 s.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tv.setText(charSequence.subSequence(0, index++));
            if (index <= charSequence.length())
                handler.postDelayed(runnable, delay);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        imgBeat = findViewById(R.id.img_splash_beat);
        imgBottom = findViewById(R.id.img_splash_bottom);
        imgLogo = findViewById(R.id.img_splash_logo);
        imgTop = findViewById(R.id.img_splash_top);
        tv = findViewById(R.id.tv_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Animations
        Animation animationTopWave = AnimationUtils.loadAnimation(SplashScreen.this,
                R.anim.top_wave);
        imgTop.setAnimation(animationTopWave);


        // The logo pulses between its normal size and 1.2x every second. REVERSE makes it shrink
        // back, and it repeats until onDestroy cancels it.
        scaleAnim = ObjectAnimator.ofPropertyValuesHolder(imgLogo,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        scaleAnim.setDuration(1000);
        scaleAnim.setRepeatCount(ObjectAnimator.INFINITE);
        scaleAnim.setRepeatMode(ObjectAnimator.REVERSE);
        scaleAnim.start();


        // Must come after tv is assigned, since the typing runnable writes into it.
        animateText("Mobile Packages");

        // Caching on disk with DiskCacheStrategy.ALL lets later launches show the GIF from cache.
        Glide.with(this)
                .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/heart_beat.gif?alt=media&token=YOUR_TOKEN").asGif()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgBeat);

        Animation animationBottomWave = AnimationUtils.loadAnimation(SplashScreen.this,
                R.anim.bottom_wave);
        imgBottom.setAnimation(animationBottomWave);

        // SQLiteOpenHelper calls onCreate by itself only for a new database file. So if an
        // existing file lacks TABLE_NAME, the helper's onCreate is called here by hand to create
        // it.
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(this);
        SQLiteDatabase sd = databaseHelper.getWritableDatabase();

        if (!DoesTableExist(sd, DatabaseHelper.TABLE_NAME))
            databaseHelper.onCreate(sd);

        // When offline the remote fetch is skipped and the local table is used as it is.
        if(isNetworkAvailable()) {
            database firebase_DB = database.getInstance(this);
            firebase_DB.getAllPackages();
        }

        // Uses its own Handler rather than the field, so removeCallbacks in animateText never
        // cancels this navigation. Both branches finish the splash.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (AdminConst.ADMIN_BUILD) {
                    Intent i = new Intent(SplashScreen.this, DisplayPackages.class);
                    startActivity(i);
                    finish();
                }else {
                    /* Create an Intent that will start the Menu-Activity. */
                    Intent mainIntent = new Intent(SplashScreen.this, MainActivity.class);
                    SplashScreen.this.startActivity(mainIntent);
                    SplashScreen.this.finish();
                }
            }
        }, 5000);

        // Runs after the table-existence check so isTableEmpty has a table to query. It seeds only
        // an empty table, so a relaunch does not duplicate rows.
        if (databaseHelper.isTableEmpty()) {
            localToDB();
        }
    }



    @Override
    protected void onDestroy() {
        // Stops the infinitely repeating pulse so it does not keep animating after the activity is
        // destroyed.
        scaleAnim.cancel();
        super.onDestroy();
    }

    /**
     * Resets the text and index and removes any pending step before posting the first one, so two
     * typing runs never interleave.
     */
    public void animateText(CharSequence charSequence) {
        this.charSequence = charSequence;
        index = 0;

        tv.setText("");
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delay);
    }

    /**
     * Inserts 12 bundled lists: four networks times "Call", "Sms" and "Internet". Each list is
     * tagged with its company and type, and an empty string is the fourth argument throughout.
     */
    private void localToDB() {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(this);

        // Calls
        databaseHelper.insertPackages(LocalCallPackages.getJazzCallPackages(), "Jazz", "Call", "");
        databaseHelper.insertPackages(LocalCallPackages.getZongCallPackages(), "Zong", "Call", "");
        databaseHelper.insertPackages(LocalCallPackages.getUfoneCallPackages(), "Ufone", "Call", "");
        databaseHelper.insertPackages(LocalCallPackages.getTelenorCallPackages(), "Telenor", "Call", "");


        //sms
        databaseHelper.insertPackages(LocalSMSPackages.getJazzSMSPackages(), "Jazz", "Sms", "");
        databaseHelper.insertPackages(LocalSMSPackages.getZongSMSPackages(), "Zong", "Sms", "");
        databaseHelper.insertPackages(LocalSMSPackages.getUfoneSMSPackages(), "Ufone", "Sms", "");
        databaseHelper.insertPackages(LocalSMSPackages.getTelenorSMSPackages(), "Telenor", "Sms", "");


        //internet
        databaseHelper.insertPackages(LocalInternetPackages.getJazzInternetPackages(), "Jazz", "Internet", "");
        databaseHelper.insertPackages(LocalInternetPackages.getZongInternetPackages(), "Zong", "Internet", "");
        databaseHelper.insertPackages(LocalInternetPackages.getUfoneInternetPackages(), "Ufone", "Internet", "");
        databaseHelper.insertPackages(LocalInternetPackages.getTelenorInternetPackages(), "Telenor", "Internet", "");

    }

    /**
     * Looks up sqlite_master by tbl_name with a bound parameter; any row means the table exists.
     * The cursor is closed on both return paths.
     */
    public boolean DoesTableExist(SQLiteDatabase db, String tableName) {
        Cursor cursor = db.rawQuery(
                "SELECT DISTINCT  tbl_name from sqlite_master WHERE tbl_name = ?", new String[]{tableName});
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    //checking network connectivity
    private boolean isNetworkAvailable() {
        // True only when an active network exists and reports itself connected; a null active
        // network gives false. Reading this needs the network-state permission.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
