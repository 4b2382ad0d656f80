/*
 * Forwards each broadcast it receives to StatisticsSdk, which refreshes its stored network state
 * using the given context.
 */
package com.brivotro.statistices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CBNetworkConnectChangedReceiver extends BroadcastReceiver {
    public CBNetworkConnectChangedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        StatisticsSdk.refreshNetworkState(context);

    }
}
