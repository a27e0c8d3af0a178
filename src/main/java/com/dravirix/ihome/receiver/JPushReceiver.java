package com.dravirix.ihome.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Subclasses JPushMessageReceiver without overrides, keeping its inherited behavior.
 */
public class JPushReceiver extends JPushMessageReceiver {
}
