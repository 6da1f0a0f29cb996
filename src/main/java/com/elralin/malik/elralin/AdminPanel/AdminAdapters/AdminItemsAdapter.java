/*
 * Binds a list of PackageItem records to admin cards in a RecyclerView and wires three actions on
 * each card: share, edit and delete. onBindViewHolder fills the card's text views from the item
 * and captures that item in its click listeners. Share sends a plain-text summary through a
 * chooser, edit starts AddPackages with each field as an Intent extra, and delete opens a
 * confirmation dialog through showPopup that calls the database singleton's deletePackage. The
 * item list is shared by reference with the caller, and the Context given at construction serves
 * every intent, toast, dialog and database call.
 */
package com.elralin.malik.elralin.AdminPanel.AdminAdapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elralin.malik.elralin.AdminPanel.AddPackages;
import com.elralin.malik.elralin.Firebase.database;
import com.elralin.malik.elralin.Models.PackageItem;
import com.elralin.malik.elralin.R;

import java.util.List;

public class AdminItemsAdapter extends RecyclerView.Adapter<AdminItemsAdapter.MyViewHolder> {

   /**
    * Held by reference and read on every bind and count; this adapter never adds or removes
    * entries, so whoever owns the list decides what the cards show after a refresh.
    */
   private List<PackageItem> itemsList;
   /**
    * dialog is replaced on each showPopup call, and that dialog's listeners read this field when
    * clicked, so they dismiss whichever dialog was created last.
    */
   Dialog dialog, dialogActivate;
   /**
    * Also used for startActivity without FLAG_ACTIVITY_NEW_TASK, which Android rejects outside an
    * Activity context, so callers are expected to pass an Activity.
    */
   Context context;




