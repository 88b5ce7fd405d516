/*
 * Loads an ad into a container off the UI thread through AsyncTask. The constructor stores a
 * context and a FrameLayout. doInBackground casts its arguments to Void[] and hands them to load,
 * which passes the stored pair to AdViewHelper.load. The kind value picks a switch branch in each
 * method, but every branch of the constructor, load and doInBackground does the same thing, so any
 * kind behaves alike.
 */
package com.calsabex.allvideodownloader.activities;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.FrameLayout;

import ads.AdViewHelper;
import kotlin.Unit;
import kotlin.collections.CoYr4_2;

public final class AdLoadTask extends AsyncTask {
    public final int kind;
    public final Context context;
    public final FrameLayout frameLayout;

    /**
     * Each branch first passes params to CoYr4_2.coJ with the label "params", then calls
     * AdViewHelper.load with the stored context and container.
     */
    public final void load(Void... params) {
        int i = this.kind;
        FrameLayout container = this.frameLayout;
        Context ctx = this.context;
        switch (i) {
            case 0:
                CoYr4_2.coJ(params, "params");
                AdViewHelper.load(ctx, container);
                return;
            case 1:
                CoYr4_2.coJ(params, "params");
                AdViewHelper.load(ctx, container);
                return;
            default:
                CoYr4_2.coJ(params, "params");
                AdViewHelper.load(ctx, container);
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // Every branch runs load and then returns this Unit.INSTANCE, whatever kind is set.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                load((Void[]) objArr);
                return unit;
            case 1:
                load((Void[]) objArr);
                return unit;
            default:
                load((Void[]) objArr);
                return unit;
        }
    }

    public AdLoadTask(Context context, FrameLayout frameLayout, int kind) {
        super();
        this.kind = kind;
        switch (kind) {
            case 1:
                CoYr4_2.coJ(context, "context");
                CoYr4_2.coJ(frameLayout, "frameLayout");
                this.context = context;
                this.frameLayout = frameLayout;
                break;
            case 2:
                CoYr4_2.coJ(context, "context");
                CoYr4_2.coJ(frameLayout, "frameLayout");
                this.context = context;
                this.frameLayout = frameLayout;
                break;
            default:
                CoYr4_2.coJ(context, "context");
                CoYr4_2.coJ(frameLayout, "frameLayout");
                this.context = context;
                this.frameLayout = frameLayout;
                break;
        }
    }
}
