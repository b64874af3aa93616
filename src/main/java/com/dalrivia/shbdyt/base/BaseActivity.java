package com.dalrivia.shbdyt.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

/**
 * Base of every screen: sets the layout from getLayoutId(), binds its views, then runs initView()
 * and initData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields point at this screen, for subclasses.
        context = this;
        activity = this;
        setContentView(getLayoutId());
        // Binding must follow setContentView, because views are looked up in that layout. initView
        // runs after it, so the fields are already set.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initData() {
    }

    /**
     * Shows a short message at the bottom of the screen that holds the given view.
     */
    protected void showTip(View view, String message) {
        // Snackbar finds its parent from the view, so the view must be attached to a shown layout.
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }
}
