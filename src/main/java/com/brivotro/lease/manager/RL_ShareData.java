/*
 * Keeps app-wide shared state, the safe-lock close prompt flag and current order ID, in one lazily
 * created instance from shared().
 */
package com.brivotro.lease.manager;

public class RL_ShareData {


    //安全锁 是否提示关锁
    public boolean safeLockClose;
    public String currentOrderID;

    //应用内缓存
    public static RL_ShareData shared() {

        if (mInstance == null) {
            synchronized (RL_ShareData.class) {
                if (mInstance == null) {
                    mInstance = new RL_ShareData();
                }
            }

        }
        return mInstance;
    }

    /**
     * Volatile, so a thread passing the unlocked first null check sees the instance fully built
     * inside the synchronized block.
     */
    private static volatile RL_ShareData mInstance;


}
