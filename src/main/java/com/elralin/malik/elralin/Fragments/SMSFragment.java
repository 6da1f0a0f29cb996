/*
 * Fills a vertical RecyclerView with one carrier's SMS packages from the local DatabaseHelper
 * store. onCreate chooses the carrier by the "key" argument and loads the packages once.
 * onCreateView binds them, and onResume rebinds the same list through a new adapter.
 */
package com.elralin.malik.elralin.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elralin.malik.elralin.Adapters.ItemsAdapter;
import com.elralin.malik.elralin.Databases.DatabaseHelper;
import com.elralin.malik.elralin.Models.PackageItem;
import com.elralin.malik.elralin.R;

import java.util.ArrayList;
import java.util.List;

public class SMSFragment extends Fragment {
    RecyclerView rv;
    String tabtitle;
    private List<PackageItem> itemsList = new ArrayList<>();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DatabaseHelper db = DatabaseHelper.getInstance(getActivity());


        // A missing "key" makes the equals check throw. Unlike the call and internet tabs, Ufone
        // has its own branch, so an unmatched title keeps the empty initial list and the tab shows
        // no packages.
        this.tabtitle = getArguments().getString("key");
        if (tabtitle.equals("Jazz"))
            itemsList = db.getSpecificPackages("Jazz", "Sms");
        else if (tabtitle.equals("Telenor"))
            itemsList = db.getSpecificPackages("Telenor", "Sms");
        else if (tabtitle.equals("Zong"))
            itemsList = db.getSpecificPackages("Zong", "Sms");
        else if (tabtitle.equals("Ufone"))
            itemsList = db.getSpecificPackages("Ufone", "Sms");

    }

    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sm, container, false);


        // Set here and read again in onResume, which the lifecycle always runs after onCreateView.
        rv = view.findViewById(R.id.rv_recycler_view_sms);
        rv.setHasFixedSize(true);
        ItemsAdapter itemsAdapter = new ItemsAdapter(itemsList, getContext());
        rv.setAdapter(itemsAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(layoutManager);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter wraps the list loaded in onCreate, so later changes to the local store do
        // not show here.
        ItemsAdapter itemsAdapter = new ItemsAdapter(itemsList, getContext());
        rv.setAdapter(itemsAdapter);
    }
}
