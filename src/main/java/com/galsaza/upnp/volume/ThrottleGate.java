/*
 * Time gate whose first isAllowed call always passes. After that, it fails while blocked or while
 * no more than intervalMillis has passed since the last touch. isAllowed never records time
 * itself, so callers must call touch, restart or reset to begin each interval.
 */
package com.galsaza.upnp.volume;

public final class ThrottleGate
{
  private long lastTime = 0L;
  private long lastCheck = 0L;
  public boolean blocked = false;
  private boolean firstCall = true;
  private long intervalMillis;

  public ThrottleGate(long interval)
  {
    this.intervalMillis = interval;
    firstCall = true;
  }

  public final synchronized void touch() {
    this.lastTime = System.currentTimeMillis();
  }

  public final synchronized void setBlocked(boolean flag) {
    blocked = flag;
  }

  public final boolean isAllowed() {
    if (firstCall) {
      firstCall = false;
      return true;
    }

    if(blocked){
      return false;
    }else if(System.currentTimeMillis() - this.lastTime <= this.intervalMillis){
      return false;
    }
    return true;
  }

  /** isAllowed under the names the pages use. */
  public final boolean isReady() { return isAllowed(); }

  public final boolean canProceed() { return isAllowed(); }

  /** touch under the names the pages use: the interval starts again now. */
  public final void restart() { touch(); }

  public final void reset() { touch(); }
}
