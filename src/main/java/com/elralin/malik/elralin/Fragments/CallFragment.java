/*
 * Shows one carrier's call packages in a vertical RecyclerView, read from the local DatabaseHelper
 * store. onCreate picks the carrier from the "key" argument and loads the list once. onCreateView
 * binds the list, and onResume attaches a fresh adapter over that same list.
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

public class CallFragment extends Fragment {
    RecyclerView rv;
    String tabtitle;
    private List<PackageItem> itemsList = new ArrayList<>();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DatabaseHelper db = DatabaseHelper.getInstance(getActivity());


        // The fragment needs arguments with a "key" string; a null key makes the equals check
        // throw. Any other title falls to the Ufone branch, so for example "Mobilink" loads
        // Ufone's call packages.
        this.tabtitle = getArguments().getString("key");
        if (tabtitle.equals("Jazz"))
            itemsList = db.getSpecificPackages("Jazz", "Call");
        else if (tabtitle.equals("Telenor"))

            itemsList = db.getSpecificPackages("Telenor", "Call");
        else if (tabtitle.equals("Zong"))

            itemsList = db.getSpecificPackages("Zong", "Call");
        else
            itemsList = db.getSpecificPackages("Ufone", "Call");

    }

    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call, container, false);


        // rv is assigned here; onResume uses it, which works because onResume runs after
        // onCreateView.
        rv = view.findViewById(R.id.rv_recycler_view_call);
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

        // The list is not queried again, so packages stored after onCreate only show once the
        // fragment is created anew.
        ItemsAdapter itemsAdapter = new ItemsAdapter(itemsList, getContext());
        rv.setAdapter(itemsAdapter);

    }
}
