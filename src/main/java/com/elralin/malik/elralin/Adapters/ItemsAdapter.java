/*
 * Binds a list of PackageItem records to card views in a RecyclerView and wires the buttons on
 * each card. The favorite icon reads and writes the DatabaseHelperFavorite singleton, keyed by
 * title, company and type. Share sends a plain-text summary through the system chooser. Tapping
 * the card opens PackagesDetail with every field passed as an Intent extra, and Activate opens a
 * dialog that hands the subscription code to the dialer. The adapter keeps the list reference it
 * was given, so a caller that changes that list must notify the adapter.
 */
package com.elralin.malik.elralin.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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

import com.elralin.malik.elralin.Activities.PackagesDetail;
import com.elralin.malik.elralin.Databases.DatabaseHelperFavorite;
import com.elralin.malik.elralin.Models.PackageItem;
import com.elralin.malik.elralin.R;

import java.util.List;

public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.MyViewHolder> {

    Context context;
    private List<PackageItem> itemsList;
    /**
     * Holds the most recent activation dialog. Each showPopupForActivate call replaces it, and
     * that dialog's click listeners read this field at tap time to dismiss it.
     */
    Dialog dialogActivate;

    public ItemsAdapter(List<PackageItem> itemsList, Context context) {
        this.context = context;
        this.itemsList = itemsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that card_item's layout params resolve against the list.
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.card_item, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The item is captured as final so the listeners created below refer to this row. All
        // listeners are set again on every bind, so a recycled holder never keeps the handlers of
        // a previous item.
        final PackageItem items = itemsList.get(position);
        holder.tvTitle.setText(items.getTitle());
        holder.tvDetail.setText(items.getDetail());
        // The unit goes on a second line; for example, price "50" shows as "50" above "Rupees".
        holder.tvPrice.setText(items.getPrice() + "\nRupees");
        holder.tvOnnet.setText("On-Net\n" + items.getOn_net());
        holder.tvOffnet.setText("Off-Net\n" + items.getOff_net());
        holder.tvSms.setText("SMS\n" + items.getSms());
        holder.tvInternet.setText("Internet\n" + items.getInternet());

        // The favorite state is queried on every bind because holders are recycled. Without this,
        // the filled icon would carry over from whichever row last used the holder.
        if (!DatabaseHelperFavorite.getInstance(context).
                alreadyExist(items.getTitle(), items.getCompany(), items.getType()) ){
            holder.imgFavoriteFill.setVisibility(View.GONE);
        }else{
            holder.imgFavoriteFill.setVisibility(View.VISIBLE);
        }

        holder.imgFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Existence is checked again at tap time. Insertion happens only when no matching
                // row exists, so a second tap shows "Already favorite" instead of adding a
                // duplicate. This listener has no path that removes a favorite.
                if (!DatabaseHelperFavorite.getInstance(context).
                        alreadyExist(items.getTitle(), items.getCompany(), items.getType())) {
                    // The boolean from insertPackage decides whether the filled icon appears or an
                    // error toast is shown.
                    if (DatabaseHelperFavorite.getInstance(context).insertPackage(items)) {
                        holder.imgFavoriteFill.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(context, "Error in adding to favorite", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Already favorite", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SEND with text/plain lets any app that accepts text receive the message.
                // createChooser shows the picker every time, even if a default app has been set.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                // Fields are joined with newlines in a fixed order, followed by a promotional
                // paragraph whose store link is built from context.getPackageName().
                share.putExtra(android.content.Intent.EXTRA_TEXT, "Mobile Package:" + items.getCompany() +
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
                        "\n\nYou can find all the sms, call and internet packages of Jazz, Telenor, Zong and Ufone " +
                        "by this app and also you can activate them or add them to favorite for future use." +
                        "You can download this app by this link     http://play.google.com/store/apps/details?id=" + context.getPackageName()
                );
                share.putExtra(android.content.Intent.EXTRA_SUBJECT, "Mobile Packages");
                context.startActivity(Intent.createChooser(share, "Share..."));

            }
        });

        // A recycled holder may still show the outline of a card tapped before.
        holder.RL_outline_red.setVisibility(View.GONE);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outline stays visible after the tap until the holder is bound again, where
                // it is hidden.
                holder.RL_outline_red.setVisibility(View.VISIBLE);
                // These extra keys match the ones AddPackages.checkExtras reads, including fb_key,
                // which carries the record's database key.
                Intent intent = new Intent(context, PackagesDetail.class);
                intent.putExtra("title", items.getTitle());
                intent.putExtra("price", items.getPrice());
                intent.putExtra("detail", items.getDetail());
                intent.putExtra("sub", items.getSub());
                intent.putExtra("unsub", items.getUnsub());
                intent.putExtra("status", items.getStatus());
                intent.putExtra("onnet", items.getOn_net());
                intent.putExtra("offnet", items.getOff_net());
                intent.putExtra("sms", items.getSms());
                intent.putExtra("internet", items.getInternet());
                intent.putExtra("company", items.getCompany());
                intent.putExtra("type", items.getType());
                intent.putExtra("fb_key", items.getFirebaseKey());
                context.startActivity(intent);

            }
        });

        holder.btnActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap, filled from this row's item.
                showPopupForActivate(items);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so it changes as soon as the caller changes that
        // list.
        return itemsList.size();
    }

    /**
     * Looks up every child view once per inflated card, so binding only sets values and listeners
     * and never searches the view tree.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView tvTitle;
        TextView tvDetail;
        TextView tvPrice;
        Button btnActivate;
        TextView tvOnnet;
        TextView tvOffnet;
        TextView tvSms;
        TextView tvInternet;
        ImageView imgShare;
        ImageView imgFavorite;
        ImageView imgFavoriteFill;
        RelativeLayout RL_outline_red;

        public MyViewHolder(View view) {
            super(view);

            cardView = view.findViewById(R.id.card_view);
            tvTitle = view.findViewById(R.id.tv_card_title);
            tvDetail = view.findViewById(R.id.tv_card_detail);
            tvPrice = view.findViewById(R.id.tv_card_rupees);
            btnActivate = view.findViewById(R.id.btn_card_activate);
            tvOnnet = view.findViewById(R.id.tv_card_onnet);
            tvOffnet = view.findViewById(R.id.tv_card_offnet);
            tvSms = view.findViewById(R.id.tv_card_sms);
            tvInternet = view.findViewById(R.id.tv_card_internet);
            imgShare = view.findViewById(R.id.img_card_share);
            imgFavorite = view.findViewById(R.id.img_card_favorite);
            imgFavoriteFill = view.findViewById(R.id.img_card_favorite_fill);
            RL_outline_red = view.findViewById(R.id.RL_card_outline_red);
        }
    }

    /**
     * Creates a new Dialog from dialog_activate on each call and fills its title, detail, price
     * and subscription code from the given item.
     */
    public void showPopupForActivate(final PackageItem p_item) {
        dialogActivate = new Dialog(context);
        dialogActivate.setContentView(R.layout.dialog_activate);
        TextView tvDetailPopupCancel = dialogActivate.findViewById(R.id.tv_activate_dialog_cancel);
        TextView tvDetailPopupTitle = dialogActivate.findViewById(R.id.tv_activate_dialog_title);
        TextView tvDetailPopupDetail = dialogActivate.findViewById(R.id.tv_activate_dialog_detail);
        TextView tvDetailPopupSubscribe = dialogActivate.findViewById(R.id.tv_activate_dialog_sub);
        TextView tvDetailPopupPrice = dialogActivate.findViewById(R.id.tv_activate_dialog_price);
        TextView tvDetailPopupActivate = dialogActivate.findViewById(R.id.tv_activate_dialog_activate);
        tvDetailPopupTitle.setText(p_item.getTitle());
        tvDetailPopupDetail.setText(p_item.getDetail());
        // For example, price "50" is shown as "Rs: 50".
        tvDetailPopupPrice.setText("Rs: " + p_item.getPrice());
        tvDetailPopupSubscribe.setText(p_item.getSub());

        // Opens the dialer with the subscription code
        tvDetailPopupActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_DIAL);
                // Uri.fromParts encodes the number part, so characters such as * and # in a code
                // stay part of the number instead of being parsed as URI syntax. ACTION_DIAL only
                // pre-fills the dialer, and the user still has to place the call.
                i.setData(Uri.fromParts("tel", p_item.getSub(), null));
                context.startActivity(i);
                dialogActivate.dismiss();
            }
        });

        tvDetailPopupCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogActivate.dismiss();
            }
        });
        // A transparent window background lets only the layout's own background show, instead of
        // the default dialog frame.
        dialogActivate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogActivate.show();
    }
}
