/*
 * Routes the outcome of an extraction either back to an ExtractionListener or to
 * DownloadVideosMain's UI. On a result, responseIsOk false hands element 0 over as a single
 * VideoModel, and true passes the whole list. On an error, the progress indicator is hidden and a
 * MessageRunnable is posted to the UI thread: id 28 for mode 0, 29 for any other mode.
 */
package com.calsabex.allvideodownloader.webservices;

import callbacks.ExtractionCallback;

import java.util.ArrayList;

import com.calsabex.allvideodownloader.models.dlapismodels.VideoModel;

/**
 * Hands extraction results to the owning listener: a single video when the result is not a
 * list, otherwise the whole list. The mode selects the variant.
 */
public final class ResultCallback implements ExtractionCallback {
    /**
     * 0 selects the variant that checks the list for null. Every other value uses the default
     * branch, which does not check.
     */
    public final int mode;
    public final ExtractionListener owner;

    public ResultCallback(ExtractionListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onResult(ArrayList htmlSource, boolean responseIsOk) {
        switch (mode){
            case 0:
                // On this path htmlSource must be non-null and non-empty, and element 0 must be an
                // VideoModel.
                if (!responseIsOk) {
                    System.out.println("myresponseis111 exp122 " + htmlSource.get(0));
                    owner.onVideoExtracted((VideoModel) htmlSource.get(0));
                }else {
                    // Only mode 0 checks for a null list on success. A null list hides progress
                    // and posts message 27 instead of calling the owner.
                    if (htmlSource != null) {
                        System.out.println("myresponseis111 exp133 " + htmlSource.get(0));
                        owner.onVideosExtracted(htmlSource);
                    } else {
                        DownloadVideosMain.hideProgress();
                        DownloadVideosMain.activity.runOnUiThread(new MessageRunnable(27));
                    }
                }

                break;
            default:
                // The default branch reads element 0 before it branches at all, so here the list
                // must be non-null and non-empty in both cases.
                System.out.println("myresponseis111 exp133 " + htmlSource.get(0));
                if (!responseIsOk) {
                    System.out.println("myresponseis111 exp122 " + htmlSource.get(0));
                    owner.onVideoExtracted((VideoModel) htmlSource.get(0));
                } else {
                    System.out.println("myresponseis111 exp133 " + htmlSource.get(0));
                    owner.onVideosExtracted(htmlSource);
                }

                break;
        }
    }

    /**
     * Both branches hide the progress indicator first and then post the error message on the UI
     * thread. They differ only in the message id.
     */
    @Override
    public final void onError() {
        switch (mode){
            case 0:
                DownloadVideosMain.hideProgress();
                DownloadVideosMain.activity.runOnUiThread(new MessageRunnable(28));

                break;
            default:
                DownloadVideosMain.hideProgress();
                DownloadVideosMain.activity.runOnUiThread(new MessageRunnable(29));

                break;
        }
    }
}
