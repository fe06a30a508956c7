/*
 * Sends each tracking query to every configured URL. The first send builds one EventSender per
 * entry in urls, and each later call enqueues the same query and start time on every sender in
 * index order.
 */
package com.alnonia.tracker;

final class BeaconDispatcher {
  private EventSender[] senders;
  private boolean started = false;
  
  boolean debug = false;
  
  String[] urls = new String[] { "http://recv.tracker.example/gs.gif", "http://recv-backup.tracker.example/gs.gif" };
  
  /**
   * Returns the longest entry's length, or 0 when urls is empty.
   */
  public final int maxUrlLength() {
    int length = 0;
    for (String url : this.urls) {
      if (url.length() > length) {
        length = url.length();
      }
    }
    return length;
  }
  
  public final void send(final String query, final long timeStart) {
    if (!started) {
      int count = urls.length;
      senders = new EventSender[count];
      for (int i = 0; i < count; i++) {
        senders[i] = new EventSender(urls[i], debug);
      }
      started = true;
    }
    
    for (int i = 0; i < urls.length; i++) {
      senders[i].enqueue(query, timeStart);
    }
  }
}
