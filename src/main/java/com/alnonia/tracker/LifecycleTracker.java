/*
 * Drives tracking from activity lifecycle callbacks, each gated by a named isEnabled switch on the
 * AlnoniaWebDissector singleton. On pause it hides the codeless overlay and sends an "hb"
 * heartbeat with the current page view id, recording the pause time. On resume it shows the
 * overlay, may apply deep-link settings, picks the page source, issues a fresh page view id and
 * installs a gesture detector. The recorded pause time is what the next resume compares against
 * sessionTimeout.
 */
package com.alnonia.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONException;

final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
  private boolean hasResumed;
  
  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }
  
  @Override
  public final void onActivityDestroyed(Activity activity) {
  }
  
  @Override
  public final void onActivityPaused(Activity activity) {
    // Overlay errors are swallowed so a missing view never blocks the heartbeat below.
    if (AlnoniaWebDissector.getInstance().isEnabled("onActivityPaused")) {
      
      // 隐藏浮层
      if (AlnoniaWebDissector.getInstance().codelessOverlay != null) {
    	  CodelessOverlay overlay = AlnoniaWebDissector.getInstance().codelessOverlay;
    	  try {
    		  overlay.overlayView.setVisibility(View.GONE);
    	  } catch (Exception e) {
    	  }
      }
      
      // 心跳
      AlnoniaWebDissector instance = AlnoniaWebDissector.getInstance();
      try {
        // With heartbeats off, lastPauseTime stays unchanged, so the next resume measures its gap
        // from an older pause.
        if (!instance.isEnabled("trackHeartBeat")) {
          return;
        }
        instance.clearMouseClickRegion();
        instance.clearOriginalUrl();
        ArrayList<Pair<String, String>> list = instance.buildEventParams("hb");
        instance.lastPauseTime = System.currentTimeMillis();
        list.add(new Pair<>("pvid", instance.pageViewId));
        String query = TrackerConfig.UrlMatchRule.encodeParams(list);
        // The sixth pair from buildEventParams is parsed as the start time; a non-numeric value
        // throws and is reported as hbActivity, after lastPauseTime is already set.
        instance.dispatcher.send(query, Long.valueOf(list.get(5).second));
      } catch (Exception e) {
        instance.reportError("hbActivity", e);
      }
    }
  }
  
  @Override
  public final void onActivityResumed(Activity activity) {
    if (AlnoniaWebDissector.getInstance().isEnabled("onActivityResumed")) {
      
      // 显示浮层
      if (AlnoniaWebDissector.getInstance().codelessOverlay != null) {
    	  CodelessOverlay overlay = AlnoniaWebDissector.getInstance().codelessOverlay;
    	  try {
    		  overlay.overlayView.setVisibility(View.VISIBLE);
    	  } catch (Exception e) {
    	  }
      }
      
      AlnoniaCodeless.activity = activity;
      if (!this.hasResumed) {
        this.hasResumed = true;
      }
      
      AlnoniaWebDissector instance = AlnoniaWebDissector.getInstance();
      try {
        if (instance.isEnabled("trackPageView")) {
          instance.activity = activity;
          instance.pageName = instance.getPageName(activity);
          Intent intent = activity.getIntent();
          
          // 通过链接打开时读取参数并重建浮层
          if (intent.getDataString() != null && intent.getDataString().startsWith("alnonia") && instance.allowCodeless) {
            TrackerConfig config = TrackerConfig.ConfigHolder.INSTANCE;
            Uri uri = Uri.parse(intent.getDataString());
            // Every query parameter of the link is copied into the shared config, and a name that
            // fails to store is skipped.
            for (String name : uri.getQueryParameterNames()) {
              try {
                config.params.put(name, uri.getQueryParameter(name));
              } catch (JSONException e) {
              }
            }
            // An exception here, such as a null own at the gs_cfgurl check, skips the remaining
            // settings but keeps those already applied.
            try {
              // A link may only point the tracker at its own config host, set up by init
              String own = Uri.parse(config.baseUrl).getAuthority();
              if (!config.params.isNull("gs_host") && config.params.getString("gs_host").equals("//" + own)) {
                config.host = config.params.getString("gs_host");
              }
              // matches needs the whole string to match, so only http: or https: is accepted.
              if (!config.params.isNull("gs_protocol") && config.params.getString("gs_protocol").matches("https?:")) {
                config.protocol = config.params.getString("gs_protocol");
              }
              if (!config.params.isNull("gs_token")) {
                new TokenFetchThread(config).start();
                // A token also resets the base URL, to gs_cfgurl when its authority equals own and
                // otherwise to the fixed default host.
                if (!config.params.isNull("gs_cfgurl") && own.equals(Uri.parse(config.params.getString("gs_cfgurl")).getAuthority())) {
                  config.setBaseUrl(config.params.getString("gs_cfgurl"));
                } else {
                  config.setBaseUrl("https://cfg.tracker.example");
                }
              }
            } catch (Exception e) {
            }
            // The old view is detached before being replaced, so repeated links do not stack
            // overlays.
            if (instance.codelessOverlay != null) {
              CodelessOverlay overlay = instance.codelessOverlay;
              try {
                overlay.container.removeView(overlay.overlayView);
              } catch (Exception e) {
              }
              instance.codelessOverlay = null;
            }
            instance.codelessOverlay = new CodelessOverlay();
          }
          
          // Precedence: a tag extra, then a registered scheme (the link becomes the source), then
          // a gap of at least sessionTimeout; otherwise a suppressed view is not new. Example:
          // pause at 1,000,000 ms, resume at 1,500,000, timeout 300,000 gives 500,000, so a new
          // page.
          String source = null;
          boolean newPage;
          String tag = intent.getStringExtra("_alnoniaTag");
          if (tag != null) {
            instance.setPageSource(null, tag);
            // Removing the extra stops a later resume of the same activity from attributing the
            // tag again.
            intent.removeExtra("_alnoniaTag");
            newPage = true;
          } else {
            String scheme = intent.getScheme();
            boolean knownScheme = false;
            if (scheme != null && !scheme.equals("")) {
              for (int i = 0; i < instance.schemes.size(); i++) {
                if (scheme.equals(instance.schemes.get(i))) {
                  knownScheme = true;
                  break;
                }
              }
            }
            if (knownScheme) {
              source = intent.getDataString();
              instance.setPageSource(source, null);
              newPage = true;
            } else if (System.currentTimeMillis() - instance.lastPauseTime >= instance.sessionTimeout) {
              instance.setPageSource(null, null);
              newPage = true;
            } else if (instance.pageViewSuppressed) {
              newPage = false;
            } else {
              instance.setPageSource(null, null);
              newPage = true;
            }
          }
          // A new id is issued on every resume, even when newPage is false, and the heartbeat
          // sends it as pvid.
          instance.pageViewId = DeviceInfo.timestampId();
          instance.trackPageView(instance.pageName, instance.pageViewId, source, tag, newPage);
        }
      } catch (Exception e) {
        instance.reportError("trackPageView", e);
      }
      
      AlnoniaWebDissector dissector = AlnoniaWebDissector.getInstance();
      try {
        // Rebuilt on each resume so taps are tied to the activity now in front.
        dissector.gestureDetector = new GestureDetector(activity, new TouchListener(activity));
      } catch (Exception e) {
      }
    }
  }
  
  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }
  
  @Override
  public final void onActivityStarted(Activity activity) {
  }
  
  @Override
  public final void onActivityStopped(Activity activity) {
  }
}
