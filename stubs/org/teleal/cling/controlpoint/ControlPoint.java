// Stand-in for the UPnP library (org.teleal.cling): ControlPoint: search() sends SSDP M-SEARCH
// (to the hosts of system property upnp.search.targets when set, else multicast), a(ActionCallback)
// runs an action, a(c) starts a GENA subscription, a(f) searches with a given search target.
package org.teleal.cling.controlpoint;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.teleal.cling.model.c.d.f;
import org.teleal.cling.registry.Registry;

public class ControlPoint {

	private final Registry registry;
	private final ExecutorService executor;
	private final ScheduledExecutorService scheduler;
	private final SsdpSearcher searcher;
	private final GenaServer genaServer;

	public ControlPoint(Registry registry) {
		this.registry = registry;
		final AtomicInteger count = new AtomicInteger();
		this.executor = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "cling-" + count.incrementAndGet());
				t.setDaemon(true);
				return t;
			}
		});
		this.scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "cling-renewal");
				t.setDaemon(true);
				return t;
			}
		});
		this.searcher = new SsdpSearcher(this);
		this.genaServer = new GenaServer(this);
	}

	public Registry getRegistry() {
		return registry;
	}

	ExecutorService getExecutor() {
		return executor;
	}

	ScheduledExecutorService getScheduler() {
		return scheduler;
	}

	GenaServer getGenaServer() {
		return genaServer;
	}

	/** Searches for all devices (ssdp:all). */
	public void search() {
		a(new f());
	}

	/** Searches with the given search target; answering devices are read and added to the registry. */
	public void a(f header) {
		final String target = header.a();
		try {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					searcher.search(target, 3);
				}
			});
		} catch (RejectedExecutionException e) {
			// shut down: nothing is searched
		}
	}

	/** Executes the action on a background thread (the search too: no network on the caller's thread). */
	public void a(final ActionCallback callback) {
		callback.setControlPoint(this);
		try {
			executor.execute(callback);
		} catch (RejectedExecutionException e) {
			// shut down: the failure is still reported, off the caller's thread
			background(new Runnable() {
				@Override
				public void run() {
					callback.a(callback.getActionInvocation(), null, "Control point is shut down");
				}
			});
		}
	}

	private static void background(Runnable r) {
		Thread t = new Thread(r, "cling-rejected");
		t.setDaemon(true);
		t.start();
	}

	/** Subscribes on a background thread. */
	public void a(final c callback) {
		callback.setControlPoint(this);
		try {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					GenaClient.subscribe(callback);
				}
			});
		} catch (RejectedExecutionException e) {
			background(new Runnable() {
				@Override
				public void run() {
					callback.fireFailed();
				}
			});
		}
	}

	/** Closes the sockets and ends the subscriptions. */
	public void shutdown() {
		final java.util.List<GenaClient.Active> actives = genaServer.actives();
		if (!actives.isEmpty()) {
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					for (GenaClient.Active a : actives) GenaClient.end(a.callback);
				}
			}, "cling-unsubscribe");
			t.setDaemon(true);
			t.start();
		}
		searcher.close();
		genaServer.close();
		scheduler.shutdownNow();
		executor.shutdownNow();
	}
}
