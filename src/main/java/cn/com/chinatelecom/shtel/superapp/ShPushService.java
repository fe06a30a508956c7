/*
 * Extends igexin's PushService unchanged, giving the app its own push service class.
 */
package cn.com.chinatelecom.shtel.superapp;

import com.igexin.sdk.PushService;

public class ShPushService extends PushService {
}