    public AdminItemsAdapter(List<PackageItem> itemsList, Context context) {
        this.context = context;
        this.itemsList = itemsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself; parent is still
        // passed so the layout's root parameters are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_admin, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int pos) {

        // Final so the anonymous listeners below can capture it; each listener acts on the item
        // bound here, whatever the list later holds at the same position.
        final PackageItem items = itemsList.get(pos);

        holder.tvTitle.setText(items.getTitle());
        holder.tvDetail.setText(items.getDetail());
        // Value and unit go on separate lines, e.g. price "499" shows as 499 over Rupees; the
        // allowance views below put the label on the first line and the value on the second.
        holder.tvPrice.setText(items.getPrice()  + "\nRupees");
        holder.tvOnnet.setText("On-Net" + "\n" + items.getOn_net());
        holder.tvOffnet.setText("Off-Net"+ "\n" + items.getOff_net());
        holder.tvSms.setText("SMS" + "\n" + items.getSms());
        holder.tvInternet.setText("Internet" + "\n" + items.getInternet());
        holder.tvSub.setText(items.getSub());
        holder.tvUnsub.setText(items.getUnsub());
        holder.tvStatus.setText(items.getStatus());

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is passed on, but showPopup acts only on the item.
                showPopup(items,pos);
            }
        });

        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Every field is concatenated into one message ending with a store link built from
                // this app's package name, so the text matches the bound item at click time.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Mobile Package:" + items.getCompany() +
                        "\nType: " + items.getType() +
                        "\nTitle: " + items.getTitle() +
                        "\nPrice: " + items.getPrice() +
                        "\nDetail: " + items.getDetail() +
                        "\nOn-net mints: " + items.getOn_net() +
                        "\nOff-net mints: " + items.getOff_net() +
                        "\nSMS: " + items.getSms() +
                        "\nInternet: " + items.getInternet() +
                        "\nSubscribe: " + items.getSub() +
                        "\nUnSubscribe: " + items.getUnsub() +
                        "\ncheck Status: " + items.getStatus() +
                        "\n\nYou can find all the sms, call and internet packages of Jazz, Telenor, Zong and Ufone by this app and also you can activate them or add them to favorite for future use." +
                        "You can download this app by this link     http://play.google.com/store/apps/details?id=" + context.getPackageName());

                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Mobile Packages");
                sendIntent.setType("text/plain");
                // createChooser shows the app picker on every share instead of using a remembered
                // default app.
                context.startActivity(Intent.createChooser(sendIntent, "Share..."));
            }
        });

        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field goes in as a separate extra under the key written beside it, and
                // fb_key carries the item's Firebase key; the started screen receives only these
                // values, not the PackageItem object.
                Intent addPackageActivity = new Intent(context, AddPackages.class);
                addPackageActivity.putExtra("title", items.getTitle());
                addPackageActivity.putExtra("price", items.getPrice());
                addPackageActivity.putExtra("detail", items.getDetail());
                addPackageActivity.putExtra("sub", items.getSub());
                addPackageActivity.putExtra("unsub", items.getUnsub());
                addPackageActivity.putExtra("status", items.getStatus());
                addPackageActivity.putExtra("onnet", items.getOn_net());
                addPackageActivity.putExtra("offnet", items.getOff_net());
                addPackageActivity.putExtra("sms", items.getSms());
                addPackageActivity.putExtra("internet", items.getInternet());
                addPackageActivity.putExtra("company", items.getCompany());
                addPackageActivity.putExtra("type", items.getType());
                addPackageActivity.putExtra("fb_key", items.getFirebaseKey());
                context.startActivity(addPackageActivity);
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    /**
     * Holds the card views looked up once per inflated card_item_admin layout. Every id must exist
     * in that layout, or the field stays null.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvDetail, tvPrice, tvOnnet, tvOffnet, tvSms, tvInternet, tvSub, tvUnsub, tvStatus;
        ImageView imgShare, imgDelete;
        Button btnEdit;
        CardView cardView;
        RelativeLayout RL_outline_red;

        public MyViewHolder(View view) {
            super(view);

            cardView = view.findViewById(R.id.card_view_admin);
            tvTitle = view.findViewById(R.id.tv_card_title_admin);
            tvDetail = view.findViewById(R.id.tv_card_detail_admin);
            tvPrice = view.findViewById(R.id.tv_card_rupees_admin);
            tvOnnet = view.findViewById(R.id.tv_card_onnet_admin);
            tvOffnet = view.findViewById(R.id.tv_card_offnet_admin);
            tvSms = view.findViewById(R.id.tv_card_sms_admin);
            tvInternet = view.findViewById(R.id.tv_card_internet_admin);
            tvSub = view.findViewById(R.id.tv_card_sub_admin);
            tvUnsub = view.findViewById(R.id.tv_card_unsub_admin);
            tvStatus = view.findViewById(R.id.tv_card_status_admin);
            imgShare = view.findViewById(R.id.img_card_share_admin);
            imgDelete = view.findViewById(R.id.img_card_delete_admin);
            btnEdit = view.findViewById(R.id.btn_card_edit_admin);
            RL_outline_red = view.findViewById(R.id.RL_card_outline_red_admin);

        }
    }

    /**
     * Builds a fresh confirmation dialog per call; Yes asks the database to delete the item, while
     * No and Close only dismiss.
     */
    public void showPopup(final PackageItem packageItem,int position) {

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_confirm_delete);
        TextView tvDltDialogClose = dialog.findViewById(R.id.tv_dlt_dialog_close);
        final TextView tvDltDialogPackageName = dialog.findViewById(R.id.tv_dlt_dialog_package_name);
        TextView tvDltDialogYes = dialog.findViewById(R.id.tv_dlt_dialog_yes);
        TextView tvDltDialogNo = dialog.findViewById(R.id.tv_dlt_dialog_no);
        // For example, a title of Super Daily Offer is shown as (Super Daily Offer).
        tvDltDialogPackageName.setText("(" + packageItem.getTitle() + ")");

        tvDltDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog.dismiss();
            }
        });

        tvDltDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvDltDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The outcome of the call is not checked here, so the toast reports that deletion
                // started, not that it finished.
                database.getInstance(context).deletePackage(packageItem);
                Toast.makeText(context, "Deleting...", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                // Rebinds every card from itemsList, which this method leaves unchanged.
                notifyDataSetChanged();

            }
        });

        // Clears the default window background so only the inflated layout's own background is
        // visible around the dialog content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

}
