/*
 * Installs itself as the process-wide uncaught exception handler and keeps the one it replaces, so
 * crashes are reported first and then passed on to that handler.
 */
package com.alnonia.tracker;

final class CrashHandler implements java.lang.Thread.UncaughtExceptionHandler {
  private Thread.UncaughtExceptionHandler defaultHandler;
  
  public CrashHandler() {
    this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
  }
  
  @Override
  public final void uncaughtException(Thread thread, Throwable throwable) {
    Throwable root = throwable;
    while (root.getCause() != null) root = root.getCause();
    
    // Only the innermost cause is reported, and only when it is an Exception, so Error roots are
    // passed on without being tracked.
    if (AlnoniaWebDissector.getInstance().isEnabled("sendException") && root instanceof Exception) AlnoniaWebDissector.getInstance().trackException(null, (Exception)root, 0);
    
    if (this.defaultHandler != null) this.defaultHandler.uncaughtException(thread, throwable);
  }
}
