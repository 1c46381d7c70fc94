/*
 * Shows the network-unreachable toast; the splash retry loop posts it on the UI thread.
 */
package com.lorvivo.tv.ui.activity;

import toast.ToastUtil;

public final class NetworkErrorRunnable implements Runnable {
    public NetworkErrorRunnable() {
    }

    @Override
    public void run() {
        ToastUtil.show("当前线路不通，请先检查您的网络设置后进行访问");

    }
}
