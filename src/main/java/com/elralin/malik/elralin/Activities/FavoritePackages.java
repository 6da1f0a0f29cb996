/*
 * Shows the saved favorite packages as a vertical list. In onCreate it reads every stored favorite
 * from the favorites database helper and passes that list to an adapter on the RecyclerView.
 */
package com.elralin.malik.elralin.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elralin.malik.elralin.Adapters.FavoriteItemsAdapter;
import com.elralin.malik.elralin.Databases.DatabaseHelperFavorite;
import com.elralin.malik.elralin.Models.PackageItem;
import com.elralin.malik.elralin.R;

import java.util.ArrayList;
import java.util.List;

public class FavoritePackages extends AppCompatActivity {
    RecyclerView rv;
    private List<PackageItem> itemsList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_packages);


        // The field's initial empty list is replaced by the helper's result, and the adapter below
        // receives this same list reference.
        itemsList= DatabaseHelperFavorite.getInstance(this).getAllPackagesList();

        rv=findViewById(R.id.rv_recycler_view_favorite);
        // Declares that adapter changes never resize the RecyclerView itself, so it can skip
        // re-measuring on updates.
        rv.setHasFixedSize(true);

        FavoriteItemsAdapter adp = new FavoriteItemsAdapter(itemsList,this);
        rv.setAdapter(adp);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);

    }
}
