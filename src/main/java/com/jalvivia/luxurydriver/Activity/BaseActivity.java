/*
 * Provides a shared screen frame for activities. onCreate installs a base layout holding a toolbar
 * and a container, and the overridden setContentView places each subclass's own layout inside that
 * container instead of replacing the frame. Subclasses supply a screen tag, a title and a home
 * handler, which updateToolbar reads to decide whether the up arrow shows. Fragments are added
 * through updateContent, which also records the fragment manager so onResume can hand it back to
 * the subclass through getFragmentManagerInstance. Subclasses must call super.onCreate before
 * their own setContentView, because the container is looked up there.
 */
package com.jalvivia.luxurydriver.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.jalvivia.luxurydriver.Helper.CProgressDialog;
import com.jalvivia.luxurydriver.R;
import com.jalvivia.luxurydriver.custom.CustomFontTextView;

import java.text.SimpleDateFormat;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Null until the first updateContent call, so onResume forwards it only after a fragment has
     * been added.
     */
    public FragmentManager aFragmentManager;
    public CProgressDialog cProgressDialog;
    Toolbar toolbar;
    CustomFontTextView tvScreenTitle;
    LinearLayout view_stub;
    int screenTag;
    FrameLayout frameLayoutCollaspseSearch;
    Gson gson;
    /**
     * The first pattern orders the fields year-month-day and the second day-month-year, so the
     * same value formats differently through each.
     */
    SimpleDateFormat simpleDateFormat, schedulingDateFormat;

    /**
     * Read once in onCreate to pick the toolbar mode; values 0 to 4 are handled, and any other
     * value leaves the toolbar as the layout defines it.
     */
    public abstract int ScreenTag();

    public abstract void btnClickEvent();


    public abstract String Title();

    public abstract void homeClickEvents();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version directly, because this class's own setContentView inflates
        // into view_stub, which is still null at this point and would do nothing.
        super.setContentView(R.layout.activity_base);
        view_stub = (LinearLayout) findViewById(R.id.view_stub);
        tvScreenTitle = (CustomFontTextView) findViewById(R.id.cftv_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        frameLayoutCollaspseSearch = (FrameLayout) findViewById(R.id.frameLayoutCollaspseSearch);
        cProgressDialog = new CProgressDialog();
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        schedulingDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        gson = new Gson();

        // The layout's toolbar is installed only when no action bar exists yet, so the
        // getSupportActionBar checks in updateToolbar can pass.
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
        // Must be assigned before updateToolbar runs, since that method branches on it.
        screenTag = ScreenTag();

        updateToolbar();
    }

    /**
     * Does nothing when no action bar exists. Tag 0 hides both the home icon and the up arrow,
     * marking a top-level screen. Tags 1 to 4 show the up arrow, whose press reaches
     * homeClickEvents through onOptionsItemSelected. Every handled tag shows the toolbar and sets
     * the title from Title().
     */
    public void updateToolbar() {
        if (getSupportActionBar() != null) {
            if (screenTag == 0) {
                toolbar.setVisibility(View.VISIBLE);
                tvScreenTitle.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                tvScreenTitle.setText(Title());
                frameLayoutCollaspseSearch.setVisibility(View.GONE);


            } else if (screenTag == 1) {
                toolbar.setVisibility(View.VISIBLE);
                tvScreenTitle.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                tvScreenTitle.setText(Title());
                frameLayoutCollaspseSearch.setVisibility(View.GONE);


            } else if (screenTag == 2) {
                toolbar.setVisibility(View.VISIBLE);
                tvScreenTitle.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                tvScreenTitle.setText(Title());
                frameLayoutCollaspseSearch.setVisibility(View.GONE);

            } else if (screenTag == 3) {
                toolbar.setVisibility(View.VISIBLE);
                frameLayoutCollaspseSearch.setVisibility(View.GONE);
                tvScreenTitle.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                tvScreenTitle.setText(Title());
            } else if (screenTag == 4) {
                toolbar.setVisibility(View.VISIBLE);
                tvScreenTitle.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                tvScreenTitle.setText(Title());
                frameLayoutCollaspseSearch.setVisibility(View.GONE);

            }
        }
    }

    /*/////////*
    
        Get current Fragment Manager instance 
    *//////////
    @Override
    protected void onResume() {
        super.onResume();
        // Before any updateContent call there is no manager to forward, so the subclass callback
        // is skipped.
        if (aFragmentManager != null) {
            getFragmentManagerInstance(aFragmentManager);
        }
    }

    /*/////////
    
    inflating xml resource  
    *//////////
    @Override
    public void setContentView(int layoutResID) {
        // If this runs before onCreate has found view_stub, the layout is not inflated and nothing
        // signals it.
        if (view_stub != null) {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Passing false for attachToRoot returns the inflated root itself, which is then added
            // exactly once with full-size params; true would attach it immediately and return
            // view_stub instead.
            View stubView = inflater.inflate(layoutResID, view_stub, false);
            view_stub.addView(stubView, params);
        }
    }

    /*/////////
    
    Apply current fragment to container  
    *//////////
    public void updateContent(Fragment fragment, String tag, Bundle data, int containerResourceID) {
        try {
            Log.e("TAG Screen name", tag);
            // Kept in the field so that onResume can later forward this manager to the subclass.
            aFragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = aFragmentManager.beginTransaction();
            if (data != null) {
                fragment.setArguments(data);
            }
            // Adds rather than replaces, so earlier fragments in the same container remain and the
            // new one is layered over them.
            fragmentTransaction.add(containerResourceID, fragment, tag);
            // Commits even after the activity state has been saved, accepting that this
            // transaction may be lost on restore rather than throwing.
            fragmentTransaction.commitAllowingStateLoss();
            Log.i("TAG", "FRAGMENT_COUNT" + aFragmentManager.getFragments().size());
        } catch (StackOverflowError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*/////////
    
    alert message 
    *//////////
    public void warnText(String message) {
        // Not cancelable, so back presses and outside taps are ignored and only the OK button
        // closes the dialog.
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(this.getString(R.string.label_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialogBuilder.show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home. The subclass handles it, and the item is
        // still passed on to the superclass, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            homeClickEvents();

        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Lets a screen change its toolbar mode after creation; for example, switching from tag 0 to 1
     * makes the up arrow appear.
     */
    public void updateToolbarItems(int screenTag) {
        this.screenTag = screenTag;
        updateToolbar();
    }

    /*
       * Receives the current fragment manager instance in the on resume method
       */
    public abstract void getFragmentManagerInstance(FragmentManager fmInstance);
}
