/*
 * Registers one default-network callback at a time with ConnectivityManager and reports each newly
 * available network to a NetworkListener; losses are not reported. isNetworkAvailable() is a
 * separate synchronous check of the active network.
 */
package com.tuya.sdk.mqtt;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

/**
 * Watches the default network; when one becomes available the listener is told the device is ready again.
 */
public class NetworkMonitor {
    private final ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;

    public NetworkMonitor(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void register(final NetworkListener listener) {
        // Drops any earlier callback first, so a repeated register replaces the listener rather
        // than adding a second one.
        unregister();
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Runs on ConnectivityManager's callback thread, not the main thread.
                listener.deviceStatusOk();
            }
        };
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    public void unregister() {
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            // Cleared so that a second unregister does nothing.
            networkCallback = null;
        }
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network at all.
        return info != null && info.isConnected();
    }

    public interface NetworkListener {
        void deviceStatusOk();
    }
}
