/*
 * Serves as a base for a per-endpoint TCP worker thread: run opens a selector, connects in
 * blocking mode, switches to non-blocking and registers for reads, then calls onReady and loops
 * over selected keys. Each inbound payload, sized by its 20-byte header, is decoded as UTF-8 and
 * passed to onMessage, an empty hook. addCommand queues text and turns on write interest so
 * handleKey drains the queue through sendCommand. Connect, read and write failures call reconnect,
 * which has MCUThreadRegistry remove and close this thread instead of reconnecting in place.
 */
package com.galsaza.utils.mcu;

import android.util.Log;

import com.galsaza.utils.ByteUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public class MCUDispatchThread extends Thread {

	static private Object sLock = new Object();
	/**
	 * Volatile because addCommand reads it from other threads and close may null it.
	 */
	private volatile Selector selector;
	protected SocketChannel socketChannel;
	private String host;
	private int port;
	private String deviceId;

	@Override
	public void run() {
		super.run();

		try {
			selector = Selector.open();

			if (selector != null && running) {
				String caller = "from:initCommandReader";
				Log.v("mcucommand", "removeCommandReader:writable ......" + caller + System.currentTimeMillis());
				try {
					if (selector.isOpen())
						selector.close();
					selector = Selector.open();

					socketChannel = java.nio.channels.SocketChannel.open();
					java.net.SocketAddress socketAddress = new java.net.InetSocketAddress(
							java.net.InetAddress.getByName(host), port);
					// Blocking connect returns true or throws, so the non-blocking switch that
					// register requires happens on success.
					socketChannel.configureBlocking(true);
					java.net.Socket socket = socketChannel.socket();
					socket.setSoTimeout(20000); // 超时设置

					if (socketChannel.connect(socketAddress)) {
						socketChannel.configureBlocking(false); // 非阻塞
						java.net.Socket usocket = socketChannel.socket();
						usocket.setReuseAddress(true);
					}
					socketChannel.register(selector, SelectionKey.OP_READ);

				} catch (Exception e) {
					e.printStackTrace();
					try {
						sleep(2000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					// reconnect has the registry close this thread when it holds it, clearing
					// running, so the loop below ends at once.
					reconnect();
				}
			} else
				Log.v("mcucommand", "removeCommandReader: null:" + "from:initCommandReader");

		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		onReady();

		while (running) {
			// Local copy, since close can null the field from another thread during an iteration.
			Selector sel = selector;
			if (sel == null)
				break;
			try {
				if (sel.isOpen()) {
					if (sel.select() == 0)
						continue;
				} else
					MCUThreadRegistry.stopThread(deviceId, host, port);

			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				Set<SelectionKey> selectedKeys = sel.selectedKeys();
				Iterator<SelectionKey> iterator = selectedKeys.iterator();
				while (iterator.hasNext()) {
					SelectionKey key = (SelectionKey) iterator.next();
					iterator.remove();
					handleKey(key);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void handleKey(SelectionKey key) {
		SocketChannel sc = (SocketChannel) key.channel();
		try {
			if (key.isReadable()) {
				try {
					// The buffer is shared across reads, so it is cleared first.
					Arrays.fill(readBuffer, (byte) 0);
					ByteBuffer nowbuf = ByteBuffer.wrap(readBuffer);
					int r = sc.read(nowbuf);
					if (r != -1) {
						// Payload follows a 20-byte header
						int len = ByteUtils.readInt(readBuffer);
						if (len >= 0 && len <= readBuffer.length - 20) {
							// Example: a header length of 5 with payload ab+c& passes exactly
							// those 5 bytes to onMessage.
							String cmd = new String(readBuffer, 20, len, "utf-8");

							onMessage(cmd);
						}
					} else {
						// End of stream cancels the key and stops the whole thread; return skips
						// the write branch.
						key.cancel();
						reconnect();
						return;
					}
				} catch (IOException e) {
					reconnect();
				}
			}
			if (key.isWritable()) {
				synchronized (queueLock) {
					if (pendingCount > 0) {
						do {
							if (commandQueue.size() <= 0)
								break;
							String command = removeCommand();
							if (command != null) {
								Log.v("mcucommand", "command:writable:out_prepared===========" + command + " ," + commandQueue.size());
								sendCommand(sc, command);
							}
						} while (true);
					}
					// Write interest is dropped after draining, or the selector would keep
					// reporting the idle socket as writable.
					key.interestOps(SelectionKey.OP_READ);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			reconnect();
		}
	}

	private final int maxPending = 5;

	protected final void sendCommand(SocketChannel outChannel, String msg) {

		// 20-byte header: magic, payload length, zero padding
		int len = msg.getBytes().length;
		byte[] sbuf = new byte[2048];
		ByteUtils.writeInt(sbuf, 0, 0x20189618);
		ByteUtils.writeInt(sbuf, 4, len & 0xffffffff);
		ByteUtils.writeInt(sbuf, 8, 0);

		for (int i = 12; i < 20; i++)
			sbuf[i] = 0;
		byte[] sbuf0 = msg.getBytes();
		for (int i = 0; i < sbuf0.length; i++)
			sbuf[i + 20] = sbuf0[i];

		int outlen = sbuf0.length + 20;
		char[] nsbuf = new char[outlen];
		for (int j = 0; j < outlen; j++)
			nsbuf[j] = (char) sbuf[j];

		for (int k = 0; k < nsbuf.length; k++) {
			System.out.println(nsbuf[k]);
		}

		ByteBuffer sendbuf = ByteBuffer.wrap(sbuf, 0, outlen);
		try {
			if (outChannel.isConnected()) {
				int wl = outChannel.write(sendbuf);
				Log.v("mcucommand", "command:writable :out:写入：" + wl);
			}
		} catch (IOException e) {
			e.printStackTrace();
			reconnect();
		}
		Log.v("mcucommand", "command:writable:ok:" + new String(sbuf, 0, outlen));
		sendbuf.clear();
	}

	private Object queueLock = new Object();
	private LinkedList<String> commandQueue = new LinkedList<String>();
	{
		this.running = true;
	}
	private volatile boolean running = true;
	private boolean connected = false;
	private int pendingCount = 0;
	byte[] readBuffer;
	final int bufferSize = 2048;
	final int keepAliveSeconds = 120;

	/**
	 * Sets write interest and wakes the selector so a blocked select returns and sees it; if no
	 * valid key exists yet, the command only waits in the queue until a later call finds one.
	 */
	public final void addCommand(final String command) {
		synchronized (queueLock) {
			Log.v("mcucommand", "command:add:ok::" + commandQueue.size());

			commandQueue.add(command);
			pendingCount++;
			Selector sel = selector;
			SocketChannel ch = socketChannel;
			if (sel != null && ch != null) {
				SelectionKey k = ch.keyFor(sel);
				if (k != null && k.isValid()) {
					k.interestOps(k.interestOps() | SelectionKey.OP_WRITE);
					sel.wakeup();
				}
			}
		}
	}

	private String removeCommand() {
		synchronized (queueLock) {
			Log.v("mcucommand", "command:remove:ok");

			String cmd = commandQueue.remove();
			pendingCount--;
			return cmd;
		}
	}

	/**
	 * bufferSize 2048 bounds each read, so payloads longer than 2028 bytes are dropped by
	 * handleKey.
	 */
	public MCUDispatchThread(String deviceId_, String host_, int port_) {
		readBuffer = new byte[bufferSize];
		running = true;
		deviceId = deviceId_;
		host = host_;
		port = port_;
	}

	public void onMessage(String cmd) {
	}

	public void onReady() {

	}

	/**
	 * Removes the registry entry for this device id, host and port and closes that thread; nothing
	 * reconnects here.
	 */
	private synchronized void reconnect() {
		MCUThreadRegistry.stopThread(deviceId, host, port);
	}

	/**
	 * Closing the selector also makes a blocked select in run return, ending the loop once running
	 * is seen false.
	 */
	public final void close()
	{
		running = false;
		try {
			if (selector != null) {
				selector.close();
				selector = null;
			}
			if (socketChannel != null)
				socketChannel.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("<<<sock write destory:" + deviceId + " , " + host + " , " + port);
	}

	@Override
	protected void finalize() throws Throwable {
		close();
		super.finalize();
	}

}
