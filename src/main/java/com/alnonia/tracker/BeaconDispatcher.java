package com.alnonia.tracker;

final class BeaconDispatcher {
  private EventSender[] senders;
  private boolean started = false;
  
  boolean debug = false;
  
  String[] urls = new String[] { "http://recv.tracker.example/gs.gif", "http://recv-backup.tracker.example/gs.gif" };
  
  public final int maxUrlLength() {
    int length = 0;
    for (String url : this.urls) {
      if (url.length() > length) {
        length = url.length();
      }
    }
    return length;
  }
  
  public final void send(final String param, final long timeStart) {
    if (!started) {
      int tmp = urls.length;
      senders = new EventSender[tmp];
      for (int i = 0; i < tmp; i++) {
        senders[i] = new EventSender(urls[i], debug);
      }
      started = true;
    }
    
    for (int i = 0; i < urls.length; i++) {
      senders[i].enqueue(param, timeStart);
    }
  }
}
