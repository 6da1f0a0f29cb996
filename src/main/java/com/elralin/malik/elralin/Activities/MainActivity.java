/*
 * Home screen with a navigation drawer, a banner ad, wave animations and four circular network
 * buttons. Each button turns its border dark red and starts TabsActivity with a "Network" string
 * extra naming that network. onResume sets all four borders back to dark blue, so the red mark
 * lasts only until the user returns. Drawer items open the favorites list, share the app or open
 * its store page. The ad view is created in onCreate and destroyed in onDestroy.
 */
package com.elralin.malik.elralin.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.elralin.malik.elralin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Connects the drawer to the action bar's home button. It is registered as a drawer listener
     * and also handles the home item in onOptionsItemSelected.
     */
    private ActionBarDrawerToggle mToggle;
    DrawerLayout drawer;
    NavigationView navigationView;
    private AdView adView;
    ImageView imgTopWave,imgBottomWave;
    CircleImageView btnJazz,btnTelenor,btnZong,btnUfone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        imgBottomWave=findViewById(R.id.bottom_wave_main);
        imgTopWave=findViewById(R.id.top_wave_main);

        drawer=findViewById(R.id.drawer_layout);
        navigationView=findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        mToggle = new ActionBarDrawerToggle(this,drawer, R.string.open, R.string.close);
        drawer.addDrawerListener(mToggle);
        // Matches the toggle's indicator to the drawer's current open or closed state once the
        // listener is attached.
        mToggle.syncState();

        // Shows the home affordance, so a tap on it reaches mToggle through onOptionsItemSelected.
        // This needs the theme to supply an action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The banner is built in code, added to the container and loaded. It is kept in a field so
        // that onDestroy can release it.
        adView=new AdView(this,"YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout AdContainer=findViewById(R.id.banner_container_main);
        AdContainer.addView(adView);
        adView.loadAd();


        Animation animationTopWave = AnimationUtils.loadAnimation(MainActivity.this,
                R.anim.top_wave_main);
        Animation animationBottomWave = AnimationUtils.loadAnimation(MainActivity.this,
                R.anim.bottom_wave_main);
        // The two Animation objects are shared: the top-wave one also drives btnJazz and btnZong,
        // and the bottom-wave one drives btnTelenor and btnUfone, so each pair moves in step with
        // its wave.
        imgBottomWave.setAnimation(animationBottomWave);
        imgTopWave.setAnimation(animationTopWave);


        // Circle Image Views
        btnJazz=findViewById(R.id.btnjazz);
        btnJazz.setAnimation(animationTopWave);
        btnJazz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The red border marks which button was tapped. It stays until onResume resets it
                // after the user comes back.
                btnJazz.setBorderColor(getResources().getColor(R.color.darkRed));
                Intent intent = new Intent(MainActivity.this, TabsActivity.class);
                // TabsActivity receives the network as the "Network" string extra. The four
                // listeners differ only in this value, their view and their animation.
                intent.putExtra("Network", "Jazz");
                startActivity(intent);
            }
        });

        btnTelenor=findViewById(R.id.btntelenor);
        btnTelenor.setAnimation(animationBottomWave);
        btnTelenor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnTelenor.setBorderColor(getResources().getColor(R.color.darkRed));
                Intent intent = new Intent(MainActivity.this, TabsActivity.class);
                intent.putExtra("Network", "Telenor");
                startActivity(intent);
            }
        });

        btnZong=findViewById(R.id.btnZong);
        btnZong.setAnimation(animationTopWave);
        btnZong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnZong.setBorderColor(getResources().getColor(R.color.darkRed));
                Intent intent = new Intent(MainActivity.this, TabsActivity.class);
                intent.putExtra("Network", "Zong");
                startActivity(intent);
            }
        });

        btnUfone=findViewById(R.id.btnUfone);
        btnUfone.setAnimation(animationBottomWave);
        btnUfone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnUfone.setBorderColor(getResources().getColor(R.color.darkRed));
                Intent intent = new Intent(MainActivity.this, TabsActivity.class);
                intent.putExtra("Network", "Ufone");
                startActivity(intent);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Puts back the dark blue border on every button, undoing the red set by whichever button
        // launched TabsActivity. onResume also runs after onCreate, so the first display gets the
        // same colour.
        btnTelenor.setBorderColor(getResources().getColor(R.color.blue_dark));
        btnJazz.setBorderColor(getResources().getColor(R.color.blue_dark));
        btnZong.setBorderColor(getResources().getColor(R.color.blue_dark));
        btnUfone.setBorderColor(getResources().getColor(R.color.blue_dark));


    }

    @Override
    protected void onDestroy() {
        // Releases the banner ad created in onCreate before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // When the toggle consumes the home-button tap it opens or closes the drawer. Any other
        // item falls through to the default handling.
        if (mToggle.onOptionsItemSelected(item)){
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        // An item ID that is not listed takes no action, but the drawer still closes and true is
        // returned, marking the selection as handled.
        switch (item.getItemId()) {
            case R.id.nav_favorite:
                favorites();
                break;

            case R.id.nav_share:
                shareApp();
                break;

            case R.id.nav_rate:
                rateApp();
                break;

        }

        drawer.closeDrawer(Gravity.START);
        return true;
    }

    private void favorites() {
        startActivity(new Intent(MainActivity.this,FavoritePackages.class));
    }

    private void rateApp() {
        try{
            // Tries the store app's market: URI first. If no app can handle it,
            // ActivityNotFoundException sends the user to the store's web page instead. Both use
            // this app's package name.
            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+getPackageName())));
        }catch (ActivityNotFoundException e){
            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
        }
    }

    private void shareApp() {
        // Sends plain text with a description and store link. createChooser shows the share picker
        // every time rather than going straight to a default app.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT,
                "You can find all the sms, call and internet packages of Jazz, Telenor, Zong and Ufone by this app and also you can activate them or add them to favorite for future use." +
                        "You can download this app by this link     " +
                        "http://play.google.com/store/apps/details?id=" + getPackageName());
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Mobile Packages");
        startActivity(Intent.createChooser(intent, "Share..."));
    }
}
