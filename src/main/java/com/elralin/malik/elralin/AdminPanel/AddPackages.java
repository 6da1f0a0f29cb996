/*
 * Admin form that creates or edits one package record in Firebase Realtime Database at the path
 * company/type/key. onCreate binds the views in setting(), then checkExtras() pre-fills them from
 * Intent extras; a non-null "fb_key" extra switches the screen into edit mode by storing that key
 * in FB_KEY. On tap, isValid() checks the required fields, getPackageItemFromEditTexts() builds
 * the item carrying FB_KEY, and addPackageToFirebase() writes it. setting() must run before
 * checkExtras(), because checkExtras fills the views that setting assigns.
 */
package com.elralin.malik.elralin.AdminPanel;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.elralin.malik.elralin.Models.PackageItem;
import com.elralin.malik.elralin.R;

import java.util.Calendar;

public class AddPackages extends AppCompatActivity {

    Spinner spCompany, spType;
    EditText etTitle, etDetail,
            etPrice, etOnnet, etOffnet, etSms, etInternet, etSub, etUnsub, etStatus;
    Button btnAdd;
    ProgressDialog progressDialog;
    /**
     * An empty value means a new package is being added. A non-empty value is the key of the
     * existing node being edited, and that key is reused on save.
     */
    String FB_KEY = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_packages);
        FB_KEY = "";
        setting();
        // checkExtras depends on the views and spinner adapters that setting() has just looked up.
        checkExtras();

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is written while any required field is blank. isValid checks every field
                // rather than stopping at the first one, so all empty fields show their errors at
                // once.
                if (isValid()) {
                    PackageItem item = getPackageItemFromEditTexts();
                    addPackageToFirebase(item);
                }
            }
        });
    }

    private void checkExtras() {
        // Any exception here is printed and swallowed. Fields set before the failure keep their
        // values, and FB_KEY stays empty unless the fb_key line was reached.
        try {
            String title = getIntent().getStringExtra("title");
            // Each text extra is applied only when present, so opening the screen to add a package
            // keeps the layout's default text.
            if (title != null) {
                etTitle.setText(title);
            }

            String price = getIntent().getStringExtra("price");
            if (price != null) {
                etPrice.setText(price);
            }
            String detail = getIntent().getStringExtra("detail");
            if (detail != null) {
                etDetail.setText(detail);
            }

            String sub = getIntent().getStringExtra("sub");
            if (sub != null) {
                etSub.setText(sub);
            }

            String unsub = getIntent().getStringExtra("unsub");
            if (unsub != null) {
                etUnsub.setText(unsub);
            }

            String status = getIntent().getStringExtra("status");
            if (status != null) {
                etStatus.setText(status);
            }

            String onnet = getIntent().getStringExtra("onnet");
            if (onnet != null) {
                etOnnet.setText(onnet);
            }

            String offnet = getIntent().getStringExtra("offnet");
            if (offnet != null) {
                etOffnet.setText(offnet);
            }

            String sms = getIntent().getStringExtra("sms");
            if (sms != null) {
                etSms.setText(sms);
            }

            String internet = getIntent().getStringExtra("internet");
            if (internet != null) {
                etInternet.setText(internet);
            }

            String company = getIntent().getStringExtra("company");
            // ArrayAdapter.getPosition matches with equals against the spinner entries, so the
            // company extra must equal an entry's text exactly to be selected.
            int spPositionCompany = ((ArrayAdapter) spCompany.getAdapter()).getPosition(company);
            spCompany.setSelection(spPositionCompany);

            String type = getIntent().getStringExtra("type");
            int spPositionType = ((ArrayAdapter) spType.getAdapter()).getPosition(type);
            spType.setSelection(spPositionType);

            // this is to know is it addition or updation ?
            String fb_key = getIntent().getStringExtra("fb_key");
            // Only an fb_key extra turns the save into an update. Every other extra only pre-fills
            // the form.
            if (fb_key != null) {
                FB_KEY = fb_key;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text fields are trimmed. Company and type come from the spinners' displayed text, and those
     * strings become the first two database path segments.
     */
    PackageItem getPackageItemFromEditTexts() {
        PackageItem item = new PackageItem();
        item.setTitle(etTitle.getText().toString().trim());
        item.setDetail(etDetail.getText().toString().trim());
        item.setPrice(etPrice.getText().toString().trim());
        item.setOn_net(etOnnet.getText().toString().trim());
        item.setOff_net(etOffnet.getText().toString().trim());
        item.setSms(etSms.getText().toString().trim());
        item.setInternet(etInternet.getText().toString().trim());
        item.setSub(etSub.getText().toString().trim());
        item.setUnsub(etUnsub.getText().toString().trim());
        item.setStatus(etStatus.getText().toString().trim());
        item.setCompany(spCompany.getSelectedItem().toString());
        item.setType(spType.getSelectedItem().toString());

        // The item carries FB_KEY as it is, empty for a new package, which is how
        // addPackageToFirebase and its completion callback tell adding from updating.
        if (FB_KEY.isEmpty()) {
            item.setFirebaseKey("");
        } else {
            item.setFirebaseKey(FB_KEY);
        }

        return item;
    }

    public void addPackageToFirebase(final PackageItem item) {
        // The progress dialog is not cancelable. Only the completion callback or the catch block
        // below dismisses it.
        progressDialog.show();
        // A new package is keyed by the text of Date.toString for the current time. An edit reuses
        // its existing key, so setValue replaces that node in place.
        String keyCurrentTime = Calendar.getInstance().getTime().toString();
        if (!item.getFirebaseKey().isEmpty()) {
            keyCurrentTime = item.getFirebaseKey();
        }

        try {

            // setValue writes the whole item under company, then type, then key, replacing any
            // children already stored at that node.
            FirebaseDatabase.getInstance().
                    getReference(item.getCompany()).
                    child(item.getType()).
                    child(keyCurrentTime).
                    setValue(item).
                    addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                progressDialog.dismiss();
                                // The form is cleared after any successful write, whether the
                                // package was added or updated.
                                setEmptyEditTexts();
                                // An empty key means the package was added, so the screen stays
                                // open for the next entry.
                                if (item.getFirebaseKey().isEmpty()) {
                                    Toast.makeText(AddPackages.this, "Package Added Successfully", Toast.LENGTH_SHORT).show();

                                } else {
                                    // A package moved to another company or type leaves its old path.
                                    String oldCompany = getIntent().getStringExtra("company");
                                    String oldType = getIntent().getStringExtra("type");
                                    // The old node is removed only after the write to the new path
                                    // has succeeded, and only if company or type changed. When the
                                    // path is the same, the write has already overwritten the old
                                    // node, and deleting it would erase the update.
                                    if (!item.getCompany().equals(oldCompany) || !item.getType().equals(oldType))
                                        FirebaseDatabase.getInstance().getReference(oldCompany).child(oldType)
                                                .child(item.getFirebaseKey()).removeValue();
                                    Toast.makeText(AddPackages.this, "Package Updated Successfully", Toast.LENGTH_SHORT).show();
                                    // After an update the screen closes and returns to the list it
                                    // was opened from.
                                    finish();
                                }

                            } else {
                                // On failure the form keeps its contents, so the admin can retry.
                                progressDialog.dismiss();
                                Toast.makeText(AddPackages.this, "Something went Wrong!", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
        } catch (Exception e) {
            // Catches exceptions thrown while building the reference or starting the write, such
            // as a path segment the database rejects. The same cleanup runs as for a failed task.
            e.printStackTrace();
            progressDialog.dismiss();
            Toast.makeText(this, "Something Wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Detail, unsubscribe and status are optional. Every other text field must be non-blank after
     * trimming.
     */
    private boolean isValid() {
        boolean flag = true;
        if (etTitle.getText().toString().trim().isEmpty()) {
            etTitle.setError("Please fill this field!");
            flag = false;
        }
        if (etPrice.getText().toString().trim().isEmpty()) {
            etPrice.setError("Please fill this field!");
            flag = false;
        }
        if (etOnnet.getText().toString().trim().isEmpty()) {
            etOnnet.setError("Please fill this field!");
            flag = false;
        }
        if (etOffnet.getText().toString().trim().isEmpty()) {
            etOffnet.setError("Please fill this field!");
            flag = false;
        }
        if (etSms.getText().toString().trim().isEmpty()) {
            etSms.setError("Please fill this field!");
            flag = false;
        }
        if (etInternet.getText().toString().trim().isEmpty()) {
            etInternet.setError("Please fill this field!");
            flag = false;
        }
        if (etSub.getText().toString().trim().isEmpty()) {
            etSub.setError("Please fill this field!");
            flag = false;
        }
        return flag;
    }

    /**
     * Binds all form views and prepares the upload progress dialog. It must run before any method
     * that touches these fields.
     */
    private void setting() {
        spCompany = findViewById(R.id.sp_add_company);
        spType = findViewById(R.id.sp_add_type);

        etTitle = findViewById(R.id.tv_add_title);
        etDetail = findViewById(R.id.tv_add_detail);
        etPrice = findViewById(R.id.tv_add_price);
        etOnnet = findViewById(R.id.tv_add_onnet);
        etOffnet = findViewById(R.id.tv_add_offnet);
        etSms = findViewById(R.id.tv_add_sms);
        etInternet = findViewById(R.id.tv_add_internet);
        etSub = findViewById(R.id.tv_add_sub);
        etUnsub = findViewById(R.id.tv_add_unsub);
        etStatus = findViewById(R.id.tv_add_status);

        btnAdd = findViewById(R.id.btn_add_add);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Uploading...");
        progressDialog.setCancelable(false);
    }

    private void setEmptyEditTexts() {

        etTitle.setText("");
        etDetail.setText("");
        etPrice.setText("");
        etOnnet.setText("");
        etOffnet.setText("");
        etSms.setText("");
        etInternet.setText("");
        etSub.setText("");
        etUnsub.setText("");
        etStatus.setText("");

        // After a save, the spinners are reset to fixed default entries, looked up by their text.
        int spPositionType = ((ArrayAdapter) spType.getAdapter()).getPosition("Call");
        spType.setSelection(spPositionType);

        int spPositionCompany = ((ArrayAdapter) spCompany.getAdapter()).getPosition("Jazz");
        spCompany.setSelection(spPositionCompany);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow finishes this activity, returning to the previous screen without
        // saving.
        finish();
        return true;
    }
}
