/*
 * Shows one package's details, taken from string extras of the launching intent. It offers three
 * actions: share as text, add to favorites, and activate by dialing the subscription code.
 * onCreate builds a PackageItem from the extras, then settings looks up the views, setValues fills
 * them and setListeners wires the buttons. That order matters because the later two use the view
 * fields that settings assigns. The favorites database helper is asked, by title, company and
 * type, both to show the filled heart and to block duplicate favorites.
 */
package com.elralin.malik.elralin.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elralin.malik.elralin.Databases.DatabaseHelperFavorite;
import com.elralin.malik.elralin.Models.PackageItem;
import com.elralin.malik.elralin.R;

public class PackagesDetail extends AppCompatActivity {
    private TextView tvTitle,tvPrice,tvDetail,tvOnnet,tvOffnet,tvSMS,tvInternet,tvSub,tvUnsub,tvStatus;
    Button btnActivate;
    ImageView imgFavorite,imgFavoriteFill,imgShare;
    /**
     * Built once in onCreate and read by every listener and by the dialog, so each action works on
     * the same package.
     */
    private PackageItem item;
    Dialog dialogActivate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packages_detail);

        //getting data
        String title=getIntent().getStringExtra("title");
        String price=getIntent().getStringExtra("price");
        String detail=getIntent().getStringExtra("detail");
        String sub=getIntent().getStringExtra("sub");
        String unsub=getIntent().getStringExtra("unsub");
        String status=getIntent().getStringExtra("status");
        String onnet=getIntent().getStringExtra("onnet");
        String offnet=getIntent().getStringExtra("offnet");
        String sms=getIntent().getStringExtra("sms");
        String internet=getIntent().getStringExtra("internet");
        String company=getIntent().getStringExtra("company");
        String type = getIntent().getStringExtra("type");
        String fbKey = getIntent().getStringExtra("fb_key");

        // Arguments follow the PackageItem constructor order (title, detail, price, ...), not the
        // order the extras were read in. getStringExtra returns null for an absent key, and
        // setValues calls isEmpty() on sub, unsub and status, so those three extras must be
        // present.
        item =new PackageItem(title, detail, price, onnet, offnet, sms, internet, sub, unsub,
                status, company,type, fbKey);

        settings();

        setValues();

        setListeners();
    }


    private void setValues() {
        tvTitle.setText(item.getTitle());
        tvDetail.setText(item.getDetail());
        // Puts "Rupees" on a second line; for example, price "50" shows as "50" above "Rupees".
        tvPrice.setText(item.getPrice()+"\nRupees");
        tvOnnet.setText("On-net: "+item.getOn_net());
        tvOffnet.setText("Off-net: "+item.getOff_net());
        tvSMS.setText("SMS: "+item.getSms());
        tvInternet.setText("Internet: "+item.getInternet());
        // The filled heart is shown only when the favorites helper already holds a package with
        // the same title, company and type.
        if (!DatabaseHelperFavorite.getInstance(this).alreadyExist(item.getTitle(), item.getCompany(), item.getType()))
        {

            imgFavoriteFill.setVisibility(View.GONE);
        }else{

            imgFavoriteFill.setVisibility(View.VISIBLE);
        }
        // Sub, unsub and status are written only when non-empty, so an empty value leaves whatever
        // text the layout already shows.
        if(!item.getSub().isEmpty())
            tvSub.setText(item.getSub());

        if(!item.getUnsub().isEmpty())
            tvUnsub.setText(item.getUnsub());

        if(!item.getStatus().isEmpty())
            tvStatus.setText(item.getStatus());

    }

    private void setListeners() {

        // Shares every field as a labelled line, followed by the app description and store link.
        // Empty fields still appear with their label.
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT,
                        "Mobile Package:" + item.getCompany() + "\n" +
                        "Type: " + item.getType() + "\n" +
                        "Title: " + item.getTitle() + "\n" +
                        "Price: " + item.getPrice() + "\n" +
                        "Detail: " + item.getDetail() + "\n" +
                        "On-net mints: " + item.getOn_net() + "\n" +
                        "Off-net mints: " + item.getOff_net() + "\n" +
                        "SMS: " + item.getSms() + "\n" +
                        "Internet: " + item.getInternet() + "\n" +
                        "Subscribe: " + item.getSub() + "\n" +
                        "UnSubscribe: " + item.getUnsub() + "\n" +
                        "check Status: " + item.getStatus() + "\n\n" +

                        "You can find all the sms, call and internet packages of Jazz, Telenor, Zong and Ufone by this app and also you can activate them or add them to favorite for future use." +
                        "You can download this app by this link     " +
                        "http://play.google.com/store/apps/details?id=" + getPackageName()
                        );
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Mobile Packages");
                startActivity(Intent.createChooser(intent, "Share..."));
            }
        });

        imgFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks for an existing match before inserting so the same package is not stored
                // twice. A successful insert shows the filled heart; a false result shows an error
                // toast.
                if (!DatabaseHelperFavorite.getInstance(PackagesDetail.this).
                        alreadyExist(item.getTitle(), item.getCompany(), item.getType())) {
                    if (DatabaseHelperFavorite.getInstance(PackagesDetail.this).insertPackage(item))
                    {
                        imgFavoriteFill.setVisibility(View.VISIBLE);
                    }
                    else
                        Toast.makeText(PackagesDetail.this, "Error in adding favorite", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(PackagesDetail.this, "Already favorite", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Activation goes through a confirmation dialog instead of dialing at once.
        btnActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupForActivate(item);
            }
        });

    }

    /**
     * Must run before setValues and setListeners, because both use these fields.
     */
    private void settings() {
        tvTitle=findViewById(R.id.tv_detail_title);
        tvPrice=findViewById(R.id.tv_detail_price);
        tvDetail=findViewById(R.id.tv_detail_detail);
        tvOnnet=findViewById(R.id.tv_detail_onnet);
        tvOffnet=findViewById(R.id.tv_detail_offnet);
        tvSMS=findViewById(R.id.tv_detail_sms);
        tvInternet=findViewById(R.id.tv_detail_internet);
        tvSub=findViewById(R.id.tv_detail_sub);
        tvUnsub=findViewById(R.id.tv_detail_unsub);
        tvStatus=findViewById(R.id.tv_detail_status);

        btnActivate=findViewById(R.id.btn_detail_activate);

        imgFavorite=findViewById(R.id.img_detail_favorite);
        imgFavoriteFill=findViewById(R.id.img_detail_favorite_fill);
        imgShare=findViewById(R.id.img_detail_share);
    }

    /**
     * Up navigation finishes this activity, returning to the screen below it on the back stack.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Builds a new Dialog on each call and keeps it in dialogActivate so the inner listeners can
     * dismiss it. The local TextViews shadow the activity fields of the same names, so these lines
     * fill the dialog's views, not the page's.
     */
    public void showPopupForActivate(final PackageItem p_item){
        dialogActivate=new Dialog(this);
        dialogActivate.setContentView(R.layout.dialog_activate);

        TextView tvCancel=dialogActivate.findViewById(R.id.tv_activate_dialog_cancel);
        TextView tvTitle=dialogActivate.findViewById(R.id.tv_activate_dialog_title);
        TextView tvDetail=dialogActivate.findViewById(R.id.tv_activate_dialog_detail);
        TextView tvSub=dialogActivate.findViewById(R.id.tv_activate_dialog_sub);
        TextView tvPrice=dialogActivate.findViewById(R.id.tv_activate_dialog_price);
        TextView tvActivate=dialogActivate.findViewById(R.id.tv_activate_dialog_activate);


        tvTitle.setText(p_item.getTitle());
        tvDetail.setText(p_item.getDetail());
        tvPrice.setText("Rs: " + p_item.getPrice());
        tvSub.setText(p_item.getSub());
        tvActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {

                Intent intent = new Intent(Intent.ACTION_DIAL);
                // fromParts puts the subscription code in the scheme-specific part, so a '#' in it
                // is escaped rather than starting a URI fragment. ACTION_DIAL only pre-fills the
                // dialer; the user still has to place the call.
                intent.setData(Uri.fromParts("tel", p_item.getSub(), null));
                startActivity(intent);

                dialogActivate.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogActivate.dismiss();
            }
        });


        // A transparent window background lets the dialog layout's own shape show without the
        // default dialog frame behind it.
        dialogActivate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogActivate.show();
    }
}
