/*
 * Runnable that carries one loadBitmap request onto a pool thread and lowers that thread to
 * background priority. It then hands its timestamp, request and callback back to
 * CoverLoader.deliverBitmap, which decides whether the request is still current.
 */
package com.galsaza.cover;

final class BitmapTask implements Runnable {
	
    final CoverLoader owner;
    BitmapCallback callback;
    private long now;
    private Request request;
    
    public BitmapTask(CoverLoader owner, long now, Request request, BitmapCallback callback) {
        this.owner = owner;
        this.now = 0;
        this.now = now;
        this.request = request;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        // Background priority keeps the network and decoding work from competing with foreground
        // threads.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        
        this.owner.deliverBitmap(this.now, this.request, this.callback);
    }
}
