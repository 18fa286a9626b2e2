// Stand-in for the Plus1 ad SDK, which no registry serves: it fetches no ads and only logs
// what it is asked to do.
package ru.wapstart.plus1.sdk;

import android.util.Log;

public class Plus1BannerAsker {
    static final String TAG = "Plus1BannerAsker";
    private final Plus1BannerRequest request;
    private int timeout;

    public Plus1BannerAsker(Plus1BannerRequest request, Plus1BannerView view) {
        this.request = request;
    }

    public Plus1BannerAsker setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public void start() {
        Log.i(TAG, "start: application " + request.applicationId + ", timeout " + timeout);
    }

    public void stop() {
        Log.i(TAG, "stop: application " + request.applicationId);
    }
}
