/*
 * Builds a UserLogRequest from the stored user's id, the first non-loopback IPv4 address, the
 * device model, a type code and the current time in milliseconds as text, then posts it through
 * LogApi with Retrofit's enqueue, so the caller's thread is not blocked. show, update and
 * saveMessage all forward to sendMessage unchanged.
 */
package com.dravirix.ihome.util.message;

import android.content.Context;
import android.os.Build;

import com.dravirix.ihome.network.api.log.LogApi;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.base.Response;
import com.dravirix.ihome.network.model.log.UserLogRequest;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.UserUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Reports what the user did (reserve, park, pay, refund, withdraw, invoice, read messages) to the
 * server's log, with the user, this device's address and model, the kind of action and the time.
 * Nothing waits for the answer; a failure is only logged here.
 */
public class MessageUtil {

    private static final String TAG = "MessageUtil";

    public static void sendMessage(Context context, String content, int type) {
        // localIp() runs on the calling thread, before the request is queued.
        UserLogRequest request = new UserLogRequest(UserUtil.getUser(context).getUserId(), content, localIp(),
                Build.MODEL, type, String.valueOf(System.currentTimeMillis()));
        ApiConfig.createService(LogApi.class).saveLog(request).enqueue(new Callback<Response>() {
            // The server's reply is not read.
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                // Printed only through LogUtil, so nothing shows while DEBUG is off.
                LogUtil.error(TAG, t.getMessage());
            }
        });
    }

    public static void show(Context context, String content, int type) {
        sendMessage(context, content, type);
    }

    public static void update(Context context, String content, int type) {
        sendMessage(context, content, type);
    }

    public static void saveMessage(Context context, String content, int type) {
        sendMessage(context, content, type);
    }

    /**
     * Walks the interfaces and their addresses in the order the system lists them and returns the
     * first IPv4 address that is not loopback; IPv6 addresses are skipped, and null means none was
     * found or listing failed.
     */
    private static String localIp() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            LogUtil.error(TAG, e.getMessage());
        }
        return null;
    }
}
